/*
 * Shows liked posts as RecyclerView cards whose image height follows the picture's own aspect
 * ratio. setLikesBeans stores the list and, for each entry whose scale is still 0, loads its first
 * plaza image (GRAPHIC) or cover image (ARTICLE) with Glide only to measure it, saves width/height
 * on the bean and refreshes the list. onBindViewHolder then sizes the image to half the screen
 * width minus 8dp, with height derived from that scale. Taps on the card or the like count reach
 * this adapter's onClick, which hands the tapped view's tag to the registered listener. The
 * context is cast to Activity, so it must be one.
 */
package com.drarevan.iaphoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gcssloop.widget.RCImageView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.LikesBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.DisPlayUtils;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.List;

public class MyLikesAdapter extends RecyclerView.Adapter<MyLikesAdapter.ViewHolder>implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    /**
     * Shared with the caller; the Glide callbacks write measured scales straight into these beans.
     */
    private List<LikesBean.ListBean> likeBeans;

    /**
     * The list must not be null, because setImageScale iterates it at once.
     */
    public void setLikesBeans(List<LikesBean.ListBean> likeBeans) {
        this.likeBeans = likeBeans;
        setImageScale();
    }

    private void setImageScale() {

        // A scale of 0 marks a bean not yet measured; each measured image refreshes the whole list
        // when it arrives.
        for (final LikesBean.ListBean likeBean : likeBeans) {
            if (likeBean.getScale() == 0) {
                if (likeBean.getPc_type() == ApiConstant.GRAPHIC) {
                    // GRAPHIC entries without images stay at scale 0, so their row keeps whatever
                    // height its layout params already hold.
                    if (likeBean.getPlaza_img().size() == 0) {
                        continue;
                    }
                    // Skips the load when ImageUtils.isDestroy returns true for the context
                    // activity.
                    if (ImageUtils.isDestroy((Activity) mContext)) continue;
                    Glide.with(mContext)
                            .load(likeBean.getPlaza_img().get(0))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Example: an 800 x 600 image gives scale 1.333, which
                                    // onBindViewHolder turns into height 375 for a 500 px wide
                                    // image.
                                    float scale = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                                    likeBean.setScale(scale);
                                    notifyDataSetChanged();
                                }
                            });
                } else if (likeBean.getPc_type() == ApiConstant.ARTICLE) {

                    if (ImageUtils.isDestroy((Activity) mContext)) continue;
                    Glide.with(mContext).load(likeBean.getCover_img()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            float scale = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
                            likeBean.setScale(scale);
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // An already measured bean needs no load; the refresh lets the new list be drawn.
                notifyDataSetChanged();
            }
        }
    }

    public MyLikesAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyLikesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyLikesAdapter.ViewHolder holder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder = new ViewHolder(mInflater.inflate(R.layout.item_likes,viewGroup,false));
        }
        // Both clickable views share this adapter as listener; their tags tell onClick what to
        // report.
        holder.cardView.setOnClickListener(this);
        holder.t_like.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LikesBean.ListBean bean = likeBeans.get(position);
        //更新图片控件高度
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();

        // Example: a 1080 px screen and 8dp of 24 px give a width of 516 px for the image.
        int screenWidth = DisPlayUtils.getScreenWidth((Activity) mContext);
        int width = screenWidth / 2 - DisPlayUtils.dp2px(mContext, 8);
        params.width = width;
        // With scale 0 the height is left as is, so a recycled view keeps the height of the row it
        // showed before.
        if (bean.getScale() != 0) {
            params.height = (int) (width / bean.getScale());
        }

        //重复利用前清空背景
        holder.imageView.setBackgroundColor(Color.WHITE);

        // GRAPHIC rows use the first plaza image and plaza text, ARTICLE rows use the cover image
        // and title; other types leave the recycled image and text untouched.
        if (likeBeans.get(position).getPc_type() == ApiConstant.GRAPHIC) {
            if (likeBeans.get(position).getPlaza_img().size() != 0) {
                ImageUtils.loadImage(mContext, likeBeans.get(position).getPlaza_img().get(0), holder.imageView);
            } else {
                // Clears an image a recycled holder may still show from another row.
                Glide.with(mContext).clear(holder.imageView);
            }
            holder.t_like_content.setText(likeBeans.get(position).getPlaza_cont());
        } else if (likeBeans.get(position).getPc_type() == ApiConstant.ARTICLE) {
            ImageUtils.loadImage(mContext, likeBeans.get(position).getCover_img(), holder.imageView);
            holder.t_like_content.setText(likeBeans.get(position).getPc_title());
        }
        holder.t_announcer.setText(likeBeans.get(position).getNick_name());
        ImageUtils.loadImage(mContext, likeBeans.get(position).getHeadimgurl(), holder.img_announcer_avatar);
        String num = "" + likeBeans.get(position).getPraise_num();
        holder.t_like.setText(num);
        Log.d("TAG position", "" + position);
        // The like count carries its position and the card carries the bean; onClick passes these
        // tags on as the item data.
        holder.t_like.setTag(position);
        holder.cardView.setTag(likeBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports no rows until a list has been set.
        return likeBeans == null ? 0 : likeBeans.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (mOnItemClickListener == null)
            return;
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds one card's views; the placeholder image, corner radius 20 and elevation 8 (pixels) are
     * set once per created holder, not per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        ImageView imageView;
        TextView t_like_content;
        TextView t_announcer;
        RCImageView img_announcer_avatar;
        TextView t_like;


        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.img_album);
            t_like_content = itemView.findViewById(R.id.t_like_content);
            t_announcer = itemView.findViewById(R.id.t_announcer);
            imageView.setImageResource(R.mipmap.ic_launcher);
            img_announcer_avatar = itemView.findViewById(R.id.img_announcer_avatar);
            t_like = itemView.findViewById(R.id.t_like);

            cardView.setRadius(20);
            cardView.setElevation(8);
        }
    }
}
