/*
 * Shows the picked photos as square cells in three columns, at most nine of them. An empty-string
 * entry is drawn as an add cell, not an image. When the list holds more than ten entries, the
 * ninth cell also shows "+N" for the entries past ten. imageList is the same list object given to
 * the base class, so convert and getItemCount see every change made to it.
 */
package com.drarevan.iaphoto.square.release.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ReleasePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Holds the same reference as the adapter's data, not a copy.
     */
    private List<String> imageList;
    public ReleasePhotoAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context=context;
        this.imageList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        RelativeLayout layout =  helper.getView(R.id.rl_releasePhoto_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Three columns: for a 1080px screen where dp2px(46) is 138px, (1080-138)/3 = 314px per
        // side.
        layoutParams.width =  (metric.widthPixels - BannerUtils.dp2px(46))/3;
        layoutParams.height = layoutParams.width;
        layout.setLayoutParams(layoutParams);

        TextView tv_sum=helper.getView(R.id.tv_releasePhoto_sum);
        TextView tv_add=helper.getView(R.id.tv_releasePhoto_add);
        ImageView iv_photo=helper.getView(R.id.iv_releasePhoto_image);
        ImageView iv_del=helper.getView(R.id.iv_releasePhoto_delete);

        helper.addOnClickListener(R.id.iv_releasePhoto_delete);
        // Position 8 is the ninth and last visible cell. With 13 entries, nine are shown and the
        // badge reads "+3" (13-10).
        if(imageList.size()>10 && (helper.getLayoutPosition()==8)){
            tv_sum.setVisibility(View.VISIBLE);
            tv_sum.setText("+"+(imageList.size()-10));
            helper.addOnClickListener(R.id.tv_releasePhoto_sum);
        }else{
            tv_sum.setVisibility(View.GONE);
        }
        // The empty string marks the add slot: the photo and delete icons are hidden and only the
        // add label is clickable.
        if("".equals(item)){
           iv_photo.setVisibility(View.GONE);
           iv_del.setVisibility(View.GONE);
           tv_add.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_releasePhoto_add);
        }else{
            tv_add.setVisibility(View.GONE);
            iv_photo.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.VISIBLE);
            Glide.with(context).load(item).into(iv_photo);
        }
    }

    @Override
    public int getItemCount() {
        // The test is true once the size reaches 10, so any size of 10 or more shows 9 cells. A
        // size of 9 also returns 9, through the size itself.
        if((imageList.size()-1)>=9){
            return 9;
        }
        return imageList.size();
    }
}
