/*
 * Shows album templates from a fastjson JSONArray as list rows with cover, name, page, photo and
 * user counts, two prices and up to three user avatars. getView reuses a recycled row through the
 * ViewHolder kept in its tag, builds an AlbumTplModel from the JSON object at the position, and
 * rewrites every bound view so no value from a previous item stays visible. setData replaces the
 * array and triggers a redraw.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class AlbumTplListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();

    public AlbumTplListViewAdapter(Context context, JSONArray data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null array; a null one passed to the constructor or setData makes this
        // call throw.
        return this.dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_album_tpl, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlbumTplModel tplModel = new AlbumTplModel(this.dataArr.getJSONObject(position));
        holder.txtName.setText(tplModel.name);
        // Counts are formatted as plain integers with a suffix, for example a pageCount of 24
        // shows as 24P.
        holder.txtCount.setText(String.format("%dP", tplModel.pageCount));
        holder.txtTotal.setText(String.format("%d张", tplModel.photoCount));
        holder.txtUsed.setText(String.format("%d人正在使用", tplModel.userCount));
        // A price of zero or below shows fixed text instead of going through
        // HelperUtils.priceFormat; the VIP price below follows the same rule.
        if (tplModel.price > 0) {
            holder.txtPrice.setText(HelperUtils.priceFormat(tplModel.price));
        } else {
            holder.txtPrice.setText("免费");
        }

        if (tplModel.priceVip > 0) {
            holder.txtPriceVip.setText(HelperUtils.priceFormat(tplModel.priceVip));
        } else {
            holder.txtPriceVip.setText("免费");
        }

        // All three avatars are hidden first because a recycled row may still show avatars of an
        // earlier item; the loop below makes visible only those it fills.
        holder.imgUserAvatar0.setVisibility(View.GONE);
        holder.imgUserAvatar1.setVisibility(View.GONE);
        holder.imgUserAvatar2.setVisibility(View.GONE);


        // Unlike the grid cover, this one is requested through HelperUtils.getImgThumb and keeps
        // Glide's default animation.
        Glide.with(mContext).load(HelperUtils.getImgThumb(tplModel.cover, 686, 448))
                .error(R.mipmap.img_placeholder_rect)
                .placeholder(R.mipmap.img_placeholder_rect)
                .into(holder.imgCover);

        // Only indexes 0 to 2 have a case, so with five users the first three avatars are loaded
        // and the rest are skipped; with one user only imgUserAvatar0 becomes visible and the
        // other two stay hidden from the reset above.
        for (int i = 0; i < tplModel.users.size(); i++) {
            JSONObject user = tplModel.users.getJSONObject(i);
            String avatarUrl = user.getString("vipHeadImgUrl");
            switch (i) {
                case 0:
                    Glide.with(mContext).load(avatarUrl)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(holder.imgUserAvatar0);
                    holder.imgUserAvatar0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    Glide.with(mContext).load(avatarUrl)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(holder.imgUserAvatar1);
                    holder.imgUserAvatar1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    Glide.with(mContext).load(avatarUrl)
                            .error(R.mipmap.img_placeholder_avatar)
                            .placeholder(R.mipmap.img_placeholder_avatar)
                            .into(holder.imgUserAvatar2);
                    holder.imgUserAvatar2.setVisibility(View.VISIBLE);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Holds the row's ten child views, which ButterKnife fills in the constructor through the
     * matching binding class, so the lookups run once per inflated row.
     */
    static final class ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.txt_total)
        TextView txtTotal;
        @BindView(R.id.txt_used)
        TextView txtUsed;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_price_vip)
        TextView txtPriceVip;
        @BindView(R.id.img_user_avatar_0)
        ImageView imgUserAvatar0;
        @BindView(R.id.img_user_avatar_1)
        ImageView imgUserAvatar1;
        @BindView(R.id.img_user_avatar_2)
        ImageView imgUserAvatar2;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
