/*
 * Supplies a single section-heading row to a vlayout DelegateAdapter; the heading text and
 * background depend on a type code. The LayoutHelper given to the constructor is what
 * onCreateLayoutHelper hands back to vlayout. setType must be called before the row binds. It
 * triggers no refresh, so a later change needs a notify call from the caller.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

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

/**
 * 标题部分
 */

public class GoodsDetailTitleAdapter extends DelegateAdapter.Adapter<GoodsDetailTitleAdapter.GoodsDetailTitleViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener listener;
    private String type;

    public GoodsDetailTitleAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * This constructor leaves layoutHelper null, so onCreateLayoutHelper returns null for such an
     * instance.
     */
    public GoodsDetailTitleAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public GoodsDetailTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_goodsdetailtitle_layout, parent, false);
        return new GoodsDetailTitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsDetailTitleViewHolder holder, int position) {
        // Each code is compared as "literal".equals(type), so a null or unknown type matches no
        // branch and the title view is left as inflated. Only TCXQ and QT also get the light grey
        // background; TCFW keeps the layout's own.
        if ("TCFW".equals(type)) {
            holder.title.setText("套餐服务");
        } else if ("TCXQ".equals(type)){
            holder.title.setText("套餐详情");
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.CS_F5F5F5));
        }else if ("QT".equals(type)){
            holder.title.setText("其他小伙伴还看过");
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.CS_F5F5F5));

        }
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only stored here; nothing in this adapter attaches it to a view.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one heading row per instance, whatever the type.
        return 1;
    }

    public class GoodsDetailTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RelativeLayout layout;

        public GoodsDetailTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goodsDetail_title);
            layout = itemView.findViewById(R.id.rl_goodsDetail_layout);
        }
    }
}
