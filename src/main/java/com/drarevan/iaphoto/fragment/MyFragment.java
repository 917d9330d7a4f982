/*
 * Shows the account page: each time the fragment resumes, it queues three POST requests on the
 * base handler, for user info, order counts and the usable-coupon count. Each request has its own
 * Block callback that reads the response's "data" object into the bound views, and catches and
 * logs any exception so a bad response leaves the remaining views as they were. The user-info
 * callback also replaces the shared userinfo field and caches the raw data in shared preferences.
 * ButterKnife click handlers open the matching activities, pass a "tab" extra to the orders
 * screen, or post an EventBus message to switch fragments.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyAddressActivity;
import com.drarevan.iaphoto.activity.MyCoinActivity;
import com.drarevan.iaphoto.activity.MyCouponActivity;
import com.drarevan.iaphoto.activity.MyMessageActivity;
import com.drarevan.iaphoto.activity.MyOrdersActivity;
import com.drarevan.iaphoto.activity.MyProfileActivity;
import com.drarevan.iaphoto.activity.MySettingsActivity;
import com.drarevan.iaphoto.activity.VipActivity;
import com.drarevan.iaphoto.activity2.MyPosterActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseFragment {

    /**
     * Unread-message dot; loadUserInfo shows it only when userinfo.hasUnreadMsg is true.
     */
    @BindView(R.id.img_red_point)
    ImageView imgRedPoint;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_welcome)
    TextView txtWelcome;
    /**
     * Receives the used-storage percentage, truncated to an int by loadUserInfo.
     */
    @BindView(R.id.progressbar_volume)
    ProgressBar progressbarVolume;
    @BindView(R.id.txt_photo_volume)
    TextView txtPhotoVolume;

    @BindView(R.id.txt_coin_balance)
    TextView txtCoinBalance;
    @BindView(R.id.txt_invite_tips)
    TextView txtInviteTips;

    /**
     * Each order-status layout is shown only when its count is above zero, and the text view
     * beside it holds that count.
     */
    @BindView(R.id.layout_order_total_wait_pay)
    RelativeLayout layoutOrderTotalWaitPay;
    @BindView(R.id.txt_order_total_wait_pay)
    TextView txtOrderTotalWaitPay;
    @BindView(R.id.layout_order_total_wait_deliver)
    RelativeLayout layoutOrderTotalWaitDeliver;
    @BindView(R.id.txt_order_total_wait_deliver)
    TextView txtOrderTotalWaitDeliver;
    @BindView(R.id.layout_order_total_wait_receive)
    RelativeLayout layoutOrderTotalWaitReceive;
    @BindView(R.id.txt_order_total_wait_receive)
    TextView txtOrderTotalWaitReceive;
    @BindView(R.id.layout_order_total_wait_done)
    RelativeLayout layoutOrderTotalDone;
    @BindView(R.id.txt_order_total_wait_done)
    TextView txtOrderTotalDone;

    /**
     * Filled from the total of the CAN_USE coupon query in getCouponCount.
     */
    @BindView(R.id.txt_coupon_unused)
    TextView txtCouponUnused;

    /**
     * These three VIP views switch between member text (renew label, end date, crown image) and
     * non-member text in loadUserInfo.
     */
    @BindView(R.id.txt_vip_intro)
    TextView txtVipIntro;
    @BindView(R.id.txt_vip_more)
    TextView txtVipMore;
    @BindView(R.id.img_vip)
    ImageView imgVip;

    /**
     * Last parsed user model, null until the first user-info response arrives; it is assigned
     * before any view is updated, so it changes even if a later step throws.
     */
    private UserModel userinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View viewLayout) {
        Logger.d("InitView " + getClass().toString());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    protected void setListener() {

    }

    /**
     * Every return to the foreground reloads all three data sets. They are posted to mHandler, so
     * they run after onResume returns, while the EventBus message below is posted at once, before
     * any request starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
                getOrderCount();
                getCouponCount("CAN_USE");
            }
        });
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Posts to GET_USER_INFO with no parameters, then fills the profile header, storage bar, coin
     * balance, invite tips, avatar, VIP block and unread dot from the response's "data" object.
     */
    private void loadUserInfo() {
        Block callback = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    userinfo = new UserModel(jsonObject.getJSONObject("data"));
                    // Caches the raw data object as a JSON string before any view is touched, so
                    // the cache is still updated if a later view update throws.
                    SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_USER_INFO, jsonObject.getJSONObject("data").toJSONString());

                    // Share of the photo storage already used, in percent
                    double photoVolume = 0;
                    // Guards against dividing by zero. For example, 3.5 used of 10 gives 35.0; if
                    // photoSizeSum is 0, the percentage stays 0.
                    if (userinfo.photoSizeSum > 0)
                        photoVolume = (userinfo.photoCurSizeSum / (double) userinfo.photoSizeSum) * 100;
                    txtWelcome.setText(String.format("Hi!  %s", userinfo.nickname));
                    // Needs a floating-point photoCurSizeSum for %.2f and an integer photoSizeSum
                    // for %d. The example above prints "3.50G/10G   35.0%"; a type mismatch would
                    // throw and be caught below, skipping the rest.
                    txtPhotoVolume.setText(String.format("%.2fG/%dG   %.1f%%", userinfo.photoCurSizeSum, userinfo.photoSizeSum, photoVolume));
                    // The cast truncates rather than rounds: 35.9 becomes 35.
                    progressbarVolume.setProgress((int) photoVolume);
                    txtCoinBalance.setText(String.format("%s个", HelperUtils.coinFormat(userinfo.coinAmt)));
                    txtInviteTips.setText(String.format("%s", userinfo.inviteTips));
                    // Requests a 180 by 180 thumbnail URL; the placeholder avatar is shown while
                    // it loads and again if loading fails.
                    Glide.with(mActivity).load(HelperUtils.getImgThumb(userinfo.headimgurl, 180, 180))
                            .error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(imgUserAvatar);
                    if (userinfo.isVip) {
                        imgVip.setVisibility(View.VISIBLE);
                        txtVipMore.setText("续费");
                        txtVipIntro.setText(String.format("有效期至：%s", userinfo.vipEffectiveEndDate));
                    } else {
                        imgVip.setVisibility(View.GONE);
                        txtVipMore.setText("了解更多");
                        txtVipIntro.setText("享多项专属特权，品质更高更划算");
                    }
                    if (userinfo.hasUnreadMsg) {
                        imgRedPoint.setVisibility(View.VISIBLE);
                    } else
                        imgRedPoint.setVisibility(View.GONE);

                } catch (Exception e) {
                    Logger.d(e.toString());
                }

            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_INFO, true, paramsMap, null, callback, null, null);
    }

    /**
     * Posts to GET_USER_ORDER_COUNT and sets the four order-status badges; each badge is hidden
     * when its count is zero.
     */
    private void getOrderCount() {
        Block callback = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    // fastjson's getIntValue returns 0 for a missing key, so an absent count hides
                    // its badge instead of throwing.
                    int waitPayCnt = dataObj.getIntValue("notPayCnt");
                    txtOrderTotalWaitPay.setText(String.valueOf(waitPayCnt));
                    if (waitPayCnt > 0)
                        layoutOrderTotalWaitPay.setVisibility(View.VISIBLE);
                    else
                        layoutOrderTotalWaitPay.setVisibility(View.GONE);

                    int waitDeliverCnt = dataObj.getIntValue("waitDeliverCnt");
                    txtOrderTotalWaitDeliver.setText(String.valueOf(waitDeliverCnt));
                    if (waitDeliverCnt > 0)
                        layoutOrderTotalWaitDeliver.setVisibility(View.VISIBLE);
                    else
                        layoutOrderTotalWaitDeliver.setVisibility(View.GONE);

                    // The key is read exactly as spelled here; it must match the server's field
                    // name for this badge to show.
                    int waitReceiveCnt = dataObj.getIntValue("waitRecieveCnt");
                    txtOrderTotalWaitReceive.setText(String.valueOf(waitReceiveCnt));
                    if (waitReceiveCnt > 0)
                        layoutOrderTotalWaitReceive.setVisibility(View.VISIBLE);
                    else
                        layoutOrderTotalWaitReceive.setVisibility(View.GONE);

                    int doneCnt = dataObj.getIntValue("finishCnt");
                    txtOrderTotalDone.setText(String.valueOf(doneCnt));
                    if (doneCnt > 0)
                        layoutOrderTotalDone.setVisibility(View.VISIBLE);
                    else
                        layoutOrderTotalDone.setVisibility(View.GONE);

                } catch (Exception e) {
                    Logger.d(e.toString());
                }

            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_ORDER_COUNT, true, paramsMap, null, callback, null, null);
    }

    /**
     * Only the total count is needed, so it asks for page 1 with a page size of 1 to keep the
     * response small.
     */
    private void getCouponCount(String status) {
        Block block = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    // total is the number of matching coupons across all pages, not the size of
                    // the returned page.
                    int unUsed = dataObj.getJSONObject("couponPage").getIntValue("total");
                    txtCouponUnused.setText(String.format("%d张可用", unUsed));
                } catch (Exception e) {
                    Logger.d(e.toString());
                }

            }
        };

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", status);
        paramsMap.put("pageIndex", 1);
        paramsMap.put("pageSize", 1);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_COUPON_LIST, true, paramsMap, null, block, null, null);
    }

    @OnClick(R.id.layout_vip)
    void layoutVipOnClick() {
        IntentUtils.showIntent(mActivity, VipActivity.class);
    }

    @OnClick(R.id.btn_more_orders)
    void btnMoreOrdersOnClick() {
        // The "tab" extra is passed as a string. The handlers here use "0" to "3" for wait-pay,
        // wait-deliver, wait-receive and done, in that order, and "4" for the full order list.
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"4"});
    }

    @OnClick(R.id.btn_orders_wait_pay)
    void btnOrdersWaitPayOnClick() {
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"0"});
    }

    @OnClick(R.id.btn_orders_wait_deliver)
    void btnOrdersWaitDeliverOnClick() {
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"1"});
    }

    @OnClick(R.id.btn_orders_wait_receive)
    void btnOrdersWaitReceiveOnClick() {
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"2"});
    }

    @OnClick(R.id.btn_orders_done)
    void btnOrdersDoneOnClick() {
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"3"});
    }

    @OnClick(R.id.btn_my_coin)
    void menuMyCoinOnClick() {
        IntentUtils.showIntent(mActivity, MyCoinActivity.class);
    }

    @OnClick(R.id.menu_my_poster)
    void menuMyPosterOnClick() {
        IntentUtils.showIntent(mActivity, MyPosterActivity.class);
    }

    @OnClick(R.id.menu_my_coupon)
    void menuMyCouponOnClick() {
        IntentUtils.showIntent(mActivity, MyCouponActivity.class);
    }

    @OnClick(R.id.menu_my_address)
    void menuMyAddressOnClick() {
        IntentUtils.showIntent(mActivity, MyAddressActivity.class);
    }

    @OnClick(R.id.menu_my_favorite)
    void menuMyFavoriteOnClick() {
        // Opens no activity; it posts MSG_EVENT_FRAGMENT_ACTIVE with fragment 1 and subFragment 1,
        // leaving any EventBus subscriber to switch screens.
        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fragment", 1);
        jsonObject.put("subFragment", 1);
        messageEvent.setObject(jsonObject);
        EventBus.getDefault().post(messageEvent);
    }

    @OnClick(R.id.menu_my_message)
    void menuMessageOnClick() {
        IntentUtils.showIntent(mActivity, MyMessageActivity.class);
    }


    @OnClick(R.id.menu_my_settings)
    void menuMySettingsOnClick() {
        IntentUtils.showIntent(mActivity, MySettingsActivity.class);
    }


    /**
     * The welcome text and the avatar share this handler, so tapping either one opens the profile
     * screen.
     */
    @OnClick({R.id.txt_welcome, R.id.img_user_avatar})
    void imgUserAvatarOnClick() {
        IntentUtils.showIntent(mActivity, MyProfileActivity.class);
    }
}
