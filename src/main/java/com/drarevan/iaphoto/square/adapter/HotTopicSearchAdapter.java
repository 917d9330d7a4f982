/*
 * Provides one fixed row to a vlayout DelegateAdapter, holding a back icon and a search title,
 * with no data of its own. The back icon and the search title both forward clicks to the same
 * listener, stored by setItemViewOnClickListenr and attached when the row binds.
 */
package com.drarevan.iaphoto.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;

public class HotTopicSearchAdapter extends DelegateAdapter.Adapter<HotTopicSearchAdapter.HotTopicSearchHolder>{
    private LayoutHelper layoutHelper;
    private Context context;
    private View.OnClickListener listener;

    public HotTopicSearchAdapter(Context context, LayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public HotTopicSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotTopicSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_hottopic_search_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotTopicSearchHolder holder, int position) {
        // The listener is attached only at bind time, so it must be set before the row binds or
        // the row must be rebound afterwards.
        if (listener != null){
            holder.searchTitle.setOnClickListener(listener);
            holder.back.setOnClickListener(listener);
        }
    }

    /**
     * Stores the single listener shared by the back icon and the search title.
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }


    public class HotTopicSearchHolder extends RecyclerView.ViewHolder{
        private ImageView back;
        private TextView searchTitle;

        public HotTopicSearchHolder(@NonNull View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.iv_rl_hotTopicSearch_back);
            searchTitle = itemView.findViewById(R.id.tv_hotTopicSearch_title);
        }
    }
}
