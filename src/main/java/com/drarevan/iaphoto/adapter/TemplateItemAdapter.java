/*
 * Binds template list items through BaseQuickAdapter, loading each cover into img_cover with
 * ImageUtils.loadImg and registering the card view as a child click target. getItemCount reads the
 * list passed to the constructor.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.TemplateBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

@Deprecated
public class TemplateItemAdapter extends BaseQuickAdapter<TemplateBean.ListBean, BaseViewHolder> {

    List<TemplateBean.ListBean> data;


    @Override
    protected void convert(BaseViewHolder helper, TemplateBean.ListBean item) {
        ImageView ivCover = helper.getView(R.id.img_cover);
        int widthPixels = ToolUtils.getMetric((Activity) mContext).widthPixels;
        BannerUtils.dp2px(106f);
        ImageUtils.loadImg(mContext, item.getCover_img(), ivCover,8,2);

        // Clicks on card_view reach the adapter's child click listener.
        helper.addOnClickListener(R.id.card_view);
    }

    public TemplateItemAdapter(List<TemplateBean.ListBean> data) {
        super(R.layout.item_template_list, data);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Counts the constructor's list directly, so a null list throws here.
        return data.size();
    }
}
