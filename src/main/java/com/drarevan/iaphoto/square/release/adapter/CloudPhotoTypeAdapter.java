/*
 * Binds each library entry to a square cell in a two-column grid showing its name, its photo count
 * followed by "张", and a cover image. The cover comes from the entry's blank default image, or
 * from the fixed URL in bg_img when that value is null.
 */
package com.drarevan.iaphoto.square.release.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.RoundImageView;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 图库
 */
public class CloudPhotoTypeAdapter extends BaseQuickAdapter<CloudPhotoTypeBean, BaseViewHolder> {
    private Context context;
    /**
     * Fallback cover, used only when the item's image is null; an empty string is passed on to the
     * loader unchanged.
     */
    private String bg_img="http://media.example/wsc/resources/images/xiangce/libDefault.jpg";
    public CloudPhotoTypeAdapter(Context context, int layoutResId, List<CloudPhotoTypeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPhotoTypeBean item) {

        // The context is cast to Activity, so the adapter must be built with an Activity or this
        // line throws ClassCastException.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);

        RelativeLayout layout =  helper.getView(R.id.rl_cloudphotoType_layout);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Two columns: 39dp of spacing is taken off the screen width and the rest is halved,
        // truncating. For example, a 1080px screen where dp2px(39) is 117px gives (1080-117)/2 =
        // 481px, and the height is set to the same value.
        layoutParams.width = (metric.widthPixels -BannerUtils.dp2px(39))/2;
        layoutParams.height = layoutParams.width;
        layout.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_cloudphotoType_name,item.getLib_name())
                .setText(R.id.tv_cloudphotoType_sum,item.getPhoto_num()+"张");
        RoundImageView imageView=helper.getView(R.id.riv_cloudphotoType_photo);
        if(item.getBlank_default_img()==null){
            ImageUtils.loadImage(context, bg_img,imageView);
        }else{
            ImageUtils.loadImage(context, item.getBlank_default_img(),imageView);
        }

    }
}
