/*
 * Declares an empty class with no fields or methods.
 */
package com.drarevan.iaphoto.circle.bean;

public class PhotoLiveBean {
}
