package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.drarevan.iaphoto.model.MessageModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows message rows. Each element is wrapped in a MessageModel that supplies the title, time,
 * content, read flag and type.
 */
public class MessageListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    // 上下文
    private Context mContext;
    private JSONArray dataArr = new JSONArray();

    public MessageListViewAdapter(Context mContext, JSONArray dataArr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = dataArr;
    }
    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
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
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.listview_message, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageModel model = new MessageModel(dataArr.getJSONObject(position));

        holder.txtTitle.setText(model.title);
        holder.txtTime.setText(model.time);
        holder.txtIntro.setText(model.content);

        // Label and dot are reset first because a recycled row still carries the previous
        // message's values.
        holder.txtType.setText("未知");
        holder.imgIsRead.setVisibility(View.GONE);

        // The dot is shown only for unread messages.
        if (!model.isRead) {
            holder.imgIsRead.setVisibility(View.VISIBLE);
        }

        // StringUtils.equals is null-safe, so a missing type falls through and keeps the "未知"
        // label. Type strings are compared exactly and case-sensitively.
        if (StringUtils.equals(model.type, "ORDER")) {
            holder.txtType.setText("订单");
            holder.txtType.setBackgroundColor(Color.parseColor("#F9E4E4"));
            holder.txtType.setTextColor(Color.parseColor("#DA9696"));

        } else if (StringUtils.equals(model.type, "PH_PIB_APPLUY")) {
            holder.txtType.setText("入群");
            holder.txtType.setBackgroundColor(Color.parseColor("#F9F2E4"));
            holder.txtType.setTextColor(Color.parseColor("#E1B356"));
        } else if (StringUtils.equals(model.type, "COIN")) {
            holder.txtType.setText("时光币");
            holder.txtType.setBackgroundColor(Color.parseColor("#F9F2E4"));
            holder.txtType.setTextColor(Color.parseColor("#E1B356"));
        } else if (StringUtils.equals(model.type, "COMMI")) {
            holder.txtType.setText("佣金");
            holder.txtType.setBackgroundColor(Color.parseColor("#F9E4E4"));
            holder.txtType.setTextColor(Color.parseColor("#DA9696"));
        }


        return convertView;
    }

    static final class ViewHolder {
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_is_read)
        ImageView imgIsRead;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
