/*
 * Renders one header row for a vlayout page: an auto-looping image banner plus back and share
 * icons. Each bind builds a fresh banner adapter from bannerList and sets a tap handler. The
 * handler packs every URL into a JSON array and opens the photo browser at the tapped index.
 * setTitleVisible toggles the two icons and rebinds. setItemViewOnClickListenr gives one listener
 * to the row and both icons, so that listener must tell them apart by view, and it must be set
 * before binding.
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.appointment.adapter.CarouselAdapter;
import com.drarevan.iaphoto.appointment.custom.NumIndicator;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 轮播图
 */

public class MealDetailCarouselAdapter extends DelegateAdapter.Adapter<MealDetailCarouselAdapter.MealDetailCarouseViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Icons start shown; only setTitleVisible changes this.
     */
    private boolean isVisible=true;
    private View.OnClickListener listener;
    private List<String> bannerList;

    public MealDetailCarouselAdapter(Context context, LayoutHelper layoutHelper, List<String> bannerList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.bannerList = bannerList;
    }

    /**
     * This constructor leaves layoutHelper null, so onCreateLayoutHelper returns null for such an
     * instance.
     */
    public MealDetailCarouselAdapter(Context context, List<String> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MealDetailCarouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_goodsdetail_carousel, parent, false);
        return new MealDetailCarouseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MealDetailCarouseViewHolder holder, int position) {
        // The banner advances every 3000 ms with a 200 ms slide. The number indicator sits at the
        // right, 11dp from the right edge and 7dp from the bottom, since Margins takes left, top,
        // right, bottom.
        holder.banner.setAdapter(new CarouselAdapter(context, bannerList), true).setIndicator(new NumIndicator(context))
                .isAutoLoop(true)
                .setLoopTime(3000)
                .setScrollTime(200)
                .setOrientation(Banner.HORIZONTAL)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(11), BannerUtils.dp2px(7)))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setUserInputEnabled(true);
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Every URL in bannerList is sent, not only the tapped one. Each entry is marked
                // not removable, has group id 0, and uses the same URL for both the original and
                // the displayed photo.
                JsonArray array = new JsonArray();
                for (int i = 0; i < bannerList.size(); i++) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("canRemove", false);
                    photo.addProperty("origPhotoUrl", bannerList.get(i));
                    photo.addProperty("photoUrl", bannerList.get(i));
                    photo.addProperty("photoGroupId", 0);
                    array.add(photo);
                }
                String dataList = array.toString();
                // The key and value arrays pair by index: title, the tapped position as text, and
                // the JSON string. Tapping the third image sends current as "2".
                IntentUtils.showIntent(context, PhotoBrowseActivity.class, new String[]{"title", "current", "dataList"}, new String[]{"照片详情", String.valueOf(position), dataList});
            }
        });
        // This hides or shows the icons according to isVisible.
        if(!isVisible){
            holder.ivBack.setVisibility(View.GONE);
            holder.ivShare.setVisibility(View.GONE);
        } else {
            holder.ivBack.setVisibility(View.VISIBLE);
            holder.ivShare.setVisibility(View.VISIBLE);
        }
        // Setting a listener also makes the whole row clickable. Without one, none of the three
        // views gets a handler from this adapter.
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
            holder.ivBack.setOnClickListener(listener);
            holder.ivShare.setOnClickListener(listener);
        }
    }

    /**
     * notifyDataSetChanged rebinds the row, which also rebuilds the banner adapter and its tap
     * handler.
     */
    public void setTitleVisible(boolean visible){
        isVisible=visible;
        notifyDataSetChanged();
    }
    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always one header row per instance.
        return 1;
    }

    public class MealDetailCarouseViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private ImageView ivBack;
        private ImageView ivShare;

        public MealDetailCarouseViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.bn_goodsDetail_carousel);
            ivBack = itemView.findViewById(R.id.iv_goodsDetail_back);
            ivShare = itemView.findViewById(R.id.iv_goodsDetail_share);
        }
    }
}
