package com.drarevan.iaphoto.netutils.bean;

/**
 * Reply of ACCESS_LOGIN (RequestUtil.authorizeLogin). No screen reads any of its fields.
 */
public class AuthroizeStatusBean {
}
