/*
 * Shows a photo library's activity pictures as a swipeable deck of cards and its groups as a grid,
 * both fetched for gid. initView sets up the adapters and posts loadBigPics and loadGroups. Each
 * of these runs its own request and loading indicator, independent of the other. Tapping a grid
 * cell turns that group's JSON into a CircleGroupModel carrying gid and opens
 * CircleGroupDetailActivity with it.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.CircleGroupDetailActivity;
import com.drarevan.iaphoto.adapter.CircleGroupGridViewAdapter;
import com.drarevan.iaphoto.adapter.PhotoCardPagerAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.PhotoCardItem;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.effect.PhotoCardShadowTransformer;
import com.drarevan.iaphoto.model.CircleGroupModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

public class CircleActivityPhotosFragment extends BaseFragment {
    @BindView(R.id.card_viewpager)
    ViewPager viewPager;
    private PhotoCardShadowTransformer mCardShadowTransformer;
    private PhotoCardPagerAdapter mCardAdapter;
    @BindView(R.id.layout_groups)
    LinearLayout layoutGroups;
    @BindView(R.id.gridview)
    GridView gridView;
    private CircleGroupGridViewAdapter groupGridViewAdapter;
    /**
     * Library id sent as phLibId by both loaders and copied into each opened group's model. It
     * must be set before initView posts the loads.
     */
    public long gid = 0;
    /**
     * pics is replaced by each big-picture response. groups is only ever appended to, and it is
     * the same array that the grid adapter and the click handler index into.
     */
    private JSONArray pics = new JSONArray();
    private JSONArray groups = new JSONArray();

    public CircleActivityPhotosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_activity_photos_v2;
    }

    @Override
    protected void initView(View v) {
        Logger.d("InitView " + getClass().toString());
        this.mCardAdapter = new PhotoCardPagerAdapter(mActivity);
        this.groupGridViewAdapter = new CircleGroupGridViewAdapter(mActivity, this.groups);
        this.gridView.setAdapter(this.groupGridViewAdapter);

        /* 获取大图 */
        mHandler.post(new Runnable() {
            // Both loads are posted instead of called directly, so they start after initView
            // returns.
            public void run() {
                loadBigPics();
            }
        });
        /* 获取分组 */
        mHandler.post(new Runnable() {
            public void run() {
                loadGroups();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    /**
     * Each entry of bigpicList becomes a PhotoCardItem, built with fixed 550 and 550 arguments and
     * added to the card adapter, which also keeps the raw array in photos. The adapter and a
     * scaling shadow transformer are set on the ViewPager only after all cards are added. With
     * more than two pictures, the pager animates to the second card 500 ms later; with none it is
     * hidden. A response lacking data or bigpicList throws, and the exception is caught and
     * logged.
     */
    private void loadBigPics() {
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap params = new HashMap();
        params.put("phLibId", this.gid);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ACTIVITY_BIG_PICS, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(com.alibaba.fastjson.JSONObject responseObject) {
                super.callbackWithJSONObject(responseObject);
                try {
                    JSONObject data = responseObject.getJSONObject("data");
                    pics = data.getJSONArray("bigpicList");
                    if (CircleActivityPhotosFragment.this.pics.size() > 0) {
                        for (Object item : pics) {
                            PhotoCardItem photo = new PhotoCardItem((JSONObject) item, 550, 550);
                            mCardAdapter.addCardItem(photo);
                        }

                        mCardAdapter.photos = pics;
                        viewPager.setAdapter(mCardAdapter);
                        mCardShadowTransformer = new PhotoCardShadowTransformer(viewPager, mCardAdapter);
                        mCardShadowTransformer.enableScaling(true);
                        viewPager.setPageTransformer(false, mCardShadowTransformer);
                        if (pics.size() > 2) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setCurrentItem(1, true);
                                }
                            }, 500);
                        }
                        viewPager.setVisibility(View.VISIBLE);
                    } else {
                        viewPager.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Appends grpList to groups instead of replacing the array. It then uses one grid column for
     * zero or one group and two columns otherwise; for example, three groups give two columns. The
     * group section is shown only when groups is non-empty.
     */
    private void loadGroups() {
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap params = new HashMap();
        params.put("phLibId", this.gid);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ACTIVITY_GROUPS, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(com.alibaba.fastjson.JSONObject responseObject) {
                super.callbackWithJSONObject(responseObject);
                try {
                    JSONObject data = responseObject.getJSONObject("data");
                    JSONArray grps = data.getJSONArray("grpList");
                    groups.addAll(grps);
                    if (groups.size() <= 1) {
                        gridView.setNumColumns(1);
                    } else {
                        gridView.setNumColumns(2);
                    }
                    groupGridViewAdapter.setData(groups);
                    if (groups.size() > 0) {
                        layoutGroups.setVisibility(View.VISIBLE);
                    } else {
                        layoutGroups.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * position comes from the grid click and indexes groups directly, which matches the adapter's
     * rows because the adapter was given the same array. gid is overwritten with this fragment's
     * gid before the model is passed as the "model" extra. A bad index or a malformed item is
     * caught and logged.
     */
    @OnItemClick(R.id.gridview)
    void gridViewItemOnClick(int position) {
        try {
            JSONObject item = groups.getJSONObject(position);
            CircleGroupModel myModel = new CircleGroupModel(item);
            myModel.gid = gid;
            IntentUtils.showIntent(mActivity, CircleGroupDetailActivity.class, "model", myModel);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }

}
