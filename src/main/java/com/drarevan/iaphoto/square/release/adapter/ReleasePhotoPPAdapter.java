/*
 * Shows the picked photos as square cells in three columns, with empty-string entries drawn as add
 * cells. Unlike the capped grid, every entry in the list is shown and there is no overflow badge.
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

public class ReleasePhotoPPAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Same reference as the base class's data, so getItemCount follows whatever is added to that
     * list or removed from it.
     */
    private List<String> imageList;
    public ReleasePhotoPPAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context=context;
        this.imageList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Requires the context to be an Activity, or the cast throws.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        RelativeLayout layout =  helper.getView(R.id.rl_releasePhoto_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // For a 1080px screen where dp2px(46) is 138px, each square cell is (1080-138)/3 = 314px.
        layoutParams.width =  (metric.widthPixels - BannerUtils.dp2px(46))/3;
        layoutParams.height = layoutParams.width;
        layout.setLayoutParams(layoutParams);

        TextView tv_add=helper.getView(R.id.tv_releasePhoto_add);
        ImageView iv_photo=helper.getView(R.id.iv_releasePhoto_image);
        ImageView iv_del=helper.getView(R.id.iv_releasePhoto_delete);

        // Registered for add cells too, even though the delete icon is hidden there.
        helper.addOnClickListener(R.id.iv_releasePhoto_delete);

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
        // No cap: every entry, including any add slot, becomes a cell.
        return imageList.size();
    }
}
