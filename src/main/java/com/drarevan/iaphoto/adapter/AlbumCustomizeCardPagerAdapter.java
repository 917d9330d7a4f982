/*
 * Supplies one card page per AlbumCustomizeCardItem and exposes each live CardView through
 * getCardViewAt. addCardItem grows mData and mViews together; instantiateItem inflates and binds a
 * page and records its card, and destroyItem clears that slot. The first card's elevation becomes
 * the base, and every card may rise to eight times it. Tapping a card opens the package detail
 * with its model and albumId.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumCustomizeDetailActivity;
import com.drarevan.iaphoto.bean.AlbumCustomizeCardItem;
import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of print package cards. mViews runs in parallel with mData and holds the CardView of each
 * page currently created, or null for the rest.
 */
public class AlbumCustomizeCardPagerAdapter extends PagerAdapter implements MyCardAdapterInterface {

    private List<AlbumCustomizeCardItem> mData = new ArrayList<>();
    private List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    /**
     * The album to be printed, handed on to the package detail. Empty for a package of its own.
     */
    public String albumId = "";

    private Context mContext;

    public AlbumCustomizeCardPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * The null slot keeps mViews as long as mData, so getCardViewAt and mViews.set stay in range.
     */
    public void addCardItem(AlbumCustomizeCardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    /**
     * 0 until the first page has been created.
     */
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Null for a page not currently created.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the view is its own key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_album_customize_card, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);

        // Read once from the first card created; later cards reuse it. Example: an elevation of 4
        // gives a maximum of 32.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 8f);

        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(final AlbumCustomizeCardItem item, View view) {
        ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
        TextView txtName = (TextView) view.findViewById(R.id.txt_name);
        TextView txtPrice = (TextView) view.findViewById(R.id.txt_price);
        TextView txtAttr = (TextView) view.findViewById(R.id.txt_attr);

        final AlbumCustomizeModel model = item.getModel();
        // The square placeholder shows while loading and on error.
        Glide.with(mContext).load(model.cover).dontAnimate().error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(imgCover);
        txtName.setText(model.name);
        txtPrice.setText(HelperUtils.priceFormat(model.price));
        txtAttr.setText(model.attr);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlbumCustomizeDetailActivity.class);
                intent.putExtra("data", model);
                // albumId is read at tap time, so a value set after the page was bound still goes
                // through.
                intent.putExtra("albumId", albumId);
                mContext.startActivity(intent);
            }
        });
    }
}
