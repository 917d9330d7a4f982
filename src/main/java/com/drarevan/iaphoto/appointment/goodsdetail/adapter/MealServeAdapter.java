/*
 * Lists meal services in a vlayout section, one row per MealServiceBean in the list given to the
 * constructor. Each row shows an icon loaded through ImageUtils, plus the bean's title and sum.
 * The adapter keeps the caller's list reference and reads its size on every getItemCount call.
 * Changes the caller makes to that list therefore show up once the adapter is notified, and a null
 * list fails as soon as the row count is asked for.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MealServiceBean;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class MealServeAdapter extends DelegateAdapter.Adapter<MealServeAdapter.MealServeViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<MealServiceBean> mealServiceBeans;

    public MealServeAdapter(Context context, LayoutHelper layoutHelper, List<MealServiceBean> mealServiceBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.mealServiceBeans = mealServiceBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MealServeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealServeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mealserve_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MealServeViewHolder holder, int position) {
        // The position indexes straight into the list; it stays in range because the row count is
        // the list size.
        MealServiceBean bean = mealServiceBeans.get(position);
        ImageUtils.loadImage(context, bean.getResId(), holder.icon);
        holder.title.setText(bean.getTitle());
        holder.sum.setText(bean.getSum());
    }

    @Override
    public int getItemCount() {
        // A null list throws here, since nothing guards it.
        return mealServiceBeans.size();
    }

    public class MealServeViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView title;
        private TextView sum;

        public MealServeViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_mealserve_icon);
            title = (TextView) itemView.findViewById(R.id.tv_mealserve_title);
            sum = (TextView) itemView.findViewById(R.id.tv_mealserve_sum);
        }
    }
}
