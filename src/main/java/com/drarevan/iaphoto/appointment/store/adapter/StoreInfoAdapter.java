/*
 * Fills one header cell with store details inside a vlayout DelegateAdapter list. The section
 * always reports one item, so the cell is drawn even before any data arrives. setStoreInfo and
 * setItemViewOnClickListenr each store their argument and ask for a full rebind. onBindViewHolder
 * reads both values on every bind and attaches the listener first, so the phone button responds
 * even while infoBean is still null.
 */
package com.drarevan.iaphoto.appointment.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.StoreInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

/**
 * Single-item section with the store's logo, name, grade, counts, shoot types, address and intro.
 * The listener set by setItemViewOnClickListenr gets taps on the phone button.
 */
public class StoreInfoAdapter extends DelegateAdapter.Adapter<StoreInfoAdapter.StoreInfoViewHolder> {

    /**
     * Used both to inflate the cell and to load the logo image.
     */
    private Context context;
    private StoreInfoBean infoBean;
    /**
     * Assigned to the phone view only when non-null. Setting null later does not remove a listener
     * already attached to a bound holder.
     */
    private View.OnClickListener listener;

    public StoreInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one cell, which matches the fixed count from
        // getItemCount.
        return new SingleLayoutHelper();
    }

    @Override
    public StoreInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView supplies the layout
        // params.
        return new StoreInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_storeinfo_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreInfoViewHolder holder, int position) {
        // Attached before the null check so the phone tap works while the store details are still
        // missing.
        if (listener != null) {
            holder.phone.setOnClickListener(listener);
        }
        // Until setStoreInfo the layout defaults stay.
        if (infoBean == null) {
            return;
        }
        ImageUtils.loadRoundImage(context, infoBean.getStore_logo(), holder.logo);
        holder.name.setText(infoBean.getStore_name());
        // The bar only displays the grade: both clicking and dragging are turned off so the user
        // cannot change it.
        holder.ratingBar.setClickable(false);
        holder.ratingBar.setScrollable(false);
        holder.ratingBar.setRating(infoBean.getStore_grade());
        // Joins four numbers into one line; for example, 5, 120, 30 and 88 read 从业5年 · 120个作品 ·
        // 30人收藏 · 88人点赞.
        holder.sum.setText("从业" + infoBean.getWork_age() + "年 · " + infoBean.getProd_num() + "个作品 · "
                + infoBean.getCollectNum() + "人收藏 · " + infoBean.getPraiseNum() + "人点赞");
        // e.g. ["婚纱", "写真"] reads "婚纱 / 写真"
        holder.types.setText(infoBean.getShoot_type_list() == null ? "" : TextUtils.join(" / ", infoBean.getShoot_type_list()));
        holder.address.setText(infoBean.getStore_address());
        holder.memo.setText(infoBean.getMemo());
    }

    @Override
    public int getItemCount() {
        // Always one, whether or not infoBean is set, so the cell shows its layout defaults until
        // data arrives.
        return 1;
    }

    public void setStoreInfo(StoreInfoBean infoBean) {
        this.infoBean = infoBean;
        // A full refresh is enough because the section has only one cell.
        notifyDataSetChanged();
    }

    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * An inner class that looks up the cell's child views once, when the holder is created.
     */
    public class StoreInfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo;
        private TextView phone;
        private TextView name;
        private TextView sum;
        private TextView types;
        private TextView address;
        private TextView memo;
        private BaseRatingBar ratingBar;

        public StoreInfoViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_storeInfo_logo);
            phone = itemView.findViewById(R.id.tv_storeInfo_phone);
            name = itemView.findViewById(R.id.tv_storeInfo_name);
            sum = itemView.findViewById(R.id.tv_storeInfo_sum);
            types = itemView.findViewById(R.id.tv_storeInfo_types);
            address = itemView.findViewById(R.id.tv_storeInfo_address);
            memo = itemView.findViewById(R.id.tv_storeInfo_memo);
            ratingBar = itemView.findViewById(R.id.nrb_storeInfo_grade);
        }
    }
}
