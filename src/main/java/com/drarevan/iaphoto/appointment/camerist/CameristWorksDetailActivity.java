/*
 * Shows the detail screen of one work, keyed by the "id" extra read in initView. initView logs a
 * browse, then starts two independent requests: the work details, which fill the header, image
 * banner, collect and praise state and counts, and page one of comments, which is kept for the
 * comment popup. Clicks toggle collect or praise on the server, and local state flips only after a
 * successful reply. The comment popup takes the current counts and praise status and hands them
 * back on dismiss. String events on the default EventBus, received only between onResume and
 * onPause, trigger WeChat sharing or the report screen.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.CarouselAdapter;
import com.drarevan.iaphoto.appointment.bean.WorkInformationBean;
import com.drarevan.iaphoto.appointment.custom.CommentPopupWindow;
import com.drarevan.iaphoto.appointment.custom.NumIndicator;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.bean.CommentInfoBean;
import com.drarevan.iaphoto.square.bean.CommentInfoListBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄影师作品详情
 * */
public class CameristWorksDetailActivity extends BaseActivity {

    @BindView(R.id.ll_cameristWorks_layout)
    LinearLayout mLayout;
    @BindView(R.id.iv_cameristWorks_head)
    ImageView mHead;
    @BindView(R.id.tv_cameristWorks_name)
    TextView mName;
    @BindView(R.id.tv_cameristWorks_collect)
    TextView mCollect;
    @BindView(R.id.tv_cameristWorks_intro)
    TextView mIntro;
    @BindView(R.id.banner_cameristWorks_photo)
    Banner mBannerPhoto;
    @BindView(R.id.iv_cameristWorks_share)
    ImageView mShare;
    @BindView(R.id.tv_cameristWorks_love)
    TextView mlikeSum;
    @BindView(R.id.tv_cameristWorks_commentSum)
    TextView mCommentSum;

    /**
     * Replaced by a new CommentPopupWindow on every sendComment call, so this field holds only the
     * most recent one. The "report" event dismisses it if it is still showing.
     */
    private CommentPopupWindow popupWindow;
    /**
     * Stays null until the details request succeeds, and both share cases in onMessage do nothing
     * while it is null.
     */
    private WorkInformationBean workInfomatBean;
    private SharePopupWindow sharePopupWindow;
    /**
     * Filled only by a successful details response and null before it. photoPath is the first
     * image of the work, and these fields are sent as extras to the report screen and the
     * photographer screen.
     */
    private String storeid, storeName, goodsName, goodsPrice, photoPath;
    private WechatUtils wechatUtils;
    /**
     * 1 means the work is collected. It is set from the details response and flipped only in the
     * success callback of worksCollect.
     */
    private int isCollect;
    private String id;
    /**
     * Boxed counts that stay null until details load. They are passed to the comment popup and
     * copied back from it when it is dismissed.
     */
    private Integer commentSum,praiseSum;
    /**
     * Created once in initView, and the same list instance is passed to every CommentPopupWindow.
     * It holds at most the first page of comments, appended when that response arrives.
     */
    private List<CommentInfoListBean> commentInfoListBeans;
    private List<String> prodList;
    /**
     * 0 means not praised and 1 means praised. It selects both the icon and the param_type sent by
     * getPraise.
     */
    private int isPraise;

