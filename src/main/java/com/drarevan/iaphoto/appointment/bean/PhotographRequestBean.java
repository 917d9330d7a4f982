/*
 * Gathers a request payload: shoot type and work age, materials text and image, contact and
 * service address, identity document fields, sample image strings and a list of tag pairs. It is
 * created empty and populated through setters. Nothing here validates or converts a value, and the
 * two list fields keep whatever list the caller passes.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class PhotographRequestBean {
    /**
     * Integer rather than int, so shoot type, work age and identity type read null until set.
     */
    private Integer shootAuthType;
    private Integer workAge;
    private String memo;
    private String shootMaterials;
    private String shootMaterialsImg;
    /**
     * Strings are stored exactly as given; empty and null values are both accepted.
     */
    private String wxCode;
    private String storePhone;
    private String serviceAddr;
    private String identityFrontImg;
    private String identityReverseImg;
    /**
     * A numeric code kept as received; this class gives its values no meaning.
     */
    private Integer identityType;
    private String identityCard;
    private String identityName;
    /**
     * The setter keeps the caller's list, not a copy, so later adds or removes on that list show
     * up here. The field is null until set, so iterating getStoreSample() on a fresh bean throws
     * NullPointerException.
     */
    private List<String> storeSample;
    /**
     * Each element is a ShootTagBean with a type and an id; an empty list and a null field are
     * different states for a caller to handle.
     */
    private List<ShootTagBean> shootTag;

    public Integer getShootAuthType() {
        return shootAuthType;
    }

    public void setShootAuthType(Integer shootAuthType) {
        this.shootAuthType = shootAuthType;
    }

    public Integer getWorkAge() {
        return workAge;
    }

    public void setWorkAge(Integer workAge) {
        this.workAge = workAge;
    }

    public String getServiceAddr() {
        return serviceAddr;
    }

    public void setServiceAddr(String serviceAddr) {
        this.serviceAddr = serviceAddr;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getShootMaterialsImg() {
        return shootMaterialsImg;
    }

    public void setShootMaterialsImg(String shootMaterialsImg) {
        this.shootMaterialsImg = shootMaterialsImg;
    }

    public String getShootMaterials() {
        return shootMaterials;
    }

    public void setShootMaterials(String shootMaterials) {
        this.shootMaterials = shootMaterials;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIdentityFrontImg() {
        return identityFrontImg;
    }

    public void setIdentityFrontImg(String identityFrontImg) {
        this.identityFrontImg = identityFrontImg;
    }

    public String getIdentityReverseImg() {
        return identityReverseImg;
    }

    public void setIdentityReverseImg(String identityReverseImg) {
        this.identityReverseImg = identityReverseImg;
    }

    public Integer getIdentityType() {
        return identityType;
    }

    public void setIdentityType(Integer identityType) {
        this.identityType = identityType;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public List<String> getStoreSample() {
        return storeSample;
    }

    /**
     * Stores the reference directly; passing null clears the list field.
     */
    public void setStoreSample(List<String> storeSample) {
        this.storeSample = storeSample;
    }

    public List<ShootTagBean> getShootTag() {
        return shootTag;
    }

    public void setShootTag(List<ShootTagBean> shootTag) {
        this.shootTag = shootTag;
    }


    /**
     * Static nested, so it can be created without a PhotographRequestBean instance. Both members
     * are strings, so an id is kept as text such as "12" and compared as text.
     */
    public static  class ShootTagBean {
        private String shootTagType;
        private String shootTagId;

        public String getShootTagType() {
            return shootTagType;
        }

        public void setShootTagType(String shootTagType) {
            this.shootTagType = shootTagType;
        }

        public String getShootTagId() {
            return shootTagId;
        }

        public void setShootTagId(String shootTagId) {
            this.shootTagId = shootTagId;
        }
    }
}
