/*
 * Drives the user's profile screen, filling the header counts, VIP state, album storage and coin
 * balance from three server calls and sending taps on to other activities. getMineInfo supplies
 * the follow, fan and post counts, the VIP views and userType. loadUserInfo supplies the nickname,
 * avatar, storage and coins, and caches the raw user JSON in shared preferences.
 * getPhotographAdverist supplies authStatus. The click handlers read userType, authStatus and
 * userinfo, so what they do depends on which requests have already returned; pull-to-refresh
 * reruns only getMineInfo, while each resume reruns the other two.
 */
package com.drarevan.iaphoto.fragment2;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyAddressActivity;
import com.drarevan.iaphoto.activity.MyCoinActivity;
import com.drarevan.iaphoto.activity.MyCouponActivity;
import com.drarevan.iaphoto.activity.MyMessageActivity;
import com.drarevan.iaphoto.activity.MyOrdersActivity;
import com.drarevan.iaphoto.activity.MyProfileActivity;
import com.drarevan.iaphoto.activity.MySettingsActivity;
import com.drarevan.iaphoto.activity2.CircleHomeActivity;
import com.drarevan.iaphoto.activity2.MyConvertCardActivity;
import com.drarevan.iaphoto.activity2.MyPartnerCenterActivity;
import com.drarevan.iaphoto.activity2.MyPosterActivity;
import com.drarevan.iaphoto.activity2.MyRegistrationActivity;
import com.drarevan.iaphoto.activity2.MyTaskCenterActivity;
import com.drarevan.iaphoto.activity2.MyVipActivity;
import com.drarevan.iaphoto.activity2.UserAlbumActivity;
import com.drarevan.iaphoto.activity2.UserGuideActivity;
import com.drarevan.iaphoto.activity2.VipRedeemActivity;
import com.drarevan.iaphoto.activity2.mine.ApplyForPhotographerActivity;
import com.drarevan.iaphoto.activity2.mine.FeedbackActivity;
import com.drarevan.iaphoto.activity2.mine.MyDeployActivity;
import com.drarevan.iaphoto.activity2.mine.MyFavoritesActivity;
import com.drarevan.iaphoto.activity2.mine.MyFollowActivity;
import com.drarevan.iaphoto.activity2.mine.MyPictureOrdersActivity;
import com.drarevan.iaphoto.activity2.mine.MylikesActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoActivity;
import com.drarevan.iaphoto.appointment.bean.MineBean;
import com.drarevan.iaphoto.appointment.bean.PhotographAdveristBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.circle.BuildPhotoLiveActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    //摄影虚拟币

    private TextView txt_coin_balance;
    //照片容量进度条
    private ProgressBar progressbar_volume;
    /**
     * Stays null until the first loadUserInfo response parses; the VIP center and partner taps
     * return without doing anything while it is null.
     */
    private UserModel userinfo;
    //用户姿态 0：用户  1：摄影师
    private Integer userType = 0;
    //申请状态
    private Integer authStatus;
    private LinearLayout ll_isvip;
    private TextView t_username, t_fans, t_follow_number, t_deploy, t_favorites, t_getlikes, t_like;
    private Button btn_sign_in;
    private Button mVipCenter;
    private TextView mInvite, mPartner, mMyProfile, mPortfolio, mAddress, mFeedback, mAboutus;
    private TextView mGoodsOrders;
    private TextView mPictureOrders;
    private TextView txt_photo_volume;//相册容量使用
    private TextView tv_photo_storage;//存储
    private RCImageView img_user_avatar;
    private LinearLayout ll_deploy, ll_follow, ll_fans, ll_favorties, ll_likes;
    private LinearLayout menu_my_message;
    private TextView mActivitys;
    private SmartRefreshLayout refreshLayout;
    public boolean dataNeedToBeRefreshed = false;


    /**
     * This is the only view injected by ButterKnife, and the others are looked up by hand in
     * initView, so binding must be done before initView calls setText on it.
     */
    @BindView(R.id.tv_vip_text)
    TextView mVipTex;
    private ImageView img_is_vip;


    /**
     * The layout must contain every id looked up in initView and every id named in the ButterKnife
     * annotations.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }


    @Override
    protected void initView(View v) {

        // A missing id leaves its field null, and setListener or a response callback would then
        // throw when it touches that view.
        img_is_vip = rootView.findViewById(R.id.img_is_vip);

        t_username = rootView.findViewById(R.id.t_username);
        t_follow_number = rootView.findViewById(R.id.t_follow_number);
        t_getlikes = rootView.findViewById(R.id.t_getlikes);
        t_fans = rootView.findViewById(R.id.t_fans);
        txt_coin_balance = rootView.findViewById(R.id.txt_coin_balance);
        progressbar_volume = rootView.findViewById(R.id.progressbar_volume);
        t_deploy = rootView.findViewById(R.id.t_deploy);
        t_like = rootView.findViewById(R.id.t_like);
        t_favorites = rootView.findViewById(R.id.t_favorites);
        btn_sign_in = rootView.findViewById(R.id.btn_sign_in);
        mVipCenter = rootView.findViewById(R.id.btn_vip_center);
        mInvite = rootView.findViewById(R.id.tv_mine_invite);
        mPartner = rootView.findViewById(R.id.tv_mine_partner);
        mMyProfile = rootView.findViewById(R.id.tv_mine_myprofile);
        mPortfolio = rootView.findViewById(R.id.tv_mine_portfolio);
        mAddress = rootView.findViewById(R.id.tv_mine_address);
        mFeedback = rootView.findViewById(R.id.tv_mine_feedback);
        mAboutus = rootView.findViewById(R.id.tv_mine_setting);
        img_user_avatar = rootView.findViewById(R.id.img_user_avatar);
        mGoodsOrders = rootView.findViewById(R.id.tv_mine_goodsOrders);
        ll_deploy = rootView.findViewById(R.id.ll_deploy);
        mPictureOrders = rootView.findViewById(R.id.tv_mine_pictureOrders);
        menu_my_message = rootView.findViewById(R.id.menu_my_message);
        txt_photo_volume = rootView.findViewById(R.id.txt_photo_volume);
        ll_follow = rootView.findViewById(R.id.ll_follow);
        ll_favorties = rootView.findViewById(R.id.ll_favorties);
        ll_fans = rootView.findViewById(R.id.ll_fans);
        tv_photo_storage = rootView.findViewById(R.id.tv_mine_storage);
        ll_isvip = rootView.findViewById(R.id.ll_isvip);
        ll_likes = rootView.findViewById(R.id.ll_likes);
        mActivitys = rootView.findViewById(R.id.tv_mine_activitys);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        // Html.fromHtml renders a bold title and, after the br tag, a subtitle shrunk twice by the
        // nested small tags.
        String vipText = "<b>拾时  VIP<b/><br><small><small>尊享7大特权</small></small>";
        mVipTex.setText(Html.fromHtml(vipText));
        // Fires the counts and VIP request once the views exist, because its callback writes
        // straight into them.
        getMineInfo();
    }

    /**
     * Asks the server for the photographer application state so that the certification and
     * live-photo taps can pass it on as the "status" extra.
     */
    public void getPhotographAdverist() {
        JsonObject body = new JsonObject();
        body.addProperty("shoot_auth", "auth");
        // ToolUtils.dataSign builds the request body from the JSON and the USER_AUTH_INFO
        // endpoint; the reply is parsed as a PhotographAdveristBean.
        RequestBody requestBody = ToolUtils.dataSign(body, ApiConstant.USER_AUTH_INFO);
        RequestUtil.getPhotographAdverist(mActivity, requestBody, new SubscriberObserver<PhotographAdveristBean>(mActivity) {
            @Override
            public void onSuccess(PhotographAdveristBean photographAdveristBean, String message) {
                if (photographAdveristBean != null) {
                    // Until a response arrives, authStatus stays null, and authStatus + "" in the
                    // intents then sends the text "null".
                    authStatus = photographAdveristBean.getAuth_status();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the previous authStatus is kept and the error text is shown in a
                // dialog.
                DialogUtils.doneMsg(mActivity, errorMsg);
            }
        });
    }


    @OnClick({R.id.tv_mine_privateCircle, R.id.tv_mine_cardexchange, R.id.tv_mine_certificationServices, R.id.tv_mine_coupon, R.id.tv_mine_pictureLive})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_privateCircle://私密圈
                IntentUtils.showIntent(mActivity, CircleHomeActivity.class);
                break;
            case R.id.tv_mine_cardexchange://卡密兑换
                IntentUtils.showIntent(mActivity, VipRedeemActivity.class);
                break;
            case R.id.tv_mine_certificationServices: //认证摄影服务商

                // userType starts at 0 and changes only when getMineInfo succeeds, so a tap made
                // before then is handled as an ordinary user and opens the application screen.
                if (userType == 1) {
                    DialogUtils.msg(mActivity, "您已经是摄影师了");
                } else {
                    IntentUtils.showIntent(mActivity, ApplyForPhotographerActivity.class, new String[]{"status"}, new String[]{authStatus + ""});
                }
                break;
            case R.id.tv_mine_coupon://优惠券
                IntentUtils.showIntent(mActivity, MyCouponActivity.class);
                break;

            case R.id.tv_mine_pictureLive: //摄影直播

                // Photographers go straight to creating a live session; everyone else is sent to
                // the same application screen as the certification entry, carrying the same status
                // extra.
                if (userType == 1) {
                    IntentUtils.showIntent(mActivity, BuildPhotoLiveActivity.class);
                }else{
                    IntentUtils.showIntent(mActivity, ApplyForPhotographerActivity.class, new String[]{"status"}, new String[]{authStatus + ""});
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes authStatus on every return to this screen, so a changed application state
        // reaches the next tap.
        getPhotographAdverist();
        super.onResume();

        // The user-info reload is posted to mHandler instead of being run inline, so it starts
        // only after onResume has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
            }
        });

        // Tells EventBus subscribers on every resume to fetch new circle messages; this fragment
        // only posts the event and does not handle it.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
    }

    /**
     * Loads the header profile (nickname, avatar, storage use and coin balance) and caches the
     * returned user JSON for other screens to read.
     */
    private void loadUserInfo() {

        HashMap<String, Object> map = new HashMap<>();

        // Sends an empty parameter map; only callbackWithJSONObject is overridden, so any other
        // outcome follows Block's defaults.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_INFO, true, map, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    // userinfo is replaced only when the "data" object parses; the click guards
                    // that check it for null depend on this assignment.
                    userinfo = new UserModel(jsonObject.getJSONObject("data"));
                    // The "data" object is stored as a JSON string under SP_KEY_USER_INFO,
                    // replacing any earlier cached copy.
                    SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_USER_INFO, jsonObject.getJSONObject("data").toJSONString());
                    // The zero guard avoids dividing by a zero quota; for example, 2.5 used out of
                    // 10 gives (2.5 / 10) * 100 = 25.0, while a quota of 0 gives 0.
                    final double percent = userinfo.photoSizeSum <= 0 ? 0 : (userinfo.photoCurSizeSum / userinfo.photoSizeSum) * 100;
                    String nickname = userinfo.nickname;
                    t_username.setText(nickname);
                    // The format needs a floating-point used size and an integer quota; the 2.5 of
                    // 10 case renders as "2.50G/10G   25.0%".
                    txt_photo_volume.setText(String.format("%.2fG/%dG   %.1f%%", userinfo.photoCurSizeSum, userinfo.photoSizeSum, percent));
                    // The cast drops the fraction rather than rounding, so 33.9 percent fills the
                    // bar to 33.
                    progressbar_volume.setProgress((int) percent);
                    txt_coin_balance.setText("时光币：" + HelperUtils.coinFormat(userinfo.coinAmt));
                    String imgUrl = HelperUtils.getImgThumb(userinfo.headimgurl, 180, 180);
                    // The placeholder avatar shows while the image loads and stays if the load
                    // fails.
                    Glide.with(mActivity).load(imgUrl).error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(img_user_avatar);

                } catch (Exception e) {
                    // Any exception is only logged, so views already set before the throw keep
                    // their new values and the rest keep their old ones.
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    @Override
    protected void onVisible() {

    }

    /**
     * Opens the guide page for a tab the first time only, using a "YES" flag in shared
     * preferences; pages 0 to 3 each select their own flag key.
     */
    @Override
    protected void showUserGuide(int page) {

        String userGuideWindowKey = "";
        switch (page) {
            case 0:
                userGuideWindowKey = Constant.SP_KEY_USER_GUIDE_PHOTO_DISPLAYED;
                break;
            case 1:
                userGuideWindowKey = Constant.SP_KEY_USER_GUIDE_ALBUM_DISPLAYED;
                break;
            case 2:
                userGuideWindowKey = Constant.SP_KEY_USER_GUIDE_CIRCLE_DISPLAYED;
                break;
            case 3:
                userGuideWindowKey = Constant.SP_KEY_USER_GUIDE_MY_DISPLAYED;
                break;
        }

        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(mActivity);

        // String.format with "%s" turns whatever object is stored into text, so only a stored
        // value that prints as exactly "YES" counts as already shown.
        String isDisplayed = String.format("%s", prefs.objectForKey(userGuideWindowKey, ""));
        if (StringUtils.equals(isDisplayed, "YES")) {
            return;
        } else {
            // The guide activity is launched through mHandler, so it starts after this method has
            // returned and after the flag below has been written.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mActivity, UserGuideActivity.class, new String[]{"page"}, new String[]{String.valueOf(page)});
                }
            });
        }

        //save it!
        prefs.setObject(userGuideWindowKey, "YES");

    }

    @Override
    protected void setListener() {
        mAddress.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
        menu_my_message.setOnClickListener(this);
        mInvite.setOnClickListener(this);
        btn_sign_in.setOnClickListener(this);
        txt_coin_balance.setOnClickListener(this);
        mVipCenter.setOnClickListener(this);
        mPartner.setOnClickListener(this);
        mGoodsOrders.setOnClickListener(this);
        mAboutus.setOnClickListener(this);
        mMyProfile.setOnClickListener(this);
        mPortfolio.setOnClickListener(this);
        ll_deploy.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_follow.setOnClickListener(this);
        img_user_avatar.setOnClickListener(this);
        ll_favorties.setOnClickListener(this);
        mPictureOrders.setOnClickListener(this);
        tv_photo_storage.setOnClickListener(this);
        ll_likes.setOnClickListener(this);
        mActivitys.setOnClickListener(this);

        // A pull reloads only the counts and VIP state; the spinner is stopped in getMineInfo's
        // callbacks.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMineInfo();
            }
        });

    }


    /**
     * Maps each view wired in setListener to its screen; some entries pass a fixed extra, and a
     * few are guarded first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_activitys:
                IntentUtils.showIntent(mActivity, MyRegistrationActivity.class);
                break;
            case R.id.tv_mine_invite:
                IntentUtils.showIntent(mActivity, MyPosterActivity.class, new String[]{"type"}, new String[]{"1"});

                break;
            case R.id.tv_mine_address:
                IntentUtils.showIntent(mActivity, MyAddressActivity.class);
                break;
            case R.id.btn_sign_in://做任务
                IntentUtils.showIntent(mActivity, MyTaskCenterActivity.class);
                break;
            case R.id.btn_vip_center:
                // The VIP center tap does nothing until user info has loaded.
                if (userinfo == null) return;
                IntentUtils.showIntent(mActivity, MyVipActivity.class);
                break;
            case R.id.tv_mine_myprofile:
                IntentUtils.showIntent(mActivity, MyProfileActivity.class);
                break;
            case R.id.tv_mine_portfolio:
                IntentUtils.showIntent(mActivity, UserAlbumActivity.class);
                break;
            case R.id.tv_mine_feedback:
                IntentUtils.showIntent(mActivity, FeedbackActivity.class);
                break;
            case R.id.tv_mine_setting:
                IntentUtils.showIntent(mActivity, MySettingsActivity.class);
                break;
            case R.id.ll_deploy:
                IntentUtils.showIntent(mActivity, MyDeployActivity.class);
                break;
            case R.id.menu_my_message:
                IntentUtils.showIntent(mActivity, MyMessageActivity.class);
                break;
            case R.id.menu_my_coupon:
                IntentUtils.showIntent(mActivity, MyCouponActivity.class);
                break;
            case R.id.img_user_avatar:
                IntentUtils.showIntent(mActivity, MyProfileActivity.class);
                break;
            case R.id.ll_favorties:
                IntentUtils.showIntent(mActivity, MyFavoritesActivity.class);
                break;
            case R.id.tv_mine_storage:
                IntentUtils.showIntent(mActivity, PhotoActivity.class);
                break;
            case R.id.txt_coin_balance:
                IntentUtils.showIntent(mActivity, MyCoinActivity.class);
                break;
            case R.id.ll_likes:
                IntentUtils.showIntent(mActivity, MylikesActivity.class);
                break;
            case R.id.tv_mine_goodsOrders:
                // The goods and picture order screens both receive a "tab" extra that picks the
                // tab they open on: "4" for goods orders and "0" for picture orders.
                IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"4"});
                break;
            case R.id.tv_mine_pictureOrders:
                IntentUtils.showIntent(mActivity, MyPictureOrdersActivity.class, new String[]{"tab"}, new String[]{"0"});
                break;
            case R.id.tv_mine_partner:
                if (userinfo == null) return;
                // Partners open their partner center, and other users open the card conversion
                // screen instead; both paths need userinfo to be loaded first.
                if (userinfo.isPartner) {
                    IntentUtils.showIntent(mActivity, MyPartnerCenterActivity.class);
                } else {
                    IntentUtils.showIntent(mActivity, MyConvertCardActivity.class);
                }
                break;
            case R.id.ll_follow:
                // A rapid second tap is dropped so that the follow list is not opened twice.
                if (IntentUtils.isFastDoubleClick()) {
                    return;
                }
                if (mActivity == null) {
                    return;
                }
                // Follows and fans share MyFollowActivity; only the "title" extra set here tells
                // that screen which list it is showing.
                Intent intent = new Intent(mActivity, MyFollowActivity.class);
                intent.putExtra("title", "我的关注");
                mActivity.startActivity(intent);
                break;

            case R.id.ll_fans:
                // The fans entry applies the same double-tap and null-activity checks as the
                // follow entry above.
                if (IntentUtils.isFastDoubleClick()) {
                    return;
                }
                if (mActivity == null) {
                    return;
                }
                Intent intent1 = new Intent(mActivity, MyFollowActivity.class);
                intent1.putExtra("title", "我的粉丝");
                mActivity.startActivity(intent1);
                break;
        }
    }

    /**
     * Fetches the VIP page data for the "user" type and fills the counts, the VIP state and
     * userType; it is called from initView and again on each pull-to-refresh.
     */
    public void getMineInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("type", "user");
        RequestBody requestBody = ToolUtils.dataSign(body, ApiConstant.VIP_HOME_PAGE);
        RequestUtil.getMineInfo(mActivity, requestBody, new SubscriberObserver<MineBean>(mActivity) {
            @Override
            public void onSuccess(MineBean mineBean, String message) {
                if (mineBean != null) {
                    // userType is set here and nowhere else, so the photographer checks in
                    // onViewClick rely on this call having succeeded at least once.
                    userType = mineBean.getUser_type();
                    // Only an is_vip value of 1 counts as a member: it hides the upsell block,
                    // shows the badge and relabels the button, while any other value shows the
                    // upsell.
                    if (mineBean.getIs_vip() == 1) {
                        ll_isvip.setVisibility(View.GONE);
                        img_is_vip.setVisibility(View.VISIBLE);
                        mVipCenter.setText("查看会员");
                    } else {
                        ll_isvip.setVisibility(View.VISIBLE);
                        img_is_vip.setVisibility(View.GONE);
                        mVipCenter.setText("立即开通");
                    }
                    // Appending "" hands setText a String, so each count is shown as text.
                    t_follow_number.setText(mineBean.getFocus_on_num() + "");
                    t_fans.setText(mineBean.getFans_num() + "");
                    t_deploy.setText(mineBean.getProd_num() + "");
                    t_favorites.setText(mineBean.getUser_collec() + "");
                    t_getlikes.setText(mineBean.getPraise_num() + "");
                    t_like.setText(mineBean.getProd_part() + "");
                }
                // This runs whether or not the bean is null. The pull-to-refresh spinner is
                // also ended on failure.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Stops the spinner before showing the error, so a failed pull does not leave the
                // refresh indicator running.
                refreshLayout.finishRefresh();
                DialogUtils.doneMsg(mActivity, errorMsg);
            }
        });
    }

}
