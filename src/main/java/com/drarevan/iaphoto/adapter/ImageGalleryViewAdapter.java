/*
 * Shows photos from a JSON array as a horizontal ViewPager strip in which each page takes 0.3 of
 * the pager width, so several thumbnails are visible at once. Every page starts dimmed.
 * setPrimaryItem fades the current page to full opacity, dims the others and records the current
 * page for getCurrentView. Tapping a page posts an EventBus MessageEvent carrying its position,
 * leaving the page change to whoever subscribes to that event.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;

import org.greenrobot.eventbus.EventBus;

public class ImageGalleryViewAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private JSONArray dataArr = new JSONArray();

    public ImageGalleryViewAdapter(Context context, JSONArray array) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.dataArr = array;
    }

    public void setData(JSONArray array) {
        this.dataArr = array;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataArr.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView done in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        // The pager may call this repeatedly for the same page; cancelling any running animation
        // before starting a new one keeps fades from overlapping.
        currentView = (View) object;
        // Walks every page view attached to the container: the primary one fades to alpha 1.0 over
        // 300 ms, and each other one is set straight to 0.4.
        for (int i = 0, count = container.getChildCount(); i < count; i++) {
            View v = container.getChildAt(i);
            if (currentView.equals(v)) {
                currentView.animate().cancel();
                currentView.animate().alpha(1.0f).setDuration(300).start();
            } else {
                v.setAlpha(VIEW_ALPHA);
            }
        }
    }

    /**
     * Page last passed to setPrimaryItem; null until the pager first sets a primary page.
     */
    private View currentView;
    private static final float VIEW_ALPHA = 0.4f;

    public View getCurrentView() {
        return currentView;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Each page is inflated anew, since a PagerAdapter has no view recycling.
        View convertView = mInflater.inflate(R.layout.gallery_view_image, null);

        // Starts dimmed so that only the page chosen by setPrimaryItem becomes fully opaque.
        convertView.setAlpha(VIEW_ALPHA);
        ImageView img = convertView.findViewById(R.id.img);

        if (dataArr.get(position) != null) {
            // The entry is wrapped in PhotoModel to read its photoUrl for Glide.
            PhotoModel photoModel = new PhotoModel(dataArr.getJSONObject(position));

            Glide.with(mContext)
                    .load(photoModel.photoUrl)
                    .error(R.mipmap.img_placeholder_square)
                    .placeholder(R.mipmap.img_placeholder_square)
                    .into(img);

            container.addView(convertView);
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click does not change the page itself. It posts the tapped position under
                // Constant.MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM, for example {"position": 3} for
                // the fourth page, for a subscriber to act on.
                MessageEvent event = new MessageEvent(Constant.MSG_EVENT_VIEW_PAGER_SET_CURRENT_ITEM);

                JSONObject obj = new JSONObject();
                obj.put("position", position);
                event.setObject(obj);

                EventBus.getDefault().post(event);
            }
        });

        return convertView;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 30% of the pager width, so just over three pages fit across it.
        return 0.3f;
    }
}
