package com.drarevan.iaphoto.appointment.bean;

/**
 * Reply of ALBUM_PAGE_NOT_USE (getUnAjustPage). No screen reads it yet.
 */
public class UnAdjustBean {
}
