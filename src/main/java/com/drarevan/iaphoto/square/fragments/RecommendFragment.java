/*
 * Hosts a tabbed pager of RecommendChildFragment pages, one for each square category after the
 * first two. initData drops the first two categories from the argument list and builds matching
 * lists of tab titles and child fragments. setData hands both lists to the pager adapter, links
 * the tab strip to the pager, and opens the tab for the category index that was passed in, shifted
 * down by two.
 */
package com.drarevan.iaphoto.square.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.square.bean.PlazaTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {
    @BindView(R.id.tbl_recommend_title)
    TabLayout mTitle;
    @BindView(R.id.vP_recommend_content)
    ViewPager mContent;


    private CameriseAdapter cameriseAdapter;

    private List<String> stringList;

    private List<Fragment> fragmentList;

    private List<PlazaTypeListBean> plazaTypeListBeans;

    private int position;

    public RecommendFragment() {
    }

    /**
     * position is an index into the full category list, including the two entries that initData
     * removes.
     */
    public static RecommendFragment getInstance(int position, ArrayList<PlazaTypeListBean> plazaTypeListBean) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle data = new Bundle();
        data.putInt("position", position);
        data.putParcelableArrayList("type", plazaTypeListBean);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        plazaTypeListBeans = bundle.getParcelableArrayList("type");
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // 前两个分类不在此页显示
        plazaTypeListBeans.remove(0);
        plazaTypeListBeans.remove(0);

        for (int i = 0; i < plazaTypeListBeans.size(); i++) {
            stringList.add(plazaTypeListBeans.get(i).getTag_name());
            fragmentList.add(RecommendChildFragment.getInstance(plazaTypeListBeans.get(i).getId()));
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getChildFragmentManager(), fragmentList, stringList);
        mContent.setAdapter(cameriseAdapter);
        mTitle.setupWithViewPager(mContent);
        // Keeps up to four pages on each side of the current one alive instead of destroying them.
        mContent.setOffscreenPageLimit(4);
        // Maps the full-list index to a tab index: position 3 opens tab 1, which is category 3 of
        // the original list; 0 and 1 have no tab and open tab 0.
        if (position > 1) {
            position = position - 2;
        } else {
            position = 0;
        }
        mContent.setCurrentItem(position);
    }
}
