/*
 * Renders a JSONArray of coin transactions as list rows, each wrapped in CoinTradeModel when
 * drawn. A row shows the remarks, a time line built from the source label and trade time, and a
 * signed amount. Rows reuse their ButterKnife holder through the view's tag, and setData replaces
 * the array and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.CoinTradeModel;
import com.drarevan.iaphoto.utils.HelperUtils;

public class CoinTradeListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    public CoinTradeListViewAdapter(Context context, JSONArray jsonArray) {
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
        // The id equals the position, so it names a slot rather than a transaction.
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

        // Inflation and binding happen once per new row. Recycled rows fetch their holder from the
        // tag, and all three texts are overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_coin_trade_list, null);
            //创建一个ViewHolder
            holder = new ViewHolder(convertView);


            convertView.setTag(holder);
        } else {//如果不为null，则不用再findView了
            //得到ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }


        CoinTradeModel mModel = new CoinTradeModel(dataArr.getJSONObject(position));


        holder.txtTitle.setText(String.format("%s", mModel.remarks));

        // The source label is placed before "时间：" and then the trade time follows.
        holder.txtTime.setText(String.format("%s时间：%s", mModel.sourceTypeStr, mModel.tradeTime));
        // The sign comes only from actionType, not from changeAmt. A value of 2 gets "-", and any
        // other value, including 0 or 1, gets "+", followed by coinFormat of changeAmt.
        if (mModel.actionType == 2) {
            holder.txtAmount.setText(String.format("-%s", HelperUtils.coinFormat(mModel.changeAmt)));
        } else {
            holder.txtAmount.setText(String.format("+%s", HelperUtils.coinFormat(mModel.changeAmt)));
        }


        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_amount)
        TextView txtAmount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
