/*
 * Pages through image URLs held in a JSONArray, creating one full-size ImageView per page and
 * loading the image into it with Glide. Because getItemPosition returns POSITION_NONE, the
 * ViewPager destroys and rebuilds every page after setData calls notifyDataSetChanged.
 * setPrimaryItem records the page being shown so getCurrentView can return it.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;

public class RollPagerAdapter extends PagerAdapter {

    private Context mContext;
    private JSONArray images = new JSONArray();
    private View currentView;

    public RollPagerAdapter(Context context, JSONArray arr) {
        mContext = context;
        images = arr;
    }

    public void setData(JSONArray arr) {
        images = arr;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // A new view is made for each page with no reuse, and destroyItem removes it from the
        // container again.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The entry at the position is read as a string URL, and dontAnimate makes the image
        // appear without Glide's transition.
        Glide.with(mContext)
                .load(images.getString(position))
                .dontAnimate()
                .into(imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // This tells the pager that no existing page keeps its place, so all pages are recreated
        // on each data change.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public float getPageWidth(int position) {
        //设置当前位置的视图占比是1
        return 1f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, exactly as instantiateItem returned it.
        return view == object;
    }

    /**
     * Returns null until the pager first calls setPrimaryItem.
     */
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentView = (View) object;
    }
}
