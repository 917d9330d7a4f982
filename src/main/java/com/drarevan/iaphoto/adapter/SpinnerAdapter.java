/*
 * Fills spinner rows from CloudPhotoTypeBean items, with BaseQuickAdapter calling convert once per
 * item. Each row shows the library name followed by its photo count, plus a cover image, and
 * registers the row's back view as a child click target.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.CloudPhotoTypeBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class SpinnerAdapter extends BaseQuickAdapter<CloudPhotoTypeBean, BaseViewHolder> {
    private List<CloudPhotoTypeBean> mList;
    private Context mContext;

    public SpinnerAdapter(Context context, List<CloudPhotoTypeBean> list) {
        super(R.layout.item_spinner, list);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPhotoTypeBean item) {
        // For example, a library named A with 12 photos shows as "A(12)".
        helper.setText(R.id.t_type_name,item.getLib_name()+"("+item.getPhoto_num()+")");
        ImageView imgTypeCover = helper.getView(R.id.img_type_cover);
        ImageUtils.loadImage(mContext,item.getBlank_default_img(),imgTypeCover);
        // Clicks on spinner_back reach the adapter's child click listener rather than its item
        // click listener.
        helper.addOnClickListener(R.id.spinner_back);
    }
}