    /**
     * Runs on the main thread and matches the posted string exactly. "qq" and any unlisted string
     * do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        switch (msg) {
            case "wechat":
                if (workInfomatBean == null) {
                    break;
                }
                // Shares the work's share URL with the work name as title, the description as text
                // and the launcher icon as thumbnail. The wechat case passes 0 as the last
                // argument and the moments case passes 1.
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        goodsName,
                        workInfomatBean.getShare_url(),
                        workInfomatBean.getProd_memo(), 0);
                break;
            case "moments":
                if (workInfomatBean == null) {
                    break;
                }
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                        goodsName,
                        workInfomatBean.getShare_url(),
                        workInfomatBean.getProd_memo(), 1);
                break;
            case "qq":
                break;
            case "report":
                // Starting the activity is wrapped so that any exception is only printed and the
                // comment popup below is still dismissed.
                try {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("storeName", storeName);
                    intent.putExtra("photoPath", photoPath);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("goodsPrice", goodsPrice);
                    intent.putExtra("prodType", 1);//类型(1：作品、2：美眉秀场、3：定制古风)
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and unregistered in onPause, so a stacked screen
        // does not receive events meant for the one on top.
        EventBus.getDefault().register(this);
    }

    /**
     * Logs that this work was viewed. Both callbacks are empty, so the outcome is ignored and
     * never shown to the user.
     */
    private void browseCount(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId",id);
        jsonObject.addProperty("param_type",1);//1：作品、2：美眉 3：定制古风
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_BROWSE_LOG);
        RequestUtil.browseCount(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String gsonData, String msg) {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camerist_works_detail;
    }

