/*
 * Decides where the app goes on launch. It first checks the stored privacy-consent value, then
 * whether the welcome posters were already dismissed. If they were, a deep link's "type" and "id"
 * (read from the intent's data URI in initData) open a detail screen directly. Without a deep
 * link, a delayed user-info request chooses between the main screen and login. If the posters were
 * never dismissed, they are fetched and shown in a pager whose last page reveals a start button;
 * pressing it stores the welcome flag and runs the same user-info check. onResume relies on sp,
 * type and id having been set by initData.
 */
package com.drarevan.iaphoto.activity2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.LoginActivity;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.ActivityDetailActivity;
import com.drarevan.iaphoto.circle.ActivityDetailUnResigterActivity;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.SquareEssayDetailActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.layout_pager)
    RelativeLayout layoutPager;
    @BindView(R.id.swiper)
    RollPagerView swiper;
    @BindView(R.id.btn_start)
    RelativeLayout btnStart;
    @BindView(R.id.layer)
    View layer;

    /**
     * Preferences wrapper read for the consent value and the welcome flag, and written with the
     * welcome flag and the cached user info.
     */
    private SharedPreferencesUtils sp;
    /**
     * Deep-link query values; both stay null when the activity is started without a data URI.
     */
    private String type;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_v2;
    }

    @Override
    protected void initData() {
        sp = SharedPreferencesUtils.getInstance(mContext);
        Uri uri = getIntent().getData();
        // With no data URI, type stays null and onResume takes the plain launch path.
        if (uri != null) {
            type = uri.getQueryParameter("type");
            id = uri.getQueryParameter("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A launch screen opened on top of an existing task finishes at once instead of starting a
        // second launch flow.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing key falls back to "", which shows the consent screen and stops here. Because
        // this runs in onResume, the check repeats every time the activity comes back to the
        // foreground.
        if (StringUtils.isEmpty(String.valueOf(sp.objectForKey(Constant.SP_KEY_USER_AGREE_PRIVACY_POLICY, "")))) {
            IntentUtils.showIntent(mContext, UserPrivacyPolicyDialogActivity.class);
            return;
        }

        // Any non-null stored value counts as already started; btnStartOnClick stores "1".
        if (sp.objectForKey(Constant.SP_KEY_USER_WELCOME_STARTED, null) != null) {
            // An empty type is handled like a missing one and takes the delayed user-info path.
            if (type != null && type.length() > 0) {
                if ("image".equals(type)) {
                    // Each known type opens its screen with the id and then finishes. The extra
                    // key differs by screen: "storeId" for store, "storeid" for cameraman, "id"
                    // for the rest.
                    IntentUtils.showIntent(mContext, SquarePhotoDetailActivity.class, new String[]{"id"}, new String[]{id});
                    finish();
                } else if ("text".equals(type)) {
                    IntentUtils.showIntent(mContext, SquareEssayDetailActivity.class, new String[]{"id"}, new String[]{id});
                    finish();
                } else if ("combo".equals(type)) {
                    IntentUtils.showIntent(mContext, GoodDetailActivity.class, new String[]{"id"}, new String[]{id});
                    finish();
                } else if ("production".equals(type)) {
                    IntentUtils.showIntent(mContext, CameristWorksDetailActivity.class, new String[]{"id"}, new String[]{id});
                    finish();
                } else if ("store".equals(type)) {
                    IntentUtils.showIntent(mContext, StoreActivity.class, new String[]{"storeId"}, new String[]{id});
                    finish();
                } else if ("cameraman".equals(type)) {
                    IntentUtils.showIntent(mContext, CameristActivity.class, new String[]{"storeid"}, new String[]{id});
                    finish();
                } else {
                    // Any other non-empty type is treated as an activity id, which is looked up on
                    // the server before a screen is chosen.
                    getActivityDetail();
                }

            } else {
                // Waits 2000 ms before checking the user; the poster path below waits only 1000
                // ms.
                mHandler.postDelayed(getUserInfo, 2000);
            }
        } else {
            mHandler.postDelayed(getPoster, 1000);
        }
    }

    /**
     * Sends the id as "keyId", signed by ToolUtils.dataSign together with the activity-detail
     * endpoint. An is_part of 0 opens the unregistered detail screen, and any other value opens
     * the registered one. Integer.parseInt(id) throws on a non-numeric id. On failure only a
     * message is shown, and the launch screen stays open.
     */
    private void getActivityDetail() {
        JsonObject gsonParams = new JsonObject();
        gsonParams.addProperty("keyId", id);
        RequestUtil.activityDetail(mContext, ToolUtils.dataSign(gsonParams, ApiConstant.APP_ACTIVITY_DETAILS), new SubscriberObserver<ActivityDetailBean>(mContext) {
            @Override
            public void onSuccess(ActivityDetailBean activityDetailBean, String msg) {
                if (activityDetailBean.getIs_part() == 0) {
                    IntentUtils.showIntent(LaunchActivity.this.mContext, ActivityDetailUnResigterActivity.class, "id", Integer.parseInt(id));
                } else {
                    IntentUtils.showIntent(LaunchActivity.this.mContext, ActivityDetailActivity.class, "id", Integer.parseInt(id));
                }
                LaunchActivity.this.finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(LaunchActivity.this.mContext, errorMsg);
            }
        });
    }

    /**
     * Posts an empty parameter map to the user-info endpoint. The first JSON callback caches
     * "data" and opens the main screen only when "data" is a JSON object; otherwise it opens
     * login. The second JSON callback goes straight to login, and the string callback offers a
     * retry.
     */
    Runnable getUserInfo = new Runnable() {
        @Override
        public void run() {
            HttpRequest.request(mContext, "post", ApiConstant.GET_USER_INFO, true, new HashMap<>(), null, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject param) {
                    super.callbackWithJSONObject(param);
                    try {
                        if (param.get("data") instanceof JSONObject) {
                            //跳入应用
                            SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_INFO, param.getJSONObject("data").toJSONString());
                            IntentUtils.showIntent(mContext, MainActivity.class);
                        } else {
                            IntentUtils.showIntent(mContext, LoginActivity.class);
                        }
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                    finish();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject param) {
                    super.callbackWithJSONObject(param);
                    IntentUtils.showIntent(mContext, LoginActivity.class);
                    finish();
                }
            }, new Block() {
                @Override
                public void callbackWithString(String param) {
                    super.callbackWithString(param);
                    showDialogRetry();
                }
            });
        }
    };

    /**
     * Fetches the welcome posters and builds the pager from them. Its other JSON callback and any
     * exception while building skip the welcome pages and go straight to the user-info check.
     */
    Runnable getPoster = new Runnable() {
        @Override
        public void run() {
            HttpRequest.request(mContext, "post", ApiConstant.GET_LAUNCH_POSTER, true, new HashMap<>(), new Block() {
                @Override
                public void callback() {
                    super.callback();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject param) {
                    super.callbackWithJSONObject(param);
                    try {
                        layoutPager.setVisibility(View.VISIBLE);
                        JSONObject value = param.getJSONObject("data");
                        JSONArray poster = value.getJSONArray("phIndexPosterList");
                        final JSONArray images = new JSONArray();
                        // Raw cast: each list element is assumed to be a JSONObject. Any other
                        // element type throws ClassCastException, which the catch below turns into
                        // the user-info fallback.
                        for (JSONObject obj : (Iterable<JSONObject>) (Iterable) poster) {
                            images.add(obj.getString("imgUrl"));
                        }

                        ColorPointHintView hintView = new ColorPointHintView(mContext, getResources().getColor(R.color.color_swiper_hint_focus), getResources().getColor(R.color.color_swiper_hint_normal));
                        RollPagerView.HintViewDelegate hintViewDelegate = new RollPagerView.HintViewDelegate() {
                            @Override
                            public void setCurrentPosition(int position, HintView hintView) {
                                if (hintView != null) {
                                    hintView.setCurrent(position);
                                }
                                // The start button shows only on the last page: with 3 images it
                                // appears at position 2 and hides again when the user swipes back.
                                // With an empty list, size() - 1 is -1, so the button never
                                // appears.
                                if (position == images.size() - 1) {
                                    //展示立即体验按钮
                                    btnStart.setVisibility(View.VISIBLE);
                                } else {
                                    //隐藏
                                    btnStart.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void initView(int position, int length, HintView hintView) {
                                if (hintView != null) {
                                    hintView.initView(position, length);
                                }
                            }
                        };

                        swiper.setAnimationDurtion(500);
                        swiper.setPlayDelay(0);//不自动播放
                        // Bottom padding of 10 dp, converted to pixels, lifts the page dots off
                        // the bottom edge.
                        swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mContext, 10));
                        swiper.setHintView(hintView);
                        swiper.setHintViewDelegate(hintViewDelegate);

                        RollPagerAdapter rollPagerAdapter = new RollPagerAdapter(mContext, images);
                        swiper.setAdapter(rollPagerAdapter);
                    } catch (Exception e) {
                        // A missing "data" or "phIndexPosterList", or a null list, lands here, so
                        // the user goes on without seeing posters.
                        mHandler.post(getUserInfo);
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject param) {
                    super.callbackWithJSONObject(param);
                    mHandler.post(getUserInfo);
                }
            }, new Block() {
                @Override
                public void callbackWithString(String param) {
                    super.callbackWithString(param);
                    showDialogRetry();
                }
            });
        }
    };

    /**
     * The dialog cannot be dismissed by back or an outside tap. Retry always reruns the user-info
     * request, even when the failure came from the poster request. Cancel closes the launch
     * screen.
     */
    private void showDialogRetry() {
        new MaterialDialog.Builder(mContext).title("网络连接错误").content("抱歉，从服务器获取数据失败，请重试！").positiveText("重试").negativeText("取消").cancelable(false)
                .positiveColor(getResources().getColor(R.color.color_dialog_highlight)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                mHandler.post(getUserInfo);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                finish();
            }
        }).show();
    }

    /**
     * Hides the pager and shows the layer. Storing the welcome flag means later launches skip the
     * posters. The user-info check then runs at once, without the delay used in onResume.
     */
    @OnClick(R.id.btn_start)
    void btnStartOnClick() {
        layoutPager.setVisibility(View.GONE);
        layer.setVisibility(View.VISIBLE);
        sp.setObject(Constant.SP_KEY_USER_WELCOME_STARTED, "1");
        mHandler.post(getUserInfo);
    }
}
