/*
 * Shows a landscape preview of album images in a ViewPager, with a page counter and previous and
 * next buttons. The field current is shared state. The page-change listener updates it, and the
 * button handlers read it to choose the next target page. initView installs a ViewPagerScroller
 * and an AlbumTplViewAdapter over the images array before the first counter text is drawn. The
 * right navigation button opens AlbumCreateDialogActivity.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumTplViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.view.ViewPagerScroller;

public class AlbumEMakePreviewActivity extends BaseActivity {
    /**
     * Starts as an empty JSONArray and is the same instance handed to the adapter in initView.
     */
    private JSONArray images = new JSONArray();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txt_pager)
    TextView txtPager;
    @BindView(R.id.btn_prev)
    ImageButton btnPrev;
    @BindView(R.id.btn_next)
    ImageButton btnNext;
    @BindView(R.id.btn_nav_right)
    Button btnNavRight;

    private AlbumTplViewAdapter viewPagerAdapter;
    /**
     * Zero-based index of the selected page. It is updated only by onPageSelected, so a
     * programmatic setCurrentItem changes it only once the pager reports the selection.
     */
    private int current = 0;

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_emake_preview;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_album_tpl_sample);
        btnNavRight.setText("完成");
        // The scroller is configured with 1500 as its scroll duration and then attached to
        // viewPager. This affects the animated moves that the prev and next handlers request with
        // smooth scrolling.
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(mContext);
        viewPagerScroller.setScrollDuration(1500);
        viewPagerScroller.initViewPagerScroll(viewPager);
        viewPagerAdapter = new AlbumTplViewAdapter(mContext, images);
        viewPager.setAdapter(viewPagerAdapter);
        setPagerText();
    }

    private void setPagerText() {
        // Shows the page as one-based. For example, current 2 of 5 images renders "3/5" followed
        // by the fixed suffix.
        txtPager.setText(String.format("%d/%d张  |  6/15P", (current + 1), images.size()));
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                setPagerText();
                // Buttons are dimmed to 0.3 alpha at either end rather than disabled, so they stay
                // clickable and rely on the bounds checks in their handlers. With a single image
                // both buttons are dimmed.
                if (current == 0) {
                    btnPrev.setAlpha(0.3f);
                } else {
                    btnPrev.setAlpha(1.0f);
                }
                if (current == images.size() - 1) {
                    btnNext.setAlpha(0.3f);
                } else {
                    btnNext.setAlpha(1.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.btn_prev)
    void btnPrevOnClick() {
        if (current <= 0) {
            return;
        }
        viewPager.setCurrentItem(this.current - 1, true);
    }

    @OnClick(R.id.btn_next)
    void btnNextOnClick() {
        // With an empty list, size() - 1 is -1, so this guard returns and no page change is
        // requested.
        if (current >= images.size() - 1) {
            return;
        }
        viewPager.setCurrentItem(this.current + 1, true);
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        IntentUtils.showIntent(mContext, AlbumCreateDialogActivity.class);
    }

}
