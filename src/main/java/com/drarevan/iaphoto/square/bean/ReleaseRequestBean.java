/*
 * Holds the values for a square post: title, cover, text, type, image list, topic ids, theme image
 * id and a publish flag.
 */
package com.drarevan.iaphoto.square.bean;

import java.util.List;

public class ReleaseRequestBean {


    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private String pcTitle;
    private String coverImg;
    private String plazaCont; //内容
    /**
     * When unset it reads 0, which is neither of the listed types.
     */
    private int pcType; // 1相册，2自定义
    /**
     * imgArr and topicArr are null until set, and their getters return the stored lists, not
     * copies.
     */
    private List<String> imgArr;
    /**
     * When unset it reads 0, which by the listed codes means saving to drafts rather than
     * publishing.
     */
    private int isRelease;//是否发布：1发布 0保存到草稿箱
    private List<Integer> topicArr;
    private int plaztTypeId;//广场主题图片id

    public int getPlaztTypeId() {
        return plaztTypeId;
    }

    public void setPlaztTypeId(int plaztTypeId) {
        this.plaztTypeId = plaztTypeId;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getPcTitle() {
        return pcTitle;
    }

    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPlazaCont() {
        return plazaCont;
    }

    public void setPlazaCont(String plazaCont) {
        this.plazaCont = plazaCont;
    }

    public int getPcType() {
        return pcType;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    public List<Integer> getTopicArr() {
        return topicArr;
    }

    public void setTopicArr(List<Integer> topicArr) {
        this.topicArr = topicArr;
    }
}
