/*
 * Holds the name of the app's custom JPush message permission as a constant.
 */
package com.drarevan.iaphoto;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.drarevan.iaphoto.permission.JPUSH_MESSAGE";
    }
}
