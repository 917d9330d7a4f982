/*
 * Shows the album print packages fetched from the server as swipeable cards, for one package type
 * taken from the launching intent. initData reads the optional "type" and "albumId" extras, and
 * initView uses them to pick the title and set up the card adapter. initView then queues the only
 * list request. The request's response fills the adapter, installs the shadow and scale
 * transformer, and toggles the no-data layout. While the screen is alive, it listens on EventBus
 * and closes itself when a payment-success message arrives.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumCustomizeCardPagerAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.AlbumCustomizeCardItem;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.effect.AlbumCustomizeCardShadowTransformer;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumCustomizeActivity extends BaseActivity {
    private AlbumCustomizeCardPagerAdapter mCardAdapter;
    private AlbumCustomizeCardShadowTransformer mCardShadowTransformer;

    @BindView(R.id.card_viewpager)
    ViewPager viewPager;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * The request always asks for the first page of 20 items, because nothing in this class
     * changes these values.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Defaults to "2" when the intent carries no "type" extra. Values "1" and "2" each select a
     * title, and any other value leaves the title unset but is still sent to the server.
     */
    public String type = "2";
    /**
     * An empty string means no existing album was passed in. The value is handed to the card
     * adapter unchanged.
     */
    private String albumId = "";
    /**
     * The field is replaced by the response's list, so it holds only the latest response.
     */
    private JSONArray listData = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_v2;
    }

    @Override
    protected void initData() {
        // Only a non-null extra overrides the default, so a missing extra keeps "2".
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("albumId") != null) {
            albumId = getIntent().getStringExtra("albumId");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (StringUtils.equals(type, "1")) {
            this.setNavTitle("选择印制DIY相册套餐");
        } else if (StringUtils.equals(type, "2")) {
            this.setNavTitle("选择印制套餐");
        }

        // The adapter has to exist before the request is queued, because the response handler adds
        // cards to it.
        mCardAdapter = new AlbumCustomizeCardPagerAdapter(mContext);
        mCardAdapter.albumId = albumId;

        // The load goes through mHandler instead of being called inline, so the request starts
        // after initView has returned.
        mHandler.post(new Runnable() {
            public void run() {
                loadAlbums();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every time the screen comes back to the front, the stored DIY album data is reset to an
        // empty string.
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_ALBUM_DIY_DATA, "");

        // onResume runs on each return to this screen, and registering the same subscriber twice
        // makes EventBus throw, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A loading dialog shows while the list is requested. The first Block dismisses that dialog,
     * and the second Block receives the JSON response and builds one card per list entry.
     */
    private void loadAlbums() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("type", type);

        HttpRequest.request(mContext, "post", ApiConstant.GET_ALBUM_CUSTOMIZE_LIST, true, map,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();

                        loading.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject resp) {
                        super.callbackWithJSONObject(resp);

                        try {
                            // The response must hold an object under "data" with an array under
                            // "list". If either key is missing, a null dereference is thrown,
                            // caught below and only logged.
                            JSONObject data = resp.getJSONObject("data");
                            listData = data.getJSONArray("list");

                            if (listData.size() > 0) {
                                // Each entry is cast to JSONObject. A non-object entry throws,
                                // which skips the adapter setup below even though the cards added
                                // before it stay in the adapter.
                                for (Object item : listData) {
                                    AlbumCustomizeModel model = new AlbumCustomizeModel((JSONObject) item);
                                    mCardAdapter.addCardItem(new AlbumCustomizeCardItem(model));
                                }

                                // The adapter is attached only after every card has been added.
                                viewPager.setAdapter(mCardAdapter);

                                // The transformer needs both the pager and the filled adapter, so
                                // it is created after the adapter is attached.
                                mCardShadowTransformer = new AlbumCustomizeCardShadowTransformer(viewPager, mCardAdapter);
                                mCardShadowTransformer.enableScaling(true);
                                viewPager.setPageTransformer(false, mCardShadowTransformer);

                                // Keeps three pages on each side of the current card alive, so the
                                // neighbouring cards are already laid out while scaling runs.
                                viewPager.setOffscreenPageLimit(3);

                                layoutNoData.setVisibility(View.GONE);
                            } else {
                                // An empty list shows the no-data layout and leaves the pager
                                // without an adapter.
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }

    /**
     * MAIN mode delivers events on the main thread. Every message is logged, but only the
     * payment-success message closes the screen, through a posted finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){
        String msg = messageEvent.getMessage();

        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_PAYMENT_SUCCESS)) {
            mHandler.post(new Runnable() {
                public void run() {
                    finish();
                }
            });
        }
    }
}
