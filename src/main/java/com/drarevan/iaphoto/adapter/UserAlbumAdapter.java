/*
 * Binds each album record in a BaseQuickAdapter list to one of two layouts inside the shared item
 * view: type 0 shows the old-style album block and type 1 shows the new-style block. The adapter
 * keeps its own reference to the list it was built with, and it counts rows from that list. Taps
 * and long presses on the item containers, and taps on the print button, are only registered as
 * child-click targets here. The hosting screen handles them through BaseQuickAdapter's child-click
 * callbacks.
 */
package com.drarevan.iaphoto.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.OldPortfolioBean;
import com.drarevan.iaphoto.utils.HelperUtils;

import java.util.List;

public class UserAlbumAdapter extends BaseQuickAdapter<OldPortfolioBean.ListBean, BaseViewHolder> {
    /**
     * Same list object handed to the superclass; getItemCount reads it, so it must not be null.
     */
    List<OldPortfolioBean.ListBean> data;

    public UserAlbumAdapter(List<OldPortfolioBean.ListBean> data)
    {
        super(R.layout.item_user_album, data);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, OldPortfolioBean.ListBean albumBean) {
        int type = albumBean.getType();
        // setVisible(true) makes the chosen block VISIBLE, and setGone(id, false) hides the other
        // as GONE so it takes no space; the type 1 branch mirrors this.
        if (type == 0) {
            helper.setVisible(R.id.ll_old_album, true);
            helper.setGone(R.id.ll_new_album, false);
            ImageView cover = helper.getView(R.id.img_cover);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(albumBean.getCoverImgUrl(), 750, 0))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(cover);
            helper.setText(R.id.txt_name, albumBean.getAlbumName());
            helper.setText(R.id.txt_date, albumBean.getPublishDateYmd());
            // Appends 起 ("from") to the lowest price, so a minimum price of 99 shows as "99起".
            helper.setText(R.id.txt_price, albumBean.getMinPrice() + "起");
        } else if(type == 1) {
            helper.setVisible(R.id.ll_new_album, true);
            helper.setGone(R.id.ll_old_album, false);
            ImageView cover = helper.getView(R.id.img_cover_new);
            Glide.with(mContext)
                    .load(HelperUtils.getImgThumb(albumBean.getCoverImgUrl(), 750, 0))
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(cover);
            helper.setText(R.id.t_size, albumBean.getSize());
            // Wraps the batch count as "共N批"; a batch of 3 shows "共3批".
            helper.setText(R.id.t_batch, "共" + albumBean.getBatch() + "批");
            TextView album_name = helper.getView(R.id.t_album_name);
            // Fake bold is applied to the view's paint, so it stays on this recycled view for
            // later binds too.
            album_name.getPaint().setFakeBoldText(true);
            helper.setText(R.id.t_album_name, albumBean.getAlbumName());
            helper.setText(R.id.t_date, albumBean.getPublishDateYmd());
        }
        // All five targets are registered for every row, whichever block is visible.
        helper.addOnClickListener(R.id.btn_print);
        helper.addOnClickListener(R.id.ll_new_album);
        helper.addOnClickListener(R.id.ll_old_album);
        helper.addOnLongClickListener(R.id.ll_new_album);
        helper.addOnLongClickListener(R.id.ll_old_album);
    }


}
