/*
 * Hosts a two-page ViewPager with a tab strip whose tabs show custom TextViews that are bold when
 * selected. initData reads the intent's position and type list and builds the pages and the titles
 * from a string array. setData needs those lists, so it must come after initData. setData wires
 * the adapter, attaches the tabs, replaces each tab's view, and opens the page chosen by position.
 * The tab listener assumes every tab already has a TextView custom view, which customTabStyle
 * supplies.
 */
package com.drarevan.iaphoto.square;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.square.bean.PlazaTypeListBean;
import com.drarevan.iaphoto.square.fragments.AttentionFragment;
import com.drarevan.iaphoto.square.fragments.RecommendFragment;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SquareTypeActivity extends BaseActivity {

    @BindView(R.id.vp_square_content)
    ViewPager mContent;
    @BindView(R.id.tl_square_title)
    TabLayout mTitle;
    private CameriseAdapter cameriseAdapter;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    /**
     * Starting page requested by the caller, defaulting to 0. It is also handed to the first
     * page's fragment.
     */
    private int position;
    /**
     * Parcelable list read from the intent under the key "type". It is null if the caller did not
     * supply that extra, and it is passed on unchanged.
     */
    private ArrayList<PlazaTypeListBean> plazaTypeListBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Must run after setupWithViewPager has created the tabs. getTabAt returns null past the last
     * tab, so this relies on there being a tab for every title.
     */
    public void customTabStyle() {
        for (int i = 0; i < stringList.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(stringList.get(i));
            textView.setTextSize(16);
            // A colour state list lets the tab text change colour with the selection state without
            // any code in the listener.
            textView.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.squaretype_font_selector));
            mTitle.getTabAt(i).setCustomView(textView);
        }
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Selection only toggles bold. The cast requires that the tab's custom view is a TextView.
        mTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Any value other than 1, including the default 0, leads setData to open the first page.
        position = getIntent().getIntExtra("position",0);
        plazaTypeListBeans = getIntent().getParcelableArrayListExtra("type");
        fragmentList = new ArrayList<>();
        // The page order fixes the tab indices: index 0 is the recommend page and index 1 is the
        // attention page.
        fragmentList.add(RecommendFragment.getInstance(position,plazaTypeListBeans));
        fragmentList.add(new AttentionFragment());
        stringList = new ArrayList<>();
        stringList.addAll(Arrays.asList(getResources().getStringArray(R.array.squareType)));
    }

    @Override
    protected void setData() {
        super.setData();
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
        mContent.setAdapter(cameriseAdapter);
        // Builds the tabs from the pager's adapter; their plain views are replaced by
        // customTabStyle just below.
        mTitle.setupWithViewPager(mContent);
        // A limit of 2 keeps both pages alive while the user swipes between them.
        mContent.setOffscreenPageLimit(2);
        customTabStyle();
        TextView customView;
        // Example: position 1 opens the attention page and bolds tab 1, while position 0 or 2
        // opens page 0 and bolds tab 0.
        if (position == 1){
            mContent.setCurrentItem(1);
            customView = (TextView) mTitle.getTabAt(1).getCustomView();

        }else {
            mContent.setCurrentItem(0);
            customView = (TextView) mTitle.getTabAt(0).getCustomView();
        }
        // Bolded directly because setCurrentItem on the page already shown causes no tab change,
        // so the listener would not fire.
        customView.setTypeface(Typeface.DEFAULT_BOLD);

    }

    @OnClick({R.id.iv_squareType_back, R.id.iv_squareType_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen; search opens SearchSquareActivity.
            case R.id.iv_squareType_back:
                finish();
                break;
            case R.id.iv_squareType_search:
                IntentUtils.showIntent(mContext, SearchSquareActivity.class);
                break;
        }
    }
}
