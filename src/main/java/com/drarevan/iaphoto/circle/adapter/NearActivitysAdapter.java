/*
 * Lists nearby activities, each with a bold name, a start time, an address and an image loaded
 * from the activity's image URL. getItemCount caps the list at four rows, so items after the
 * fourth are never bound, whatever the size of the list.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ActivityInfoBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class NearActivitysAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the same list that is passed to the base adapter; getItemCount reads its size, so the
     * data passed to the constructor must not be null.
     */
    private List<ActivityInfoBean> activityInfoBeans;

    public NearActivitysAdapter(Context context, int layoutResId, @Nullable List<ActivityInfoBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.activityInfoBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
        TextView activityName = helper.getView(R.id.tv_nearActivitys_name);
        // Bold is applied through the text paint on every bind, so the existing typeface is left
        // unchanged.
        activityName.getPaint().setFakeBoldText(true);
        helper.setText(R.id.tv_nearActivitys_name, item.getActivity_name())
                .setText(R.id.tv_nearActivitys_time, item.getActivity_start_time())
                .setText(R.id.tv_nearActivitys_address, item.getActivity_addr());
        ImageUtils.loadImage(context,item.getActivity_img(), helper.getView(R.id.riv_nearActivity_image));
    }

    // Shows at most four activities
    @Override
    public int getItemCount() {
        // For example, 7 activities show 4 rows and 2 activities show both.
        if(activityInfoBeans.size()>4){
            return 4;
        }else {
            return activityInfoBeans.size();
        }

    }
}
