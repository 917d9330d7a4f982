/*
 * Shows live photos in a three-column grid. Each cell is a square sized from the screen width,
 * shows the image from the item's original URL and its source name, and shows one of two icons
 * depending on the item's select flag. The select icon is registered as a child click target, so
 * taps on it go to the host's child-click listener rather than the row. Screen metrics are read
 * once in the constructor, and the context passed there must be an Activity.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LivePhotoAdapter extends BaseQuickAdapter<LivePhotoBean.GrpImageListBean.ListBean, BaseViewHolder> {
    /**
     * Screen size read once at construction; every cell size in convert is derived from its width.
     */
    private final DisplayMetrics metrics;
    private Context context;

    public LivePhotoAdapter(Context context, int layoutResId, @Nullable List<LivePhotoBean.GrpImageListBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        metrics = ToolUtils.getMetric((Activity) context);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePhotoBean.GrpImageListBean.ListBean item) {
        RelativeLayout rl_livePhoto_image = helper.getView(R.id.rl_livePhoto_image);
        ViewGroup.LayoutParams layoutParams = rl_livePhoto_image.getLayoutParams();
        ImageView iv_livePhoto_select = helper.getView(R.id.iv_livePhoto_select);
        // The width left after 42dp of total spacing, split into three columns with integer
        // division; for example, a 1080px screen where 42dp is 126px gives (1080 - 126) / 3 =
        // 318px.
        layoutParams.width = (metrics.widthPixels - BannerUtils.dp2px(42f)) / 3;
        // Height copied from width keeps the cell square.
        layoutParams.height = layoutParams.width;
        rl_livePhoto_image.setLayoutParams(layoutParams);
        ImageView iv_livePhoto_image = helper.getView(R.id.iv_livePhoto_image);
        ImageUtils.loadImage(context, item.getOriginal_url(), iv_livePhoto_image);
        helper.setText(R.id.tv_livePhoto_name, item.getSource_name())
                .addOnClickListener(R.id.iv_livePhoto_select);
        // Both branches set an icon because a recycled holder would otherwise keep the previous
        // item's icon.
        if(item.isSelect()){
            iv_livePhoto_select.setImageResource(R.mipmap.photo_select);
        }else {
            iv_livePhoto_select.setImageResource(R.mipmap.photo_unselect);
        }
    }

    @Override
    public long getItemId(int position) {
        // The photo's own id, so an item keeps its id when items before it are inserted or removed.
        return getItem(position).getId();
    }
}
