/*
 * Shows favourite album packages in a staggered two-column card grid. Each image's height follows
 * the real aspect ratio of that image. setAlbumPackage stores the list, then setImageScale fetches
 * any missing width-to-height ratio through Glide and refreshes the grid as each ratio arrives.
 * onBindViewHolder sizes the image from the screen width and that ratio, then fills either the
 * service layout (prod_type 1) or the package layout (prod_type 2). Each card carries its bean as
 * a tag, so the single onClick handler can pass the bean to the listener set by
 * setOnItemClickListener.
 */
package com.drarevan.iaphoto.adapter.favorites;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.AlbumPackageBean;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.DisPlayUtils;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class AlbumPackageAdapter extends RecyclerView.Adapter<AlbumPackageAdapter.ViewHolder>  implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setAlbumPackage is called; getItemCount reports 0 while it is null.
     */
    private List<AlbumPackageBean.ListBean> listBeans;
    /**
     * A scale of 0.0 marks a ratio not yet known. For each such item, the show image is loaded
     * once only to read its intrinsic size. Items that already have a ratio trigger an immediate
     * refresh.
     */
    private void setImageScale(){
        for (AlbumPackageBean.ListBean girlBean : listBeans) {
            if (girlBean.getScale() == 0.0f) {
                Glide.with(mContext)
                        .load(girlBean.getProd_show_img())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Width over height: an 600x800 image gives 0.75. The value is
                                // stored on the bean, so later binds skip the download.
                                float scale = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                                girlBean.setScale(scale);
                                notifyDataSetChanged();
                            }
                        });
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the whole list and starts ratio loading; call this before expecting any rows.
     */
    public void setAlbumPackage(List<AlbumPackageBean.ListBean> listBeans) {

        this.listBeans = listBeans;
        setImageScale();
    }

    public AlbumPackageAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_album_package, parent, false));
        // Every card shares this adapter as its click listener; the bean is told apart by the tag
        // set in onBindViewHolder.
        holder.cardView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AlbumPackageBean.ListBean bean = listBeans.get(position);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Half the screen width minus 8dp. mContext must be an Activity for this cast. With a
        // 1080px screen at density 3, this gives 540 - 24 = 516px.
        layoutParams.width = DisPlayUtils.getScreenWidth((Activity) mContext) / 2 - DisPlayUtils.dp2px(mContext, 8);
        if (bean.getScale() != 0.0f){
            // Height = width / ratio: 516 / 0.75 = 688px. While the ratio is still 0, the height
            // is left as the layout or an earlier bind set it.
            layoutParams.height = (int) (layoutParams.width / bean.getScale());
        }
        // Type 1 hides the title, subtitle and old price, and shows the shooting style with a
        // price range such as "¥ 200-800".
        if(listBeans.get(position).getProd_type() == 1){
            holder.t_album_title.setVisibility(View.GONE);
            holder.t_album_subtitle.setVisibility(View.GONE);
            holder.t_old_price.setVisibility(View.GONE);
            holder.t_style.setVisibility(View.VISIBLE);
            holder.t_style.setText(listBeans.get(position).getShoot_style_name());
            ImageUtils.loadRoundImage(mContext,listBeans.get(position).getStore_logo(),holder.img_announcer_avatar);
            // Text size is set in sp units so it follows the user's font scale.
            holder.t_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.t_price.setText("¥ "+listBeans.get(position).getPrice_rang_min()+"-"+listBeans.get(position).getPrice_rang_max());
            holder.t_announcer.setText(listBeans.get(position).getStore_name());
            holder.t_orders.setText(listBeans.get(position).getShoot_materials());
        }else if(listBeans.get(position).getProd_type() == 2){
            holder.t_style.setVisibility(View.GONE);
            holder.t_album_title.setVisibility(View.VISIBLE);
            holder.t_album_subtitle.setVisibility(View.VISIBLE);
            holder.t_old_price.setVisibility(View.VISIBLE);
            ImageUtils.loadRoundImage(mContext,listBeans.get(position).getStore_logo(),holder.img_announcer_avatar);
            // setFlags replaces all paint flags with the strike-through flag instead of adding to
            // them.
            holder.t_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.t_old_price.setText("¥ "+ listBeans.get(position).getProd_original_price());
            holder.t_price.setText("¥ "+listBeans.get(position).getProd_price());
            holder.t_album_title.setText(listBeans.get(position).getProd_name());
            // Builds "原片N张·精修M张", raw photo count then retouched photo count.
            holder.t_album_subtitle.setText("原片"+listBeans.get(position).getSet_raw()+"张·精修"+listBeans.get(position).getFinshing_photo()+"张");
            // Appends 人订购, so 12 orders show as "12人订购".
            holder.t_orders.setText(listBeans.get(position).getProd_num()+"人订购");
        }

        // Auth type 1 gets the photographer badge; every other value gets the store badge.
        if (listBeans.get(position).getShoot_auth_type() == 1){
            holder.btn_cert.setBackgroundResource(R.mipmap.v_photographer);
        }else {
            holder.btn_cert.setBackgroundResource(R.mipmap.v_store);
        };
        holder.t_announcer.setText(listBeans.get(position).getStore_name());
        // White shows behind the image area until the placeholder or the loaded image covers it.
        holder.imageView.setBackgroundColor(Color.WHITE);
        Glide.with(mContext)
                .load(listBeans.get(position).getProd_show_img())
                .placeholder(R.mipmap.placeholder)
                .into(holder.imageView);
        // The tag is what onClick passes on, so it must be reset on every bind for recycled cards.
        holder.cardView.setTag(listBeans.get(position));
    }

    @Override
    public int getItemCount() {

        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set.
        if (null == mOnItemClickListener) {

            return;
        }
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imageView;
        TextView t_album_title;
        TextView t_album_subtitle;
        TextView t_price;
        TextView t_old_price;
        RCImageView img_announcer_avatar;
        TextView t_announcer;
        TextView t_orders;
        ImageButton btn_cert;
        TextView t_style;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            imageView = (ImageView) itemView.findViewById(R.id.img_album);
            // Launcher icon is the initial image before the first bind loads the real one.
            imageView.setImageResource(R.mipmap.ic_launcher);
            t_album_title = (TextView) itemView.findViewById(R.id.t_album_title);
            t_album_subtitle = (TextView) itemView.findViewById(R.id.t_album_subtitle);
            t_price = (TextView) itemView.findViewById(R.id.t_price);
            t_old_price = (TextView) itemView.findViewById(R.id.t_old_price);
            img_announcer_avatar = (RCImageView) itemView.findViewById(R.id.img_announcer_avatar);
            t_announcer = (TextView) itemView.findViewById(R.id.t_announcer);
            t_orders = (TextView) itemView.findViewById(R.id.t_orders);
            btn_cert = (ImageButton) itemView.findViewById(R.id.btn_cert);
            t_style = (TextView) itemView.findViewById(R.id.t_style);
            // CardView radius is in pixels, so 20 is not scaled by screen density.
            cardView.setRadius(20);//设置四个角的弧度
            // setElevation only exists from API 21, so older devices keep CardView's default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardView.setElevation(8.0f);
            }
        }

    }

    /**************************************************
     ***** 设置CardView的每个item的点击监听，方便操作 *****
     **************************************************/
    private RecyclerViewOnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
