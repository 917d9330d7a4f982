/*
 * Binds a followed sponsor card in a row of cards: bold name, member count, logo and an add
 * control. The is_part flag decides which of two count views shows and whether the add button
 * appears. Each card is sized to a third of the screen width, using display metrics read once at
 * construction.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.SponsorListBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * @Description 圈子内容adapter
 */
public class CircleContentAdapter extends BaseQuickAdapter<SponsorListBean.FocusSponsorBean, BaseViewHolder> {
    private Context context;
    private final DisplayMetrics metrics;

    public CircleContentAdapter(Context context,int layoutResId, List<SponsorListBean.FocusSponsorBean> data) {
        super(layoutResId, data);
        this.context=context;
        // The context is cast to Activity, so the adapter must be built with an Activity; any
        // other Context throws ClassCastException here.
        metrics= ToolUtils.getMetric((Activity) context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SponsorListBean.FocusSponsorBean item) {
       TextView tv_circleContent_sum=helper.getView(R.id.tv_circleContent_sum);
        TextView tv_circleContent_sum2=helper.getView(R.id.tv_circleContent_sum2);
        TextView iv_circleContent_add=helper.getView(R.id.iv_circleContent_add);
        TextView tv_circleContent_name=helper.getView(R.id.tv_circleContent_name);
        //加粗
        TextPaint paint = tv_circleContent_name.getPaint();
        // Fake bold is set on the text paint on every bind, so recycled views stay bold.
        paint.setFakeBoldText(true);
        tv_circleContent_name.setText(item.getSponsor_name());

        // When is_part is 1, only the first count view shows. Any other value shows the second
        // count view together with the add button.
        if(item.getIs_part()==1){
            tv_circleContent_sum.setVisibility(View.VISIBLE);
            tv_circleContent_sum2.setVisibility(View.GONE);
            iv_circleContent_add.setVisibility(View.GONE);
        }else {
            tv_circleContent_sum.setVisibility(View.GONE);
            tv_circleContent_sum2.setVisibility(View.VISIBLE);
            iv_circleContent_add.setVisibility(View.VISIBLE);
        }
        // Both count views get the same text, so the membership state only changes which one is
        // visible.
        tv_circleContent_sum.setText(item.getPart_num()+"人已加入");
        tv_circleContent_sum2.setText(item.getPart_num()+"人已加入");
        CardView rl_circleContent_layout=helper.getView(R.id.rl_circleContent_layout);
        ViewGroup.LayoutParams layoutParams = rl_circleContent_layout.getLayoutParams();
        // The width is a third of what is left after 30dp. For example, a 1080px screen where 30dp
        // is 90px gives (1080-90)/3 = 330px.
        layoutParams.width=(metrics.widthPixels-BannerUtils.dp2px(30))/3;
        rl_circleContent_layout.setLayoutParams(layoutParams);
        ImageView imageView = helper.getView(R.id.iv_circleContent_logo);
        ImageUtils.loadRoundImage(context,item.getSponsor_logo(),imageView);

        // Taps on the add button go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_circleContent_add);
    }
}
