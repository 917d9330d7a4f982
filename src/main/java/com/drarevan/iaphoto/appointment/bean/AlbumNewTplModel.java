/*
 * A serializable carrier that one album screen fills through its setters and another reads after
 * it travels in an intent extra. Counts and page sizes stay as text as received; scaling is the
 * only number kept as an int.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A template-based album handed between the album screens in the "tplModel" extra: the album and
 * template ids, the page size ("width", "height" in template units, divided by scaling for
 * display), the photo limits, and the album's pages and photos as ALBUM_INFO_PAGE returned them.
 */
public class AlbumNewTplModel implements Serializable {
    /**
     * Fixed, so a model written by one build of this class still reads back after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 4260391853184523091L;

    /**
     * Fields are public, so tplId, name, userCount and pageList, which have setters but no
     * getters, can be read only straight from the fields.
     */
    public String albumId;
    public int tplId;
    public String name;
    public String cover;
    /**
     * Text such as "600" with scaling 2 displays as 300; both width and height must parse as
     * numbers for that division.
     */
    public String width;
    public String height;
    public int scaling;
    public String minCount;
    public String maxCount;
    public String userCount;
    /**
     * Both lists are serialized with the model, so their element classes must be Serializable too
     * for the extra to be written.
     */
    public List<PortfolioInfoBean.PageListBean> pageList;
    public List<PortfolioInfoBean.PhotoListBean> photoList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTplId(int tplId) {
        this.tplId = tplId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getScaling() {
        return scaling;
    }

    public void setScaling(int scaling) {
        this.scaling = scaling;
    }

    public String getMinCount() {
        return minCount;
    }

    public void setMinCount(String minCount) {
        this.minCount = minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public void setPageList(List<PortfolioInfoBean.PageListBean> pageList) {
        this.pageList = pageList;
    }

    public List<PortfolioInfoBean.PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PortfolioInfoBean.PhotoListBean> photoList) {
        this.photoList = photoList;
    }
}
