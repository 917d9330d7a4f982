/*
 * Lists YPWorksBean products in a vlayout section, choosing one of two card layouts per item from
 * its prod_type. Type 1 cards show a price range, store name, shoot materials and optional type
 * and style tags. Every other type shows a struck-through original price, the current price,
 * package name, photo counts and order count. Both cards load the product image and the store
 * logo, and when a click listener is set, the card and logo carry the item position as their tag
 * so one listener can look up the bean.
 */
package com.drarevan.iaphoto.appointment.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.view.RoundImageView;

import java.util.List;

public class PhotoGoodsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private View.OnClickListener listener;
    private LayoutHelper helper;
    private Context context;
    /**
     * Held as given; getItemCount and binding read it live, so a caller that changes the list must
     * notify the adapter.
     */
    private List<YPWorksBean> listBeans;
    public PhotoGoodsAdapter(Context context, LayoutHelper helper,List<YPWorksBean> list){
        this.context=context;
        this.helper=helper;
        this.listBeans=list;
    }
    /**
     * Leaves helper null, so onCreateLayoutHelper returns null for adapters built this way.
     */
    public PhotoGoodsAdapter(Context context,List<YPWorksBean> list){
        this.context=context;
        this.listBeans=list;
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 for prod_type 1, 2 for anything else, so any type
        // other than 1 gets the second layout.
        if(viewType==1){
            return new PhotoGoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photogood_layout,parent,false));
        }else{
            return new PhotoGoodType2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photogood_type2layout,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        YPWorksBean bean=listBeans.get(position);
        // The holder class, not the view type, picks the binding branch; it matches because each
        // class is created only for its own layout.
        if(holder instanceof PhotoGoodViewHolder){
            PhotoGoodViewHolder holder1=(PhotoGoodViewHolder) holder;
            // The range reads, for example, "¥ 199-599" when the minimum is 199 and the maximum
            // 599.
            holder1.prince.setText("¥ "+bean.getPrice_rang_min()+"-"+bean.getPrice_rang_max());
            holder1.storeName.setText(bean.getStore_name());
            holder1.intro.setText(bean.getShoot_materials());
            // A label is made visible only when its name is non-null. A null name hides the
            // label.
            if(bean.getShoot_type_name()!=null){
                holder1.type.setVisibility(View.VISIBLE);
                holder1.type.setText(bean.getShoot_type_name());
            }else{
                holder1.type.setVisibility(View.GONE);
            }
            if(bean.getShoot_style_name()!=null){
                holder1.style.setVisibility(View.VISIBLE);
                holder1.style.setText(bean.getShoot_style_name());
            }else{
                holder1.style.setVisibility(View.GONE);
            }
            ImageUtils.loadStaggeredImage(context,bean.getProd_show_img(),holder1.imageView,5,2);
            ImageUtils.loadRoundImage(context,bean.getStore_logo(),holder1.headPhoto);
            if(listener!=null){
                holder1.layout.setOnClickListener(listener);
                // The tag is the adapter position, which the listener reads back to find the bean;
                // the card and the logo both get it so either tap resolves to the same item.
                holder1.layout.setTag(position);
                holder1.headPhoto.setTag(position);
                holder1.headPhoto.setOnClickListener(listener);
            }
        }else if(holder instanceof PhotoGoodType2ViewHolder){
            PhotoGoodType2ViewHolder holder2=(PhotoGoodType2ViewHolder)holder;
            // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out on every bind.
            holder2.oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            holder2.oriPrice.setText("¥ "+bean.getProd_original_price());
            holder2.price.setText("¥ "+bean.getProd_price());
            holder2.mealName.setText(bean.getProd_name());
            // With 30 raw and 10 retouched photos this reads "原片30张·精修10张", that is 30 original
            // shots and 10 retouched.
            holder2.photoSum.setText("原片"+bean.getSet_raw()+"张·精修"+bean.getFinshing_photo()+"张");
            holder2.storeName.setText(bean.getStore_name());
            // A prod_num of 12 reads "12人订购", meaning 12 people ordered.
            holder2.orderSum.setText(bean.getProd_num()+"人订购");
            ImageUtils.loadStaggeredImage(context,bean.getProd_show_img(),holder2.imageView,5,2);
            ImageUtils.loadRoundImage(context,bean.getStore_logo(),holder2.headPhoto);

            if(listener!=null){
                holder2.layout.setOnClickListener(listener);
                holder2.layout.setTag(position);
                holder2.headPhoto.setTag(position);
                holder2.headPhoto.setOnClickListener(listener);
            }
        }

    }


    @Override
    public int getItemCount() {
        // One row per bean; an empty list gives an empty section.
        return listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example prod_type 1 gives view type 1, while 0 or 3 give view type 2.
        if(listBeans.get(position).getProd_type()==1){
            return 1;
        }else{
            return 2;
        }
    }

    /**
     * Must be called before items are bound; rows already bound get no handler until they bind
     * again.
     */
    public void setOnItemClickListener(View.OnClickListener listener){
        this.listener=listener;
    }
    public class PhotoGoodViewHolder extends RecyclerView.ViewHolder{
        private TextView style;
        private TextView type;
        private TextView storeName;
        private RelativeLayout layout;
        private TextView prince;
        private RoundImageView imageView;
        private ImageView headPhoto;
        private TextView intro;
        public PhotoGoodViewHolder(@NonNull View itemView) {
            super(itemView);

            style=itemView.findViewById(R.id.tv_photoGoods_style);
            type=itemView.findViewById(R.id.tv_photoGoods_type);
            storeName=itemView.findViewById(R.id.tv_photoGoods_storeName);
            layout=itemView.findViewById(R.id.rl_photoGoods_layout);
            prince=itemView.findViewById(R.id.tv_photoGoods_price);
            imageView=itemView.findViewById(R.id.iv_photoGoods_photo);
            headPhoto=itemView.findViewById(R.id.iv_photoGoods_headPhoto);
            intro=itemView.findViewById(R.id.tv_photoGoods_storeIntro);

        }
    }

    public class PhotoGoodType2ViewHolder extends RecyclerView.ViewHolder{

        private TextView price;
        private TextView photoSum;
        private RelativeLayout layout;
        private TextView oriPrice;
        private RoundImageView imageView;
        private ImageView headPhoto;
        private TextView mealName;
        private TextView storeName;
        private TextView orderSum;
        public PhotoGoodType2ViewHolder(@NonNull View itemView) {
            super(itemView);
            price=itemView.findViewById(R.id.tv_photoGoodsType2_price);
            photoSum=itemView.findViewById(R.id.tv_photoGoodsType2_photoSum);
            // Both card layouts must define rl_photoGoods_layout, since this holder looks up the
            // same id as the first one.
            layout=itemView.findViewById(R.id.rl_photoGoods_layout);
            oriPrice=itemView.findViewById(R.id.tv_photoGoodsType2_oriPrice);
            imageView=itemView.findViewById(R.id.iv_photoGoodsType2_photo);
            headPhoto=itemView.findViewById(R.id.iv_photoGoodsType2_headPhoto);
            mealName=itemView.findViewById(R.id.tv_photoGoodsType2_name);
            storeName=itemView.findViewById(R.id.tv_photoGoodsType2_storeName);
            orderSum=itemView.findViewById(R.id.tv_photoGoodsType2_orderSum);
        }
    }
}
