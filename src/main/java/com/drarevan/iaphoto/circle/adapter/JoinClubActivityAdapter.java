/*
 * Binds each string in the list as an activity name in a row. Every row loads the same fixed image
 * held in path, whatever the item is.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * @Description 参加俱乐部活动adapter
 */
public class JoinClubActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Used as the image for every row, since the string items carry no image of their own.
     */
    private String path="https://alifei04.cfp.cn/creative/vcg/veer/800water/veer-303764513.jpg";

    public JoinClubActivityAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView roundImageView = helper.getView(R.id.iv_activity_image);
        ImageUtils.loadImage(context, path, roundImageView);
        helper.setText(R.id.tv_activity_activityName, item);
    }
}
