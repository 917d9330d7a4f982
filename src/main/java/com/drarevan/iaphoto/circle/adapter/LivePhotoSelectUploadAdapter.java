/*
 * Shows local camera pictures in a three-column square grid for choosing which ones to upload.
 * Each cell loads the picture from its file path and shows its name, then shows one of three
 * states from flags on the CameraPictureBean: uploaded, where only the success label is visible;
 * selected, with the background view and the selected icon; or unselected, with the unselected
 * icon and no background. The host changes those flags and rebinds to update a cell. Screen
 * metrics come from the Activity passed to the constructor.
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
import com.drarevan.iaphoto.circle.bean.CameraPictureBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LivePhotoSelectUploadAdapter extends BaseQuickAdapter<CameraPictureBean, BaseViewHolder> {
    private Context context;
    /**
     * Read once at construction from the Activity; convert sizes every cell from its width.
     */
    private DisplayMetrics metrics;

    public LivePhotoSelectUploadAdapter(Context context, int layoutResId, @Nullable List<CameraPictureBean> data) {
        super(layoutResId, data);
        this.context = context;
        metrics = ToolUtils.getMetric((Activity) context);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraPictureBean item) {
        RelativeLayout rl_uploadItem_layout = helper.getView(R.id.rl_itemUpload_layout);
        ImageView iv_uploadItem_image = helper.getView(R.id.iv_itemUpload_image);
        TextView tv_itemUpload_success = helper.getView(R.id.tv_itemUPload_success);
        ImageUtils.loadImage(context, item.getCameraPicturePath(), iv_uploadItem_image);
        ViewGroup.LayoutParams layoutParams = rl_uploadItem_layout.getLayoutParams();
        // Three columns after subtracting 38dp of spacing; for example, a 1080px screen where 38dp
        // is 114px gives (1080 - 114) / 3 = 322px per cell.
        layoutParams.width = (metrics.widthPixels - BannerUtils.dp2px(38f)) / 3;
        // Same value as the width, so the cell stays square.
        layoutParams.height = layoutParams.width;
        rl_uploadItem_layout.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_itemUpload_name, item.getName());
        TextView tv_uploadItem_select = helper.getView(R.id.tv_itemUpload_select);
        View vw_itemUpload_bg = helper.getView(R.id.vw_itemUpload_bg);

        // Upload success takes precedence: an uploaded picture hides the select control whatever
        // its select flag holds.
        if (item.isUploadSuccess()) {
            vw_itemUpload_bg.setVisibility(View.GONE);
            tv_uploadItem_select.setVisibility(View.GONE);
            tv_itemUpload_success.setVisibility(View.VISIBLE);
        } else {
            // Each view's visibility is set in every branch so that a recycled holder never keeps
            // the previous item's state.
            tv_uploadItem_select.setVisibility(View.VISIBLE);
            tv_itemUpload_success.setVisibility(View.GONE);
            if (item.isSelect()) {
                vw_itemUpload_bg.setVisibility(View.VISIBLE);
                tv_uploadItem_select.setBackground(context.getResources().getDrawable(R.mipmap.photo_select));
            } else {
                vw_itemUpload_bg.setVisibility(View.GONE);
                tv_uploadItem_select.setBackground(context.getResources().getDrawable(R.mipmap.photo_unselect));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }
}
