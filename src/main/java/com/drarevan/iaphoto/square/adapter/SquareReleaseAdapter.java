/*
 * Supplies one fixed entry item for publishing to a vlayout DelegateAdapter. Its only behaviour is
 * forwarding taps on the root layout to a listener the caller sets before binding.
 */
package com.drarevan.iaphoto.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;

/**
 * description: 发布
 */
public class SquareReleaseAdapter extends DelegateAdapter.Adapter<SquareReleaseAdapter.SquareReleaseHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private View.OnClickListener listener;

    public SquareReleaseAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public void onBindViewHolder(SquareReleaseHolder holder, int position) {
        // With no listener set, the row binds but does nothing on tap.
        if (listener != null) holder.layout.setOnClickListener(listener);
    }

    @Override
    public SquareReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squarerelease_enter, parent, false);
        return new SquareReleaseHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, independent of any data.
        return 1;
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void setOnItemOnClickListener(View.OnClickListener listener) {
        // Must be set before the row binds; a later call reaches the view only on its next bind.
        this.listener = listener;
    }

    public class SquareReleaseHolder extends RecyclerView.ViewHolder {
        private ImageView release;
        private RelativeLayout layout;


        public SquareReleaseHolder(View view) {
            super(view);
            release = view.findViewById(R.id.iv_squareRelease_enter);
            layout = view.findViewById(R.id.rl_squareRelease_layout);
        }
    }
}
