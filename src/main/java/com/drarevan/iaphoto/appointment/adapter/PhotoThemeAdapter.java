/*
 * Shows a one-row vlayout section holding a horizontal list of shoot types with a SeekBar used as
 * a scroll indicator. Each bind gives the inner list a new PhotoThemeContentAdapter over the whole
 * type list, shows the bar only when there are more than five types, and keeps its progress in
 * step with the list's scroll offset. Tapping a type posts a sticky MessageBean with type "type"
 * and the tapped index to the default EventBus, so a subscriber registered later still receives
 * the last choice.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.MessageBean;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoThemeAdapter extends DelegateAdapter.Adapter<PhotoThemeAdapter.PhotoThemeHolder> {


    private Context context;
    private LayoutHelper layoutHelper;
    private List<ShootTypeBean.ShootTypeListBean>typeListBeans;
    public PhotoThemeAdapter(Context context, LayoutHelper layoutHelper,List<ShootTypeBean.ShootTypeListBean> list){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.typeListBeans=list;
    }
    public PhotoThemeAdapter(Context context,List<ShootTypeBean.ShootTypeListBean> list){
        this.context = context;
        this.typeListBeans=list;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public PhotoThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoThemeHolder(LayoutInflater.from(context).inflate(R.layout.item_phototheme_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(final PhotoThemeHolder holder, int position) {

        PhotoThemeContentAdapter contentAdapter=new PhotoThemeContentAdapter(context,R.layout.item_photothemecontent_layout,typeListBeans);
        holder.rv.setAdapter(contentAdapter);

        // Six types show the bar; five or fewer hide it.
        if(typeListBeans.size()>5){
            holder.seekBar.setVisibility(View.VISIBLE);
        }else{
            holder.seekBar.setVisibility(View.GONE);
        }
        // Zero padding and thumb offset let the thumb travel the full width of the track, so
        // progress 0 and the maximum line up with the ends of the list.
        holder.seekBar.setPadding(0, 0, 0, 0);
        holder.seekBar.setThumbOffset(0);
        // Binding can run again on the same holder; removing old listeners first stops several of
        // them from driving the same bar.
        holder.rv.clearOnScrollListeners();
        holder.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int extent = holder.rv.computeHorizontalScrollExtent();
                int range = holder.rv.computeHorizontalScrollRange();
                int offset = holder.rv.computeHorizontalScrollOffset();
                Log.i("dx------", range + "****" + extent + "****" + offset);
                // 滑块尺寸随滚动范围同步设置
                GradientDrawable drawable = (GradientDrawable) holder.seekBar.getThumb();
                drawable.setSize(BannerUtils.dp2px(15),BannerUtils.dp2px(5));
                // The maximum is the scrollable distance: with a range of 1500 and an extent of
                // 1000 it is 500, and an offset of 250 puts the thumb halfway.
                holder.seekBar.setMax(range-extent);
                // A callback with no horizontal movement resets the bar to 0 instead of reading
                // the offset.
                if (dx == 0) {
                    holder.seekBar.setProgress(0);
                } else if (dx > 0) {
                    Log.i("dx------", "右滑");
                    holder.seekBar.setProgress(offset);
                } else if (dx < 0) {
                    Log.i("dx------", "左滑");
                    holder.seekBar.setProgress(offset);
                }
            }
        });

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageBean messageBean=new MessageBean();
                messageBean.setType("type");
                messageBean.setPosition(position);
                EventBus.getDefault().postSticky(messageBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class PhotoThemeHolder extends RecyclerView.ViewHolder{

        private  RecyclerView  rv;
        private SeekBar seekBar;
        public PhotoThemeHolder(@NonNull View itemView) {
            super(itemView);
            rv=itemView.findViewById(R.id.rv_photoTheme_content);
            seekBar=itemView.findViewById(R.id.sk_photoTheme_slide);
        }
    }
}
