/*
 * Lists photographers with a round avatar and a nickname. The delete icon is registered as a child
 * click, so removing a photographer is handled by the host's child-click listener. Images load
 * with mContext from the base adapter, so no context is passed in.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.PersonManageBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class PersonManagePhotographerAdapter extends BaseQuickAdapter<PersonManageBean.ShootUserListBean, BaseViewHolder> {

    public PersonManagePhotographerAdapter(int layoutResId, @Nullable List<PersonManageBean.ShootUserListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PersonManageBean.ShootUserListBean item) {
        ImageView iv_photographer_avatar = helper.getView(R.id.iv_photographer_avatar);
        // The avatar is loaded round through ImageUtils rather than as a plain image.
        ImageUtils.loadRoundImage(mContext, item.getHeadimgurl(), iv_photographer_avatar);
        helper.setText(R.id.tv_photographer_nick, item.getNick_name())
                .addOnClickListener(R.id.iv_photographer_delete);
    }
}
