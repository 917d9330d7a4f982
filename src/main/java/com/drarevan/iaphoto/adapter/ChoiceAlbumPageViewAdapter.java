/*
 * Shows a horizontal pager with one image per entry of a JSON array, loading each entry's
 * "pageImgUrl" with Glide into an inflated page layout. Each page view is its own key object.
 * getItemPosition returns POSITION_NONE, so every setData rebuilds all pages. The view last made
 * primary is kept for getCurrentView.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;

/**
 * 每个派对里相册页的图片轮播图
 */
public class ChoiceAlbumPageViewAdapter extends PagerAdapter {
    private View currentView;
    private Context mContext;
    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();

    public ChoiceAlbumPageViewAdapter(Context context, JSONArray list) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The array is stored by reference, and getCount calls size() on it, so a null list fails
        // on the first layout pass.
        this.dataArr = list;
    }

    public void setData(JSONArray list) {
        this.dataArr = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dataArr.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page after
        // notifyDataSetChanged, so images always follow the latest array.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time ViewPager settles on a page, and null until the first call.
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated without a parent, then attached by hand below, because ViewPager expects
        // instantiateItem to add the view itself.
        View view = mInflater.inflate(R.layout.album_choice_page, null);
        ImageView imgContent = (ImageView) view.findViewById(R.id.img);

        JSONObject data = dataArr.getJSONObject(position);
        Glide
                .with(mContext)
                .load(data.getString("pageImgUrl"))
                .error(R.color.white)
                .placeholder(R.color.white)
                .into(imgContent);
        viewGroup.addView(view);
        Logger.d(data.getString("pageImgUrl"));
        return view;
    }
}
