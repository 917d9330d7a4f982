/*
 * Shows hot topics, one row each, with the topic name, its icon loaded through ImageUtils, and its
 * participant count after a "参与人数：" label.
 */
package com.drarevan.iaphoto.square.release.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.HotTopicBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class ReleaseTopicAdapter extends BaseQuickAdapter<HotTopicBean, BaseViewHolder> {
    /**
     * Passed to ImageUtils for loading each topic icon.
     */
    private Context context;

    public ReleaseTopicAdapter(Context context, int layoutResId, List<HotTopicBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HotTopicBean item) {
        helper.setText(R.id.tv_releasePotic_topic,item.getTag_name());
        ImageView iv_img= helper.getView(R.id.iv_releasePotic_image);
        ImageUtils.loadImage(context,item.getTag_icon(),iv_img);
       // The count is joined to a fixed label, which is why the SetTextI18n lint warning is
       // suppressed.
       helper.setText(R.id.tv_releasePotic_num,"参与人数："+item.getPart_num());
    }


}
