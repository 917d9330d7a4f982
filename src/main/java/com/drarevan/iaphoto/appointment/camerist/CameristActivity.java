/*
 * Shows a photographer's store page. initData reads "id" and "storeid" from the launching intent
 * and requests the store info keyed by storeid. A successful response fills the header views,
 * builds the shoot-type tags, stores the name, logo, memo, share URL and phone for later actions,
 * and only then builds the two-tab pager with its counts. The follow star flips isCollect and its
 * icon only after the server confirms. Share and report actions arrive as String events on the
 * default EventBus, which the activity joins in onCreate and leaves in onDestroy.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.agreephoto.ApplyForPhotoActivity;
import com.drarevan.iaphoto.activity2.agreephoto.PhotoScheduleActivity;
import com.drarevan.iaphoto.appointment.bean.StoreInfoBean;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄影师
 */
public class CameristActivity extends BaseActivity {

    //头部切换栏
    @BindView(R.id.tb_camerist_title)
    TabLayout mTitle;

    //内容切换
    @BindView(R.id.vp_camerist_content)
    ViewPager mContent;

    //摄影师头像
    @BindView(R.id.iv_camerist_head)
    ImageView mIvHead;

    //摄影师名字
    @BindView(R.id.tv_camerist_name)
    TextView mName;

    //简介
    @BindView(R.id.tv_camerist_intro)
    TextView mIntro;

    @BindView(R.id.ll_camerist_type)
    LinearLayout mTypelayout;

    //关注数
    @BindView(R.id.tv_camerist_collectSum)
    TextView mCollectSum;

    //点赞数
    @BindView(R.id.tv_camerist_awardSum)
    TextView mAwardSum;

    @BindView(R.id.rl_camerist_layout)
    RelativeLayout mLayout;

    //是否关注
    @BindView(R.id.iv_camerist_collect)
    ImageView mStar;

    //档期
    private TextView tv_camerist_dq;

    /**
     * Follow state: 1 is treated as followed (shoucang icon), anything else as not followed; it
     * starts at 1 until getStoreInfo replaces it with the server value, and worksCollect reads it
     * to choose the status to send.
     */
    private int  isCollect = 1;

    /**
     * fragmentList and stringList run in parallel: the title at index i labels the fragment at
     * index i in the pager adapter.
     */
    private List<Fragment> fragmentList;
    private List<String> stringList;

    private CameriseAdapter cameriseAdapter;

    /**
     * Both come from intent extras and stay null if an extra is absent; storeid keys the store
     * info request, the follow request and both tab fragments, while id is passed on to the report
     * and booking screens.
     */
    private String id;
    private String storeid;

    private SharePopupWindow sharePopupWindow;

    private WechatUtils wechatUtils;

