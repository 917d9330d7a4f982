/*
 * Shows each package photo URL as its own row in a vlayout section, loading it with Glide as a
 * center-cropped bitmap with placeholder and error resources set. The loaded bitmap is passed
 * through ImageUtils.compressPic with the screen width before it goes into the row's ImageView.
 * Each holder keeps its pending Glide target, so a recycled row clears the old request before it
 * starts a new one.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.List;

/**
 * 套餐展示
 */

public class MealDetailShowAdapter extends DelegateAdapter.Adapter<MealDetailShowAdapter.MealDetailShowViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener listener;
    private List<String> photoList;
    public MealDetailShowAdapter(Context context, LayoutHelper layoutHelper,List<String> photoList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.photoList=photoList;
    }

    /**
     * This constructor leaves layoutHelper null, so onCreateLayoutHelper returns null for such an
     * instance.
     */
    public MealDetailShowAdapter(Context context,List<String> photoList) {
        this.context = context;
        this.photoList=photoList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MealDetailShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mealdetailshow_layout, parent, false);
        return new MealDetailShowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MealDetailShowViewHolder holder, int position) {
        // Clearing the previous target first stops an earlier, slower load from landing in this
        // recycled row after the new one has started.
        Glide.with(context).clear(holder.target);
        holder.target = Glide.with(context)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.placeholder)
                .placeholder(R.mipmap.placeholder)
                .load(photoList.get(position))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The cast requires an Activity context. The screen width in pixels is the
                        // size argument given to compressPic; on a 1080px-wide screen that value
                        // is 1080.
                        Bitmap bitmap = ImageUtils.compressPic(resource,ToolUtils.getMetric((Activity) context).widthPixels);
                        holder.imageView.setImageBitmap(bitmap);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // One row per URL; photoList must not be null.
        return photoList.size();
    }
    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }
    class MealDetailShowViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        /**
         * Holds the last Glide request target for this row, so that the next bind can clear it.
         */
        private SimpleTarget<Bitmap> target;
        public MealDetailShowViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_mealDetailShow_photo);
        }
    }
}
