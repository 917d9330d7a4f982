/*
 * Lists bank cards for a choice, where a null entry in the array stands for a fixed new-card row.
 * Each bound card gets a BankModel tag holding its position, while the null row gets a null tag,
 * so the click listener receives null for it. setSelect names the ticked position and redraws all
 * rows; binding compares each position against it.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.BankModel;

import org.apache.commons.lang3.StringUtils;

public class MyBankcardRecyclerViewAdapter extends RecyclerView.Adapter<MyBankcardRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {
    private LayoutInflater mInflater;
    // 上下文
    private Context mContext;
    private JSONArray dataArr;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    /**
     * -1 ticks no row, since positions start at 0.
     */
    private int select = -1;


    public MyBankcardRecyclerViewAdapter(Context mContext, JSONArray dataArr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = dataArr;
    }

    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }
    public void setOnItemClickListener(RecyclerViewOnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        MyBankcardRecyclerViewAdapter.ViewHolder holder = new MyBankcardRecyclerViewAdapter.ViewHolder(mInflater.inflate(R.layout.recycler_view_my_bankcard, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        JSONObject jsonObject = dataArr.getJSONObject(position);

        // A null entry draws the new-card row: label, fixed icon and a right arrow.
        if (jsonObject == null) {
            holder.itemView.setTag(null);
            holder.txtBankName.setText("使用新卡提现");
            // Holders are recycled, so any pending logo load from an earlier card is cleared
            // first, or it could overwrite the fixed icon.
            Glide.with(mContext).clear(holder.imgBankLogo);
            holder.imgBankLogo.setImageResource(R.mipmap.icon_withdraw);
            // Here imgSelected shows an arrow, not a tick.
            holder.imgSelected.setVisibility(View.VISIBLE);

            holder.imgSelected.setImageResource(R.mipmap.icon_arrow_right_black);
        } else {
            BankModel model = new BankModel(jsonObject);
            model.setPosition(position);
            holder.itemView.setTag(model);


            Glide.with(mContext).load(model.getBankLogo())
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .dontAnimate()
                    .into(holder.imgBankLogo);

            // isEmpty covers null and "": name "X" with account "1234" gives "X(1234)", an empty
            // account gives just "X".
            if (StringUtils.isEmpty(model.getAccountNo())) {
                holder.txtBankName.setText(String.format("%s", model.getBankName()));
            } else {
                holder.txtBankName.setText(String.format("%s(%s)", model.getBankName(), model.getAccountNo()));
            }

            // Reset on every bind because a recycled holder may still show the new-card arrow.
            holder.imgSelected.setVisibility(View.GONE);
            holder.imgSelected.setImageResource(R.mipmap.icon_yes);
            // Only the selected position shows the tick, e.g. select 2 ticks the third row.
            if (position == select) {
                holder.imgSelected.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return dataArr.size();
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener == null) return;
        // The tag is null for the new-card row.
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    /**
     * -1 clears the tick; all rows redraw.
     */
    public void setSelect(int select) {
        this.select = select;
        this.notifyDataSetChanged();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_bankname)
        TextView txtBankName;
        @BindView(R.id.img_bank_logo)
        ImageView imgBankLogo;
        @BindView(R.id.img_selected)
        ImageView imgSelected;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
