/*
 * Fragment on the fragment_near_activitys layout that builds a fixed list of six topic strings in
 * initData, three of them identical. When it is built with a CircleCustomViewPager, initView
 * registers the fragment's root view with that pager at position 0.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.circle.adapter.NearActivitysAdapter;
import com.drarevan.iaphoto.square.custom.CircleCustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class NearActivitysFragment extends BaseFragment {


    @BindView(R.id.rv_nearActivitys_content)
    RecyclerView mRvContent;
    private List<String> strings;
    private NearActivitysAdapter nearActivitysAdapter;
    private CircleCustomViewPager viewPager;


    /**
     * The pager stored here is used only in initView; this constructor is bypassed when the
     * framework recreates the fragment.
     */
    public NearActivitysFragment(CircleCustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used by the framework when it recreates the fragment; no pager is set then.
     */
    public NearActivitysFragment() {
    }

    @Override
    protected void initData() {
        strings = new ArrayList<>();
        strings.add("#室内照片怎么拍？十年摄影经验分享如何避雷…");
        strings.add("#室内照片怎么拍？十年摄影经验分享如何避雷…");
        strings.add("#室内照片怎么拍？十年摄影经验分享如何避雷…");
        strings.add("#你踩雷的风景照有哪些说出来一起避雷");
        strings.add("#资深婚纱摄影师告诉你如何拍出让客户满意的大片");
        strings.add("#旅行怎样拍出高端大气上档次的照片");
    }

    @Override
    protected void initView(View mView) {
        // Skipped when viewPager is null, as it is after the no-argument constructor.
        if (viewPager != null) {
            viewPager.setObjectForPosition(mView, 0);
        }
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near_activitys;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void setListener() {

    }

}
