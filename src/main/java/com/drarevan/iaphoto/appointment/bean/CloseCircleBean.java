package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * Private circles, as listed by the circle adapters.
 */
public class CloseCircleBean {

    public static class ListBean {
        private String libName;
        private String libPoster;
        private int photoCount;
        // URLs of the newest photos, newest first
        private List<String> recent3PhotoList;

        public String getLibName() {
            return libName;
        }

        public String getLibPoster() {
            return libPoster;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public List<String> getRecent3PhotoList() {
            return recent3PhotoList;
        }
    }
}
