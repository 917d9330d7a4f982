/*
 * Shows one activity's details, fetched by the "id" intent extra, in a collapsing header with
 * three tabs. initData records a browse and requests the detail. The success callback fills the
 * banner and name, keeps the bean, image and name in fields, and builds the tab pager. The share
 * button opens a reused popup; share type strings then arrive over EventBus in onMessage, which
 * shares using the stored bean and image. The app bar listener shows the stored name as a title
 * only while the header is fully collapsed.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameriseAdapter;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
import com.drarevan.iaphoto.circle.fragments.ActivityDetailFragment;
import com.drarevan.iaphoto.circle.fragments.ActivityDynamicFragment;
import com.drarevan.iaphoto.circle.fragments.ActivityPhotoFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.iv_activityDetail_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_activityDetail_actiivtyName)
    TextView mActivityName;
    @BindView(R.id.rl_activityDetail_layout)
    RelativeLayout mDetailLayout;
    /**
     * Null until the detail request succeeds with a body; onMessage checks it before sharing.
     */
    private ActivityDetailBean detailBean;
    private WechatUtils wechatUtils;
    private String id;
    @BindView(R.id.tbl_detailPhoto_title)
    TabLayout mTitle;
    @BindView(R.id.vp_detailPhoto_content)
    ViewPager mVpContent;
    private CameriseAdapter cameriseAdapter;
    private List<Fragment> fragmentList;
    private List<String> stringTitles;
    @BindView(R.id.abl_activityDetail_scroll)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_actvityDetail_title)
    TextView mTvTitle;
    private SharePopupWindow sharePopupWindow;
    /**
     * Banner image of the loaded activity, passed to shareWeb as the share image.
     */
    private String bgImage;
    /**
     * Name shown in the collapsed title bar; it is null before the detail arrives, so collapsing
     * early shows empty text.
     */
    private String activityName;

    /**
     * Receives share choices as plain strings on the main thread. "wechat" calls shareWeb with a
     * last argument of 0, "moments" with 1, and any other value shares nothing. In every case an
     * open share popup is then closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String type) {
        // Before the detail has loaded, the switch uses an empty string, which falls to default,
        // so shareWeb is never reached with a null bean.
        switch (detailBean == null ? "" : type) {
            case "wechat":
                wechatUtils.shareWeb(bgImage, detailBean.getActivity_name(), detailBean.getShare_url(), detailBean.getSponsor_memo(), 0);
                break;
            case "moments":
                wechatUtils.shareWeb(bgImage, detailBean.getActivity_name(), detailBean.getShare_url(), detailBean.getSponsor_memo(), 1);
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
        return R.layout.activity_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and unregistered in onPause, so a screen stacked
        // on top (e.g. a dynamic's detail) does not make this one share too.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.fullScreen(mContext);
        id = getIntent().getStringExtra("id");
        wechatUtils = new WechatUtils(mContext);
        browseCount();
        getActivityDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Shows the activity name as a title only when the app bar is fully collapsed; the
        // expanded and in-between states both hide the title and clear its text.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mTvTitle.setVisibility(View.GONE);
                    mTvTitle.setText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText(activityName);
                } else {
                    //中间状态
                    mTvTitle.setVisibility(View.GONE);
                    mTvTitle.setText("");
                }
            }
        });
    }

    /**
     * Requests the detail for id with a signed keyId payload, showing a loading dialog that either
     * callback dismisses.
     */
    private void getActivityDetail() {
        JsonObject params = new JsonObject();
        params.addProperty("keyId", id);
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        RequestUtil.activityDetail(mContext, ToolUtils.dataSign(params, ApiConstant.APP_ACTIVITY_DETAILS), new SubscriberObserver<ActivityDetailBean>(mContext) {
            @Override
            public void onSuccess(ActivityDetailBean data, String message) {
                loadingUtils.dismiss();
                // A null body still dismisses the loader, but the detail layout is not made
                // visible and the tabs are not built.
                if (data != null) {
                    mDetailLayout.setVisibility(View.VISIBLE);
                    // Stored so onMessage can share; the image and name are also kept in their own
                    // fields for the share image and the collapsed title.
                    detailBean = data;
                    bgImage = data.getActivity_img();
                    ImageUtils.loadImage(mContext, data.getActivity_img(), mIvBanner);
                    mActivityName.setText(data.getActivity_name());
                    activityName = data.getActivity_name();
                    setDataSwift(data);
                }
            }

            @Override
            public void onFailure(Throwable t, String message) {
                loadingUtils.dismiss();
                // On failure the message is shown in a dialog; detailBean stays null, so share
                // messages do nothing.
                DialogUtils.msg(mContext, message);
            }
        });
    }

    /**
     * Builds the three tabs. The detail tab gets the whole bean, and the dynamic and photo tabs
     * get the activity id; the photo tab also gets the name and image. Titles are added in the
     * same order as the fragments they label, so the two lists must change together.
     */
    public void setDataSwift(ActivityDetailBean data) {
        stringTitles = new ArrayList<>();
        fragmentList = new ArrayList<>();
        stringTitles.add("活动详情");
        stringTitles.add("活动动态");
        stringTitles.add("活动照片");
        fragmentList.add(ActivityDetailFragment.getInstance(data));
        fragmentList.add(ActivityDynamicFragment.getInstance(id));
        fragmentList.add(ActivityPhotoFragment.getInstance(id + "", data.getActivity_name(), data.getActivity_img()));
        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringTitles);
        mVpContent.setAdapter(cameriseAdapter);
        // Linked after the adapter is set, so the tab layout builds its tabs from the adapter's
        // pages.
        mTitle.setupWithViewPager(mVpContent);
        // With three pages, a limit of 2 keeps every page alive from any position. From page 0,
        // pages 1 and 2 both stay loaded, so switching tabs does not rebuild them.
        mVpContent.setOffscreenPageLimit(2);
    }


    @Override
    protected void setData() {
        super.setData();
    }

    @OnClick({R.id.iv_activityDetail_back, R.id.iv_activityDetail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activityDetail_back:
                finish();
                break;
            case R.id.iv_activityDetail_share:
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mDetailLayout, Gravity.BOTTOM, 0, 0);
                // The window is dimmed to half opacity while the popup shows. The dismiss listener
                // set below restores full opacity however the popup closes, including when
                // onMessage dismisses it.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setShare(true);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reports a view of this activity with param_type 3; both callbacks are empty, so the result
     * and any failure are ignored.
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
