/*
 * Lists the groups of a live album along with a total count. Each GrpListBean carries its id, item
 * count, cover, name and a selection flag that starts as false. The total in grp_all_num is stored
 * apart from grp_list, and nothing here keeps the two consistent. The getter returns the stored
 * list reference, so changes made through it affect this bean.
 */
package com.drarevan.iaphoto.circle.bean;

import java.util.List;

public class PhotoLiveTitleGroupBean {

    private int grp_all_num;
    private List<GrpListBean> grp_list;

    public int getGrp_all_num() {
        return grp_all_num;
    }

    public void setGrp_all_num(int grp_all_num) {
        this.grp_all_num = grp_all_num;
    }

    public List<GrpListBean> getGrp_list() {
        return grp_list;
    }

    public void setGrp_list(List<GrpListBean> grp_list) {
        this.grp_list = grp_list;
    }

    public static class GrpListBean {

        /**
         * Selection state kept on each group item, so reusing the same objects keeps which groups
         * are marked. With the isSelect/setSelect accessors, bean introspection reports the
         * property as "select".
         */
        private boolean isSelect;
        private int grp_id;
        private int grp_num;
        private String live_grp_cover;
        private String live_grp_name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getLive_grp_name() {
            return live_grp_name;
        }

        public void setLive_grp_name(String live_grp_name) {
            this.live_grp_name = live_grp_name;
        }

        public int getGrp_id() {
            return grp_id;
        }

        public void setGrp_id(int grp_id) {
            this.grp_id = grp_id;
        }

        public int getGrp_num() {
            return grp_num;
        }

        public void setGrp_num(int grp_num) {
            this.grp_num = grp_num;
        }

        public String getLive_grp_cover() {
            return live_grp_cover;
        }

        public void setLive_grp_cover(String live_grp_cover) {
            this.live_grp_cover = live_grp_cover;
        }
    }
}
