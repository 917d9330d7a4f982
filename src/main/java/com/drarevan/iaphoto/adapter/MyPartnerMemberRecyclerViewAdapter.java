/*
 * Lists partner members from a JSON array and wraps each element in a PartnerMemberModel. The
 * model fills the nickname, date and mobile texts and gives the avatar URL that Glide loads. The
 * adapter is the click listener for every row view and forwards the model stored as that row's tag
 * to the listener given to setOnItemClickListener. Clicks made before that listener is set are
 * ignored. setData replaces the array and redraws all rows.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.PartnerMemberModel;

public class MyPartnerMemberRecyclerViewAdapter extends RecyclerView.Adapter<MyPartnerMemberRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr;
    private RecyclerViewOnItemClickListener mOnItemClickListener;

    public MyPartnerMemberRecyclerViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.recycler_view_my_member, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        JSONObject item = dataArr.getJSONObject(position);
        // A new model is built on every bind, recycled rows included. It is stored as the tag, so
        // a click hands the listener this model rather than a position.
        PartnerMemberModel model = new PartnerMemberModel(item);
        holder.itemView.setTag(model);

        holder.txtNickname.setText(String.format("%s", model.getNickName()));
        holder.txtTime.setText(String.format("%s", model.getDate()));
        // The intro view shows the mobile value. Going through "%s" turns a null value into the
        // text "null".
        holder.txtIntro.setText(String.format("%s", model.getMobile()));

        // Loading into the same recycled ImageView replaces that view's earlier Glide request. The
        // avatar placeholder shows while the image loads and also when the load fails.
        Glide.with(mContext)
                .load(model.getAvatar())
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(holder.imgUserAvatar);
    }

    @Override
    public int getItemCount() {
        return this.dataArr.size();
    }

    @Override
    public void onClick(View view) {
        if (this.mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(view, view.getTag());
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_nickname)
        TextView txtNickname;

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.txt_intro)
        TextView txtIntro;

        @BindView(R.id.img_user_avatar)
        ImageView imgUserAvatar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
