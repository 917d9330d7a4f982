/*
 * Provides one header row to a vlayout DelegateAdapter, showing a topic's name, participant count
 * and icon. The row binds with no topic data until addStyleData stores a topic and refreshes the
 * row. If a click listener has been set, it is attached to the icon at bind time.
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
import com.drarevan.iaphoto.square.bean.TopicListBean;
import com.drarevan.iaphoto.utils.ImageUtils;

public class HotTopicTitleAdapter extends DelegateAdapter.Adapter<HotTopicTitleAdapter.HotTopicTitleHolder>{
    private LayoutHelper layoutHelper;
    private Context context;
    private TopicListBean topicListBean;
    private View.OnClickListener listener;
    public HotTopicTitleAdapter(Context context, LayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public HotTopicTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotTopicTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_hottopic_title,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HotTopicTitleHolder holder, int position) {
        // With no topic yet, the text and icon views are left as they are rather than cleared.
        if (topicListBean != null){
            holder.styleName.setText(topicListBean.getTag_name());
            // A fixed label precedes the participant count taken from the topic.
            holder.num.setText("参与人数："+topicListBean.getPart_num());
            ImageUtils.loadImage(context,topicListBean.getTag_icon(),holder.photo);
        }

        if (null != listener){
            holder.photo.setOnClickListener(listener);
        }

    }

    /**
     * Replaces the shown topic and calls notifyDataSetChanged so the single row rebinds; passing
     * null makes the bind skip the text and icon updates.
     */
    public void addStyleData(TopicListBean topicListBean ){
        this.topicListBean = topicListBean;
        notifyDataSetChanged();
    }

    /**
     * Applied to the icon on the next bind, not to a row already on screen.
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // One row whether or not a topic has been set.
        return 1;
    }


    public class HotTopicTitleHolder extends RecyclerView.ViewHolder{

        private ImageView photo;
        private TextView styleName;
        private TextView num;

        public HotTopicTitleHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_hottopicTitle_photo);
            styleName = itemView.findViewById(R.id.tv_hottopicTitle_name);
            num = itemView.findViewById(R.id.tv_hottopicTitle_sum);
        }
    }
}
