/*
 * Supplies a ViewPager with album template cards, one per AlbumCardItem. Items are added with
 * addCardItem before the pager shows them. instantiateItem inflates a card, binds the template's
 * cover and main tag, and records the CardView in a list indexed like the data, which
 * getCardViewAt exposes. destroyItem clears that slot. A tap on a card opens
 * AlbumTplPreviewActivity with the card's template model.
 */
package com.drarevan.iaphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumTplPreviewActivity;
import com.drarevan.iaphoto.bean.AlbumCardItem;
import com.drarevan.iaphoto.interfaces.MyCardAdapterInterface;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AlbumCardPagerAdapter extends PagerAdapter implements MyCardAdapterInterface {

    private List<AlbumCardItem> mData = new ArrayList<>();
    /**
     * Parallel to mData, with one slot per item. A slot holds the live CardView only while the
     * pager has that page instantiated and is null otherwise.
     */
    private List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public String nickname = "";

    private Context mContext;

    public AlbumCardPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Adds a null view slot with each item so that mViews.set in instantiateItem always finds an
     * index.
     */
    public void addCardItem(AlbumCardItem item) {
        mViews.add(null);
        mData.add(item);
    }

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
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_album_card, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);

        // The base elevation is taken once, from the first card inflated. The maximum elevation is
        // then set to eight times that base, leaving room for elevation changes up to that bound.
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
        // Clears the slot so getCardViewAt stops returning a card that is no longer attached.
        mViews.set(position, null);
    }

    private void bind(final AlbumCardItem item, View view) {
        ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
        Button btnTag = (Button) view.findViewById(R.id.btn_tag);

        // The tag button starts hidden on each bind. It is shown only when mainTag is not equal to
        // the empty string.
        btnTag.setVisibility(View.GONE);

        final AlbumTplModel model = item.getModel();
        Glide.with(mContext).load(model.cover).dontAnimate().error(R.mipmap.img_placeholder_square).placeholder(R.mipmap.img_placeholder_square).into(imgCover);

        if (!StringUtils.equals(model.mainTag, "")) {
            btnTag.setVisibility(View.VISIBLE);
            btnTag.setText(model.mainTag);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IntentUtils.showIntent(mContext, AlbumTplPreviewActivity.class, "model", model);


            }
        });

    }
}
