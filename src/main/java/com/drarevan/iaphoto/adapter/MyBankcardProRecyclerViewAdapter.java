/*
 * Shows bank cards in a RecyclerView from a JSON array. onBindViewHolder wraps each object in a
 * BankModel, stamps its position and stores it as the item view's tag. The adapter itself is the
 * click listener of every holder, set once in onCreateViewHolder, and onClick passes that tag on,
 * so a click reports the card last bound to that view. Logo and background load through Glide, and
 * the name and account tail are set as text.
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

public class MyBankcardProRecyclerViewAdapter extends RecyclerView.Adapter<MyBankcardProRecyclerViewAdapter.ViewHolder>
        implements View.OnClickListener {
    private LayoutInflater mInflater;
    // 上下文
    private Context mContext;
    private JSONArray dataArr;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    private int select = -1;


    public MyBankcardProRecyclerViewAdapter(Context mContext, JSONArray dataArr) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.dataArr = dataArr;
    }

    public void setData(JSONArray dataArr) {
        this.dataArr = dataArr;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // Passing parent with false applies its layout params without attaching; RecyclerView
        // attaches the view itself.
        MyBankcardProRecyclerViewAdapter.ViewHolder holder = new MyBankcardProRecyclerViewAdapter.ViewHolder(mInflater.inflate(R.layout.recycler_view_my_bankcard_pro, parent, false));
        // One shared listener for all rows; the row is told apart by the tag set at bind time.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        JSONObject jsonObject = dataArr.getJSONObject(position);

        BankModel model = new BankModel(jsonObject);
        // Recorded so the click listener knows the row, e.g. the third card carries 2.
        model.setPosition(position);
        holder.itemView.setTag(model);


        // dontAnimate stops a fade when recycled rows get a new logo.
        Glide.with(mContext).load(model.getBankLogo())
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(holder.imgBankLogo);
        // The background has no placeholder or error image, so it stays empty until loaded.
        Glide.with(mContext).load(model.getBankBg())
                .dontAnimate()
                .into(holder.imgBg);


        holder.txtBankName.setText(String.format("%s", model.getBankName()));
        // The account number follows the fixed prefix, e.g. "1234" gives "尾号1234".
        holder.txtCard.setText(String.format("尾号%s", model.getAccountNo()));

    }

    @Override
    public int getItemCount() {
        return dataArr.size();
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener == null) return;
        // The tag is the BankModel from the latest bind of this view.
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    /**
     * Stores the index and redraws every row.
     */
    public void setSelect(int select) {
        this.select = select;
        this.notifyDataSetChanged();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_bankname)
        TextView txtBankName;
        @BindView(R.id.txt_card)
        TextView txtCard;
        @BindView(R.id.img_bank_logo)
        ImageView imgBankLogo;
        @BindView(R.id.img_bg)
        ImageView imgBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
