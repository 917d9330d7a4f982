/*
 * Renders each work as a square tile. It sizes the tile from the screen width, loads the cover
 * image, shows the praise and comment counts, and picks a liked or unliked icon for the praise
 * count.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.RoundImageView;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class WorksAdapter extends BaseQuickAdapter<YPWorksBean, BaseViewHolder> {
    /**
     * Must be an Activity, since convert casts it to read the display metrics.
     */
    private Context context;

    public WorksAdapter(Context context, int layoutResId, @Nullable List<YPWorksBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YPWorksBean item) {
        DisplayMetrics metrics = ToolUtils.getMetric((Activity) context);
        RelativeLayout rl = helper.getView(R.id.rl_works_layout);
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // The width fits two tiles per row, with 36dp of total margin taken off. On a 1080px
        // screen where 36dp is 108px, each side is (1080 - 108) / 2 = 486px. Width and height use
        // the same value, which keeps the tile square.
        layoutParams.width = (metrics.widthPixels - BannerUtils.dp2px(36))/2;
        layoutParams.height = (metrics.widthPixels - BannerUtils.dp2px(36))/2;
        rl.setLayoutParams(layoutParams);

        RoundImageView roundImageView = helper.getView(R.id.riv_works_bg);
        ImageUtils.loadImage(context, item.getProd_show_img(), roundImageView);

        TextView attention = helper.getView(R.id.tv_works_attention);
        // Each count is joined to an empty string so setText gets a CharSequence rather than an
        // int, which it would take as a string resource id.
        helper.setText(R.id.tv_works_attention, "" + item.getPraise_num())
                .setText(R.id.tv_works_message, "" + item.getComment_num());
        Drawable drawable;
        // Only a flag of exactly 1 shows the liked icon; any other value shows the white one.
        if (item.getIs_praise() == 1) {
             drawable = context.getResources().getDrawable(R.mipmap.icon_like);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.like_sum_white);
        }
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // The icon goes on the left of the praise count. setCompoundDrawablesWithIntrinsicBounds
        // sizes it from its intrinsic width and height.
        attention.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);

    }
}
