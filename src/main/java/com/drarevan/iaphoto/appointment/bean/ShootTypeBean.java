/*
 * Holds two lists of tag entries, one of shoot types and one of shoot styles. Their nested classes
 * implement Android's Parcelable, so a single entry can be written to a Parcel and rebuilt from
 * it. The outer class is not Parcelable and only stores and returns the list references given to
 * it. Each nested class writes its six fields in writeToParcel and reads them back in its Parcel
 * constructor, which CREATOR calls. Both sides use the same fixed order: is_home_page, tag_type,
 * tag_name, memo, id, tag_icon.
 */
package com.drarevan.iaphoto.appointment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShootTypeBean {

    private List<ShootTypeListBean> shootTypeList;
    private List<ShootStyleListBean> shootStyleList;

    public List<ShootTypeListBean> getShootTypeList() {
        return shootTypeList;
    }

    public void setShootTypeList(List<ShootTypeListBean> shootTypeList) {
        this.shootTypeList = shootTypeList;
    }

    public List<ShootStyleListBean> getShootStyleList() {
        return shootStyleList;
    }

    public void setShootStyleList(List<ShootStyleListBean> shootStyleList) {
        this.shootStyleList = shootStyleList;
    }

    /**
     * No public constructor is declared, and declaring the Parcel constructor removes the implicit
     * no-argument one. Outside this package and its subclasses, instances therefore come only from
     * CREATOR.
     */
    public static class ShootTypeListBean implements Parcelable {

        private int is_home_page;
        private int tag_type;
        private String tag_name;
        private String memo;
        private int id;
        private String tag_icon;

        /**
         * Reads must mirror writeToParcel exactly in type and order. Swapping two reads, or adding
         * a field on one side only, shifts every later value and yields wrong data.
         */
        protected ShootTypeListBean(Parcel in) {
            is_home_page = in.readInt();
            tag_type = in.readInt();
            tag_name = in.readString();
            memo = in.readString();
            id = in.readInt();
            tag_icon = in.readString();
        }

        /**
         * Android looks up this static field by name to unparcel the class, so it must stay public
         * static final and keep the name CREATOR.
         */
        public static final Creator<ShootTypeListBean> CREATOR = new Creator<ShootTypeListBean>() {
            @Override
            public ShootTypeListBean createFromParcel(Parcel in) {
                return new ShootTypeListBean(in);
            }

            @Override
            public ShootTypeListBean[] newArray(int size) {
                return new ShootTypeListBean[size];
            }
        };

        public int getIs_home_page() {
            return is_home_page;
        }

        public void setIs_home_page(int is_home_page) {
            this.is_home_page = is_home_page;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag_icon() {
            return tag_icon;
        }

        public void setTag_icon(String tag_icon) {
            this.tag_icon = tag_icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_home_page);
            dest.writeInt(tag_type);
            dest.writeString(tag_name);
            dest.writeString(memo);
            dest.writeInt(id);
            dest.writeString(tag_icon);
        }
    }

    /**
     * Same fields, Parcel order and CREATOR contract as ShootTypeListBean. Changing the field set
     * here needs matching edits to both the constructor and writeToParcel.
     */
    public static class ShootStyleListBean implements Parcelable {

        private int is_home_page;
        private int tag_type;
        private String tag_name;
        private String memo;
        private int id;
        private String tag_icon;

        /**
         * Read order must stay in step with writeToParcel below: int, int, String, String, int,
         * String.
         */
        protected ShootStyleListBean(Parcel in) {
            is_home_page = in.readInt();
            tag_type = in.readInt();
            tag_name = in.readString();
            memo = in.readString();
            id = in.readInt();
            tag_icon = in.readString();
        }

        public static final Creator<ShootStyleListBean> CREATOR = new Creator<ShootStyleListBean>() {
            @Override
            public ShootStyleListBean createFromParcel(Parcel in) {
                return new ShootStyleListBean(in);
            }

            @Override
            public ShootStyleListBean[] newArray(int size) {
                return new ShootStyleListBean[size];
            }
        };

        public int getIs_home_page() {
            return is_home_page;
        }

        public void setIs_home_page(int is_home_page) {
            this.is_home_page = is_home_page;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag_icon() {
            return tag_icon;
        }

        public void setTag_icon(String tag_icon) {
            this.tag_icon = tag_icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_home_page);
            dest.writeInt(tag_type);
            dest.writeString(tag_name);
            dest.writeString(memo);
            dest.writeInt(id);
            dest.writeString(tag_icon);
        }
    }
}
