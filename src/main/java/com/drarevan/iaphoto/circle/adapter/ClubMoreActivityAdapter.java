/*
 * Binds a row in the full club activity list: image, name, start time, address and price. A join
 * button is shown only to users who have not joined.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * @Description 更多俱乐部活动adapter
 */
public class ClubMoreActivityAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {
    private Context context;

    public ClubMoreActivityAdapter(Context context, int layoutResId, List<ActivityInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
        ImageView roundImageView = helper.getView(R.id.iv_activity_image);
        ImageUtils.loadImage(context, item.getActivity_img(), roundImageView);
        // Only the start time is shown here. The price always gets the "¥ " prefix and the 起
        // suffix, with no free case; for example, "50" shows as ¥ 50起.
        helper.setText(R.id.tv_activity_activityName, item.getActivity_name())
                .setText(R.id.tv_activity_activityTime, item.getActivity_start_time())
                .setText(R.id.tv_activity_activityAddress, item.getActivity_addr())
                .setText(R.id.tv_activity_activityPrice, "¥ " + item.getJoin_price() + "起");
        TextView tv_activity_joinActivity = helper.getView(R.id.tv_activity_joinActivity);
        // When is_part is 1, the join button is hidden; any other value shows it.
        if (item.getIs_part() == 1) {
            tv_activity_joinActivity.setVisibility(View.GONE);
        } else {
            tv_activity_joinActivity.setVisibility(View.VISIBLE);
        }

        // Taps on the join button go to the adapter's item-child click listener. The listener is
        // registered on every bind, even when the button is hidden.
        helper.addOnClickListener(R.id.tv_activity_joinActivity);
    }
}
