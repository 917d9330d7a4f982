/*
 * Holds four strings and binds them into the single item_album_info row; the LayoutHelper given to
 * the constructor decides how vlayout places it. setData only replaces the strings, so the row
 * changes on the next bind after the caller notifies.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;

/**
 * The album goods' name, price, number of templates to choose from and description, as one row of
 * a vlayout DelegateAdapter. Empty until setData.
 */
public class AlbumInfoAdapter extends DelegateAdapter.Adapter<AlbumInfoAdapter.InfoViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Empty strings rather than null, so the row can bind before setData.
     */
    private String name = "";
    private String price = "";
    private String count = "";
    private String memo = "";

    public AlbumInfoAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Does not refresh; the caller notifies afterwards.
     */
    public void setData(String name, String price, String count, String memo) {
        this.name = name;
        this.price = price;
        this.count = count;
        this.memo = memo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        holder.name.setText(name);
        // Example: price "99" shows "¥99", and count "3" shows "3款模板可选".
        holder.price.setText("¥" + price);
        holder.count.setText(String.format("%s款模板可选", count));
        holder.memo.setText(memo);
    }

    @Override
    public int getItemCount() {
        // Always one row, even before setData.
        return 1;
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView count;
        private TextView memo;

        InfoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
            price = itemView.findViewById(R.id.txt_price);
            count = itemView.findViewById(R.id.txt_count);
            // memo goes to the view with id txt_intro.
            memo = itemView.findViewById(R.id.txt_intro);
        }
    }
}
