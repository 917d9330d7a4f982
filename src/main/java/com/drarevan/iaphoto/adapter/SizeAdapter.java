/*
 * Shows size strings in a RecyclerView, with at most one item drawn as selected. Each bind stores
 * the position as the label's tag, and the adapter itself is the click listener for every label,
 * so onClick forwards the clicked view and that tag to the registered item listener. The selection
 * is set from outside through setSelectedPosition, and a click does not change it here.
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

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;

import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<String> data;
    /**
     * -1 means nothing is selected, since no position equals it.
     */
    private int selectedPosition = -1;
    private LayoutInflater mInflater;
    private RecyclerViewOnItemClickListener mOnItemClickListener;

    public SizeAdapter(Context context, List<String> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.data = data;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public SizeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_size, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // One listener, the adapter, serves every holder, and it learns the position from the tag
        // set at bind time, not from the holder.
        vh.txtSize.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(SizeAdapter.ViewHolder viewHolder, int i) {
        // The tag is rewritten on every bind so a recycled view reports its new position; a holder
        // first bound at 0 and rebound at 5 reports 5 when clicked.
        viewHolder.txtSize.setTag(i);
        // Both branches set the same text and differ only in style: white text on the selected
        // background, or black text on the plain one.
        if (selectedPosition == i) {
            viewHolder.txtSize.setText(data.get(i));
            viewHolder.txtSize.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.txtSize.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cert_btn));
        } else {
            viewHolder.txtSize.setText(data.get(i));
            viewHolder.txtSize.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.txtSize.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5_18));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener has been set.
        if (mOnItemClickListener == null) return;
        mOnItemClickListener.onItemClick(view, view.getTag());
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_size)
        TextView txtSize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
