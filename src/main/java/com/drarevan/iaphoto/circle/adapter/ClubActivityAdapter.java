/*
 * Binds a club activity row on the club detail screen: cover image, name, and a status label whose
 * text and color come from activity_status.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.view.RoundImageView;

import java.util.List;

/**
 * @Description 俱乐部详情活动adapter
 */
public class ClubActivityAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {
    private Context context;

    public ClubActivityAdapter(Context context,int layoutResId, List<ActivityInfoBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
        RoundImageView roundImageView = helper.getView(R.id.riv_clubDetail_image);
        // The rounded view from the layout is passed to ImageUtils together with the context
        // stored at construction.
        ImageUtils.loadImage(context,item.getActivity_img(),roundImageView);
        helper.setText(R.id.tv_clubDetail_activityName,item.getActivity_name());
        TextView tv_clubDetail_activityType=helper.getView(R.id.tv_clubDetail_activityType);
        // Status 0 (未开始, not started) and status 1 (进行中, in progress) use the orange color. Status
        // 2 (已结束, ended) and status 3 (已下架, taken down) use grey. Any other value sets neither the
        // text nor the color.
        if(item.getActivity_status()==0){
            tv_clubDetail_activityType.setText("未开始");
            tv_clubDetail_activityType.setTextColor(context.getResources().getColor(R.color.CS_FFA639));
        }else if(item.getActivity_status()==1){
            tv_clubDetail_activityType.setText("进行中");
            tv_clubDetail_activityType.setTextColor(context.getResources().getColor(R.color.CS_FFA639));
        }else if(item.getActivity_status()==2){
            tv_clubDetail_activityType.setText("已结束");
            tv_clubDetail_activityType.setTextColor(context.getResources().getColor(R.color.CS_999999));
        }else if(item.getActivity_status()==3){
            tv_clubDetail_activityType.setText("已下架");
            tv_clubDetail_activityType.setTextColor(context.getResources().getColor(R.color.CS_999999));
        }
    }
}
