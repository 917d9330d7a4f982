package com.drarevan.iaphoto.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

/**
 * Album goods of one goods type, in the same item as the album home's goods. A tap on the cover
 * or the name is reported as a child click.
 */
public class AlbumItemAdapter extends BaseQuickAdapter<AlbumBean.ListBean, BaseViewHolder> {

    public AlbumItemAdapter(@Nullable List<AlbumBean.ListBean> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.ListBean item) {
        ImageUtils.loadCenterImage(mContext, item.getGoods_img(), (ImageView) helper.getView(R.id.img_cover));
        helper.setText(R.id.album_name, item.getGoods_name());
        helper.setText(R.id.t_photo_count, "¥" + item.getGoods_price());
        TextView oriPrice = helper.getView(R.id.t_price_ori);
        oriPrice.setText("¥" + item.getOri_price());
        oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.addOnClickListener(R.id.img_cover);
        helper.addOnClickListener(R.id.album_name);
    }
}
