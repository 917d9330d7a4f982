/*
 * Holds the parsed response for one live: the live's header data, a share link, and one page of
 * image rows in GrpImageListBean with its paging numbers. Field names keep the response's
 * snake_case keys. After parsing, only the image rows can be changed, through a few setters and
 * their select flag.
 */
package com.drarevan.iaphoto.circle.bean;

import java.util.List;

/**
 * A photo live with one page of its images (GET_LIVE_PHOTOLIST).
 */
public class LivePhotoBean {
    private LiveInfoBean live_info;
    private String share_url;
    private GrpImageListBean grp_img_list;

    public LiveInfoBean getLive_info() {
        return live_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public GrpImageListBean getGrp_img_list() {
        return grp_img_list;
    }

    /**
     * Returns the same grp_img_list object as getGrp_img_list.
     */
    public GrpImageListBean getImageListBean() {
        return grp_img_list;
    }

    /**
     * Header of the live: numeric id, title, cover image, memo, and the nick name and head image
     * shown with it; it has getters only.
     */
    public static class LiveInfoBean {
        private int id;
        private String live_title;
        private String live_cover_img;
        private String nick_name;
        private String headimgurl;
        private String memo;

        public int getId() {
            return id;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getLive_cover_img() {
            return live_cover_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getMemo() {
            return memo;
        }
    }

    /**
     * One page of images: list holds the rows, and pageNum, pages and sizes carry the server's
     * paging numbers as given.
     */
    public static class GrpImageListBean {
        private List<ListBean> list;
        private int pageNum;
        private int pages;
        private int sizes;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public int getSizes() {
            return sizes;
        }

        /**
         * One image row. width, height and size are kept as strings, so callers must parse them
         * before doing any arithmetic.
         */
        public static class ListBean {
            private int id;
            private String url;
            private String original_url;
            private String width;
            private String height;
            private String size;
            private String source_name;
            // 0: not public
            private int is_public;
            // client side: picked for a batch action
            private boolean select;

            public int getId() {
                return id;
            }

            /**
             * id, original_url and source_name are the only server fields with setters, so a row
             * can be built or adjusted on the client.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public String getOriginal_url() {
                return original_url;
            }

            public void setOriginal_url(String original_url) {
                this.original_url = original_url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getSize() {
                return size;
            }

            public String getSource_name() {
                return source_name;
            }

            public void setSource_name(String source_name) {
                this.source_name = source_name;
            }

            public int getIs_public() {
                return is_public;
            }

            /**
             * Defaults to false on a newly made row.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
