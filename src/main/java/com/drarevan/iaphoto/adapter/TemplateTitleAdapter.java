/*
 * Provides a one-row title section for a vlayout DelegateAdapter, inflating a title layout and
 * attaching a caller-supplied click listener to the whole row. The layout helper passed to the
 * two-argument constructor is what decides how the section is laid out; the one-argument
 * constructor leaves it null. setType and setOnItemClickListener only store values, so they take
 * effect on the next bind.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;

public class TemplateTitleAdapter extends DelegateAdapter.Adapter<TemplateTitleAdapter.GoodsDetailTitleViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private String type;
    private View.OnClickListener listener;

    public TemplateTitleAdapter(Context context,LayoutHelper layoutHelper) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Leaves layoutHelper null, so onCreateLayoutHelper returns null for adapters built this way.
     */
    public TemplateTitleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public GoodsDetailTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsDetailTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsDetailTitleViewHolder holder, int position) {
        // Only the type "SPXQ" overrides the title text; any other type, including null, keeps the
        // text from the layout.
        if ("SPXQ".equals(type)){
            holder.title.setText("商品详情");
        }
        // Runs on every bind, so a listener set after the first bind is used only once the row is
        // rebound; a null listener clears click handling.
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row.
        return 1;
    }

    public class GoodsDetailTitleViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private RelativeLayout layout;
        public GoodsDetailTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goodsDetail_title);
            layout = itemView.findViewById(R.id.rl_goodsDetail_layout);
        }
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
