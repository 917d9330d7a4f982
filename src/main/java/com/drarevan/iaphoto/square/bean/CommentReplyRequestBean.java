/*
 * Holds the values for a comment or reply request: the target ids, a type, the text and a code
 * from the listed set, with camelCase names unlike the snake_case comment beans.
 */
package com.drarevan.iaphoto.square.bean;

public class CommentReplyRequestBean {


    private int prodId;//广场id ,回复一级评论时，传被回复的那一级评论id

    private int observerType;
    /**
     * Null until set, with no empty or length check here.
     */
    private String observerCont; //内容
    /**
     * An unset value is 0, the first listed code, so leaving it unset gives that code.
     */
    private int isObserver; // 0主 1回复主 2取消主
    private int observerObjId;
    private int hierarchyId;

    public int getProdId() {
        return prodId;
    }


    public void setProdId(int prodId) {
        this.prodId = prodId;
    }


    public int getObserverType() {
        return observerType;
    }

    public void setObserverType(int observerType) {
        this.observerType = observerType;
    }

    public String getObserverCont() {
        return observerCont;
    }

    public void setObserverCont(String observerCont) {
        this.observerCont = observerCont;
    }

    public int getIsObserver() {
        return isObserver;
    }

    public void setIsObserver(int isObserver) {
        this.isObserver = isObserver;
    }

    public int getObserverObjId() {
        return observerObjId;
    }

    public void setObserverObjId(int observerObjId) {
        this.observerObjId = observerObjId;
    }

    public int getHierarchyId() {
        return hierarchyId;
    }

    public void setHierarchyId(int hierarchyId) {
        this.hierarchyId = hierarchyId;
    }
}
