/*
 * Binds each created photo-live record to a list row: the title and add time go into two text
 * views, and the cover image URL is loaded into the image view through ImageUtils. The context
 * passed at construction is kept only for that image load.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.CreatePhotoLiveBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * @Description 建影活页adapter
 */
public class BuildPhotoLiveAdapter extends BaseQuickAdapter<CreatePhotoLiveBean, BaseViewHolder> {
    private Context context;

    public BuildPhotoLiveAdapter(Context context,int layoutResId, List<CreatePhotoLiveBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreatePhotoLiveBean item) {
        // Both setText calls return the holder, so they chain, and the values appear exactly as
        // the bean returns them.
        helper.setText(R.id.tv_buildLive_name,item.getLive_title())
                .setText(R.id.tv_buildLive_time,item.getAdd_time());
        ImageView imageView = helper.getView(R.id.iv_buildLive_image);
        ImageUtils.loadImage(context, item.getLive_cover_img(),imageView);
    }
}
