/*
 * Supplies ViewPager pages, one full-width image per non-null entry of a JSON array, each loaded
 * from its photoUrl through getImgThumb. filterData drops null entries both on construction and in
 * setData, so page positions index only the kept entries. getItemPosition always returns
 * POSITION_NONE, which makes the pager rebuild every page after notifyDataSetChanged. A tap on an
 * image runs clickBlock when it is set, and setPrimaryItem records the page in focus for
 * getCurrentView.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;

public class PhotoTopPageViewAdapter extends PagerAdapter  {


    private LayoutInflater mInflater;
    private JSONArray dataArr = new JSONArray();
    private Context mContext;

    /**
     * Optional tap callback; while it is null, taps do nothing.
     */
    public Block clickBlock;

    public PhotoTopPageViewAdapter(Context context, JSONArray data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        filterData(data);
    }

    public void setData(JSONArray data) {
        filterData(data);
        notifyDataSetChanged();
    }

    private void filterData(JSONArray data)
    {
        // A new array is built each time, so the caller's array is left unchanged; e.g. [a, null,
        // b] keeps [a, b], and getCount then returns 2.
        this.dataArr = new JSONArray();
        for (int i=0;i<data.size();i++) {
            if (data.get(i)!=null) {
                this.dataArr.add(data.get(i));
            }
        }


    }


    @Override
    public int getCount() {
        return dataArr.size();
    }


    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, and it is removed from the pager
        // here.
        View view = (View)object;
        ((ViewPager) container).removeView(view);
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this for the page in focus; until the first call, getCurrentView returns
        // null.
        this.currentView = (View)object;
    }

    private View currentView;
    public View getCurrentView()
    {
        return this.currentView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = mInflater.inflate(R.layout.photo_top_pager, null);
        ImageView img = (ImageView)view.findViewById(R.id.img);
        if (dataArr.get(position)!=null) {
            JSONObject data = dataArr.getJSONObject(position);
            // The thumbnail is requested with width 750 and height 0; placeholder and error use
            // the same rectangle image.
            Glide.with(mContext).load(HelperUtils.getImgThumb(data.getString("photoUrl"),750,0)).error(R.mipmap.img_placeholder_rect).placeholder(R.mipmap.img_placeholder_rect).into(img);
            container.addView(view);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickBlock!=null) {
                        clickBlock.callback();
                    }
                }
            });
        }


            return view;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, so a view matches only the object that instantiateItem
        // returned for it.
        return view == object;
    }




}
