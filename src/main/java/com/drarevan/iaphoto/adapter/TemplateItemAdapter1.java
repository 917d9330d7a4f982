/*
 * Shows template cover images in a RecyclerView list, sizing each cover to half the screen width
 * minus fixed margins and to the height that keeps the image's aspect ratio. setTemplateBean
 * stores the list and starts setImageScale, which loads every unmeasured cover through Glide and
 * writes the resulting scale and height back into its bean before refreshing the list.
 * onBindViewHolder reads those two bean fields to size the ImageView, and loads the picture only
 * once a scale is known. Clicks on a card are routed through this adapter's onClick to the
 * registered listener, with the bound bean passed as the tag.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TemplateItemAdapter1 extends RecyclerView.Adapter<TemplateItemAdapter1.ViewHolder>
        implements  View.OnClickListener {

    /**
     * Bean list shared with the measuring callbacks, which write scale and height into these same
     * objects; null means no items.
     */
    List<TemplateBean.ListBean> data;
    private LayoutInflater mInflater;
    private Context mContext;
    double newWidth;
    double newHeight;

    /**
     * Must be called with a non-null list, because setImageScale iterates it right away.
     */
    public void setTemplateBean(List<TemplateBean.ListBean> data) {
        this.data = data;
        setImageScale();

    }

    /**
     * Optional; while null, card clicks are ignored.
     */
    private RecyclerViewOnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The context must be an Activity, since both measuring and binding cast it to Activity to
     * read the screen metrics.
     */
    public TemplateItemAdapter1(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onClick(View v) {
        // The tag read below is the bean set in onBindViewHolder, so the listener receives the
        // clicked TemplateBean.ListBean.
        if (mOnItemClickListener == null) {
            return;
        }
        /**
         * 此处进行回调
         */
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                mInflater.inflate(R.layout.item_template_list, parent, false)
        );
        // One listener, this adapter, is shared by every card; the row is identified only through
        // the view's tag.
        holder.card_view.setOnClickListener(this);
        return holder;
    }

    /**
     * For each bean with scale 0, an asynchronous Glide load measures the cover; beans already
     * measured just trigger a refresh. The results land in separate callbacks, so the list is
     * refreshed once per completed load.
     */
    private void setImageScale() {
        for (TemplateBean.ListBean bean : data) {
            // A scale of 0 marks a bean as not yet measured; after a successful load it becomes
            // non-zero and this bean is skipped next time.
            if (bean.getScale() == 0)
                Glide.with(mContext).load(bean.getCover_img())
                        .error(R.mipmap.placeholder)
                        .override(700, 700)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                // Column width is the screen width minus dp2px(106) and dp2px(16),
                                // halved; on a 1080 px wide screen where these give 318 and 48 px,
                                // the width is (1080 - 318 - 48) / 2 = 357 px, the same width
                                // onBindViewHolder gives the ImageView.
                                DisplayMetrics metric = ToolUtils.getMetric((Activity) mContext);
                                double width = (metric.widthPixels - BannerUtils.dp2px(106)
                                        - BannerUtils.dp2px(16)) / 2.0d;

                                int drawableWidth = drawable.getIntrinsicWidth();
                                int drawableHeight = drawable.getIntrinsicHeight();
                                // x is the ratio of the drawable's width to the column width; for
                                // a 350 x 700 drawable and a 357 px column, x = 350 / 357 ≈ 0.98.
                                double x = drawableWidth / width;
                                double newHeight = drawableHeight / x;

                                Log.d("AAAAA", "onResourceReady: width=" + width + "height==" + newHeight);
                                // Storing the raw drawable height together with x lets
                                // onBindViewHolder recover the display height as height / scale,
                                // here 700 / 0.98 ≈ 714 px.
                                bean.setScale(x);
                                bean.setHeight(drawableHeight);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            else notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TemplateBean.ListBean template = data.get(position);
        ViewGroup.LayoutParams layoutParams = holder.img_cover.getLayoutParams();


        DisplayMetrics metric = ToolUtils.getMetric((Activity) mContext);
        layoutParams.width = (int) ((metric.widthPixels - BannerUtils.dp2px(106)
                - BannerUtils.dp2px(16)) / 2.0d);
        holder.img_cover.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        // Until the item is measured, the row is reset and no image is loaded for it.
        if (template.getScale()!=0) {
            // height / scale equals drawableHeight × columnWidth / drawableWidth, so the cover
            // keeps its aspect ratio at the fixed column width.
            layoutParams.height = (int) (template.getHeight() / template.getScale());

            holder.img_cover.setLayoutParams(layoutParams);
            ImageUtils.loadPic(mContext, data.get(position).getCover_img(), holder.img_cover);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.img_cover.setLayoutParams(layoutParams);
            // Clearing cancels any pending Glide request on this recycled view, so an image from
            // an earlier row cannot appear here.
            Glide.with(mContext).clear(holder.img_cover);
            holder.img_cover.setImageDrawable(null);
        }


        // The bean is stored on the card for onClick to hand to the listener.
        holder.card_view.setTag(data.get(position));
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Holds the card and its cover image; the card is the view that receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView card_view;
        private ImageView img_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.img_cover);
            card_view = itemView.findViewById(R.id.card_view);
            // setElevation exists only from Lollipop on, so older devices keep the layout's
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                card_view.setElevation(8f);
            }
        }
    }

}
