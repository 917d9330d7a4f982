/*
 * Binds each photo item of a live album to one grid cell for a BaseQuickAdapter-backed list. The
 * constructor reads the screen metrics once, and convert, called for every visible item, reuses
 * that width to size each cell. For each item, convert sizes the cell, fills a public/not-public
 * label, hands the original image URL to the image loader and sizes the name text to the cell.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class UploadPhotoAdapter extends BaseQuickAdapter<LivePhotoBean.GrpImageListBean.ListBean, BaseViewHolder> {

    private Context context;
    private DisplayMetrics metrics;

    /**
     * The context is cast to Activity, so passing any other Context, such as an application
     * context, throws ClassCastException at construction.
     */
    public UploadPhotoAdapter(Context context, int layoutResId, List<LivePhotoBean.GrpImageListBean.ListBean> items){
        super(layoutResId,items);
        this.context = context;
        metrics = ToolUtils.getMetric((Activity) context);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePhotoBean.GrpImageListBean.ListBean item) {

        // Square cells, three per row
        RelativeLayout rl_upload_image = helper.getView(R.id.rl_photoLiveUpload_image);
        ViewGroup.LayoutParams params = rl_upload_image.getLayoutParams();
        // The 42 dp of spacing is converted to pixels and subtracted before dividing by three. For
        // example, on a 1080 px wide screen at density 3, 42 dp is 126 px, so (1080 - 126) / 3 =
        // 318 px. Integer division drops any remainder.
        params.width = (metrics.widthPixels - BannerUtils.dp2px(42)) / 3;
        params.height = params.width;
        rl_upload_image.setLayoutParams(params);

        ImageView uploadImg = helper.getView(R.id.iv_photoLiveUpload_image);
        TextView uploadType = helper.getView(R.id.tv_photoLiveUpload_uploadType);
        // Only 0 selects the not-public text in white; every other value, including unexpected
        // ones, gets the public text and the other colour resource.
        if (item.getIs_public() == 0) {
            uploadType.setTextColor(context.getResources().getColor(R.color.white));
            uploadType.setText("未公开");
        } else {
            uploadType.setTextColor(context.getResources().getColor(R.color.CS_F4A14C));
            uploadType.setText("已公开");
        }
        // This runs after the text and colour are chosen, so the label takes no space and the
        // choice above is not seen while visibility stays GONE.
        uploadType.setVisibility(View.GONE);
        ImageUtils.loadImage(context, item.getOriginal_url(), uploadImg);

        TextView tv_uplolad_name = helper.getView(R.id.tv_photoLiveUpload_name);
        ViewGroup.LayoutParams nameParams = tv_uplolad_name.getLayoutParams();
        // Reuses the width just computed for the square cell, so the name spans exactly one
        // column.
        nameParams.width = params.width;
        tv_uplolad_name.setLayoutParams(nameParams);
        tv_uplolad_name.setText(item.getSource_name());

    }
}
