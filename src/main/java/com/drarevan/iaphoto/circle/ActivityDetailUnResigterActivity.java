/*
 * Shows one activity's details, fetched by the "id" intent extra, in a scroll view with a single
 * detail fragment instead of tabs. initData records a browse and requests the detail. The success
 * callback fills the banner, name, participant count and price, shows or hides the enter bar by
 * status, and places the detail fragment in the content frame. Scrolling turns the title bar
 * opaque and shows the name. The share button opens a reused popup whose choices arrive over
 * EventBus in onMessage, and the enter button opens registration with the loaded bean.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.ActivityRegistrationActivity;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
import com.drarevan.iaphoto.circle.fragments.ActivityDetailFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityDetailUnResigterActivity extends BaseActivity {

    @BindView(R.id.iv_activityDetail_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_activityDetail_actiivtyName)
    TextView mActivityName;
    @BindView(R.id.tv_activityDetail_actiivtyNum)
    TextView mActivitySum;
    @BindView(R.id.tv_activityDetail_price)
    TextView mPrice;
    @BindView(R.id.tv_activityDetail_enter)
    TextView mTvEntetr;
    @BindView(R.id.rl_activityDetail_enter)
    RelativeLayout mRlEnter;
    @BindView(R.id.nsv_activityDetail_scrollLayout)
    NestedScrollView mScrollLayout;

    @BindView(R.id.rl_activityDetail_layout)
    RelativeLayout mDetailLayout;
    private int isPart;
    /**
     * Null until the detail arrives; onMessage and the registration extra both read it.
     */
    private ActivityDetailBean detailBean;
    private WechatUtils wechatUtils;
    private String id;
    @BindView(R.id.rl_activityDetail_titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.tv_activityDetail_title)
    TextView mTitle;
    @BindView(R.id.vw_activityDetail_line3)
    View mLine;
    @BindView(R.id.rl_activityDetail_infoLayout)
    RelativeLayout mInfoLayout;
    private int[] location = new int[2];
    private int fadingHeight = 600;
    @BindView(R.id.vw_activityDetail_line)
    View mVwLine;
    private Drawable drawable;
    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;
    private int scrollHeight;
    /**
     * Set from the loaded detail and shown in the title bar once the page is scrolled.
     */
    private String activityName;
    private SharePopupWindow sharePopupWindow;
    @BindView(R.id.fl_activityDetail_content)
    FrameLayout mLayout;

    /**
     * Runs the same share flow as the tabbed detail screen, except that the app launcher icon is
     * decoded from resources on each share and sent as the image instead of the banner. The last
     * argument is 0 for "wechat" and 1 for "moments".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String type) {
        // Before the detail loads, the empty string falls to default, so nothing is shared, but
        // the popup is still dismissed below.
        switch (detailBean == null ? "" : type) {
            case "wechat":
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), detailBean.getActivity_name(), detailBean.getShare_url(), detailBean.getSponsor_memo(), 0);
                break;
            case "moments":
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), detailBean.getActivity_name(), detailBean.getShare_url(), detailBean.getSponsor_memo(), 1);
                break;
            case "qq":
                break;
            default:
                break;
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_un_resigter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.fullScreen(mContext);
    }


    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
        wechatUtils = new WechatUtils(mContext);
        browseCount();
        getActivityDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Switches the title bar between two looks by scroll position alone. Any scrollY above 0
        // gives a white bar with the divider and title showing. Back at 0, the bar returns to the
        // CS_00FFA639 colour, the divider and title are hidden, and the text is cleared.
        mScrollLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mInfoLayout.getLocationOnScreen(location);
                int custToolbarHeight = mTitleLayout.getHeight();
                if (scrollY>0) {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    mLine.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setText(activityName);
                } else {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.CS_00FFA639));
                    mLine.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    mTitle.setText("");
                }
            }
        });
    }

    /**
     * Requests the detail for id, with a loading dialog that either callback dismisses. The detail
     * layout is only made visible on success; on failure the message is shown in a dialog instead.
     */
    private void getActivityDetail() {
        JsonObject params = new JsonObject();
        params.addProperty("keyId", id);
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        RequestUtil.activityDetail(mContext, ToolUtils.dataSign(params, ApiConstant.APP_ACTIVITY_DETAILS), new SubscriberObserver<ActivityDetailBean>(mContext) {
            @Override
            public void onSuccess(ActivityDetailBean data, String message) {
                mDetailLayout.setVisibility(View.VISIBLE);
                loadingUtils.dismiss();
                detailBean = data;
                activityName = detailBean.getActivity_name();
                ImageUtils.loadImage(mContext, data.getActivity_img(), mIvBanner);
                isPart = data.getIs_part();
                // The price text must parse as a number. A null price, or one equal to zero such
                // as "0.00", shows the fixed free label, while "12.5" shows as "¥ 12.5".
                if (data.getJoin_price() != null && Double.parseDouble(data.getJoin_price()) != 0) {
                    mPrice.setText("¥ " + data.getJoin_price());
                } else {
                    mPrice.setText("免费");
                }
                // Status 2 or 3 hides the enter bar; every other status shows it.
                if (data.getActivity_status() == 2 || data.getActivity_status() == 3) {
                    mRlEnter.setVisibility(View.GONE);
                } else {
                    mRlEnter.setVisibility(View.VISIBLE);
                }
                mActivityName.setText(data.getActivity_name());
                mActivitySum.setText(ToolUtils.sumSwift(data.getPart_num()) + "人参与");

                //使用事物进行fragment更换
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace swaps out whatever fragment the frame already holds, so a repeated
                // success leaves one detail fragment instead of stacking them.
                transaction.replace(R.id.fl_activityDetail_content, ActivityDetailFragment.getInstance(detailBean));
                // The reply may come after the activity has saved its state (the user left or
                // went to the background), and a plain commit would throw then.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Throwable t, String message) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, message);
            }
        });
    }


    @Override
    protected void setData() {
        super.setData();
    }

    @OnClick({R.id.iv_activityDetail_back, R.id.iv_activityDetail_share, R.id.tv_activityDetail_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activityDetail_back:
                finish();
                break;
            case R.id.iv_activityDetail_share:
                // The popup is built once and reused, anchored at the bottom of the content frame.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                // The window is dimmed to half opacity while the popup shows. The dismiss listener
                // set below brings it back to full, also when onMessage closes the popup.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setShare(true);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_activityDetail_enter:
                // Hands the registration screen the loaded bean under "activityDetail", or null if
                // the detail has not arrived yet.
                Intent intent = new Intent(mContext, ActivityRegistrationActivity.class);
                intent.putExtra("activityDetail", detailBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a view of this activity with param_type 3; both callbacks are empty, so the result and
     * any failure are ignored.
     */
    private void browseCount() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);
        jsonObject.addProperty("param_type", 3);
        RequestUtil.browseCount(mContext, ToolUtils.dataSign(jsonObject, ApiConstant.USER_BROWSE_LOG), new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String message) {
            }

            @Override
            public void onFailure(Throwable t, String message) {
            }
        });
    }
}
