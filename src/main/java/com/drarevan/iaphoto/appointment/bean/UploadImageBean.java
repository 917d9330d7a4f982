package com.drarevan.iaphoto.appointment.bean;

/**
 * Reply of the single image upload ("image"): the stored file's imgUrl, as for the batch upload.
 */
public class UploadImageBean extends UploadPortfolio {
}
