/*
 * Shows up to four review photos in a vlayout section, loading each URL from the given list into
 * its own cell. The list is kept by reference, so caller changes show only after a notify call.
 * getItemCount caps the row count, which also keeps every bound position within the list.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * 套餐评价图片
 */

public class MealAppraisePhotoAdapter extends DelegateAdapter.Adapter<MealAppraisePhotoAdapter.MealAppraisePhotoViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener listener;
    private List<String> photoList;

    public MealAppraisePhotoAdapter(Context context, LayoutHelper layoutHelper, List<String> photoList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.photoList = photoList;
    }

    /**
     * This constructor leaves layoutHelper null, so onCreateLayoutHelper returns null for such an
     * instance.
     */
    public MealAppraisePhotoAdapter(Context context, List<String> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MealAppraisePhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mealappraise_photo, parent, false);
        return new MealAppraisePhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MealAppraisePhotoAdapter.MealAppraisePhotoViewHolder holder, int position) {
        // position is always below min(size, 4), so get never runs past the end of the list.
        ImageUtils.loadImage(context, photoList.get(position), holder.appraisePhoto);
    }

    @Override
    public int getItemCount() {
        // The count is capped at four cells: a list of 7 shows 4, a list of 2 shows 2, and an
        // empty list shows none. photoList must not be null.
        if (photoList.size() >= 4) {
            return 4;
        }
        return photoList.size();
    }

    /**
     * Only stored here; nothing in this adapter attaches it to a view.
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class MealAppraisePhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView appraisePhoto;

        public MealAppraisePhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            appraisePhoto = itemView.findViewById(R.id.iv_mealappraise_photo);
        }
    }
}
