/*
 * Holds one local photo's path, id and selection state for YunPhotoSelectAdapter.
 */
package com.drarevan.iaphoto.square.bean;

public class LocalPhotoPathBean {

    /**
     * The adapter shows an empty path as the take-photo tile.
     */
    private String path;
    private boolean isSelect;
    private String imgId;
    /**
     * Public as well as reached through methods; -1, or any value up to 0, means unnumbered to
     * setSelectAll.
     */
    public int clickIndex = -1;  // 被选中的序号


    public String getPath() {
        return path;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
