/*
 * Supplies photo cards to a ViewPager from a list of PhotoCardItem built up through addCardItem.
 * mViews runs parallel to mData: each slot holds a page's CardView while the page is attached and
 * null otherwise, and getCardViewAt returns that slot. Tapping a card opens PhotoBrowseActivity
 * with the card's index and the whole photos array. This means photos must be set before any tap.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.bean.PhotoCardItem;
import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoCardPagerAdapter extends PagerAdapter implements MyCardAdapterInterface {

    private List<PhotoCardItem> mData;
    private List<CardView> mViews;
    private float mBaseElevation;

    private Context mContext;

    /**
     * Full JSON list sent to the browse screen; addCardItem does not fill it, so the caller keeps
     * it in step with the cards.
     */
    public JSONArray photos;

    public PhotoCardPagerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * A null view slot is added with each item so mViews stays the same length as mData and set by
     * position stays in range.
     */
    public void addCardItem(PhotoCardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, because instantiateItem returns the view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_photo_card, container, false);

        container.addView(view);

        bind(mData.get(position), view, position);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);

        // Zero stands for not yet read, so the first card's layout elevation becomes the base; if
        // that elevation is itself zero it is read again on each page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // The maximum is eight times the base, e.g. a base of 2 gives 16.
        cardView.setMaxCardElevation(mBaseElevation * 8.0F);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for pages the pager has discarded.
        mViews.set(position, null);
    }

    private void bind(PhotoCardItem item, View view, final int position) {
        ImageView img_cover = (ImageView) view.findViewById(R.id.img_cover);

        JSONObject data = item.getData();
        Glide.with(mContext).load(data.getString("photoUrl"))
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(img_cover);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed as a string, together with the
                // serialised photos array, under the keys title, current and dataList.
                IntentUtils.showIntent(
                        mContext,
                        PhotoBrowseActivity.class,
                        new String[]{"title", "current", "dataList"},
                        new String[]{"照片详情", String.valueOf(position), photos.toJSONString()});
            }
        });
    }

}
