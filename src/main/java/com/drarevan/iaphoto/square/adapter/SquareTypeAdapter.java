/*
 * Shows the square's tag categories as a row of icon-and-name cells in a vlayout DelegateAdapter.
 * Each cell is one fifth of the usable screen width. Taps go to one shared listener, with the cell
 * position as the view tag.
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.PlazaTypeListBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * description: 广场标签列表
 */
public class SquareTypeAdapter extends DelegateAdapter.Adapter<SquareTypeAdapter.SquareTypeHolder> {

    /**
     * Cast to Activity in onBindViewHolder to read the screen metrics, so it must be an Activity.
     */
    private Context context;
    /**
     * Stays null with the two-argument constructor and is returned as is by onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper ;
    /**
     * Held by reference; getItemCount reads its size live.
     */
    private List<PlazaTypeListBean> plazaTypeListBeans ;
    private View.OnClickListener listener ;
    public SquareTypeAdapter(Context context,LayoutHelper layoutHelper,List<PlazaTypeListBean> plazaTypeListBeans){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.plazaTypeListBeans = plazaTypeListBeans ;
    }

    public SquareTypeAdapter(Context context , List<PlazaTypeListBean> plazaTypeListBeans){
        this.context = context;
        this.plazaTypeListBeans = plazaTypeListBeans ;
    }
    @Override
    public void onBindViewHolder(SquareTypeHolder holder, int position) {
        DisplayMetrics displayMetrics = ToolUtils.getMetric((Activity) context) ;

        ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams() ;
        // Five cells share the width minus 16dp. On a 1080px screen where dp2px(16) is 48, each
        // cell is (1080 − 48)/5 = 206px.
        layoutParams.width = (displayMetrics.widthPixels - BannerUtils.dp2px(16))/5 ;
        holder.layout.setLayoutParams(layoutParams);
        // The first two entries load an image by local resource id. Every later entry loads its
        // tag_icon, so the list must keep those two local entries first.
        if (position == 0 || position == 1){
            ImageUtils.loadImage(context,plazaTypeListBeans.get(position).getResId(),holder.imageView);
        }else {
            ImageUtils.loadImage(context, plazaTypeListBeans.get(position).getTag_icon(), holder.imageView);
        }
        holder.title.setText(plazaTypeListBeans.get(position).getTag_name());

        if (listener != null) {
            holder.layout.setOnClickListener(listener);
            // The position tag is what lets the shared listener find which category was tapped.
            holder.layout.setTag(position);
        }
    }

    @Override
    public SquareTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_squaretype_layout,parent,false);
        return new SquareTypeHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return plazaTypeListBeans.size();
    }

    public class SquareTypeHolder extends RecyclerView.ViewHolder{
        private ImageView imageView ;
        private TextView title ;
        private RelativeLayout layout ;

        public SquareTypeHolder(View view){
            super(view);
            imageView = view.findViewById(R.id.iv_squareType_type) ;
            title = view.findViewById(R.id.tv_squareType_titleName);
            layout = view.findViewById(R.id.ll_squareType_layout);
        }
    }

    /**
     * 点击事件
     * @param listener
     */
    public void setOnItemClickListener(View.OnClickListener listener){
        // Stored only; already bound cells keep their old listener until they rebind.
        this.listener = listener ;
    }
}
