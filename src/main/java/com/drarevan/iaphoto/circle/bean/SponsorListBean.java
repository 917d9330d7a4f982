/*
 * Holds two lists of sponsor summaries, focus_sponsor and suggest_list, whose elements are the
 * nested FocusSponsorBean, and declares both classes Parcelable. The lists are set and read
 * through plain accessors that share the list references with the caller. FocusSponsorBean pairs a
 * Parcel constructor with writeToParcel, and its CREATOR lets the framework rebuild single
 * instances or arrays.
 */
package com.drarevan.iaphoto.circle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SponsorListBean implements Parcelable {

    /**
     * Both lists are null until assigned; nothing here creates an empty list, so check before
     * iterating.
     */
    private List<FocusSponsorBean> focus_sponsor;
    private List<FocusSponsorBean> suggest_list;

    protected SponsorListBean(Parcel in) {
    }

    /**
     * Lets the framework rebuild a SponsorListBean through the protected Parcel constructor.
     */
    public static final Creator<SponsorListBean> CREATOR = new Creator<SponsorListBean>() {
        @Override
        public SponsorListBean createFromParcel(Parcel in) {
            return new SponsorListBean(in);
        }

        @Override
        public SponsorListBean[] newArray(int size) {
            return new SponsorListBean[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<FocusSponsorBean> getFocus_sponsor() {
        return focus_sponsor;
    }

    public void setFocus_sponsor(List<FocusSponsorBean> focus_sponsor) {
        this.focus_sponsor = focus_sponsor;
    }

    public List<FocusSponsorBean> getSuggest_list() {
        return suggest_list;
    }

    public void setSuggest_list(List<FocusSponsorBean> suggest_list) {
        this.suggest_list = suggest_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    /**
     * Summary of one sponsor as it appears in either list. Compared with SponsorDetailBean it adds
     * sponsor_head_name and sponsora_status, and it has no image or announcement data.
     */
    public static class FocusSponsorBean implements Parcelable{

        private int is_part;
        private int part_num;
        private String sponsor_head_name;
        private int id;
        private int sponsora_status;
        private String sponsor_logo;
        private String sponsor_name;
        private String sponsor_memo;
        private String join_price;

        public String getSponsor_memo() {
            return sponsor_memo;
        }

        public void setSponsor_memo(String sponsor_memo) {
            this.sponsor_memo = sponsor_memo;
        }

        /**
         * Reads int, int, string, int, string, string, int, string, the exact sequence
         * writeToParcel produces. The position of each read, not a name, decides which field
         * receives which value.
         */
        protected FocusSponsorBean(Parcel in) {
            part_num = in.readInt();
            sponsora_status = in.readInt();
            sponsor_head_name = in.readString();
            id = in.readInt();
            sponsor_logo = in.readString();
            sponsor_name = in.readString();
            is_part = in.readInt();
            join_price = in.readString();
        }

        /**
         * Framework hook used when a FocusSponsorBean, or an array of them, is read back from a
         * Parcel.
         */
        public static final Creator<FocusSponsorBean> CREATOR = new Creator<FocusSponsorBean>() {
            @Override
            public FocusSponsorBean createFromParcel(Parcel in) {
                return new FocusSponsorBean(in);
            }

            @Override
            public FocusSponsorBean[] newArray(int size) {
                return new FocusSponsorBean[size];
            }
        };

        public int getPart_num() {
            return part_num;
        }

        public void setPart_num(int part_num) {
            this.part_num = part_num;
        }

        public int getSponsora_status() {
            return sponsora_status;
        }

        public void setSponsora_status(int sponsora_status) {
            this.sponsora_status = sponsora_status;
        }

        public String getSponsor_head_name() {
            return sponsor_head_name;
        }

        public void setSponsor_head_name(String sponsor_head_name) {
            this.sponsor_head_name = sponsor_head_name;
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

        public String getJoin_price() {
            return join_price;
        }

        public void setJoin_price(String join_price) {
            this.join_price = join_price;
        }

        /**
         * No field is a file descriptor, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A field added to the class must be written here and read in the constructor at the same
         * position, or every following read shifts by one slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(part_num);
            dest.writeInt(sponsora_status);
            dest.writeString(sponsor_head_name);
            dest.writeInt(id);
            dest.writeString(sponsor_logo);
            dest.writeString(sponsor_name);
            dest.writeInt(is_part);
            dest.writeString(join_price);
        }
    }
}
