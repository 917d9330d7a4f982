/*
 * Displays a single meal header section with prices, order count, product name, store name, a
 * read-only store rating and the store logo. setData stores the detail bean and triggers a rebind.
 * Until a bean is set, binding only applies the strike-through style and the click listener. The
 * holder resolves its views once with findViewById, and onBindViewHolder fills them from the bean.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

public class MealInfoAdapter extends DelegateAdapter.Adapter<MealInfoAdapter.MealInfoViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private MealDetailBean detailBean;
    private View.OnClickListener listener;


    public MealInfoAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MealInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mealinfo_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MealInfoViewHolder holder, int position) {
        // setPaintFlags replaces all paint flags with just the strike-through flag, so the
        // original price is drawn crossed out.
        holder.oriPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the enter-store view receives the listener, and a listener set after binding is
        // attached at the next bind.
        if(listener != null){
            holder.interStroe.setOnClickListener(listener);
        }

        if(detailBean != null){
            holder.oriPrice.setText("¥ " + detailBean.getProd_original_price());
            holder.price.setText("¥ " + detailBean.getProd_price());
            holder.orderSum.setText(detailBean.getOrder_num() + "人已订购");

            holder.name.setText(detailBean.getProd_name());
            holder.storeName.setText(detailBean.getStore_name());

            // Disabling both click and scroll makes the bar display-only, so the user cannot
            // change the store's rating.
            holder.ratingBar.setClickable(false);
            holder.ratingBar.setScrollable(false);
            holder.ratingBar.setRating(ToolUtils.halfUp(detailBean.getStore_grade(), 0));

            ImageUtils.loadRoundImage(context, detailBean.getStore_logo(), holder.storeHead);
        }
    }

    @Override
    public int getItemCount() {
        // The section always renders exactly one row.
        return 1;
    }

    public void setData(MealDetailBean detailBean){
        this.detailBean = detailBean;
        // Rebinds so the new bean's values replace the placeholder content.
        notifyDataSetChanged();
    }

    public void setItemViewOnClickListenr(View.OnClickListener listener){
        // Stores the listener without notifying; it is applied at the next bind.
        this.listener = listener;
    }

    public class MealInfoViewHolder extends RecyclerView.ViewHolder{
        private TextView interStroe;
        private TextView oriPrice;
        private TextView name;
        private TextView price;
        private TextView orderSum;

        private TextView storeName;
        private TextView storeGrade;
        private ImageView storeHead;

        private BaseRatingBar ratingBar;

        /**
         * The casts assume the layout's view types; a different view type at any of these ids
         * throws ClassCastException when the holder is created.
         */
        public MealInfoViewHolder(View itemView) {
            super(itemView);

            interStroe = (TextView) itemView.findViewById(R.id.tv_goodsDetail_interStore);

            oriPrice = (TextView) itemView.findViewById(R.id.tv_goodsDetail_oriPrice);
            name = (TextView) itemView.findViewById(R.id.tv_goodsDetail_name);
            price = (TextView) itemView.findViewById(R.id.tv_goodsDetail_price);
            orderSum = (TextView) itemView.findViewById(R.id.tv_goodsDetail_orderSum);

            storeName = (TextView) itemView.findViewById(R.id.tv_goodsDetail_storeName);
            storeGrade = (TextView) itemView.findViewById(R.id.tv_goodsDetail_storeGrade);
            storeHead = (ImageView) itemView.findViewById(R.id.iv_goodsDetail_headPhoto);

            ratingBar = (BaseRatingBar) itemView.findViewById(R.id.nrb_goodsDetail_grade);
        }
    }
}
