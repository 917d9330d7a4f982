/*
 * Shows a JSON array of equity entries as rows, each with an icon, a title and an intro rendered
 * from HTML, and a divider that is hidden on the last row. Each row's view stores its position as
 * a tag. The adapter itself is the click listener for every row and passes that tag on to the
 * listener given to setOnItemClickListener. setData replaces the whole array and redraws every
 * row.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;

public class MyPartnerEquityRecyclerViewAdapter extends RecyclerView.Adapter<MyPartnerEquityRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr;
    private RecyclerViewOnItemClickListener mOnItemClickListener;

    public MyPartnerEquityRecyclerViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = data;
    }

    public void setData(JSONArray data) {
        this.dataArr = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.recycler_view_my_partner_equity, parent, false));
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each element must be an object with an int drawable id under "icon". The title and intro
        // go through "%s", so a missing key shows the text "null".
        JSONObject data = dataArr.getJSONObject(position);
        holder.itemView.setTag(position);
        holder.icon.setImageResource(data.getIntValue("icon"));
        holder.txtTitle.setText(String.format("%s", data.getString("title")));

        holder.txtIntro.setText(Html.fromHtml(String.format("%s", data.getString("intro"))));

        // 最后一项分割线
        holder.line.setVisibility(View.VISIBLE);
        // The divider is set back to VISIBLE just above because a recycled holder may come from
        // the last row, where it was hidden. With 3 rows, only position 2 equals size - 1 and
        // hides it.
        if (position == dataArr.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.dataArr.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks made before a listener is set are dropped. The tag passed on is the Integer
        // position stored at bind time.
        if (this.mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.onItemClick(view, view.getTag());
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_intro)
        TextView txtIntro;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.line)
        View line;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
