/*
 * Lays out local photos as a four-column grid of square cells for a vlayout DelegateAdapter. An
 * entry with an empty path becomes a take-photo cell. Every other entry loads its image and shows
 * a round badge with an overlay when selected. Selection state and click order come from each
 * LocalPhotoPathBean and are only displayed here. Taps on the badge, the take-photo view and the
 * cell go to one shared listener, and each of those views is tagged with its position.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LocalPhotoSelectAdapter extends DelegateAdapter.Adapter<LocalPhotoSelectAdapter.LocalPhotoSelectHolder>{
    private LayoutHelper layoutHelper;
    private Context context;
    private List<LocalPhotoPathBean> photoList;
    private View.OnClickListener listener;
    private int selectSum;
    private String source = "";

    public LocalPhotoSelectAdapter(Context context, LayoutHelper layoutHelper, List<LocalPhotoPathBean> photoList){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.photoList = photoList;
    }

    public void setSource(String source){
        this.source = source;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public LocalPhotoSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalPhotoSelectHolder(LayoutInflater.from(context).inflate(R.layout.item_localphotoselect_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocalPhotoSelectHolder holder, int position) {

        // The context is cast to Activity to read display metrics, so this adapter needs an
        // Activity context.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        ViewGroup.LayoutParams layoutParams = holder.rlLayout.getLayoutParams();
        // The four cells share the screen width after a 3dp allowance; for example 1080px wide
        // with 3dp as 9px gives (1080 - 9) / 4 = 267px, and the height copies the width so each
        // cell is square.
        layoutParams.width = (metric.widthPixels - BannerUtils.dp2px(3)) /4;
        layoutParams.height = layoutParams.width;
        holder.rlLayout.setLayoutParams(layoutParams);

        LocalPhotoPathBean localPhotoPathBean = photoList.get(position);
        // An empty path marks the take-photo cell: the badge and selection overlay are hidden and
        // no image is loaded for it.
        if ("".equals(localPhotoPathBean.getPath())){
            holder.takePhone.setVisibility(View.VISIBLE);
            holder.position.setVisibility(View.GONE);
            holder.layoutBg.setVisibility(View.GONE);
        }else{
            holder.takePhone.setVisibility(View.GONE);
            ImageUtils.loadImage(context,localPhotoPathBean.getPath(),holder.photo);
            holder.position.setVisibility(View.VISIBLE);
            // Selected photos show their click index on the filled badge plus the overlay;
            // unselected ones get empty text and the outlined badge, so a recycled view never
            // shows a stale number.
            if (localPhotoPathBean.isSelect()){
                holder.position.setText(localPhotoPathBean.getClickIndex()+ "");
                holder.position.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_round_9));
                holder.layoutBg.setVisibility(View.VISIBLE);
            }else{
                holder.position.setText("");
                holder.position.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_round_1border_9));
                holder.layoutBg.setVisibility(View.GONE);
            }
        }



        // Each clickable view carries the adapter position in its tag so the shared listener can
        // map a tap back to photoList; with no listener set, neither is applied.
        if (listener != null){
            holder.position.setOnClickListener(listener);
            holder.position.setTag(position);
            holder.takePhone.setOnClickListener(listener);
            holder.takePhone.setTag(position);
            holder.rlLayout.setTag(position);
            holder.rlLayout.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    /**
     * Only applied during binding, so rows bound before this call get the listener on their next
     * bind.
     */
    public void setItemViewOnClickListenr(View.OnClickListener listener){
        this.listener = listener;
    }

    public class LocalPhotoSelectHolder extends RecyclerView.ViewHolder{
        private TextView position;
        private RelativeLayout rlLayout;
        private FrameLayout takePhone;
        private ImageView photo;
        private FrameLayout layoutBg;

        public LocalPhotoSelectHolder(@NonNull View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.tv_localPhoto_position);
            rlLayout = itemView.findViewById(R.id.rl_localPhoto_layout);
            takePhone = itemView.findViewById(R.id.fl_localPhotoSelect_takePhone);
            photo = itemView.findViewById(R.id.iv_localPhotoSelect_photo);
            layoutBg = itemView.findViewById(R.id.fl_localPhoto_bg);
        }
    }
}
