/*
 * Builds the VIP membership screen: it shows the user's avatar, nickname and membership state,
 * fetches the membership card from the server, and turns pay or renew taps into an order request.
 * userModel is read in initData for the header and read again on every onResume to switch between
 * the join and renew layouts. cardModel stays null until the response to loadCardInfo parses.
 * Ordering goes through orderSubmit, which needs cardModel and sends the created order to either
 * the renew screen or the payment result screen, while a scroll listener fades the navigation bar
 * in over the first 100 units of scroll.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.CardModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.view.ObservableScrollView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyVipActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.navbar)
    LinearLayout navBar;
    @BindView(R.id.img_nav_back)
    ImageView imgNavBack;
    @BindView(R.id.txt_nav_title)
    TextView txtNavTitle;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;
    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.txt_user_nickname)
    TextView txtUserNickname;
    @BindView(R.id.img_crown)
    ImageView imgCrown;

    @BindView(R.id.layout_vip_status)
    LinearLayout layoutVipStatus;
    @BindView(R.id.layout_vip_renew)
    LinearLayout layoutVipRenew;
    @BindView(R.id.txt_vip_valid_till)
    TextView txtVipValidTill;

    /**
     * Current user's membership state; initView and the click handlers read it, so initData must
     * set it before the view is filled, and each onResume replaces it with what getVipInfo returns
     * at that moment.
     */
    private UserModel userModel;
    /**
     * Card parsed from the server's vipCardInfo; it is null until loadCardInfo succeeds and stays
     * null if that response fails to parse, which is exactly what orderSubmit checks before
     * ordering.
     */
    private CardModel cardModel;
    /**
     * Navigation bar alpha from the latest scroll event, always clamped to 0..255.
     */
    private int mAlpha;


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initData() {
        userModel = getVipInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 填充 statusBar
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the placeholder view to the system status bar height, because the translucent
        // status bar set in setStatusBar lets the layout draw underneath it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);

        setNavTitle(R.string.nav_title_vip);

        // 加载用户头像
        Glide.with(mContext)
                .load(HelperUtils.getImgThumb(userModel.headimgurl, 180, 180))
                .error(R.mipmap.img_placeholder_avatar)
                .placeholder(R.mipmap.img_placeholder_avatar)
                .into(imgUserAvatar);
        // 昵称
        txtUserNickname.setText(userModel.nickname);

        // Card info is requested only once here, not on resume; the price label it may set depends
        // on userModel as it stands when the response arrives.
        loadCardInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        userModel = getVipInfo();
        // Re-evaluated on every resume: a VIP sees the renew panel with the end date and the
        // crown, anyone else sees the join panel; for non-VIPs the label set here can later be
        // overwritten by the price text from loadCardInfo.
        if (userModel.isVip) {
            btnPay.setText("立即续费");
            layoutVipStatus.setVisibility(View.GONE);
            layoutVipRenew.setVisibility(View.VISIBLE);
            txtVipValidTill.setText(userModel.vipEffectiveEndDate);
            imgCrown.setVisibility(View.VISIBLE);
        } else {
            btnPay.setText("立即开通");
            layoutVipStatus.setVisibility(View.VISIBLE);
            layoutVipRenew.setVisibility(View.GONE);
            imgCrown.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Maps the vertical offset linearly onto alpha with integer math, e.g. y = 40
                // gives 40 * 255 / 100 = 102, while any y above 100 is fully opaque and any y at
                // or below 0 is transparent.
                if (y <= 0) {
                    mAlpha = 0;
                } else if (y > 100) {
                    mAlpha = 255;
                } else {
                    mAlpha = (y - 0) * 255 / 100;
                }

                if (mAlpha <= 0) {
                    navBar.setBackgroundColor(Color.argb(0, 11, 11, 1));
                } else {
                    navBar.setBackgroundColor(Color.argb(mAlpha, 11, 11, 1));
                }
            }
        });
    }

    /**
     * 加载vip
     */
    private void loadCardInfo() {
        // The first Block passed below dismisses this dialog in its callback(), separately from
        // the success handler, so a parse failure does not leave it open.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post",
                ApiConstant.GET_VIPCARD_INFO,
                true, params, new Block() {
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            // Expects data.vipCardInfo in the response; a missing key or a parse
                            // error lands in the catch, which only logs, leaving cardModel null
                            // and the button label unchanged.
                            cardModel = new CardModel(data.getJSONObject("data").getJSONObject("vipCardInfo"));

                            if (!userModel.isVip) {
                                // Shows the yearly price to non-members, e.g. a price of 198 gives
                                // "198元/年  开通会员".
                                btnPay.setText(String.format("%s元/年  开通会员", cardModel.price));
                            }
                        } catch (Exception e) {
                            Logger.d(e.getMessage());
                        }
                    }
                }, null, null);
    }

    /**
     * 订单提交
     */
    private void orderSubmit() {
        // Without card info there is no cardId to order, so the tap only shows a wait message and
        // sends nothing.
        if (cardModel == null) {
            DialogUtils.msg(mContext, "会员卡信息尚未初始化，请稍候。。");
            return;
        }

        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        // Order fields: order type 1, a quantity of one, and the card id as the item being bought.
        params.put("orderType", 1);
        params.put("buyCount", 1);
        params.put("sourceId", cardModel.cardId);

        HttpRequest.request(mContext, "post",
                ApiConstant.CREATE_ORDER,
                true, params,
                new Block() {
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                    }
                },
                new Block() {
                    public void callbackWithJSONObject(JSONObject data) {
                        super.callbackWithJSONObject(data);
                        try {
                            OrderModel orderModel = new OrderModel(data.getJSONObject("data").getJSONObject("orderInfo"));
                            // Any status other than 61 or 63 opens MyVipRenewActivity with the
                            // order under the "data" extra; those two values go straight to the
                            // result screen with a fixed title and success message.
                            if (orderModel.orderStatus != 61 && orderModel.orderStatus != 63) {
                                IntentUtils.showIntent(mContext,
                                        MyVipRenewActivity.class,
                                        "data",
                                        orderModel);
                            } else {
                                IntentUtils.showIntent(mContext,
                                        MyVipPayResultActivity.class,
                                        new String[]{"title", "success"},
                                        new String[]{"支付成功", "恭喜您，支付成功"}
                                );
                            }
                        } catch (Exception e) {
                            // Parse failures are logged and their message is also shown to the
                            // user in a dialog.
                            Logger.d(e.getMessage());
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                }, null, null);
    }

    @OnClick({R.id.btn_vip_equity_0, R.id.btn_vip_equity_1, R.id.btn_vip_equity_2,
            R.id.btn_vip_equity_3, R.id.btn_vip_equity_4})
    void layoutEquityOnClick(View view) {
        int page;
        // Turns the tapped equity button into a page index; btn_vip_equity_0 falls to the default,
        // so it, like any unlisted id, gives page 0, and equity_3 yields
        // "<URL_PAGE_EQUITY_DETAIL>?page=3".
        switch (view.getId()) {
            case R.id.btn_vip_equity_1:
                page = 1;
                break;
            case R.id.btn_vip_equity_2:
                page = 2;
                break;
            case R.id.btn_vip_equity_3:
                page = 3;
                break;
            case R.id.btn_vip_equity_4:
                page = 4;
                break;
            default:
                page = 0;
                break;
        }

        String url = String.format("%s?page=%d", Constant.URL_PAGE_EQUITY_DETAIL, page);
        IntentUtils.showIntent(mContext, WebviewActivity.class,
                new String[]{"url"},
                new String[]{url});
    }

    @OnClick(R.id.btn_activity_0)
    void btnActivity0OnClick() {
        // Members only: a non-VIP gets a notice and no screen opens; a VIP opens the poster screen
        // with type "1".
        if (!userModel.isVip) {
            DialogUtils.msg(mContext, "您还不是会员");
            return;
        }

        IntentUtils.showIntent(mContext,
                MyPosterActivity.class,
                new String[]{"type"},
                new String[]{"1"});
    }

    @OnClick(R.id.btn_activity_1)
    void btnActivity1OnClick() {
        if (!userModel.isVip) {
            DialogUtils.msg(mContext, "您还不是会员");
            return;
        }

        // Posts a fragment-activation event carrying {"fragment": 1} on the default EventBus; this
        // screen itself stays open, and the effect depends on whoever subscribes.
        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_FRAGMENT_ACTIVE);
        JSONObject object = new JSONObject();
        object.put("fragment", 1);
        messageEvent.setObject(object);
        EventBus.getDefault().post(messageEvent);
    }

    @OnClick(R.id.btn_activity_2)
    void btnActivity2OnClick() {
        if (!userModel.isVip) {
            DialogUtils.msg(mContext, "您还不是会员");
            return;
        }

        // For members this takes the same order path as the pay button.
        orderSubmit();
    }

    /**
     * Bound to both the pay button and the renew panel; unlike the activity buttons there is no
     * VIP check here, so joining and renewing both order through it.
     */
    @OnClick({R.id.btn_pay, R.id.layout_vip_renew})
    void btnPayOnClick() {
        orderSubmit();
    }

    @OnClick(R.id.btn_user_note)
    void btnUserNoteOnClick() {
        // Opens the card notice page in the in-app web view, passing it under the "url" extra.
        IntentUtils.showIntent(mContext, WebviewActivity.class,
                new String[]{"url"},
                new String[]{Constant.URL_PAGE_VIP_CARD_NOTICE});
    }
}
