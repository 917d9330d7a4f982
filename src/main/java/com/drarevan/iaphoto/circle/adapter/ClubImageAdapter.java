/*
 * Shows up to three album thumbnails for a circle, each a third of the screen width. The third
 * cell carries an overlay with the total number of images. That total is read from the list at
 * construction, and it also caps the item count.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.view.RoundImageView;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * @Description 圈子相册adapter
 */
public class ClubImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private final DisplayMetrics metrics;
    /**
     * Set once from data.size(), so later changes to the list change neither the cell count nor
     * the overlay text.
     */
    private int size;

    public ClubImageAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
        // Needs an Activity context, since the context is cast to Activity to read the display
        // metrics.
        metrics = ToolUtils.getMetric((Activity) context);
        size=data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_clubDetail_imageSum = helper.getView(R.id.tv_clubDetail_imageSum);
        // Layout position 2 is the third and last cell. For example, 7 images give three cells,
        // and the third shows 7张.
        if(helper.getLayoutPosition()==2) {
            tv_clubDetail_imageSum.setVisibility(View.VISIBLE);
            tv_clubDetail_imageSum.setText(size + "张");
        }else {
            tv_clubDetail_imageSum.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.rl_clubDetail_layout).getLayoutParams();
        // Uses the same sizing rule as the card width: (screen width - 30dp) / 3.
        layoutParams.width=(metrics.widthPixels-BannerUtils.dp2px(30))/3;

        RoundImageView roundImageView = helper.getView(R.id.iv_clubDetail_image);
        ImageUtils.loadImage(context, item, roundImageView);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three. Lists of 0 to 2 items show that many cells, so no cell reaches
        // position 2 and no overlay appears.
        return size >= 3 ? 3 : size;
    }
}
