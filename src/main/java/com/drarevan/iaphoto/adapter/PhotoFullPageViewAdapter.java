/*
 * Shows a list of photo records as swipeable full-screen pages in a ViewPager, one zoomable
 * PhotoView per entry. The constructor and setData copy the input while dropping null entries, so
 * getCount matches the pages built. instantiateItem inflates a page and starts a Glide load of the
 * entry's "photoUrl". A loading overlay stays up until that load succeeds or fails, and the page
 * gets the optional click callback. setPrimaryItem records the page on screen, and setPhotoType
 * and setImageOrg reload the image of that recorded page, so they need setPrimaryItem to have run
 * first.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

public class PhotoFullPageViewAdapter extends PagerAdapter {
    /**
     * Run on a tap on a page's image; it is read inside instantiateItem, so only pages built after
     * it is set get the listener.
     */
    public Block clickBlock;
    /**
     * Never null and free of null entries; filterData rebuilds it instead of keeping the caller's
     * array.
     */
    private JSONArray dataArr = new JSONArray();
    public boolean isLocal = false;
    private LayoutInflater mInflater;
    /**
     * Page the ViewPager last reported as primary; null until the first setPrimaryItem call.
     */
    private View currentView;
    private Context mContext;

    public PhotoFullPageViewAdapter(Context ctx, JSONArray data) {
        this.mInflater = LayoutInflater.from(ctx);
        this.mContext = ctx;
        filterData(data);
    }

    public void setData(JSONArray arr) {
        filterData(arr);
        notifyDataSetChanged();
    }

    /**
     * Replaces dataArr with a new array holding the non-null entries of arr in order, e.g. [a,
     * null, b] becomes [a, b] and the adapter reports two pages; arr itself must not be null.
     */
    private void filterData(JSONArray arr) {
        dataArr = new JSONArray();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) != null) {
                dataArr.add(arr.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The object is the page view returned by instantiateItem, so it can be removed from the
     * container directly.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * The ViewPager calls this as the shown page changes; the view is kept so later reloads act on
     * the visible page.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached with container.addView below.
        View itemView = mInflater.inflate(R.layout.photo_full_pager, null);

        final PhotoView imageView = (PhotoView) itemView.findViewById(R.id.img);
        final RelativeLayout loading = (RelativeLayout) itemView.findViewById(R.id.loading);
        if (dataArr.get(position) != null) {
            JSONObject photoModel = dataArr.getJSONObject(position);
            loading.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            // override(700, 700) requests a bounded decode size for the first display; on failure
            // the error placeholder arrives in onLoadFailed and replaces the photo.
            Glide.with(mContext).load(photoModel.getString("photoUrl")).error(R.mipmap.img_placeholder_rect).override(700, 700).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    loading.setVisibility(View.GONE);
                    imageView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    loading.setVisibility(View.GONE);
                    imageView.setImageDrawable(resource);
                }
            });

            container.addView(itemView);
            // Turns on PhotoView's zoom gestures for this page.
            imageView.enable();

            if (clickBlock != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickBlock.callback();
                    }
                });
            }
        }

        // The returned view is also the page key, which isViewFromObject matches by identity.
        return itemView;
    }

    public void setOnClickLister(Block callback) {
        clickBlock = callback;
    }

    /**
     * Reloads the visible page: type 0 loads the address built by HelperUtils.getImgThumb(path,
     * 750, 0), type 8 passes path to setImageOrg, and other types do nothing; it reads
     * currentView, so setPrimaryItem must have run.
     */
    public void setPhotoType(String path, int type) {
        if (type == 0) {
            final PhotoView imageView = (PhotoView) currentView.findViewById(R.id.img);
            Glide.with(mContext).load(HelperUtils.getImgThumb(path, 750, 0)).error(R.mipmap.img_placeholder_rect).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation.setDuration(300);
                    imageView.setImageDrawable(resource);
                }
            });
        } else if (type == 8) {
            setImageOrg(path);
        }
    }

    /**
     * Loads photoUrl into the visible page at Glide's default size, unlike the bounded size in
     * instantiateItem, and shows the page's loading overlay until the load succeeds or fails.
     */
    public void setImageOrg(String photoUrl) {
        final PhotoView imageView = (PhotoView) currentView.findViewById(R.id.img);
        final RelativeLayout loading = (RelativeLayout) currentView.findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(photoUrl).error(R.mipmap.img_placeholder_rect).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loading.setVisibility(View.GONE);
                imageView.setImageDrawable(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                loading.setVisibility(View.GONE);
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * POSITION_NONE makes the ViewPager drop and rebuild every page after notifyDataSetChanged, so
     * setData refreshes pages already on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes the full width of the ViewPager.
        return (float)1;
    }
}
