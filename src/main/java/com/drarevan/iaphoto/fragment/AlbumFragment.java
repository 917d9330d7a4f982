/*
 * Hosts three child tab fragments under a banner carousel and a search box. initData builds the
 * three children once, in the same order as the bound radio buttons. A button click or onResume
 * calls fragmentActive, which checks that button and swaps the matching child into the frame.
 * initView starts the banner load, and a banner tap opens an activity, posts an EventBus message
 * or fetches an HTML page to show. EventBus messages, received from onResume until onDestroy,
 * switch tabs or push search keywords into every child and save them to a stored history list.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumSearchActivity;
import com.drarevan.iaphoto.activity.ChoiceActivity;
import com.drarevan.iaphoto.activity.VipActivity;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFragment extends BaseFragment {
    
    @BindView(R.id.layout_fragment) FrameLayout layoutFragment;
    @BindView(R.id.swiper_album) RollPagerView swiper;
    @BindView(R.id.search_input) EditText txtSearchInput;
    @BindViews({R.id.btn_tab_my_album,R.id.btn_tab_my_favorite,R.id.btn_tab_album_tpl})
    List<RadioButton> radioButtons;
    
    private FragmentTransaction transaction;
    /**
     * Entry i is the child shown for tab i, so the order here must match the order of
     * radioButtons; fragmentActive uses one index for both.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentManager fm;
    
    private AlbumMyFragment albumMyFragment;
    private AlbumFavoriteFragment albumFavoriteFragment;
    private AlbumTplFragment albumTplFragment;
    
    /**
     * Changed only in fragmentActive and reapplied on every onResume, so returning to this
     * fragment restores the last chosen tab.
     */
    private int currentTab = 0;
    
    private RollPagerAdapter rollPagerAdapter;
    
    /**
     * Holds the entries from the last banner response; bannerClick indexes it by carousel
     * position, so it has to stay in step with the URL list handed to the adapter.
     */
    private JSONArray bannerData = new JSONArray();
    
    private boolean isScrolledToBottom = false;
    private boolean isScrolledToTop = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        
        // tabIndex is a fresh local on each pass so each listener switches to its own tab; the
        // loop counter itself is not effectively final and cannot be captured.
        for(int i = 0; i < radioButtons.size(); i++) {
            int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }

        // Slides take 500 ms to animate and advance every 3000 ms, and the hint dots sit 10 dp
        // above the bottom edge.
        swiper.setAnimationDurtion(500);
        swiper.setPlayDelay(3000);
        swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mActivity,10));
        swiper.setHintView(new ColorPointHintView(mActivity,
                getResources().getColor(R.color.color_swiper_hint_focus),
                getResources().getColor(R.color.color_swiper_hint_normal)));
        txtSearchInput.setHint(new SpannableString("相册名称、模板名称"));

        // The banner request runs each time initView runs, replacing the adapter when it succeeds.
        loadBanner();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The three children are created only here and reused on every switch, so keywords and
        // refresh flags set on them survive tab changes.
        albumMyFragment = new AlbumMyFragment();
        albumFavoriteFragment = new AlbumFavoriteFragment();
        albumTplFragment = new AlbumTplFragment();
        
        fragments.add(albumMyFragment);
        fragments.add(albumFavoriteFragment);
        fragments.add(albumTplFragment);
    }

    private void loadData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume as well, which needs fragments already filled; the registration
        // check is needed because onResume repeats while unregistering happens only in onDestroy.
        fragmentActive(currentTab);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void scrollObserver() {
        Logger.d(isScrolledToTop+"==="+isScrolledToBottom);
    }

    private void fragmentActive(int i) {
        /*
        * 在此切换不同tab
         */
        for(int idx = 0; idx < radioButtons.size(); idx++) {
            RadioButton tab = radioButtons.get(idx);
            if(idx == i) {
                tab.setChecked(true);
                currentTab = i;

                Logger.d("Clicked tab " + tab.getText());
            }
        }

        fm = getChildFragmentManager();
        transaction = fm.beginTransaction();
        // replace drops whatever child is in layout_fragment and adds the chosen one, so only one
        // child is attached at a time; commit schedules the change instead of running it at once.
        transaction.replace(R.id.layout_fragment, fragments.get(i));
        transaction.commit();
    }

    private void loadBanner() {
        // The spinner is shown before the request and dismissed in the first Block's callback();
        // it is cancellable, so the user can close it early.
        final KProgressHUD loading = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).show();
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mActivity, "post", ApiConstant.GET_BANNER_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    // bannerData is replaced before the loop, so a failure inside the loop leaves
                    // the new data stored but no new adapter set. URLs keep response order, so
                    // carousel item n maps to entry n. The raw Iterable cast treats each element
                    // as a JSONObject, and a non-object element throws into the catch below.
                    bannerData = jsonObject.getJSONArray("data");
                    JSONArray urlArray = new JSONArray();
                    for(JSONObject obj : (Iterable<JSONObject>) (Iterable) bannerData) {
                        urlArray.add(obj.getString("imgUrl"));
                    }

                    rollPagerAdapter = new RollPagerAdapter(mActivity, urlArray);
                    swiper.setAdapter(rollPagerAdapter);

                    swiper.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int item) {
                            bannerClick(item);
                        }
                    });
                }
                catch (Exception e) {
                    Logger.d(e.toString());
                }

            }
        }, null, null);
    }

    /**
     * Missing keys read as 0 through getIntValue, which matches neither branch, so the tap does
     * nothing. A bad index or another failure is caught and logged at the end.
     */
    private void bannerClick(int i) {
        try {
            JSONObject obj = bannerData.getJSONObject(i);
            int targetType = obj.getIntValue("targetType");
            String targetValue = obj.getString("targetValue");
            if(targetType == 1) {
                /*跳转类型 1跳转APP内部页面 2跳转网页*/
                if(StringUtils.equals(targetValue, "VIP_CARD_DETAIL")) {
                    // A type 1 entry whose targetValue matches none of the three keys is ignored.
                    IntentUtils.showIntent(mActivity, VipActivity.class);
                }
                else if(StringUtils.equals(targetValue, "PH_ALBUM_LIST")) {
                    IntentUtils.showIntent(mActivity, ChoiceActivity.class);
                }
                else if(StringUtils.equals(targetValue, "VIP_CENTER")) {
                    //如果是VIP中心，通知切换到第4个Fragment
                    MessageEvent mmsg = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("fragment", 4);
                    mmsg.setObject(jsonObject);
                    // This class does not handle MSG_EVENT_FRAGMENT_ACTIVE itself; the value 4 is
                    // for whichever subscriber does.
                    EventBus.getDefault().post(mmsg);
                }
            }
            else if(targetType == 2) {
                //h5，根据id查询banner详情，取出其中的html内容并直接展示
                final KProgressHUD loading = KProgressHUD.create(mActivity)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true).show();
                HashMap<String, Object> params = new HashMap<>();
                // For type 2, targetValue is sent as the banner id to fetch the detail record.
                params.put("id", targetValue);
                HttpRequest.request(mActivity, "post", ApiConstant.GET_BANNER_INFO, true, params, new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                }, new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject jsonObject) {
                        super.callbackWithJSONObject(jsonObject);
                        try {
                            JSONObject resData = jsonObject.getJSONObject("data");
                            String title = "详情";
                            // Wraps the returned content in a minimal page with a non-scalable
                            // viewport and images stretched to full width, and passes it to
                            // WebviewActivity under the "html" extra.
                            String html = "<!DOCTYPE html><head><meta charset=\"utf-8\"><title>"+ title +"</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><style type=\"text/css\">*{margin:0px;padding:0px;}img{width:100%;height:auto;display:block}</style></head><body>" + resData.getString("content") + "</body></html>";
                            IntentUtils.showIntent(mActivity, WebviewActivity.class, new String[]{"html"}, new String[]{html});
                        }
                        catch (Exception e) {
                            Logger.d(e.toString());
                        }
                    }
                }, null, null);
            }
        }
        catch (Exception e) {
            Logger.d(e.toString());
        }
    }

    /**
     * Every child gets the same keyword and is flagged for refresh, including for an empty
     * keyword, which clears the filter but is not added to history.
     */
    private void albumSearch(String keywords) {
        txtSearchInput.setText(keywords);

        albumMyFragment.keywords = keywords;
        albumMyFragment.dataNeedToBeRefreshed = true;
        albumFavoriteFragment.keywords = keywords;
        albumFavoriteFragment.dataNeedToBeRefreshed = true;
        albumTplFragment.keywords = keywords;
        albumTplFragment.dataNeedToBeRefreshed = true;

        if(!StringUtils.equals(keywords, "")) {
            // History is stored as a JSON array string, and a keyword already present is not added
            // again. For example, stored ["a"] plus a search for "b" gives ["a","b"], and
            // searching "a" again leaves it unchanged.
            String searchHistory = SharedPreferencesUtils.getInstance(mActivity)
                    .objectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_ALBUM, "").toString();
            JSONArray arr = new JSONArray();

            if(searchHistory != null && !StringUtils.equals(searchHistory, "")) {
                arr = JSONArray.parseArray(searchHistory);
                if(arr != null && !arr.contains(keywords)) arr.add(keywords);
            }
            else arr.add(keywords);

            SharedPreferencesUtils.getInstance(mActivity)
                    .setObject(Constant.SP_KEY_USER_SEARCH_HISTORY_ALBUM, arr.toJSONString());
        }
    }

    /**
     * Flags only the my-album and favorite children; the template child is left as is. The null
     * checks cover calls made before initData.
     */
    public void refreshDataIfNeeded() {
        if(albumMyFragment != null) {
            albumMyFragment.dataNeedToBeRefreshed = true;
        }
        if(albumFavoriteFragment != null) {
            albumFavoriteFragment.dataNeedToBeRefreshed = true;
        }
    }

    /**
     * Delivered on the main thread, so the view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_SUB_FRAGMENT_ACTIVE)) {
            //切换子Fragment的激活状态 0→我的相册 1→我的收藏 2→模板相册
            JSONObject obj = event.getObject();
            int subFragment = obj.getIntValue("subFragment");
            // callOnClick runs the listener set in initView, which calls fragmentActive. A missing
            // key reads as 0 and picks the first tab, and a value outside 0..2 throws here because
            // nothing catches it.
            radioButtons.get(subFragment).callOnClick();
        }
        else if(StringUtils.equals(message, Constant.MSG_EVENT_ALBUM_SEARCH)) {
            //相册搜索
            try {
                JSONObject obj = event.getObject();
                // A missing payload or keywords value is caught and logged, and the search is
                // skipped.
                albumSearch(obj.getString("keywords"));
            }
            catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }

    /**
     * Opens the search screen and passes the current input text under the "data" extra; this click
     * does not filter anything by itself.
     */
    @OnClick({R.id.layout_search_box, R.id.search_input}) void searchBoxOnClick() {
        String keyword = txtSearchInput.getText().toString();
        IntentUtils.showIntent(mActivity, AlbumSearchActivity.class, "data", keyword);
    }

}
