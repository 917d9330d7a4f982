/*
 * Carries one square theme and can travel in an Intent or Bundle as a Parcelable. writeToParcel
 * and the Parcel constructor handle id, tag_name, tag_icon and resId in the same order.
 */
package com.drarevan.iaphoto.square.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A square theme. The two built-in ones ("推荐", "关注") have a local icon in resId and no id.
 */
public class PlazaTypeListBean implements Parcelable {
    private int id;
    private String tag_name;
    private String tag_icon;
    private int resId;

    /**
     * A built-in theme keeps id 0 and a null tag_icon, and its icon comes from resId.
     */
    public PlazaTypeListBean(String tag_name, int resId) {
        this.tag_name = tag_name;
        this.resId = resId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side changes without
     * the other, the values get mixed up.
     */
    protected PlazaTypeListBean(Parcel in) {
        id = in.readInt();
        tag_name = in.readString();
        tag_icon = in.readString();
        resId = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single beans and arrays of beans.
     */
    public static final Creator<PlazaTypeListBean> CREATOR = new Creator<PlazaTypeListBean>() {
        @Override
        public PlazaTypeListBean createFromParcel(Parcel in) {
            return new PlazaTypeListBean(in);
        }

        @Override
        public PlazaTypeListBean[] newArray(int size) {
            return new PlazaTypeListBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tag_name);
        dest.writeString(tag_icon);
        dest.writeInt(resId);
    }
}
