/*
 * Supplies one cell per topic to a vlayout DelegateAdapter, showing the topic's icon and name.
 * Each cell's width is a third of the screen width after a 40dp allowance, and the layout helper
 * comes from the caller. A single optional click listener receives taps on the icon, which carries
 * its position as a tag.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.TopicListBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HotTopicAdapter extends DelegateAdapter.Adapter<HotTopicAdapter.HotTopicHolder>{

    private LayoutHelper layoutHelper;
    private Context context;
    private List<TopicListBean> topicList;
    private View.OnClickListener listener;
    
    public HotTopicAdapter(Context context, LayoutHelper layoutHelper, List<TopicListBean> topicList){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.topicList = topicList;
    }

    /**
     * Leaves layoutHelper null, so onCreateLayoutHelper returns null for instances built with this
     * constructor.
     */
    public HotTopicAdapter(Context context, List<TopicListBean> topicList){
        this.context = context;
        this.topicList = topicList;
    }

    /**
     * Only applied during binding, so rows bound before this call get the listener on their next
     * bind.
     */
    public void setOnItemClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public HotTopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotTopicHolder(LayoutInflater.from(context).inflate(R.layout.item_hottopic_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotTopicHolder holder, int position) {
        // The context is cast to Activity to read display metrics, so this adapter needs an
        // Activity context.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        ImageUtils.loadImage(context,topicList.get(position).getTag_icon(),holder.imageView);
        holder.title.setText(topicList.get(position).getTag_name());
        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
        // Example: on a 1080px-wide screen where 40dp is 120px, each cell is (1080 - 120) / 3 =
        // 320px wide; integer division drops any remainder.
        layoutParams.width = (metric.widthPixels - BannerUtils.dp2px(40)) /3;
        holder.layout.setLayoutParams(layoutParams);
        // The position tag is what lets a shared listener tell which topic was tapped; with no
        // listener set, neither the listener nor the tag is applied.
        if (listener != null){
            holder.imageView.setOnClickListener(listener);
            holder.imageView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }


    public class HotTopicHolder extends RecyclerView.ViewHolder{
        private RelativeLayout layout;
        private ImageView imageView;
        private TextView title;

        public HotTopicHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_hottopic_layout);
            imageView = itemView.findViewById(R.id.riv_hottopic_content);
            title = itemView.findViewById(R.id.tv_hottopic_title);
        }
    }
}
