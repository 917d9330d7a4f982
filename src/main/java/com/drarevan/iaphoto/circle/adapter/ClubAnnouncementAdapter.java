/*
 * Binds one announcement on the circle detail screen: an optional image, a bold title and the add
 * time. The image view and the title view are each shown only when their value is present.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.SponsorDetailBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * @Description 圈子详情公告adapter
 */
public class ClubAnnouncementAdapter extends BaseQuickAdapter<SponsorDetailBean.SponsorAnnouncementBean, BaseViewHolder> {
    private Context context;

    public ClubAnnouncementAdapter(Context context, int layoutResId, List<SponsorDetailBean.SponsorAnnouncementBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SponsorDetailBean.SponsorAnnouncementBean item) {
        ImageView roundImageView = helper.getView(R.id.iv_clubAnnouncement_image);
        // The image view shows only for a non-null, non-empty URL, but the load call below runs in
        // both cases.
        if (item.getCommunique_img() != null && item.getCommunique_img().length() > 0) {
            roundImageView.setVisibility(View.VISIBLE);
        } else {
            roundImageView.setVisibility(View.GONE);
        }
        ImageUtils.loadImg(context, item.getCommunique_img(), roundImageView, 13);
        TextView tv_clubAnnouncement_text = helper.getView(R.id.tv_clubAnnouncement_text);
        // Only a null title hides the text view. An empty title keeps the view visible with no
        // text.
        if (item.getCommunique_title() != null) {
            tv_clubAnnouncement_text.setVisibility(View.VISIBLE);
        } else {
            tv_clubAnnouncement_text.setVisibility(View.GONE);
        }
        TextPaint paint = tv_clubAnnouncement_text.getPaint();
        // Bold is applied on every bind, whichever visibility branch ran above.
        paint.setFakeBoldText(true);
        tv_clubAnnouncement_text.setText(item.getCommunique_title());
        helper.setText(R.id.tv_clubAnnouncement_time,item.getAdd_time());
    }
}
