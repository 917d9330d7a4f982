/*
 * Shows a single search header row in a vlayout section: a search title and a message area whose
 * count text is set on each bind. One click listener, if supplied before binding, is shared by the
 * title and the message area, so the listener must tell them apart by the clicked view.
 */
package com.drarevan.iaphoto.appointment.adapter;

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

public class AgreePhotoSearchAdapter extends DelegateAdapter.Adapter<AgreePhotoSearchAdapter.AgreePhotoSearchHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private View.OnClickListener listener;
    /**
     * The layoutHelper given here is the one returned from onCreateLayoutHelper to lay out the
     * row.
     */
    public AgreePhotoSearchAdapter(Context context, LayoutHelper layoutHelper){
        this.context=context;
        this.layoutHelper=layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public AgreePhotoSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AgreePhotoSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_agreephoto_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AgreePhotoSearchHolder holder, int position) {
        // The count is the fixed text "15" on every bind, not a value read from data.
        holder.messageSum.setText("15");
        // Without a listener set first, neither view gets a click handler.
        if(listener!=null){
            holder.searchTitle.setOnClickListener(listener);
            holder.rlMessage.setOnClickListener(listener);
        }
    }
    public void setItemViewOnClickListenr(View.OnClickListener listener){
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        // Always one row, since the header is not backed by a list.
        return 1;
    }

    public class AgreePhotoSearchHolder extends RecyclerView.ViewHolder{
        private TextView area;
        private TextView searchTitle;
        private RelativeLayout rlMessage;
        private TextView messageSum;
        public AgreePhotoSearchHolder(@NonNull View itemView) {
            super(itemView);

            area=itemView.findViewById(R.id.tv_agreePhoto_area);
            searchTitle=itemView.findViewById(R.id.tv_agreePhoto_title);
            rlMessage=itemView.findViewById(R.id.rl_agreePhoto_message);
            messageSum=itemView.findViewById(R.id.tv_agreePhoto_messageSum);
        }
    }
}
