/*
 * Shows local photo entries as square tiles in a vlayout DelegateAdapter: an entry with an empty
 * path becomes a take-photo tile, and the others show their image and a selection badge. Selection
 * lives in the caller's LocalPhotoPathBean objects. setSelectAll and setSelectNone change them
 * from index 1 on, then notifyDataSetChanged lets bind redraw the badges from isSelect and
 * clickIndex. The listener from setItemViewOnClickListenr handles clicks; bind attaches it to the
 * badge and take-photo views.
 */
package com.drarevan.iaphoto.square.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.square.bean.LocalPhotoPathBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class YunPhotoSelectAdapter extends DelegateAdapter.Adapter<YunPhotoSelectAdapter.LocalPhotoSelectHolder> {

    /**
     * Must be an Activity, because bind casts it to read screen metrics.
     */
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Stored as given, not copied, so the select methods change the caller's beans in place.
     */
    private List<LocalPhotoPathBean> pathBeans;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    private int selectSum;
    /**
     * Bind attaches it only when it is non-null, so tiles bound earlier get it only at their next
     * bind.
     */
    private View.OnClickListener listener;

    public YunPhotoSelectAdapter(Context context, LayoutHelper layoutHelper, List<LocalPhotoPathBean> pathBeans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.pathBeans = pathBeans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public LocalPhotoSelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalPhotoSelectHolder(LayoutInflater.from(context).inflate(R.layout.item_yunphotoselect_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocalPhotoSelectHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.rlLayout.getLayoutParams();
        // Four tiles per row after 3dp of gaps: on a 1080 px screen at 3 px per dp this is (1080 -
        // 9) / 4 = 267 px, rounded down.
        layoutParams.width = (ToolUtils.getMetric((Activity) context).widthPixels - BannerUtils.dp2px(3)) / 4;
        layoutParams.height = layoutParams.width;
        holder.rlLayout.setLayoutParams(layoutParams);
        LocalPhotoPathBean localPhotoPathBean = pathBeans.get(position);
        // An empty path gets a null tag and no badge or overlay. A null path does not equal the
        // empty string, so it takes the photo branch.
        if ("".equals(localPhotoPathBean.getPath())) {
            holder.rlLayout.setTag(null);
            holder.takePhone.setVisibility(View.VISIBLE);
            holder.position.setVisibility(View.GONE);
            holder.layoutBg.setVisibility(View.GONE);
        } else {
            holder.rlLayout.setTag(localPhotoPathBean);
            holder.takePhone.setVisibility(View.GONE);
            ImageUtils.loadImage(context, localPhotoPathBean.getPath(),holder.photo);
            holder.position.setVisibility(View.VISIBLE);
            // Both branches set text, background and overlay, since a recycled holder still shows
            // its previous item's state.
            if (localPhotoPathBean.isSelect()) {
                // Appending the empty string makes text; setText with a bare int would treat the
                // number as a resource id.
                holder.position.setText(localPhotoPathBean.getClickIndex() + "");
                holder.position.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_round_9));
                holder.layoutBg.setVisibility(View.VISIBLE);
            } else {
                holder.position.setText("");
                holder.position.setBackground(context.getResources().getDrawable(R.drawable.bg_ffa6_round_1border_9));
                holder.layoutBg.setVisibility(View.GONE);
            }
        }
        if (listener != null) {
            holder.position.setOnClickListener(listener);
            holder.position.setTag(position);
            holder.takePhone.setOnClickListener(listener);

        }
    }
     /**
      * Selects every item from index 1 on, leaving index 0 untouched. clickIndex is the last
      * number already handed out. Items that are unselected and unnumbered (index <= 0) get the
      * next numbers in list order. For example, with clickIndex 2, where items 1 and 3 already
      * hold numbers, item 2 gets 3 and item 4 gets 4. Unselected items stop being selected once
      * maxCount items are selected, as a tap stops there; maxCount -1 means no limit. Returns the
      * last number handed out.
      */
     public int setSelectAll(int clickIndex, int maxCount){
         for (int i =1;i<pathBeans.size();i++){
             LocalPhotoPathBean bean =  pathBeans.get(i);
             // The count is taken afresh each step, so items selected in this loop count too. With
             // maxCount 3, clickIndex 0 and nothing selected, items 1 to 3 get numbers 1 to 3,
             // item 4 stops the loop, and 3 is returned.
             if(!bean.isSelect()&&maxCount != -1&&getSelectCount()>=maxCount){
                 break;
             }
             // An unselected item that still holds a positive number keeps that number when it is
             // selected again.
             if(!bean.isSelect()&&bean.getClickIndex()<=0){
                 clickIndex++;
                 bean.setClickIndex(clickIndex);
             }
             pathBeans.get(i).setSelect(true);
         }
         notifyDataSetChanged();
         return clickIndex;
     }

    public void setSelectNone(){
        // Index 0 keeps its state; the others go back to -1, the bean's default, which
        // setSelectAll treats as unnumbered.
        for (int i =1;i<pathBeans.size();i++){
            pathBeans.get(i).setClickIndex(-1);
            pathBeans.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
    /**
     * Counts from index 0, so a selected item 0 counts toward setSelectAll's limit even though
     * neither select method changes it.
     */
    public int getSelectCount(){
        int count = 0;
        for (int i =0;i<pathBeans.size();i++){
            if(pathBeans.get(i).isSelect()){
                count++;
            }
        }
        return count;
    }


    @Override
    public int getItemCount() {
        return pathBeans.size();
    }

    public void setItemViewOnClickListenr(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class LocalPhotoSelectHolder extends RecyclerView.ViewHolder {

        private ImageView photo;
        private RelativeLayout rlLayout;
        private TextView position;
        private FrameLayout takePhone,layoutBg;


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
