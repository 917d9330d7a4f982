/*
 * Screen showing the user's coin balance, sign-in state and a weekly sign-in grid, with buttons
 * for daily tasks and member-only activities. initData reads the VIP info and builds the grid
 * adapter over the shared listData array. initView then sets up a 7-column grid and starts two
 * POST requests, whose success Blocks fill the grid and the balance and sign-in header. Tapping
 * sign-in posts a sign-in, opens the result screen with the awarded coins and reruns both loads.
 * Scrolling fades the nav bar background in over the first 100 units of vertical scroll.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCRelativeLayout;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MySignInRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.view.GridSpacingItemDecoration;
import com.drarevan.iaphoto.view.ObservableScrollView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyTaskCenterActivity extends BaseActivity {

    @BindView(R.id.status_bar) View statusBar;

    @BindView(R.id.navbar) LinearLayout navBar;
    @BindView(R.id.img_nav_back) ImageView imgNavBack;
    @BindView(R.id.txt_nav_title) TextView txtNavTitle;

    @BindView(R.id.scrollview) ObservableScrollView scrollView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @BindView(R.id.txt_coin_balance) TextView txtCoinBalance;
    @BindView(R.id.txt_sign_in_title) TextView txtSignInTitle;
    @BindView(R.id.btn_sign_in) ImageButton btnSignIn;
    @BindView(R.id.btn_signed) RelativeLayout btnSigned;

    @BindView(R.id.layout_daily_0) RCRelativeLayout layoutDaily0;
    @BindView(R.id.btn_daily_0) Button btnDaily0;

    /**
     * Nav bar background alpha in the range 0..255, recomputed on every scroll event.
     */
    private int mAlpha;
    private MySignInRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Handed to the adapter at creation and again via setData; loadWeekSignInInfo clears and
     * refills this same instance rather than replacing it.
     */
    private JSONArray listData = new JSONArray();
    private UserModel userModel;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    /**
     * Must run before initView, which attaches the adapter created here to the RecyclerView.
     */
    protected void initData() {
        userModel = getVipInfo();
        mRecyclerViewAdapter = new MySignInRecyclerViewAdapter(mContext, listData);
    }

    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_task_center);
        // Sizes the placeholder view to the real status bar height so content starts below the
        // translucent status bar.
        statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        int spanCount = 7;
        // 6dp gap between grid cells, converted to pixels for the item decoration.
        int spacing = HelperUtils.dip2px(mContext, 6);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The grid sits inside the ObservableScrollView, so the outer view does the scrolling and
        // drives the nav bar fade.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Only loadSignInInfo shows a loading view; the week grid request passes null in that
        // slot.
        loadWeekSignInInfo();
        loadSignInInfo();
    }

    @Override
    protected void setListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView sender, int x, int y, int oldX, int oldY) {
                // Maps scroll offset linearly over 0..100: y = 50 gives 255*50/100 = 127 and y =
                // 100 gives 255. Anything above is clamped to 255, and zero or negative gives 0.
                if (y <= 0) {
                    mAlpha = 0;
                } else if (y > 100) {
                    mAlpha = 255;
                } else {
                    mAlpha = (255 * (y - 0) / (100 - 0));
                }
                Logger.d(mAlpha);

                // Both branches use the same RGB and only alpha varies, so at 0 the nav bar is
                // fully transparent.
                if (mAlpha <= 0) {
                    navBar.setBackgroundColor(Color.argb(0, 0xfe, 0x97, 0x45));
                } else {
                    navBar.setBackgroundColor(Color.argb(mAlpha, 0xfe, 0x97, 0x45));
                }
            }
        });
    }

    private void loadWeekSignInInfo() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_WEEK_SIGN_IN_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    // Clearing first means a response whose data isn't a JSONArray leaves the grid
                    // empty rather than showing the previous week.
                    listData.clear();
                    if (jsonObject.get("data") instanceof JSONArray)
                        listData.addAll(jsonObject.getJSONArray("data"));
                    // Re-sends the same array so the adapter redraws with the new contents.
                    mRecyclerViewAdapter.setData(listData);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        },null, null);
    }

    private void loadSignInInfo() {
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // The first Block's callback() dismisses the loading view; the second Block handles the
        // parsed response.
        HttpRequest.request(mContext, "post", ApiConstant.GET_SIGN_IN_INFO, true, params, new Block() {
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
                    // If data is absent this is null and the next line throws, landing in the
                    // catch below.
                    JSONObject data = jsonObject.getJSONObject("data");
                    txtCoinBalance.setText(String.format("我的时光币：%s", HelperUtils.coinFormat(data.getDoubleValue("coinAmt"))));

                    // fastjson returns 0 for a missing count and false for a missing isSignInFlag,
                    // so an absent field reads as not signed in.
                    int count = data.getIntValue("continuousSignCount");
                    // Signed in: swaps the sign-in button for the signed badge and greys out daily
                    // task 0 as completed. For example, count 3 puts 3 into the consecutive-days
                    // title, while count 0 falls back to the plain signed-in label.
                    if (data.getBooleanValue("isSignInFlag")) {
                        btnSigned.setVisibility(View.VISIBLE);
                        btnSignIn.setVisibility(View.GONE);
                        if (count > 0) {
                            txtSignInTitle.setText(String.format("已连续签到%d天", count));
                        } else {
                            txtSignInTitle.setText("已签到");
                        }
                        layoutDaily0.setStrokeColor(Color.parseColor("#d5d5d5"));
                        btnDaily0.setTextColor(Color.parseColor("#999999"));
                        btnDaily0.setText("已完成");
                    } else {
                        btnSigned.setVisibility(View.GONE);
                        btnSignIn.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        },null, null);
    }

    /**
     * Posts the sign-in; the response data is the awarded coin amount, read as a string.
     */
    private void doSignIn() throws Exception {
        LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.PUT_SIGN_IN, true, params, new Block() {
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
                    // For example, data "5" is parsed to 5.0 and then formatted by coinFormat; a
                    // missing or non-numeric value throws and goes to the catch.
                    String coin = HelperUtils.coinFormat(Double.valueOf(jsonObject.getString("data")));
                    // Opens the result screen with the formatted amount under the key coin, then
                    // reruns both loads so this screen shows the new signed state.
                    IntentUtils.showIntent(mContext, MySignInResultActivity.class, new String[]{"coin"}, new String[]{coin});
                    loadWeekSignInInfo();
                    loadSignInInfo();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        },null, null);
    }

    @OnClick(R.id.btn_sign_in)
    void btnSignInOnClick() {
        // doSignIn declares Exception, so any synchronous failure while starting the request is
        // shown as a dialog.
        try {
            doSignIn();
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Bound to btn_daily_1 only; btn_activity_0 is handled by btnActivity0OnClick.
     */
    @OnClick(R.id.btn_daily_1)
    void btnInviteOnClick() {
        // Opens the poster screen with type "1"; unlike the activity buttons, there is no VIP
        // check here.
        IntentUtils.showIntent(mContext, MyPosterActivity.class, new String[] {"type"}, new String[] {"1"});
    }

    @OnClick(R.id.btn_activity_0)
    void btnActivity0OnClick() {
        // Member-only: non-VIP users get a message instead of the poster screen.
        if (userModel.isVip) {
            IntentUtils.showIntent(mContext, MyPosterActivity.class);
        } else {
            DialogUtils.msg(mContext, "您还不是会员");
        }
    }

    @OnClick(R.id.btn_activity_1)
    void btnActivity1OnClick() {
        if (userModel.isVip) {
            // Rather than opening a screen, posts a fragment-activation event on the default
            // EventBus, carrying fragment index 1.
            MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
            JSONObject obj = new JSONObject();
            obj.put("fragment", 1);
            messageEvent.setObject(obj);
            EventBus.getDefault().post(messageEvent);
        } else {
            DialogUtils.msg(mContext, "您还不是会员");
        }
    }

    @OnClick(R.id.btn_activity_2)
    void btnActivity2OnClick() {
        if (userModel.isVip) {
            // Passes the whole userModel as the data extra to the VIP screen.
            IntentUtils.showIntent(mContext, MyVipActivity.class, "data", userModel);
        } else {
            DialogUtils.msg(mContext, "您还不是会员");
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout whose views the binding class looks up by id.
        return R.layout.activity_my_task_center;
    }
}
