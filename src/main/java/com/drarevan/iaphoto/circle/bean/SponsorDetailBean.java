/*
 * Holds the detail record of one sponsor, with a nested list of announcement entries, and lets
 * both the record and each entry be passed between Android components as Parcelable objects.
 * Values arrive through the setters or through the Parcel constructors, and the getters hand back
 * the stored references directly. Each Parcelable class pairs a protected constructor that reads
 * fields with a writeToParcel that writes them, and its CREATOR exposes that constructor to the
 * framework. The read side and the write side must handle the same fields in the same order.
 */
package com.drarevan.iaphoto.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SponsorDetailBean implements Parcelable {

    /**
     * Count and flag fields are plain ints, so an unset value reads as 0 rather than null.
     */
    private int part_num;
    private int id;
    private String sponsor_logo;
    private String sponsor_name;
    private int is_part;
    private String sponsor_memo;
    private String join_price;
    private String sponsor_details;
    private String share_url;
    /**
     * getSponsor_img returns this same list object, so edits made through the getter change the
     * bean itself.
     */
    private List<String> sponsor_img;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
     */
    private ArrayList<SponsorAnnouncementBean> sponsor_commu_list;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSponsor_details() {
        return sponsor_details;
    }

    public void setSponsor_details(String sponsor_details) {
        this.sponsor_details = sponsor_details;
    }

    public int getPart_num() {
        return part_num;
    }

    public void setPart_num(int part_num) {
        this.part_num = part_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor_logo() {
        return sponsor_logo;
    }

    public void setSponsor_logo(String sponsor_logo) {
        this.sponsor_logo = sponsor_logo;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public int getIs_part() {
        return is_part;
    }

    public void setIs_part(int is_part) {
        this.is_part = is_part;
    }

    public String getSponsor_memo() {
        return sponsor_memo;
    }

    public void setSponsor_memo(String sponsor_memo) {
        this.sponsor_memo = sponsor_memo;
    }

    public String getJoin_price() {
        return join_price;
    }

    public void setJoin_price(String join_price) {
        this.join_price = join_price;
    }

    public List<String> getSponsor_img() {
        return sponsor_img;
    }

    public void setSponsor_img(List<String> sponsor_img) {
        this.sponsor_img = sponsor_img;
    }

    public ArrayList<SponsorAnnouncementBean> getSponsor_commu_list() {
        return sponsor_commu_list;
    }

    public void setSponsor_commu_list(ArrayList<SponsorAnnouncementBean> sponsor_commu_list) {
        this.sponsor_commu_list = sponsor_commu_list;
    }

    /**
     * One announcement row inside the sponsor detail; it parcels all five of its own fields, so it
     * can also be passed around apart from SponsorDetailBean.
     */
    public static class SponsorAnnouncementBean implements Parcelable {

        private String communique_img;
        private String add_time;
        private String communique_title;
        private int communique_type;
        private int id;

        /**
         * Reads three strings and then two ints in exactly the order writeToParcel emits them. A
         * Parcel carries no field names, so swapping a line on either side shifts every later
         * value, for example putting communique_type into id.
         */
        protected SponsorAnnouncementBean(Parcel in) {
            communique_img = in.readString();
            add_time = in.readString();
            communique_title = in.readString();
            communique_type = in.readInt();
            id = in.readInt();
        }

        /**
         * Framework entry point for rebuilding announcements; newArray only allocates an array of
         * nulls of the requested size.
         */
        public static final Creator<SponsorAnnouncementBean> CREATOR = new Creator<SponsorAnnouncementBean>() {
            @Override
            public SponsorAnnouncementBean createFromParcel(Parcel in) {
                return new SponsorAnnouncementBean(in);
            }

            @Override
            public SponsorAnnouncementBean[] newArray(int size) {
                return new SponsorAnnouncementBean[size];
            }
        };

        public String getCommunique_img() {
            return communique_img;
        }

        public void setCommunique_img(String communique_img) {
            this.communique_img = communique_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCommunique_title() {
            return communique_title;
        }

        public void setCommunique_title(String communique_title) {
            this.communique_title = communique_title;
        }

        public int getCommunique_type() {
            return communique_type;
        }

        public void setCommunique_type(int communique_type) {
            this.communique_type = communique_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(communique_img);
            dest.writeString(add_time);
            dest.writeString(communique_title);
            dest.writeInt(communique_type);
            dest.writeInt(id);
        }
    }



    /**
     * Mirrors writeToParcel: int, int, string, string, int, string, string, then the image list.
     * createStringArrayList pairs with writeStringList below, and a null list written there comes
     * back as null here.
     */
    protected SponsorDetailBean(Parcel in) {
        part_num = in.readInt();
        id = in.readInt();
        sponsor_logo = in.readString();
        sponsor_name = in.readString();
        is_part = in.readInt();
        sponsor_memo = in.readString();
        join_price = in.readString();
        sponsor_img = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format shared with the constructor above. Adding a
        // field means inserting a write here and a read there at the same position.
        dest.writeInt(part_num);
        dest.writeInt(id);
        dest.writeString(sponsor_logo);
        dest.writeString(sponsor_name);
        dest.writeInt(is_part);
        dest.writeString(sponsor_memo);
        dest.writeString(join_price);
        dest.writeStringList(sponsor_img);
    }

    /**
     * Used when an Intent extra or Bundle rebuilds a SponsorDetailBean, by way of the protected
     * constructor.
     */
    public static final Creator<SponsorDetailBean> CREATOR = new Creator<SponsorDetailBean>() {
        @Override
        public SponsorDetailBean createFromParcel(Parcel in) {
            return new SponsorDetailBean(in);
        }

        @Override
        public SponsorDetailBean[] newArray(int size) {
            return new SponsorDetailBean[size];
        }
    };
}
