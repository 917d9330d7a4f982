/*
 * Shows each image path from an evaluation as a photo. Each photo's width is a quarter of the
 * screen width minus 50dp, and its other layout parameters are kept.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/*
 *Description：用户评价图片holder
 */
public class UserAppraisePhotoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    public UserAppraisePhotoAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        // Casts the given context to Activity, so the adapter must be built with an Activity
        // context.
        DisplayMetrics metrics = ToolUtils.getMetric((Activity) context);

        ImageView img = helper.getView(R.id.iv_userAppraise_photo);
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives 1080 - 150 = 930, and integer division
        // makes each photo 232 px wide.
        int width = metrics.widthPixels - BannerUtils.dp2px(50);
        lp.width = width / 4;
        img.setLayoutParams(lp);
        ImageUtils.loadImage(context,s,img);

    }
}