    /**
     * Pairs with the register call in onResume, so each foreground period registers exactly once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list must exist before getCommmentInfo runs, because its success callback appends to
        // it.
        commentInfoListBeans = new ArrayList<>();
        // id has to be read first, since browseCount, getWorkInformation and getCommmentInfo all
        // send it as the key.
        id = getIntent().getStringExtra("id");
        wechatUtils = new WechatUtils(mContext);
        browseCount();
        //设置状态栏颜色及文字颜色
        ToolUtils.setWindowStatusBarColor(mContext, R.color.CS_333333);
        ToolUtils.setWindowStatusBarTextColor(mContext, false);

        // Both requests run at once with no set order. The comment list can therefore fill before
        // or after the details arrive.
        getWorkInformation();
        getCommmentInfo();
    }

    /**
     * 获取评论列表
     * */
    private void getCommmentInfo(){
        // Asks only for page 1 with a page size of 10. No later page is requested on this screen.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("observerType", 1);
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("prodId", id);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.COMMENT_INFO_QUERY);
        RequestUtil.getCommentInfo(mContext, body, new SubscriberObserver<CommentInfoBean>(mContext) {
            @Override
            public void onSuccess(CommentInfoBean commentInfoBean, String msg) {
                // A null body or null list leaves the list as it was. Otherwise the items are
                // appended, not used to replace it.
                if(commentInfoBean!= null &&commentInfoBean.getList()!=null)
                    commentInfoListBeans.addAll(commentInfoBean.getList());
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    /**
     * 收藏
     */
    private void worksCollect() {
        // Asks the server for the opposite of the current state. For example, when isCollect is 0
        // it sends collecStatus "1", and on success the label becomes "已收藏" and isCollect becomes
        // 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("collecId", id);
        if (isCollect == 1) {//1收藏,2取消收藏
            jsonObject.addProperty("collecStatus", "2");
        } else {
            jsonObject.addProperty("collecStatus", "1");
        }
        jsonObject.addProperty("collecType", "1");//1 作品 2美眉秀场

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PROD_INFO_COLLEC);
        RequestUtil.worksCollect(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                DialogUtils.msg(mContext, msg);
                // isCollect is read again here when the reply arrives, and the button style
                // follows it. On failure only the message is shown and the state is unchanged.
                if (isCollect == 1) {
                    mCollect.setText("收藏");
                    mCollect.setTextColor(getResources().getColor(R.color.CS_FFA639));
                    mCollect.setBackground(getResources().getDrawable(R.drawable.bg_ffa6_ff33_line_12));
                    isCollect = 0;
                } else {
                    mCollect.setText("已收藏");
                    mCollect.setTextColor(getResources().getColor(R.color.white));
                    mCollect.setBackground(getResources().getDrawable(R.drawable.bg_white_line_12));
                    isCollect = 1;
                }


            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @OnClick({R.id.iv_cameristWorks_back, R.id.iv_cameristWorks_head, R.id.iv_cameristWorks_share,
            R.id.tv_cameristWorks_collect, R.id.tv_cameristWorks_comment, R.id.tv_cameristWorks_love, R.id.tv_cameristWorks_commentSum})
    public void onClick(View view) {
        // Both the comment button and the comment count open the same comment popup.
        switch (view.getId()) {
            case R.id.iv_cameristWorks_back:
                finish();
                break;
            case R.id.iv_cameristWorks_head:
                // Opens the photographer screen with this work's id and the store id. storeid
                // stays null until the details have loaded.
                IntentUtils.showIntent(mContext, CameristActivity.class, new String[]{"id", "storeid"}, new String[]{id, storeid});
                break;
            case R.id.iv_cameristWorks_share:
                // Built on first use and reused afterwards. The window is dimmed to 0.5 while it
                // shows and restored to 1 by the dismiss listener, which is set again on each
                // click.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setEdit(false);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.tv_cameristWorks_comment:
                sendComment();
                break;
            case R.id.tv_cameristWorks_commentSum:
                sendComment();
                break;
            case R.id.tv_cameristWorks_love:
                getPraise();
                break;
            case R.id.tv_cameristWorks_collect:
                worksCollect();
                break;
        }
    }

    /**
     * 发送评论弹窗
     */
    private void sendComment() {
        // Each call builds a fresh popup from the shared comment list and the current counts and
        // praise status, then dims the background.
        popupWindow = new CommentPopupWindow(mContext, commentInfoListBeans, mLayout, id);
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setCommentSum(commentSum);
        popupWindow.setPraiseSum(praiseSum);
        popupWindow.setIsPraise(isPraise);
        popupWindow.setSource("works");
        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);

        // When the popup closes, the counts and praise status it may have changed are copied back
        // into this screen, so the labels and icon match it again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
                commentSum = popupWindow.getCommentSum();
                praiseSum = popupWindow.getPraiseSum();
                mlikeSum.setText("" + String.valueOf(praiseSum));
                mCommentSum.setText("" + String.valueOf(commentSum));//评论
                // Called on every dismiss of the popup this listener belongs to.
                popupWindow.unregister();
                //点赞情况同步
                isPraise = popupWindow.getPraiseStatus();
                // A status other than 0 or 1 leaves the current icon unchanged, while isPraise
                // still takes that value.
                if(isPraise == 0){
                    Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.like_sum);
                    drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                    mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                }else if(isPraise == 1){
                    Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.icon_like);
                    drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                    mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                }
            }
        });
    }

    /**
     * 获取点赞
     */
    public void getPraise() {
        // param_type 1 praises when isPraise is 0 and 2 cancels when isPraise is 1. Any other
        // isPraise value sends the request without a param_type.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);
        if(isPraise == 0){
            jsonObject.addProperty("param_type", 1);
        }
        else if(isPraise == 1){
            jsonObject.addProperty("param_type", 2);//1 点赞 2取消点赞
        }
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_LOG);
        RequestUtil.getPraise(mContext, body, new SubscriberObserver<Integer>(mContext) {
            @Override
            public void onSuccess(Integer praiseNum, String msg) {
                // The reply carries the new total, which is shown as is. The icon and isPraise
                // then flip. For example, when isPraise is 0 the filled icon is set and isPraise
                // becomes 1.
                praiseSum = praiseNum;
                mlikeSum.setText("" + String.valueOf(praiseSum));//点赞
                if (isPraise == 1) {
                    Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.like_sum);
                    drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                    mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                    isPraise = 0;
                } else {
                    Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.icon_like);
                    drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                    mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                    isPraise = 1;
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }


    /**
     * 获取作品信息
     */
    public void getWorkInformation() {
        // The loading dialog is dismissed in both callbacks, including when the success callback
        // gets a null bean.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keyId", id);
        jsonObject.addProperty("prodType", "1");//类型(1：作品、2：美眉秀场、3：定制古风)

        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.PROD_DETAILS);
        RequestUtil.getWorkInformation(mContext, requestBody, new SubscriberObserver<WorkInformationBean>(mContext) {
            @Override
            public void onSuccess(WorkInformationBean workInfomationBean, String msg) {
                loadingUtils.dismiss();
                if (workInfomationBean != null) {
                    workInfomatBean = workInfomationBean;
                    storeName = workInfomationBean.getStore_name();
                    if (workInfomationBean.getProd_list() != null && !workInfomationBean.getProd_list().isEmpty()) {
                        // An empty or null image list leaves photoPath as it was, so the report
                        // screen may get null.
                        photoPath = workInfomationBean.getProd_list().get(0);
                    }
                    goodsName = workInfomationBean.getProd_name();
                    goodsPrice = workInfomationBean.getProd_price() + "";
                    storeid = String.valueOf(workInfomationBean.getStore_id());

                    // Only the collected state is styled here. For any other value the layout's
                    // default "collect" look stays.
                    if (workInfomationBean.getIs_collec() == 1) {
                        mCollect.setText("已收藏");
                        mCollect.setTextColor(getResources().getColor(R.color.white));
                        mCollect.setBackground(getResources().getDrawable(R.drawable.bg_white_line_12));
                    }
                    isCollect = workInfomationBean.getIs_collec();

                    //摄影师头像
                    ImageUtils.loadRoundImage(mContext, workInfomationBean.getStore_logo(), mHead);
                    //摄影师名称
                    mName.setText(workInfomationBean.getStore_name());

                    // The banner is configured only when an image list is present. An empty list
                    // still gets an adapter with no pages.
                    if (workInfomationBean.getProd_list() != null) {
                        prodList = workInfomationBean.getProd_list();
                        NumIndicator ripperIndicator = new NumIndicator(mContext);
                        ripperIndicator.setRadius(0);
                        ripperIndicator.setWidth(BannerUtils.dp2px(50));
                        ripperIndicator.setTextSize(14);
                        // Loops automatically every 3000 ms with a 200 ms page scroll. A numeric
                        // indicator 50 dp wide sits at the right, and users can also swipe.
                        mBannerPhoto.setAdapter(new CarouselAdapter(mContext, prodList), true)
                                .setIndicator(ripperIndicator)
                                .isAutoLoop(true)
                                .setLoopTime(3000L)
                                .setScrollTime(200)
                                .setOrientation(LinearLayout.HORIZONTAL)
                                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 0))
                                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                .setUserInputEnabled(true);//可以手动滑动
                    }

                    //作品介绍
                    mIntro.setText(workInfomationBean.getProd_memo());
                    workInfomationBean.getShoot_type_name();

                //点赞情况
                    if (workInfomationBean.getIs_praise() == 0) {
                        Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.like_sum);
                        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                        mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                    } else {
                        Drawable drawablePraise = mContext.getResources().getDrawable(R.mipmap.icon_like);
                        drawablePraise.setBounds(0, 0, drawablePraise.getMinimumWidth(), drawablePraise.getMinimumHeight());
                        mlikeSum.setCompoundDrawables(drawablePraise, null, null, null);
                    }
                    isPraise = workInfomationBean.getIs_praise();
                    //点赞
                    praiseSum = workInfomationBean.getPraise_num();
                    mlikeSum.setText("" + String.valueOf(praiseSum));
                    //评论
                    commentSum = workInfomationBean.getComment_num();
                    mCommentSum.setText("" + String.valueOf(commentSum));

                }
            }

            // On failure the loading dialog closes and the message is shown. The fields keep their
            // defaults, so sharing stays disabled.
            @Override
            public void onFailure(Throwable e, String msg) {
                loadingUtils.dismiss();
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }
}
