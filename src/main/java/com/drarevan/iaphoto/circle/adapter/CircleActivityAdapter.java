/*
 * Fills one circle activity row from an ActivityInfoBean: cover image, name, a start-to-end time
 * range, address and a price label. The price label shows either a free text or a starting price.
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
 * @Description 圈子活动adapter
 */
public class CircleActivityAdapter extends BaseQuickAdapter<ActivityInfoBean, BaseViewHolder> {
    private Context context;

    public CircleActivityAdapter(Context context,int layoutResId, List<ActivityInfoBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityInfoBean item) {
        ImageView imageView = helper.getView(R.id.iv_itemActivity_image);
        ImageUtils.loadImage(context,item.getActivity_img(),imageView);
        // The time text is the two raw values joined by a hyphen; for example, start "09:00" and
        // end "17:00" give "09:00-17:00".
        helper.setText(R.id.tv_itemActivity_name,item.getActivity_name())
                .setText(R.id.tv_itemActivity_time,item.getActivity_start_time()+"-"+item.getActivity_end_time())
                .setText(R.id.tv_itemActivity_address,item.getActivity_addr());
        TextView textView = helper.getView(R.id.tv_itemActivity_price);
        // A null, blank or zero price such as "0" or "0.00" shows 免费. Any other value, such as
        // "25", makes the view visible and shows ¥25起. The null and blank checks short-circuit
        // first, so parseDouble is reached only with a non-blank string.
        if(item.getJoin_price()==null || item.getJoin_price().trim().length()<=0 || Double.parseDouble(item.getJoin_price())==0){
            textView.setText("免费");
        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("¥"+item.getJoin_price()+"起");
        }
    }
}
