/*
 * Fills a one-row vlayout section with an auto-scrolling image banner built from banner beans.
 * Each bind copies every bean's image URL, in list order, into stringList, hands that list to a
 * new AdvertisingAdapter and sets loop, indicator and corner styling on the Banner. Taps are
 * routed by the tapped bean's banner_type: 1 opens WebviewActivity with its banner URL under the
 * key "url", 2 opens PhotographerAdvertingActivity, and any other value does nothing.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.activity2.mine.PhotographerAdvertingActivity;
import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreeFragmentCarouselAdapter extends DelegateAdapter.Adapter<AgreeFragmentCarouselAdapter.AgreeFragmentCarouseViewHolder> {
    private Context context;
    /**
     * Reused across binds and rebuilt from bannerListBeans each time, so its order always matches
     * that list.
     */
    private List<String> stringList = new ArrayList<>();
    private View.OnClickListener listener;
    private LayoutHelper layoutHelper;
    private List<ShootBannerBean.BannerListBean> bannerListBeans;
    public AgreeFragmentCarouselAdapter(Context context, LayoutHelper layoutHelper,List<ShootBannerBean.BannerListBean>banner){
        this.context=context;
        this.layoutHelper=layoutHelper;
        this.bannerListBeans=banner;
    }
    /**
     * Leaves layoutHelper null, so onCreateLayoutHelper returns null for adapters built this way.
     */
    public AgreeFragmentCarouselAdapter(Context context,List<ShootBannerBean.BannerListBean>banner){
        this.context=context;
        this.bannerListBeans=banner;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public AgreeFragmentCarouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AgreeFragmentCarouseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agreephoto_carousel,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AgreeFragmentCarouseViewHolder holder, int position) {
        // Clearing first keeps a repeated bind from appending the URLs again: with three banners,
        // a second bind without it would give six pages.
        stringList.clear();
        for(int i=0;i<bannerListBeans.size();i++){
            stringList.add(bannerListBeans.get(i).getBanner_img());
        }

        holder.banner.setAdapter(new AdvertisingAdapter(context, stringList),true)
                .setIndicator(new RectangleIndicator(context))
                .isAutoLoop(true)//设置滚动
                .setLoopTime(3000)//设置没多少时间滚动一次
                .setScrollTime(200)//设置每次滑动时间
                .setOrientation(Banner.HORIZONTAL)//限制为横向
                .setIndicatorHeight(BannerUtils.dp2px(5))//设置指示器的形状比例
                .setIndicatorWidth(BannerUtils.dp2px(5),BannerUtils.dp2px(10))
                .setIndicatorRadius(BannerUtils.dp2px(5))
                .setIndicatorSelectedColor(context.getResources().getColor(R.color.CS_FFA639))
                .setIndicatorNormalColor(Color.WHITE)
                .setBannerRound(BannerUtils.dp2px(6))//设置圆角
                .setIndicatorMargins(new IndicatorConfig.Margins(0,0,BannerUtils.dp2px(5),BannerUtils.dp2px(7)))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setUserInputEnabled(true);//设置可以滑动
        //设置banner的点击事件
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click position indexes bannerListBeans directly, which works because the
                // banner pages were built from that list in the same order.
                if(bannerListBeans.get(position).getBanner_type()==1){
                    IntentUtils.showIntent(context, WebviewActivity.class,new String[]{"url"},new String[]{bannerListBeans.get(position).getBanner_url()});
                }else if(bannerListBeans.get(position).getBanner_type()==2){
                    IntentUtils.showIntent(context, PhotographerAdvertingActivity.class);
                }
            }
        });

        // The listener is attached only if setItemViewOnClickListenr ran before this bind; setting
        // it later takes effect only after the row is bound again.
        if(listener!=null){
            holder.itemView.setOnClickListener(listener);
        }
    }

    public void setItemViewOnClickListenr(View.OnClickListener listener){
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        // The section always holds exactly one row, the banner itself, whatever the number of
        // banners.
        return 1;
    }

    public class AgreeFragmentCarouseViewHolder extends RecyclerView.ViewHolder{

        private Banner banner;
        public AgreeFragmentCarouseViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout item_agreephoto_carousel must contain a Banner with id bn_album_carousel,
            // or onBindViewHolder fails on a null banner.
            banner=itemView.findViewById(R.id.bn_album_carousel);
        }
    }
}
