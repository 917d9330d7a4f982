/*
 * Models a photo library as three levels: the library id and photo count, a list of named groups,
 * and in each group a list of photos with ids, sizes, URLs and a selection flag. The nested
 * classes are static, so each level can be created on its own without an enclosing instance. The
 * getters return the stored list references themselves, so a caller that modifies a returned list
 * changes this bean. An unset list stays null.
 */
package com.drarevan.iaphoto.circle.bean;

import java.util.List;

public class ActivityPhotoBean {

    private int lib_id;
    /**
     * This count is stored separately. Nothing here keeps it equal to the number of photos across
     * activity_list.
     */
    private int lib_photo_num;
    private List<ActivityPhotoListBean> activity_list;

    public List<ActivityPhotoListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityPhotoListBean> activity_list) {
        this.activity_list = activity_list;
    }

    public int getLib_photo_num() {
        return lib_photo_num;
    }

    public void setLib_photo_num(int lib_photo_num) {
        this.lib_photo_num = lib_photo_num;
    }

    public int getLib_id() {
        return lib_id;
    }

    public void setLib_id(int lib_id) {
        this.lib_id = lib_id;
    }

    /**
     * One named group of the library, holding that group's photos in gpPhotoList.
     */
    public static class ActivityPhotoListBean {

        private String grp_name;
        private List<GpPhotoListBean> gpPhotoList;

        public String getGrp_name() {
            return grp_name;
        }

        public void setGrp_name(String grp_name) {
            this.grp_name = grp_name;
        }

        public List<GpPhotoListBean> getGpPhotoList() {
            return gpPhotoList;
        }

        public void setGpPhotoList(List<GpPhotoListBean> gpPhotoList) {
            this.gpPhotoList = gpPhotoList;
        }

        /**
         * A single photo with its library, group and photo ids, pixel dimensions, byte sizes and
         * image URLs.
         */
        public static class GpPhotoListBean {

            private int height;
            /**
             * This flag lives on the item itself, so a selection set here stays as long as the
             * same object is reused. It is false by default.
             */
            private boolean isSelect;
            /**
             * There are two size fields and two URL fields, size/url and
             * original_size/original_url. Callers choose between them; this class does not relate
             * them.
             */
            private int original_size;
            private String poster_img;
            private int ph_grp_id;
            private int ph_grp_photo_id;
            private int photo_id;
            private int size;
            private String url;
            private int ph_lib_id;
            private String original_url;
            private int width;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getPh_grp_photo_id() {
                return ph_grp_photo_id;
            }

            public void setPh_grp_photo_id(int ph_grp_photo_id) {
                this.ph_grp_photo_id = ph_grp_photo_id;
            }

            public int getPh_grp_id() {
                return ph_grp_id;
            }

            public void setPh_grp_id(int ph_grp_id) {
                this.ph_grp_id = ph_grp_id;
            }

            public int getPhoto_id() {
                return photo_id;
            }

            public void setPhoto_id(int photo_id) {
                this.photo_id = photo_id;
            }

            public String getPoster_img() {
                return poster_img;
            }

            public void setPoster_img(String poster_img) {
                this.poster_img = poster_img;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getPh_lib_id() {
                return ph_lib_id;
            }

            public void setPh_lib_id(int ph_lib_id) {
                this.ph_lib_id = ph_lib_id;
            }

            public int getOriginal_size() {
                return original_size;
            }

            public void setOriginal_size(int original_size) {
                this.original_size = original_size;
            }

            /**
             * The accessor pair is isSelect/setSelect, so JavaBeans-style introspection sees a
             * property named "select", while the field itself is named isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
