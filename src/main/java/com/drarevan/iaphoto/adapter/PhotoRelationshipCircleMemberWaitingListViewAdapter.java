/*
 * Shows a ListView of pending join requests held in a JSONArray. Each row shows the member's
 * nickname, message, apply time and avatar, plus accept and reject buttons. A button tap does not
 * touch the adapter's data. It builds a JSONObject with the member's uid and a decision of "PASS"
 * or "REJECT", and passes it to approveBlock, which the owner assigns. The owner is expected to
 * refresh the list afterwards through setData.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.model.PhotoRelationshipCircleMemberModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

public class PhotoRelationshipCircleMemberWaitingListViewAdapter extends BaseAdapter {

    private JSONArray dataArr = new JSONArray();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Receives every accept or reject decision from the rows. It has to be assigned before the
     * user can tap a button, since the click handlers call it directly.
     */
    public Block approveBlock;

    public PhotoRelationshipCircleMemberWaitingListViewAdapter(Context context, JSONArray arr) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = arr;
    }

    /**
     * Stores the caller's array as is and redraws.
     */
    public void setData(JSONArray arr){
        this.dataArr = arr;
        this.notifyDataSetChanged();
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
    public int getCount() {
        return this.dataArr.size();
    }

    @Override
    public Object getItem(int position) {
        return (this.dataArr != null) ? this.dataArr.getJSONObject(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when requests are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated and tagged with their holder; recycled rows reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_photo_relationship_circle_member_waiting, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        PhotoRelationshipCircleMemberModel model = new PhotoRelationshipCircleMemberModel(dataArr.getJSONObject(position));
        holder.txtUserNickname.setText(model.nickname);
        holder.txtMessage.setText(model.message);
        // applyTime is shown exactly as the model holds it, with no date formatting here.
        holder.txtDate.setText(model.applyTime);

        Glide.with(mContext).load(HelperUtils.getImgThumb(model.avatar, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);

        // Listeners are set again on every bind, so a recycled row's buttons report the member now
        // shown. Each click handler captures this call's model, so the uid it sends is the one for
        // this row.
        holder.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject params = new JSONObject();
                // The uid keeps the model's value, so accepting uid 42 sends
                // {"uid":42,"action":"PASS"}.
                params.put("uid", model.uid);
                params.put("action", "PASS");
                approveBlock.callbackWithJSONObject(params);
            }
        });

        holder.btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject params = new JSONObject();
                params.put("uid", model.uid);
                // Reject differs from accept only in the action string.
                params.put("action", "REJECT");
                approveBlock.callbackWithJSONObject(params);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views so they are looked up once; ButterKnife.bind fills the annotated
     * fields from the given row.
     */
    static final class ViewHolder {
        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;
        @BindView(R.id.txt_user_nickname)
        TextView txtUserNickname;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_message)
        TextView txtMessage;
        @BindView(R.id.btn_accept)
        Button btnAccept;
        @BindView(R.id.btn_reject)
        Button btnReject;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
