/*
 * Shows one row per day of a sign-in week from a JSON array. Each element is wrapped in a
 * SignInWeekInfoModel, and its day number, reward flag and today flag decide the row's text, mark
 * and colours. The adapter itself listens for clicks on every row. It forwards the clicked view
 * and that row's JSON element, stored as the view tag during binding, to an optional listener.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.SignInWeekInfoModel;

/**
 * My签到列表的适配器
 *
 */

public class MySignInRecyclerViewAdapter extends RecyclerView.Adapter<MySignInRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener{

    private LayoutInflater mInflater;
    private Context mContext;

    private RecyclerViewOnItemClickListener mOnItemClickListener = null;

    private JSONArray dataArr;

    /**
     * The array is kept as given, not copied, and getItemCount calls size on it directly, so it
     * must not be null.
     */
    public MySignInRecyclerViewAdapter(Context context, JSONArray arr){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        dataArr = arr;
    }

    /**
     * Swapping the array redraws all rows, since notifyDataSetChanged reports no finer-grained
     * change.
     */
    public void setData(JSONArray arr){
        dataArr = arr;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public MySignInRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_view_my_sign_in, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One shared listener serves all rows; it learns which row was tapped from the view tag
        // set in onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MySignInRecyclerViewAdapter.ViewHolder holder, final int position) {
        final JSONObject data = dataArr.getJSONObject(position);

        SignInWeekInfoModel model = new SignInWeekInfoModel(data);

        holder.itemView.setTag(data);

        // Rows are recycled, so each bind first resets the mark, the grey background, the shadow
        // coin and the dark text before applying the reward and today states; otherwise a reused
        // row could keep the look of an earlier day.
        holder.imgMark.setVisibility(View.GONE);
        if(model.isReward()){
            holder.imgMark.setVisibility(View.VISIBLE);
        }

        holder.txtDay.setText(String.format("%s", model.getDayNum()));
        holder.layoutContainer.setBackgroundColor(0xfff5f5f5);
        holder.imgCoin.setImageResource(R.mipmap.img_coin_shadow);
        holder.txtDay.setTextColor(0xff333333);

        if(model.isToday()){
            holder.layoutContainer.setBackgroundColor(0xffff9a46);
            holder.imgCoin.setImageResource(R.mipmap.img_signed_today);
            holder.txtDay.setTextColor(0xffffffff);
        }

    }

    @Override
    public int getItemCount() {
        return dataArr.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener has supplied a listener.
        if(mOnItemClickListener == null) return;
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.img_coin)
        ImageView imgCoin;
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.img_mark)
        ImageView imgMark;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
