/*
 * Fills follow-list rows from FollowBean.ListBean items; BaseQuickAdapter calls convert once per
 * row with its item. The title from the constructor picks one of two display modes by exact match
 * on two fixed strings; any other title sets only avatar, fan count and name. In each mode
 * getEach_focus 1 or 0 picks the state icon, text, color and background of the row's button.
 */
package com.drarevan.iaphoto.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.FollowBean;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<FollowBean.ListBean, BaseViewHolder> {

    /**
     * The same list given to super; getItemCount counts only this list, so it must not be null.
     */
    List<FollowBean.ListBean> data;
    private String title;


    public MyFollowAdapter(List<FollowBean.ListBean> data, String title) {
        super(R.layout.item_follow, data);
        this.data = data;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowBean.ListBean item) {

        RCImageView imageView = (RCImageView) helper.getView(R.id.img_follow_avatar);
        Glide.with(mContext).load(item.getHeadimgurl()).error(R.mipmap.placeholder).placeholder(R.mipmap.placeholder)
                .into(imageView);
        helper.setText(R.id.t_follow_fans, "粉丝:" + item.getUser_fancs());
        helper.setText(R.id.t_follow_name, item.getNick_name());

        // title must be non-null, as equals is called on it.
        if (title.equals("我的关注")) {
            // Values other than 1 and 0 leave the state views as a recycled row had them.
            if (item.getEach_focus() == 1) {
                helper.setImageResource(R.id.img_follow_state,R.mipmap.mutual_cencern);
                helper.setText(R.id.t_follow_state,"已关注");
                helper.setTextColor(R.id.t_follow_state,mContext.getResources().getColor(R.color.text_99));
                helper.setBackgroundRes(R.id.ll_btn_state,R.drawable.bg_follow);
            } else if  (item.getEach_focus() == 0){
                helper.setImageResource(R.id.img_follow_state,R.mipmap.follow);
                helper.setText(R.id.t_follow_state,"已关注");
                helper.setTextColor(R.id.t_follow_state,mContext.getResources().getColor(R.color.text_99));
                helper.setBackgroundRes(R.id.ll_btn_state,R.drawable.bg_follow);
            }
        } else if (title.equals("我的粉丝")) {
            if (item.getEach_focus() == 1) {
                // On a mutual row the state icon is hidden, even though its image is set next.
                helper.setGone(R.id.img_follow_state,true);
                helper.setImageResource(R.id.img_follow_state,R.mipmap.follow);
                helper.setText(R.id.t_follow_state,"已关注");
                helper.setTextColor(R.id.t_follow_state,mContext.getResources().getColor(R.color.text_99));
                helper.setBackgroundRes(R.id.ll_btn_state,R.drawable.bg_follow);
            } else if (item.getEach_focus() == 0) {
                // The icon is shown again here, but its image is not set, so it keeps what the
                // view last held.
                helper.setGone(R.id.img_follow_state,false);
                helper.setText(R.id.t_follow_state,"+关注");
                helper.setTextColor(R.id.t_follow_state,mContext.getResources().getColor(R.color.coin_color));
                helper.setBackgroundRes(R.id.ll_btn_state,R.drawable.bg_fans);
            }
        }
        // Taps on this child reach the base adapter's item-child click listener rather than the
        // row click.
        helper.addOnClickListener(R.id.ll_fans);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it moves when rows shift.
        return i;
    }
}
