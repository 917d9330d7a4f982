/*
 * Presents four partner-equity images as swipeable cards in a ViewPager on a screen that slides in
 * from below and leaves upward. initData reads the starting page from the "pageIndex" string extra
 * and builds the card adapter and its shadow transformer. initView attaches both to the pager and,
 * 300 ms later, scrolls with animation to the starting page. The close button calls finish, which
 * plays the exit animation.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyPartnerEquityPagerAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.PartnerEquityItem;
import com.drarevan.iaphoto.effect.PartnerEquityCardShadowTransformer;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class MyPartnerEquityDialogActivity extends BaseActivity {
    @BindView(R.id.card_viewpager)
    ViewPager viewPager;

    private MyPartnerEquityPagerAdapter mCardAdapter;
    private PartnerEquityCardShadowTransformer mCardShadowTransformer;

    private JSONArray listData = new JSONArray();
    private Integer pageIndex = 0;


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        this.overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    /**
     * The exit animation is set right after super.finish, so it applies to every call of finish,
     * including the close button's.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_equity_dialog;
    }

    @Override
    protected void initData() {

        // Only a present extra changes the page; otherwise the pager stays on page 0. The extra is
        // a string, so "2" becomes page 2, the third card.
        if (this.getIntent().getStringExtra("pageIndex") != null) {
            this.pageIndex = Integer.valueOf(this.getIntent().getStringExtra("pageIndex"));
        }

        // 初始化数据
        mCardAdapter = new MyPartnerEquityPagerAdapter(mContext);
        // Insertion order fixes the page numbers: img_partner_equity_0 is page 0 through
        // img_partner_equity_3 at page 3.
        mCardAdapter.addCardItem(new PartnerEquityItem(R.drawable.img_partner_equity_0));
        mCardAdapter.addCardItem(new PartnerEquityItem(R.drawable.img_partner_equity_1));
        mCardAdapter.addCardItem(new PartnerEquityItem(R.drawable.img_partner_equity_2));
        mCardAdapter.addCardItem(new PartnerEquityItem(R.drawable.img_partner_equity_3));

        // 卡片的阴影，缩放、叠加处理
        mCardShadowTransformer = new PartnerEquityCardShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // A limit of 3 pages on each side covers all four cards, so no card is destroyed while
        // swiping.
        viewPager.setOffscreenPageLimit(3);

        // The jump is posted 300 ms later rather than made at once, so the pager first shows page
        // 0 and then animates to pageIndex.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(pageIndex, true);
            }
        }, 300);
    }

    @OnClick(R.id.btn_close)
    void btnCloseOnClick() {
        this.finish();
    }
}
