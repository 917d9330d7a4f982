/*
 * Supplies one fixed search header row to a vlayout DelegateAdapter. The row holds a search title
 * and a message area. Taps on both go to one listener, which the caller must set before binding.
 */
package com.drarevan.iaphoto.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;

/**
 * description: 广场搜索
 */
public class SquareSearchAdapter extends DelegateAdapter.Adapter<SquareSearchAdapter.SquareSearchHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private View.OnClickListener listener;

    public SquareSearchAdapter(Context context,LayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public class SquareSearchHolder extends RecyclerView.ViewHolder{
        private TextView searchTitle,messageSum ;
        private RelativeLayout rlMessage ;

        public SquareSearchHolder(View view){
            super(view);
            searchTitle = view.findViewById(R.id.tv_square_title) ;
            rlMessage = view.findViewById(R.id.rl_square_message) ;
            messageSum = view.findViewById(R.id.tv_square_messageSum) ;
        }
    }
    @Override
    public void onBindViewHolder(SquareSearchHolder holder, int position) {
        // The message count is the literal text "15" on every bind; no data source feeds it.
        holder.messageSum.setText("15");
        if (listener != null){
            // Both views share one listener with no tag, so the listener must tell them apart by
            // the view itself.
            holder.searchTitle.setOnClickListener(listener);
            holder.rlMessage.setOnClickListener(listener);
        }
    }

    @Override
    public SquareSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_search,parent,false) ;
        return new SquareSearchHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row.
        return 1;
    }

    /**
     * 设置点击事件
     * @param listener
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener){
        // Only stored; it applies at the next bind.
        this.listener = listener ;
    }
}
