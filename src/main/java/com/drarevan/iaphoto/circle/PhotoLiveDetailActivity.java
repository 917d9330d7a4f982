/*
 * Shows one photo-live event: a header with cover image, title and sponsor, above a list of its
 * photos fetched from the server 30 per request. initView reads the live id and sends the first
 * request; the response appends into listBeans, the list that the adapter, the photo click handler
 * and the activity-info button all read. currentPage, totalPage and isRefresh are shared by the
 * request callback and the refresh/load-more listener to decide which page comes next and whether
 * the header is filled. Share choices arrive as EventBus string events, received only between
 * registration in onCreate and unregistration in onDestroy.
 */
package com.drarevan.iaphoto.circle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.adapter.PhotoLiveDetailAdapter;
import com.drarevan.iaphoto.circle.adapter.PhotoLiveImagesAdapter;
import com.drarevan.iaphoto.circle.bean.ActivityPhotoBean;
import com.drarevan.iaphoto.circle.bean.LivePhotoBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoLiveDetailActivity extends BaseActivity {

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.iv_detail_logo)
    ImageView mSponsorLogo;
    @BindView(R.id.rv_detail_livePhoto)
    RecyclerView mLivePhoto;
    @BindView(R.id.iv_detail_background)
    ImageView mBackgroud;
    @BindView(R.id.tv_detail_title)
    TextView mLiveTitle;
    @BindView(R.id.tv_detail_sponsor)
    TextView mSponsor;
    @BindView(R.id.btn_nav_right)
    Button mRight;
    @BindView(R.id.ns_photoLive_layout)
    LinearLayout mLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private PhotoLiveDetailAdapter liveDetailAdapter;
    private PhotoLiveImagesAdapter photosAdapter;
    /**
     * One-based page number for the next request; load-more raises it, a successful response
     * overwrites it with the server's page number, and a failure rolls it back.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to the adapter in setData; it is only cleared and appended in place,
     * never replaced, so the adapter keeps seeing the same list.
     */
    private List<LivePhotoBean.GrpImageListBean.ListBean> listBeans;
    private List<ActivityPhotoBean.ActivityPhotoListBean> photoListBeans;
    /**
     * Page count reported by the server; it stays 0 until a page with photos arrives, so load-more
     * before then goes straight to the no-more-data state.
     */
    private int totalPage;
    /**
     * Set true by both refresh and load-more and never reset, so the header fields below are
     * filled only from the first response.
     */
    private boolean isRefresh;
    /**
     * Number of photos held after the last appended page, passed on as imgCount when opening the
     * activity info.
     */
    private int photoSum;

    /**
     * Header values kept from the first response for sharing and for the activity-info screen;
     * they are null until that response arrives.
     */
    private String liveId, live_title, nickName, memo, bgImage, liveTitle;
    private int id;
    /**
     * Size of listBeans before an append, used as the insertion offset for the adapter
     * notification.
     */
    private int dataTotal;


    private SharePopupWindow sharePopupWindow;
    private WechatUtils wechatUtils;
    private String shareUrl;

    /**
     * Runs on the main thread for any String posted to the default bus; "wechat" and "moments"
     * share the same page with target 0 and 1 respectively, and any event, matched or not,
     * dismisses the share popup if it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        switch (event) {
            case "wechat":
                wechatUtils.shareWeb(bgImage, live_title, shareUrl, nickName, 0);
                break;
            case "moments":
                wechatUtils.shareWeb(bgImage, live_title, shareUrl, nickName, 1);
                break;
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The id is sent unchanged as liveInfoId, so a missing extra is sent as null.
        liveId = getIntent().getStringExtra("liveId");
        mTitle.setText("主办方名称");
        listBeans = new ArrayList<>();
        wechatUtils = new WechatUtils(mContext);
        mTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mRight.setBackground(getResources().getDrawable(R.mipmap.activity_share));
        getPhotoLiveInfo();
    }


    /**
     * 获取摄影直播信息
     */
    private void getPhotoLiveInfo() {
        // Always asks for group 0 and 30 photos of page currentPage; the body is signed together
        // with the list endpoint constant before sending.
        JsonObject object = new JsonObject();
        object.addProperty("grpId", 0);
        object.addProperty("pageNum", currentPage);
        object.addProperty("pageSize", 30);
        object.addProperty("liveInfoId", liveId);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.GET_LIVE_PHOTOLIST);
        RequestUtil.getLivePhotoGroupImages(mContext, body, new SubscriberObserver<LivePhotoBean>(mContext) {
            @Override
            public void onSuccess(LivePhotoBean result, String msg) {
                // Both indicators are finished here because either a pull-to-refresh or a
                // load-more may have started this request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (result != null && result.getLive_info() != null) {
                    if (!isRefresh) {
                        //设置直播信息
                        ImageUtils.loadImage(mContext, result.getLive_info().getLive_cover_img(), mBackgroud);
                        mLiveTitle.setText(result.getLive_info().getLive_title());
                        mSponsor.setText(result.getLive_info().getNick_name());
                        nickName = result.getLive_info().getNick_name();
                        live_title = result.getLive_info().getLive_title();
                        shareUrl = result.getShare_url();
                        memo = result.getLive_info().getMemo();
                        id = result.getLive_info().getId();
                        liveTitle = result.getLive_info().getLive_title();
                        bgImage = result.getLive_info().getLive_cover_img();
                        ImageUtils.loadRoundImage(mContext, result.getLive_info().getHeadimgurl(), mSponsorLogo);
                    }
                    // Page 1 clears the list first, so a refresh replaces the photos instead of
                    // appending a second copy.
                    if (currentPage == 1) {
                        listBeans.clear();
                        dataTotal = listBeans.size();
                        liveDetailAdapter.notifyDataSetChanged();
                    }
                    // Example: 30 photos held and 30 more arrive, so dataTotal is 30, photoSum
                    // becomes 60, and the adapter is told 30 items were inserted at position 30.
                    if (result.getImageListBean().getList() != null && result.getImageListBean().getList().size() > 0) {
                        Log.d("AAAAAAAAA", "onSuccess: size=" + result.getImageListBean().getList().size() + "totalPage=" + result.getImageListBean().getSizes());
                        currentPage = result.getGrp_img_list().getPageNum();
                        totalPage = result.getGrp_img_list().getPages();
                        dataTotal = listBeans.size();
                        listBeans.addAll(dataTotal,result.getImageListBean().getList());
                        photoSum = listBeans.size();
                        liveDetailAdapter.notifyItemRangeInserted(dataTotal, photoSum - dataTotal);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Undoes the increment load-more made, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Every loaded photo, not just the clicked one, is serialized, so the browser can page
        // through all of them starting at the clicked position.
        liveDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < listBeans.size(); i++) {
                    LivePhotoBean.GrpImageListBean.ListBean photos = listBeans.get(i);
                    JsonObject object = new JsonObject();
                    object.addProperty("canRemove", false);
                    // The original URL is preferred for both URLs, with the plain URL used only
                    // when no original exists.
                    if (photos.getOriginal_url() == null) {
                        object.addProperty("origPhotoUrl", photos.getUrl());
                    } else {
                        object.addProperty("origPhotoUrl", photos.getOriginal_url());
                    }
                    if (photos.getOriginal_url() == null) {
                        object.addProperty("photoUrl", photos.getUrl());
                    } else {
                        object.addProperty("photoUrl", photos.getOriginal_url());
                    }
                    object.addProperty("photoSize", Double.valueOf(photos.getSize()));
                    object.addProperty("width", photos.getWidth());
                    object.addProperty("height", photos.getHeight());
                    object.addProperty("photoGroupId", "");
                    array.add(object);
                }
                String dataList = array.toString();
                IntentUtils.showIntent(mContext, PhotoBrowseActivity.class,
                        new String[]{"title", "current", "dataList", "source"},
                        new String[]{"照片详情", String.valueOf(position), dataList,"liveDetail"});
            }
        });

        // Load-more asks for the next page only while currentPage is below totalPage; for example,
        // at page 2 of 2 it marks no more data instead of requesting.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = true;
                if (currentPage < totalPage) {
                    currentPage += 1;
                    getPhotoLiveInfo();
                } else {
                    mRefreshLayout.setNoMoreData(true);
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, which an earlier end of
                // data may have disabled.
                isRefresh = true;
                currentPage = 1;
                mRefreshLayout.setNoMoreData(false);
                getPhotoLiveInfo();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //设置主办方头像
        ImageUtils.loadRoundImage(mContext, "", mSponsorLogo);
        photoListBeans = new ArrayList<>();

    }

    @Override
    protected void setData() {
        super.setData();
        //设置下面的照片列表
        liveDetailAdapter = new PhotoLiveDetailAdapter(mContext, R.layout.item_livedetail_layout, listBeans);
        mLivePhoto.setAdapter(liveDetailAdapter);
    }


    @OnClick({R.id.img_nav_back, R.id.tv_detail_activityInfo, R.id.btn_nav_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nav_back:
                finish();
                break;
            case R.id.btn_nav_right:
                // The popup is created once and reused; the window is dimmed to half opacity while
                // it shows and restored when it is dismissed.
                if (sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(mContext);
                }
                sharePopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                sharePopupWindow.setShare(true);
                sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            // Builds the activity description from the header fields and photoSum; before the
            // first response arrives, id is 0 and the strings are null.
            case R.id.tv_detail_activityInfo:
                JsonObject object = new JsonObject();
                object.addProperty("id",id);
                object.addProperty("imgCount",photoSum);
                object.addProperty("name",liveTitle);
                object.addProperty("mainImgUrl",bgImage);
                object.addProperty("id",id);
                IntentUtils.showIntent(mContext,FaceDetectActivity.class,new String[]{"activityJson"},new String[]{object.toString()});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_live_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册订阅者
        EventBus.getDefault().unregister(this);
    }
}
