/*
 * Shows a list of strings as a RecyclerView of tappable labels. The selected position gets white
 * text on bg_cert_btn, and every other row gets black text on bg_f5f5_18. Each label stores its
 * bound position as its view tag. The adapter itself is the click listener, passing the tapped
 * view and that tag to the registered RecyclerViewOnItemClickListener. Callers mark a row with
 * setSelectedPosition, which rebinds every row.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> implements View.OnClickListener {
    private List<String> data;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    private RecyclerViewOnItemClickListener mOnItemClickListener = null;

    //自定义的构造函数
    public ColorAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind lets the old selected row drop its highlight while the new one gains it,
        // and refreshes every label's position tag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ColorAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_size, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);

        // One listener is attached per holder at creation rather than per bind; the position it
        // reports comes from the tag set in onBindViewHolder.
        vh.txtSize.setOnClickListener(this);

        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // 位置存入 tag，点击时回传给监听器
        viewHolder.txtSize.setTag(position);
        if (this.selectedPosition == position) {
            viewHolder.txtSize.setText(data.get(position));
            viewHolder.txtSize.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.txtSize.setBackground(mContext.getResources().getDrawable(R.drawable.bg_cert_btn));
        } else {
            viewHolder.txtSize.setText(data.get(position));
            viewHolder.txtSize.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.txtSize.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5_18));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null) {
            return;
        }

        // With no listener registered, taps are ignored. The tag is the Integer set at bind time,
        // so tapping the third row passes 2.
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    // 内部类，用于缓存控件
    static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.t_size)
        TextView txtSize;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds ColorAdapter$ViewHolder_ViewBinding by this class's name and
            // fills txtSize.
            ButterKnife.bind(this, itemView);
        }
    }

}