    /**
     * Filled only by a successful getStoreInfo, so until that response arrives they are null and
     * share, report and call actions pass nulls on.
     */
    private String  name;
    private String logo;
    private String memo;
    private String sharUrl;
    private String storePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camerist;
    }

    /**
     * Every String posted on the default bus reaches this handler while the activity is
     * registered, and it runs on the main thread; strings other than the four cases fall through
     * and are ignored.
     */
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onMessage(String type){
        switch (type) {
            case  "wechat":
                // The two WeChat cases differ only in the last argument, 0 here and 1 for
                // "moments"; the launcher icon is decoded anew as the thumbnail on each share.
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher),name,sharUrl,memo,0);
                break;
            case  "moments":
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher),name,sharUrl,memo,1);
                break;
            case "qq":
                break;
            case "report":
                //举报
                try {
                    // The report screen gets the value of id rather than storeid, the store name
                    // and logo, an empty goods name, a price of 0 and a prodType of 2.
                    Intent it = new Intent(mContext, ReportActivity.class);
                    it.putExtra("id", id);
                    it.putExtra("storeName", name);
                    it.putExtra("photoPath", logo);
                    it.putExtra("goodsName","");
                    it.putExtra("goodsPrice",0);
                    it.putExtra("prodType", 2);
                    startActivity(it);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The popup exists only if the share button was pressed earlier, so it is checked
                // for null and dismissed only while showing.
                if(sharePopupWindow!=null&&sharePopupWindow.isShowing()){
                    sharePopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must follow super.onCreate and pairs with the unregister in onDestroy;
        // without that unregister the bus would keep delivering events to a destroyed activity.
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
        tv_camerist_dq = findViewById(R.id.tv_camerist_dq);

    }

    @Override
    protected void setData() {
        super.setData();

    }

    /**
     * 收藏
     */
    private void worksCollect() {
        // Builds the signed follow request: the target is storeid and collecType is always "2";
        // only collecStatus depends on the current state.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("collecId", storeid);
        // With isCollect at 1 the request sends status "2"; with 0 or any other value it sends
        // "1".
        if (isCollect == 1) {
            jsonObject.addProperty("collecStatus", "2");
        } else {
            jsonObject.addProperty("collecStatus", "1");
        }
        jsonObject.addProperty("collecType", "2");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PROD_INFO_COLLEC);
        RequestUtil.worksCollect(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String s, String msg) {
                DialogUtils.msg(CameristActivity.this.mContext, msg);
                // The local state and the icon change only here, after the server confirms: 1
                // becomes 0 with the collect icon, otherwise it becomes 1 with the shoucang icon;
                // a failure leaves both untouched and only shows the error.
                if (isCollect == 1) {
                    mStar.setImageResource(R.mipmap.collect);
                    isCollect = 0;
                } else {
                    mStar.setImageResource(R.mipmap.shoucang);
                    isCollect = 1;
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.msg(CameristActivity.this.mContext, errorMsg);
            }
        });
    }

    /**
     * viewpager切换  fragment
     */
    public void setSwitchFragment(int prodNum, int evaluNum) {
        // Fresh lists, fragments and adapter are made on every call, so a second store info
        // response replaces the pages rather than adding to them. For prodNum 12 and evaluNum 3
        // the tabs read "作品(12)" and "约拍评分(3)".
        fragmentList = new ArrayList<>();
        stringList = new ArrayList<>();
        //作品
        WorksFragment worksFragment = WorksFragment.getInstance(storeid);

        //约拍评分
        GradeFragment gradeFragment = GradeFragment.getInstance(storeid);
        fragmentList.add(worksFragment);
        fragmentList.add(gradeFragment);
        stringList.add("作品(" + prodNum + ")");
        stringList.add("约拍评分(" + evaluNum + ")");

        cameriseAdapter = new CameriseAdapter(getSupportFragmentManager(), fragmentList, stringList);
        mContent.setAdapter(cameriseAdapter);
        // The TabLayout rebuilds its tabs from the pager's adapter, so this must come after
        // setAdapter.
        mTitle.setupWithViewPager(mContent);

        // With only two pages a limit of 2 keeps both fragments alive while switching tabs.
        mContent.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        super.initData();
        // The null checks keep id and storeid null when the extras are missing instead of
        // assigning anything else.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("storeid") != null) {
            storeid = getIntent().getStringExtra("storeid");
        }

        // onMessage calls wechatUtils without a null check, so it is created here before any share
        // can be chosen.
        wechatUtils = new WechatUtils(mContext);
        getStoreInfo();
    }


    @OnClick({R.id.iv_camerist_back, R.id.iv_camerist_collect, R.id.tv_camerist_dq, R.id.iv_camerist_share, R.id.tv_camerist_yp, R.id.iv_camerist_tel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camerist_back:
                finish();
                break;
            case R.id.iv_camerist_share:
                // The popup is created lazily once and reused on later presses.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);

                //设置透明度
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setEdit(false);
                //弹窗隐藏时背景恢复1f
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_camerist_dq:  //档期
                // The schedule screen needs only storeid, while the booking screen below also gets
                // id.
                IntentUtils.showIntent(mContext, PhotoScheduleActivity.class, new String[]{"storeid"}, new String[]{storeid});
                break;
            //预约
            case R.id.tv_camerist_yp:
                IntentUtils.showIntent(mContext, ApplyForPhotoActivity.class, new String[]{"storeid", "id"}, new String[]{storeid, id});
                break;
            case R.id.iv_camerist_collect:
                //收藏
                worksCollect();
                break;
            case R.id.iv_camerist_tel:
                // storePhone is null until store info has loaded.
                ToolUtils.callPhone(mContext, storePhone);
                break;
        }
    }

    //摄影师信息
    private void getStoreInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", storeid);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.STORE_INFO);
        RequestUtil.getStoreInfo(mContext, body, new SubscriberObserver<StoreInfoBean>(mContext) {
            @Override
            public void onSuccess(StoreInfoBean object, String msg) {
                // A null body updates nothing, and the pager is then never built.
                if (object != null) {
                    storePhone = object.getStore_phone();
                    mCollectSum.setText(object.getCollectNum() + "");
                    mAwardSum.setText(object.getPraiseNum() + "");
                    mName.setText(object.getStore_name());
                    name = object.getStore_name();
                    logo = object.getStore_logo();
                    memo = object.getMemo();
                    sharUrl = object.getShare_url();
                    // Work age is shown as "从业N年", so 5 gives "从业5年".
                    mIntro.setText("从业" + object.getWork_age() + "年");
                    //isCollect 为1 表示已关注
                    isCollect = object.getIs_collec();
                    if(isCollect == 1){
                        mStar.setImageResource(R.mipmap.shoucang);
                    }else{
                        mStar.setImageResource(R.mipmap.collect);
                    }
                    ImageUtils.loadImage(CameristActivity.this.mContext, object.getStore_logo(), mIvHead);
                    // One params object is shared by every tag: 10dp right, 3dp top and 8dp bottom
                    // margins, each converted to pixels.
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = ToolUtils.dipTopx(CameristActivity.this.mContext,10);
                    layoutParams.topMargin =  ToolUtils.dipTopx(CameristActivity.this.mContext,3);
                    layoutParams.bottomMargin =  ToolUtils.dipTopx(CameristActivity.this.mContext,8);
                    if (object.getShoot_type_list() != null) {
                        // Old tags are cleared first so that a repeated response does not
                        // duplicate them.
                        if (mTypelayout.getChildCount() > 0) {
                            mTypelayout.removeAllViews();
                        }
                        for (int i = 0; i < object.getShoot_type_list().size(); i++) {
                            TextView textView = new TextView(CameristActivity.this.mContext);
                            textView.setText((CharSequence) object.getShoot_type_list().get(i));
                            // Only the first tag gets the dark 333333 border and text; the rest
                            // are gray, so ["a","b","c"] shows a dark and b and c gray.
                            if (i == 0) {
                                textView.setBackground(CameristActivity.this.mContext.getResources().getDrawable(R.drawable.bg_white_3333_line_9));
                                textView.setTextColor( CameristActivity.this.mContext.getResources().getColor(R.color.CS_333333));
                            } else {
                                textView.setBackground(CameristActivity.this.mContext.getResources().getDrawable(R.drawable.bg_white_9999_line_9));
                                textView.setTextColor( CameristActivity.this.mContext.getResources().getColor(R.color.CS_999999));
                            }
                            // Padding is 5dp on the left and right only; setTextSize(12) is in sp.
                            textView.setPadding(BannerUtils.dp2px(5), 0, BannerUtils.dp2px(5), 0);
                            textView.setTextSize(12);
                            mTypelayout.addView(textView, layoutParams);
                        }
                    }
                    // The pager is built only inside a successful, non-null response, using the
                    // counts it carries.
                    setSwitchFragment(object.getProd_num(), object.getEvaluation_num());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure only a message is shown; the header stays empty and no tabs are
                // created.
                DialogUtils.doneMsg(CameristActivity.this.mContext, errorMsg);
            }
        });
    }
}
