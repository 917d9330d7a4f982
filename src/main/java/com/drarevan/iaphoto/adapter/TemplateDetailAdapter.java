/*
 * Supplies a single carousel row to a vlayout DelegateAdapter. Each bind applies the height given
 * to setBannerSize if it is positive, gives the banner a fresh image adapter, and sets a
 * page-click handler. That handler turns every URL into a JSON entry and opens PhotoBrowseActivity
 * at the clicked index. The layout helper passed to the first constructor is what
 * onCreateLayoutHelper returns, and the second constructor leaves it null.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.appointment.adapter.AdvertisingAdapter;
import com.drarevan.iaphoto.appointment.custom.NumIndicator;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * vlayout delegate holding exactly one item: a banner that cycles through the image URLs in
 * imageUrls.
 */
public class TemplateDetailAdapter extends DelegateAdapter.Adapter<TemplateDetailAdapter.MealDetailCarouseViewHolder> {

    /**
     * This is null when the two-argument constructor is used, and onCreateLayoutHelper returns it
     * as it is.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    private List<String> imageUrls;

    private boolean isVisible = true;

    private View.OnClickListener listener;
    /**
     * Stays 0 until setBannerSize is called, and only positive values are applied in
     * onBindViewHolder.
     */
    private int height;

    public TemplateDetailAdapter(Context context, LayoutHelper layoutHelper, List<String> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.imageUrls = list;
    }

    public TemplateDetailAdapter(Context context, List<String> list) {
        this.context = context;
        this.imageUrls = list;
    }
    /**
     * The refresh triggers a rebind, and that rebind applies the new height.
     */
    public void setBannerSize(int height){
        this.height=height;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MealDetailCarouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MealDetailCarouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_sdetail_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MealDetailCarouseViewHolder holder, int position) {
        // A zero or negative height leaves the banner at the height its layout defines.
        if (this.height>0){
            ViewGroup.LayoutParams layoutParams = holder.banner.getLayoutParams();
            layoutParams.height=this.height;
            holder.banner.setLayoutParams(layoutParams);
        }
        // The banner adapter is rebuilt on every bind, so edits to imageUrls appear after
        // notifyDataSetChanged. The banner auto-loops every 3 s with 200 ms page scrolls. The
        // count indicator sits on the right with an 11dp right margin and a 7dp bottom margin.
        holder.banner.setAdapter(new AdvertisingAdapter(context, imageUrls), true).setIndicator(new NumIndicator(context))
                .isAutoLoop(true)
                .setLoopTime(3000L)
                .setScrollTime(200)
                .setOrientation(RecyclerView.HORIZONTAL)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(11f), BannerUtils.dp2px(7f)))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setUserInputEnabled(true);
        // The handler reads imageUrls at click time, not at bind time, so it sees the list as it
        // is at that moment.
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Build the photo list handed to the photo browser
                JsonArray dataList = new JsonArray();
                // Each URL becomes an entry that uses it as both the original and the display URL,
                // cannot be removed, and belongs to group 0.
                for (int i = 0; i < imageUrls.size(); i++) {
                    JsonObject rotateData = new JsonObject();
                    rotateData.addProperty("canRemove",false);
                    rotateData.addProperty("origPhotoUrl",imageUrls.get(i));
                    rotateData.addProperty("photoUrl",imageUrls.get(i));
                    rotateData.addProperty("photoGroupId",0);
                    dataList.add(rotateData);
                }
                String dataListJson = dataList.toString();
                // Extras go as parallel arrays of keys and values: a "photo details" title, the
                // clicked index as a string, and the JSON list; clicking the third image sends
                // current "2".
                IntentUtils.showIntent(context, PhotoBrowseActivity.class,
                        new String[]{"title", "current", "dataList"},
                        new String[]{"照片详情", String.valueOf(position), dataListJson});
            }
        });
        // The item click listener is attached only at bind time, so one set later takes effect on
        // the next bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
        }
    }

    public void setTitleVisible(boolean isVisible) {
        this.isVisible = isVisible;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so an already bound row keeps its old listener until it
     * is rebound.
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // There is always one row whatever the size of imageUrls, so an empty list still produces
        // a row.
        return 1;
    }

    /**
     * Holds only the banner found in the inflated row.
     */
    public class MealDetailCarouseViewHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public MealDetailCarouseViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.bn_goodsDetail_carousel);
        }
    }
}
