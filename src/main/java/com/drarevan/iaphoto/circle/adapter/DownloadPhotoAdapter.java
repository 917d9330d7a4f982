/*
 * Lays out activity photos for download in a Greedo justified layout and tracks which photos are
 * selected. Each photo's width-to-height ratio is stored in a parallel list that the layout's size
 * calculator reads through aspectRatioForIndex; the constructor and setData rebuild it from the
 * photo list. Selection is stored on the beans themselves: select-all and select-none change every
 * bean and redraw, getSelectCount scans the beans, and each bound item shows a check mark or an
 * empty ring. A tap on a photo passes its bean, stored as the view tag, to the registered
 * listener.
 */
package com.drarevan.iaphoto.circle.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoto.greedolayout.GreedoLayoutSizeCalculator;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 下载图片adapter
 */
public class DownloadPhotoAdapter extends RecyclerView.Adapter<DownloadPhotoAdapter.PhotoViewHolder> implements
        GreedoLayoutSizeCalculator.SizeCalculatorDelegate, View.OnClickListener {
    /**
     * This is the caller's list, not a copy, so selection changes here are made on the caller's
     * bean objects.
     */
    private List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> photoBeans;
    private Context mContext;
    private LayoutInflater mInflater;
    private RecyclerViewOnItemClickListener mOnItemClickListener;
    /**
     * One ratio per item, filled in the constructor and rebuilt by setData.
     */
    private List<Double> mImageAspectRatios = new ArrayList<>();
    /**
     * Set by setSelectCount and raised by one for each selected photo that gets bound;
     * getSelectCount does not read it.
     */
    private int selectSum;

    public DownloadPhotoAdapter(Context context, List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> beanList) {
        mContext = context;
        photoBeans = beanList;
        mInflater = LayoutInflater.from(mContext);
        for (int i = 0; i < photoBeans.size(); i++) {
            // The ratio is width over height; for example, 1200 by 800 gives 1.5. The double
            // division means a zero height yields Infinity, or NaN if the width is also zero,
            // instead of throwing.
            mImageAspectRatios.add((double) photoBeans.get(i).getWidth() / (double) photoBeans.get(i).getHeight());
        }
    }

    @Override
    public double aspectRatioForIndex(int index) {
        // An index past the end gets 1, a square, so the calculator can ask about any index
        // without an exception.
        return index >= getItemCount() ? 1d : mImageAspectRatios.get(index);
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null turns tap handling
     * off.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces the list, rebuilds the aspect ratios and redraws every row.
     */
    public void setData(List<ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean> beanList) {
        this.photoBeans = beanList;
        // The list is cleared before it is refilled, so each ratio lines up by index with the new
        // list.
        mImageAspectRatios.clear();
        for (int i = 0; i < photoBeans.size(); i++) {
            mImageAspectRatios.add((double) photoBeans.get(i).getWidth() / (double) photoBeans.get(i).getHeight());
        }
        notifyDataSetChanged();
    }

    public void setSelectCount(int selectSum) {
        this.selectSum = selectSum;
        // Redraws every item, and during that redraw each bind of a selected photo adds to the
        // stored value.
        notifyDataSetChanged();
    }

    /**
     * Counts by scanning the beans, so the result includes selection changes made on the beans
     * directly.
     */
    public int getSelectCount() {
        int count = 0;
        for (int i = 0; i < photoBeans.size(); i++) {
            if (photoBeans.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks every bean, including beans with an empty URL that show no marker, and then redraws.
     */
    public void setSelectAll() {
        for (int i = 0; i < photoBeans.size(); i++) {
            photoBeans.get(i).setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void setSelectNone() {
        for (int i = 0; i < photoBeans.size(); i++) {
            photoBeans.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With no registered listener, taps are ignored.
        if (mOnItemClickListener == null) {
            return;
        }
        // The tag is the bean set during bind, so the listener receives the photo's data rather
        // than its position.
        mOnItemClickListener.onItemClick(v, v.getTag());
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(mInflater.inflate(R.layout.item_photo, parent, false));
        // The adapter itself handles clicks, so one listener object serves every holder.
        photoViewHolder.photo.setOnClickListener(this);
        return photoViewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        // This bean is the same object that photoBeans.get(position) returns further down.
        ActivityPhotoBean.ActivityPhotoListBean.GpPhotoListBean bean = photoBeans.get(position);
        // An empty original URL hides the marker, clears the image and skips loading it.
        // A null URL takes the other branch.
        if ("".equals(bean.getOriginal_url())) {
            holder.rl_item.setTag(bean);
            holder.photo.setTag(bean);
            holder.photo.setImageDrawable(null);
            holder.position.setVisibility(View.GONE);
        } else {
            holder.rl_item.setTag(bean);
            holder.photo.setTag(bean);
            ImageUtils.loadImage(mContext, photoBeans.get(position).getOriginal_url(), holder.photo);
            holder.position.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                holder.position.setText("√");
                holder.position.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ffa6_round_9));
                selectSum++;
            } else {
                holder.position.setText("");
                holder.position.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ffa6_round_1border_9));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current list. The ratio list is rebuilt only by the constructor
        // and by setData.
        return photoBeans.size();
    }


    private int getLoopedIndex(int position) {
        return position % photoBeans.size();
    }


    /**
     * Holds the marker text, the photo and its container from item_photo. After the first layout,
     * it resizes the photo and the container to the measured size of the item view.
     */
    static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        private TextView position;
        private ImageView photo;
        private RelativeLayout rl_item;

        public PhotoViewHolder(final View itemView) {
            super(itemView);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            // match the photo and its container to the item size once laid out
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the resize runs once per holder on its
                    // first layout and not on later passes.
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int bottomHeight = itemView.getHeight();
                    Log.d("TAG", "bottomHeight: " + bottomHeight);
                    int bottomWidth = itemView.getWidth();
                    Log.d("TAG", "bottomWidth: " + bottomWidth);
                    ViewGroup.LayoutParams imageLayoutParams = photo.getLayoutParams();
                    imageLayoutParams.width = bottomWidth;
                    imageLayoutParams.height = bottomHeight;
                    // FIT_XY makes the image fill exactly the box that the layout manager gave the
                    // item.
                    photo.setScaleType(ImageView.ScaleType.FIT_XY);
                    photo.setLayoutParams(imageLayoutParams);
                    ViewGroup.LayoutParams layoutParams = rl_item.getLayoutParams();
                    layoutParams.height = bottomHeight;
                    layoutParams.width = bottomWidth;
                    rl_item.setLayoutParams(layoutParams);
                }
            });
        }
    }
}
