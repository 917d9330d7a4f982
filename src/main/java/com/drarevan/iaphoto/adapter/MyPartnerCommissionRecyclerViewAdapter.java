/*
 * Lists partner commission records from a JSONArray in a RecyclerView. Each bind wraps the JSON
 * object in a PartnerCommissionModel, shows its title, time, signed amount and a fixed type label,
 * and stores the model as the item view's tag. Row taps reach this adapter's onClick, which passes
 * that tag to the registered listener; setData replaces the array and redraws.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.PartnerCommissionModel;

public class MyPartnerCommissionRecyclerViewAdapter
    extends RecyclerView.Adapter<MyPartnerCommissionRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Must not be null, since getItemCount calls size on it.
     */
    private JSONArray dataArr;

    public MyPartnerCommissionRecyclerViewAdapter(Context context, JSONArray jsonArray) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;

        this.dataArr = jsonArray;
    }

    public void setData(JSONArray jsonArray){
        this.dataArr = jsonArray;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title) TextView txtTitle;
        @BindView(R.id.txt_time) TextView txtTime;
        @BindView(R.id.txt_amount) TextView txtAmount;
        @BindView(R.id.txt_type) TextView txtType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(this.mInflater.inflate(R.layout.recycler_view_my_commission, parent, false));
        // Every row shares this adapter as its click listener.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject item = this.dataArr.getJSONObject(position);
        final PartnerCommissionModel model = new PartnerCommissionModel(item);

        // The tag is what onClick later reports, so it must be set on every bind for recycled
        // views.
        holder.itemView.setTag(model);
        holder.txtTitle.setText(String.format("%s", model.getTitle()));
        holder.txtTime.setText(String.format("%s", model.getTime()));
        // Action type 1 shows a plus sign and any other value a minus; amount 12.5 with type 1
        // gives "+12.50".
        holder.txtAmount.setText(String.format("%s%.2f", model.getActionType() == 1 ? '+' : '-', model.getAmount()));
        // The same commission label is shown on every row.
        holder.txtType.setText("佣金");
    }

    @Override
    public int getItemCount() {
        return this.dataArr.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (this.mOnItemClickListener == null)
            return;
        this.mOnItemClickListener.onItemClick(v, v.getTag());
    }
}
