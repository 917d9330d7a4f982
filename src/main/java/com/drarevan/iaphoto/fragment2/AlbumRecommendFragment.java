/*
 * Shows recommended album templates as swipeable cards in a ViewPager with a shadow-and-scale page
 * transformer. After initView, loadAlbums is queued on mHandler, shows a loading dialog and posts
 * page 1 of size 20 with isSuggest 1. Each item of data.phTmplPage.list becomes an AlbumCardItem
 * in the pager adapter, and an empty list reveals layoutNoData instead. The two views are bound by
 * the ButterKnife class AlbumRecommendFragment_ViewBinding.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumCardPagerAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.AlbumCardItem;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.effect.AlbumCardShadowTransformer;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

public class AlbumRecommendFragment extends BaseFragment {


    /**
     * Filled by the ButterKnife binding before use and set back to null on unbind.
     */
    @BindView(R.id.card_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private JSONArray listData = new JSONArray();
    private AlbumCardPagerAdapter mCardAdapter;
    private AlbumCardShadowTransformer mCardShadowTransformer;
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_recommend_v2;
    }



    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        Logger.d("InitView " + this.getClass().toString());
        // Created empty; cards are only added when the response arrives.
        mCardAdapter = new AlbumCardPagerAdapter(mActivity);
        // post queues loadAlbums instead of calling it inline, so it runs after initView has
        // returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadAlbums();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    private void loadAlbums() {
        // Shown before the request and dismissed in the first Block's callback.
        LoadingUtils loading = LoadingUtils.create(this.mActivity).show();

        HashMap<String, Object> formMap = new HashMap<>();
        formMap.put("pageIndex", pageIndex);
        formMap.put("pageSize", pageSize);
        formMap.put("isSuggest", 1);
        // The first Block only dismisses the loading dialog; the second parses the response.
        HttpRequest.request(this.mActivity, "post", ApiConstant.GET_ALBUM_TPL_LIST, true, formMap, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject res) {
                super.callbackWithJSONObject(res);
                try {
                    // fastjson returns null for a missing key, so a missing data or phTmplPage
                    // object, or a missing list, leads to a NullPointerException that the catch
                    // below logs.
                    JSONObject dataJson = res.getJSONObject("data").getJSONObject("phTmplPage");
                    listData = dataJson.getJSONArray("list");
                    if (listData.size() > 0) {
                        for (Object item : listData) {
                            AlbumTplModel albumModel = new AlbumTplModel((JSONObject) item);
                            mCardAdapter.addCardItem(new AlbumCardItem(albumModel));
                        }
                        // The adapter is attached only after every card has been added, and the
                        // transformer is built around this same adapter.
                        viewPager.setAdapter(mCardAdapter);
                        mCardShadowTransformer = new AlbumCardShadowTransformer(viewPager, mCardAdapter);
                        mCardShadowTransformer.enableScaling(true);
                        viewPager.setPageTransformer(false, mCardShadowTransformer);
                        // Keeps three pages on each side of the current one alive.
                        viewPager.setOffscreenPageLimit(3);
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; neither the pager nor layoutNoData changes.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }
}
