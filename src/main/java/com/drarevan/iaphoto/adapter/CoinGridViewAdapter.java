/*
 * Fills grid cells from a JSONArray of coin items, each wrapped in CoinModel when drawn. Every
 * cell shows the formatted coin amount and price. A selection marker appears only when isSelected
 * is true, and a gift line only when giftAmt is above zero. Rows and holders are recycled through
 * the view's tag, and setData replaces the array and redraws.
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
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CoinModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class CoinGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    public CoinGridViewAdapter(Context context, JSONArray jsonArray) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = jsonArray;
    }

    public void setData(JSONArray jsonArray) {
        dataArr = jsonArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return dataArr != null ? dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across setData calls.
        return position;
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

        // A new cell is inflated and bound once. A recycled cell reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_coin, null);
            //创建一个ViewHolder
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);
        } else {//如果不为null，则不用再findView了
            //得到ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }


        // The position must lie within getCount, since getJSONObject is indexed directly.
        CoinModel mModel = new CoinModel(dataArr.getJSONObject(position));

        // Both optional views are hidden first because a recycled cell may have had them visible
        // for another item.
        holder.imageSelected.setVisibility(View.GONE);
        holder.txtGiftAmount.setVisibility(View.GONE);

        holder.txtQuantity.setText(HelperUtils.coinFormat(mModel.coinAmt));
        // The price goes through the same coinFormat as the amount, inside "售价：%s元".
        holder.txtPrice.setText(String.format("售价：%s元", HelperUtils.coinFormat(mModel.price)));
        // The gift text is set even when it stays hidden. With giftAmt 0 the text is filled, but
        // the view remains GONE.
        holder.txtGiftAmount.setText(String.format("赠%s个", HelperUtils.coinFormat(mModel.giftAmt)));

        // 选中
        if (mModel.isSelected) {
            holder.imageSelected.setVisibility(View.VISIBLE);
        }

        // 赠送
        if (mModel.giftAmt > 0) {
            holder.txtGiftAmount.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.img_selected)
        ImageView imageSelected;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_gift_amount)
        TextView txtGiftAmount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
