/*
 * Pages partner equity cards in a ViewPager, each showing an image resource from its item.
 * addCardItem appends the item and a null slot to mViews so both lists keep the same indexes;
 * instantiateItem inflates and binds a page, then stores its CardView in that slot, and
 * destroyItem empties it again. Through MyCardAdapterInterface the adapter exposes those card
 * views and the base elevation, so getCardViewAt returns null for pages not currently created.
 * Items must be added before the pager shows them.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.PartnerEquityItem;
import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerEquityPagerAdapter extends PagerAdapter implements MyCardAdapterInterface {
    private Context mContext;
    private List<PartnerEquityItem> mData;
    public JSONArray photos;
    private List<CardView> mViews;
    /**
     * Taken from the first created card and kept afterwards.
     */
    private float mBaseElevation;

    public MyPartnerEquityPagerAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.mViews = new ArrayList<>();
        this.mContext = context;
    }

    public void addCardItem(PartnerEquityItem item) {
        this.mViews.add(null);
        this.mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return this.mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int i) {
        return this.mViews.get(i);
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its inflated view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_partner_equity, container, false);
        container.addView(view);
        bind(mData.get(position), view, position);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);

        // Example: a card elevation of 4 gives a maximum elevation of 32.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 8);
        this.mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt no longer returns a removed card.
        this.mViews.set(position, null);
    }

    private void bind(PartnerEquityItem item, View view, int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.img_cover);
        imageView.setImageResource(item.getImage());
    }
}
