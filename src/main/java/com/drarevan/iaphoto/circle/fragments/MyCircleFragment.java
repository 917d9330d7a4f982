/*
 * Fragment on the fragment_near_activitys layout that fills a fixed list of two topic strings in
 * initData. When it is built with a CircleCustomViewPager, initView registers the fragment's root
 * view with that pager at position 0.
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

public class MyCircleFragment extends BaseFragment {


    @BindView(R.id.rv_nearActivitys_content)
    RecyclerView mRvContent;
    private List<String> strings;
    private NearActivitysAdapter nearActivitysAdapter;
    private CircleCustomViewPager viewPager;


    /**
     * Required by the framework when it recreates the fragment; no pager is registered then.
     */
    public MyCircleFragment() {
    }

    /**
     * The pager given at construction time is used by initView.
     */
    public MyCircleFragment(CircleCustomViewPager viewPager) {
        // Kept so initView can register the root view; it stays null when the no-argument
        // constructor is used.
        this.viewPager = viewPager;
    }

    @Override
    protected void initData() {
        strings = new ArrayList<>();
        strings.add("#你踩雷的风景照有哪些说出来一起避雷");
        strings.add("#资深婚纱摄影师告诉你如何拍出让客户满意的大片");
    }

    @Override
    protected void initView(View mView) {
        // The null check covers fragments the framework recreates through the empty constructor.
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
