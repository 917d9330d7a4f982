/*
 * Grid adapter for a post's extra images. It caps the shown count at four, sizes each cell as a
 * square a quarter of the screen width less 15dp, and loads each URL into its cell. When four or
 * more URLs are supplied, the cell at position 3 shows a count label.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ActivityDynamicImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<String> strings;
    /**
     * Screen metrics are read once in the constructor, and the context must be an Activity for the
     * cast to succeed.
     */
    private final DisplayMetrics metric;

    public ActivityDynamicImagesAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
        this.strings = data;
        metric = ToolUtils.getMetric((Activity) context);
    }

    @Override
    public int getItemCount() {
        int size;
        // Only the first four URLs are ever bound; 7 URLs give 4 items.
        if (strings.size() > 4) {
            size = 4;
        }else {
            size = strings.size();
        }
        return size;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //包裹image的容器
        RelativeLayout rl_image = helper.getView(R.id.rl_dynamic_image);
        ViewGroup.LayoutParams layoutParams = rl_image.getLayoutParams();

        // For a 1080px screen at 3x density, 15dp is 45px, so (1080 - 45) / 4 = 258px per side,
        // with integer division dropping any remainder.
        layoutParams.width = (metric.widthPixels - BannerUtils.dp2px(15))/4;
        layoutParams.height = layoutParams.width;

        rl_image.setLayoutParams(layoutParams);

        final ImageView iv_image = helper.getView(R.id.iv_dynamic_image);
        ImageUtils.loadImage(context, item, iv_image);

        // The label reads strings.size() - 1 followed by 张, so 6 URLs show 5张. Other cells hide it
        // explicitly because holders are recycled.
        if (strings.size() >= 4 && helper.getLayoutPosition() == 3) {
            TextView sum = helper.getView(R.id.tv_dynamic_sum);
            sum.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dynamic_sum, (strings.size() - 1) + "张");
        }else {
            helper.getView(R.id.tv_dynamic_sum).setVisibility(View.GONE);
        }
    }
}
