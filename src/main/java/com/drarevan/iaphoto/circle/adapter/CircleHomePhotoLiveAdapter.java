/*
 * Binds a photo-live entry on the circle home page. The cover image goes into a rounded image
 * view, the title is drawn in fake bold, and the picture count is shown with a 张图片 suffix.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.HomePhotoLiveBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.view.RoundImageView;

import java.util.List;

/**
 * @Description 圈子首页 影活adapter
 */
public class CircleHomePhotoLiveAdapter extends BaseQuickAdapter<HomePhotoLiveBean, BaseViewHolder> {
    private Context context;

    public CircleHomePhotoLiveAdapter(Context context,int layoutResId, List<HomePhotoLiveBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePhotoLiveBean item) {
        // The item layout must hold a RoundImageView under this id, because the result of getView
        // is cast to that type.
        ImageUtils.loadImage(context, item.getLive_cover_img(), (RoundImageView) helper.getView(R.id.riv_pictureLive_image));
        TextView tv_pictureLive_name=helper.getView(R.id.tv_pictureLive_name);
        //加粗
        TextPaint paint = tv_pictureLive_name.getPaint();
        paint.setFakeBoldText(true);
        tv_pictureLive_name.setText(item.getLive_title());
        // The count is joined to the text as is; for example, num 12 gives 12张图片.
        helper.setText(R.id.tv_pictureLive_sum,item.getNum()+"张图片");
    }
}
