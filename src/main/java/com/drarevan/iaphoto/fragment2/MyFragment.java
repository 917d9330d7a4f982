/*
 * A profile screen that shows the user's nickname, photo storage use, order count, coin balance,
 * unused coupon count, avatar, VIP badge, partner title and unread-message dot, and turns button
 * taps into screen changes. Every onResume queues loadUserInfo on the inherited mHandler and posts
 * a circle-message event on EventBus. loadUserInfo sends a request to the user-info endpoint,
 * keeps the response's data object as userModel, caches that JSON in shared preferences, then
 * fills the bound views. The VIP and partner taps are ignored until a response has set userModel;
 * every other tap navigates straight away.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.drarevan.iaphoto.activity2.MyConvertCardActivity;
import com.drarevan.iaphoto.activity2.MyPartnerCenterActivity;
import com.drarevan.iaphoto.activity2.MyPosterActivity;
import com.drarevan.iaphoto.activity2.MyTaskCenterActivity;
import com.drarevan.iaphoto.activity2.MyVipActivity;
import com.drarevan.iaphoto.activity2.VipRedeemActivity;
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

@Deprecated
public class MyFragment extends BaseFragment {

    @BindView(R.id.txt_welcome)
    TextView txtWelcome;
    @BindView(R.id.txt_photo_volume)
    TextView txtPhotoVolume;
    @BindView(R.id.progressbar_volume)
    ProgressBar progressbarVolume;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;
    @BindView(R.id.txt_coin_balance)
    TextView txtCoinBalance;
    @BindView(R.id.txt_coupon_unused)
    TextView txtCouponUnused;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.img_red_point)
    ImageView imgRedPoint;
    @BindView(R.id.txt_partner_title)
    TextView txtPartnerTitle;

    /**
     * Stays null until the first successful user-info response, and is replaced on each later
     * load; the VIP and partner handlers read it.
     */
    private UserModel userModel;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the base class's view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_v2;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        showUserGuide(3);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs the load as a separate message on the inherited handler rather than inside
        // onResume, so the data refreshes each time the screen comes back.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();
            }
        });

        // Posted on every resume, so subscribers get a fresh request for new circle messages each
        // time the screen returns.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
    }


    private void loadUserInfo() {

        String apiUrl = ApiConstant.GET_USER_INFO;

        // The call uses POST with an empty parameter map; the callback overrides only the
        // JSON-object path.
        HttpRequest.request(mActivity, "post", apiUrl, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                // Any exception from parsing or from a view update is only logged. Views updated
                // before the failure keep their new values and later ones keep their old values.
                try {
                    userModel = new UserModel(jsonObject.getJSONObject("data"));

                    // The cache is written before any view is touched, so it is saved even if a
                    // view update below throws.
                    SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_USER_INFO,
                            jsonObject.getJSONObject("data").toJSONString());

                    // Guarding against a zero total avoids division by zero. For example, 2.5 used
                    // of 10 gives 2.5 / 10.0 × 100 = 25.0, and an empty quota shows 0.0.
                    double volumePercent = userModel.photoSizeSum > 0 ? userModel.photoCurSizeSum / (double) userModel.photoSizeSum * 100.0 : 0.0;

                    txtWelcome.setText(String.format("%s", userModel.nickname));
                    // The total is printed with %d and the used amount with %.2f, so the two
                    // fields must be an integer type and a floating type respectively. The example
                    // above prints "2.50G/10G   25.0%".
                    txtPhotoVolume.setText(String.format("%.2fG/%dG   %.1f%%", userModel.photoCurSizeSum,
                            userModel.photoSizeSum, volumePercent));

                    // The cast truncates, so 33.9 percent sets the progress to 33.
                    progressbarVolume.setProgress((int) volumePercent);

                    txtOrderCount.setText(String.format("%d", userModel.orderCount));
                    txtCoinBalance.setText(String.format("%s", HelperUtils.coinFormat(userModel.coinAmt)));
                    txtCouponUnused.setText(String.format("%d", userModel.couponCount));

                    // Requests a 180 by 180 thumbnail URL; the placeholder avatar shows while it
                    // loads and stays if loading fails.
                    Glide.with(mActivity).load(HelperUtils.getImgThumb(userModel.headimgurl,180, 180))
                            .error(R.mipmap.img_placeholder_avatar).placeholder(R.mipmap.img_placeholder_avatar).into(imgUserAvatar);

                    if (userModel.isVip) {
                        imgVip.setVisibility(View.VISIBLE);
                    } else {
                        imgVip.setVisibility(View.GONE);
                    }

                    if (userModel.isPartner) {
                        // Partners see the "partner zone" title; everyone else sees "become a
                        // partner".
                        txtPartnerTitle.setText("合伙人专区");
                    } else {
                        txtPartnerTitle.setText("成为合伙人");
                    }

                    if (userModel.hasUnreadMsg) {
                        imgRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        imgRedPoint.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    // Top profile click event
    @OnClick({R.id.txt_welcome, R.id.img_user_avatar})
    void imgUserAvatarOnClick() {
        IntentUtils.showIntent(mActivity, MyProfileActivity.class);
    }

    // VIP click event
    @OnClick(R.id.btn_vip_center)
    void layoutVipOnClick() {
        // Taps made before the first successful load are ignored.
        if (userModel == null)
            return;

        IntentUtils.showIntent(mActivity, MyVipActivity.class);
    }

    // Partner click event
    @OnClick(R.id.btn_vip_partner)
    void btnVipPartnerOnClick() {
        if (userModel == null)
            return;

        // Partners open the partner center; non-partners open the card-conversion screen instead.
        if (userModel.isPartner) {
            IntentUtils.showIntent(mActivity, MyPartnerCenterActivity.class);
        } else {
            IntentUtils.showIntent(mActivity, MyConvertCardActivity.class);
        }
    }

    //btn_more_orders click event
    @OnClick(R.id.btn_more_orders)
    void btnMoreOrdersOnClick() {
        // Key and value arrays are paired by index, so this passes the extra "tab" with the string
        // value "4".
        IntentUtils.showIntent(mActivity, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"4"});
    }

    // My Coin Click event
    @OnClick(R.id.btn_my_coin)
    void menuMyCoinOnClick() {
        IntentUtils.showIntent(mActivity, MyCoinActivity.class);
    }

    // Mine Coupon Click event
    @OnClick(R.id.menu_my_coupon)
    void menuMyCouponOnClick() {
        IntentUtils.showIntent(mActivity, MyCouponActivity.class);
    }

    // Sign In Click event
    @OnClick(R.id.btn_sign_in)
    void btnSignInOnClick() {
        IntentUtils.showIntent(mActivity, MyTaskCenterActivity.class);
    }

    // My Poster click event
    @OnClick(R.id.btn_invite)
    void menuMyPosterOnClick() {
        // Passes the extra "type" with the string value "1".
        IntentUtils.showIntent(mActivity, MyPosterActivity.class, new String[]{"type"}, new String[]{"1"});
    }

    // Exchange Card event
    @OnClick(R.id.menu_convert_card)
    void menuConvertCardOnClick() {
        IntentUtils.showIntent(mActivity, VipRedeemActivity.class);
    }

    // My Address event
    @OnClick(R.id.menu_my_address)
    void menuMyAddressOnClick() {
        IntentUtils.showIntent(mActivity, MyAddressActivity.class);
    }


    // My Message Event
    @OnClick(R.id.menu_my_message)
    void menuMessageOnClick() {
        IntentUtils.showIntent(mActivity, MyMessageActivity.class);
    }


    // Settings Event
    @OnClick(R.id.menu_my_settings)
    void menuMySettingsOnClick() {
        IntentUtils.showIntent(mActivity, MySettingsActivity.class);
    }

}
