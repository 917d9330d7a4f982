/*
 * Shows the appointment photo home screen: style, type, banner and product lists inside a
 * pull-to-refresh layout. initData creates the backing lists and sends three requests, and setData
 * builds one adapter per list and attaches it to its RecyclerView. Each success callback adds to
 * its list in place and then notifies that list's adapter, so setData must have run before any
 * response arrives. Only the product list pages, with currentPage and totalPage driven by refresh
 * and load-more in setListener. Item and header taps open other screens, and an EventBus message
 * opens the type screen with the loaded type and style lists.
 */
package com.drarevan.iaphoto.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyMessageActivity;
import com.drarevan.iaphoto.appointment.adapter.AgreeFragmentCarouselAdapter;
import com.drarevan.iaphoto.appointment.adapter.AgreePhotoSearchAdapter;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.adapter.PhotoThemeAdapter;
import com.drarevan.iaphoto.appointment.adapter.PhotoTypeContentAdapter;
import com.drarevan.iaphoto.appointment.bean.MessageBean;
import com.drarevan.iaphoto.appointment.bean.ShootTypeBean;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;
import com.drarevan.iaphoto.netutils.bean.ShootProdInfoBean;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementPhotoFragmentment extends BaseFragment {

    @BindView(R.id.rv_agreementPhoto_content)
    RecyclerView mRVContent;
    @BindView(R.id.rv_agreementPhoto_style)
    RecyclerView mRvStyle;
    @BindView(R.id.rv_agreementPhoto_type)
    RecyclerView mRvType;
    @BindView(R.id.rv_agreementPhoto_banner)
    RecyclerView mRvBanner;
    @BindView(R.id.srl_agreementPhoto_refresh)
    SmartRefreshLayout mRefresh;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private AgreePhotoSearchAdapter searchAdapter;
    private PhotoThemeAdapter themeAdapter;
    private PhotoTypeContentAdapter typeAdapter;
    private AgreeFragmentCarouselAdapter carouselAdapter;
    private PhotoGoodsAdapter goodsAdapter;
    /**
     * Backing lists created in initData and handed to the adapters in setData; the fields are
     * never reassigned, and the callbacks add to these same objects before notifying.
     */
    private List<YPWorksBean> listBeans;
    private ArrayList<ShootTypeBean.ShootTypeListBean> typeListBeans;
    private ArrayList<ShootTypeBean.ShootStyleListBean> styleListBeans;
    private List<ShootBannerBean.BannerListBean> bannerListBeans;
    /**
     * Page of products last requested: starts at 1, is raised by load-more, reset by refresh and
     * overwritten by the pageNum the server returns.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first product response succeeds, so a load-more before then goes straight
     * to the no-more-data branch.
     */
    private int totalPage;

    @Override
    protected void onVisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agreement_photo_fragmentment;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Runs on the main thread for each posted MessageBean and opens AgreePhotoTypeActivity. The
     * type and style lists go along as parcelable extras and hold whatever getShootTypeStyle has
     * loaded so far, or nothing if it has not succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageBean bean){
        int position = bean.getPosition();
        String type = bean.getType();
        Intent intent = new Intent(mActivity, AgreePhotoTypeActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("type",type);
        intent.putParcelableArrayListExtra("typeBean",typeListBeans);
        intent.putParcelableArrayListExtra("styleBean",styleListBeans);
        startActivity(intent);
    }

    /**
     * Registering here pairs with unregister in onDestroy, so the fragment gets MessageBean events
     * for its lifetime and the bus drops it when it is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The lists are created before the requests are sent, so the callbacks always have non-null
     * lists to add to.
     */
    @Override
    protected void initData() {
        typeListBeans = new ArrayList<>();
        styleListBeans = new ArrayList<>();
        bannerListBeans = new ArrayList<>();
        listBeans = new ArrayList<>();

        getShootTypeStyle();
        getShootBanner();
        getShootProd();

    }

    /**
     * Requests one page of ten home-page products for currentPage. Example: after a refresh,
     * currentPage is 1, so on success the list is cleared and page 1 replaces it; a load-more from
     * page 1 sends pageNum 2 and appends.
     */
    private void getShootProd() {
        JsonObject object = new JsonObject();
        object.addProperty("pageNum",currentPage);
        object.addProperty("pageSize",10);
        object.addProperty("isHomePage",1);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PROD_INFO_SHOW);
        RequestUtil.getShootProdInfo(mActivity, body, new SubscriberObserver<ShootProdInfoBean>(mActivity) {
            @Override
            public void onSuccess(ShootProdInfoBean shootProdInfoBean, String msg) {
                // Both indicators are stopped because this one request serves both refresh and
                // load-more.
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // The list is cleared only on success, so a failed refresh leaves the old items on
                // screen.
                if (currentPage == 1){
                    listBeans.clear();
                }
                if (shootProdInfoBean != null && shootProdInfoBean.getList() != null){
                    // The next load-more compares these server values, so paging follows the
                    // server rather than the local counter.
                    currentPage = shootProdInfoBean.getPageNum();
                    totalPage = shootProdInfoBean.getPages();
                    listBeans.addAll(shootProdInfoBean.getList());
                }
                // The adapter is notified even when the body or its list is null, so a refresh
                // that returns nothing shows an empty list.
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefresh.finishLoadMore();
                mRefresh.finishRefresh();
                // A load-more raised the page before the request, so step back to the last page
                // actually loaded.
                if (currentPage > 1){
                    currentPage --;
                }
            }
        });
    }

    /**
     * Appends the banners of tab type 2 to bannerListBeans without clearing it first.
     */
    private void getShootBanner() {
        JsonObject object = new JsonObject();
        object.addProperty("bannerTabType",2);
        RequestBody body = ToolUtils.dataSign(object,ApiConstant.BANNER_INFO);
        RequestUtil.getShootBanner(mActivity, body, new SubscriberObserver<ShootBannerBean>(mActivity) {
            @Override
            public void onSuccess(ShootBannerBean shootBannerBean, String msg) {
                if (shootBannerBean != null && shootBannerBean.getBannerList() != null){
                    bannerListBeans.addAll(shootBannerBean.getBannerList());
                }
                carouselAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    private void getShootTypeStyle() {
        JsonObject object = new JsonObject();
        object.addProperty("isHomePage",1);
        RequestBody body = ToolUtils.dataSign(object,ApiConstant.SHOOT_TYPE_INFO);
        RequestUtil.getTypeStyle(mActivity, body, new SubscriberObserver<ShootTypeBean>(mActivity) {
            @Override
            public void onSuccess(ShootTypeBean shootTypeBean, String msg) {
                if (shootTypeBean != null && shootTypeBean.getShootTypeList() != null){
                    typeListBeans.addAll(shootTypeBean.getShootTypeList());
                }
                if (shootTypeBean != null && shootTypeBean.getShootStyleList() != null){
                    styleListBeans.addAll(shootTypeBean.getShootStyleList());
                }
                themeAdapter.notifyDataSetChanged();
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter names cross over: the theme adapter uses the type list in mRvStyle, and the
        // type-content adapter uses the style list in mRvType.
        themeAdapter = new PhotoThemeAdapter(mActivity, typeListBeans);
        mRvStyle.setAdapter(themeAdapter);
        typeAdapter = new PhotoTypeContentAdapter(mActivity, styleListBeans);
        mRvType.setAdapter(typeAdapter);
        carouselAdapter = new AgreeFragmentCarouselAdapter(mActivity, bannerListBeans);
        mRvBanner.setAdapter(carouselAdapter);
        // goodsAdapter must exist before setListener runs, because that method installs its item
        // click listener.
        goodsAdapter = new PhotoGoodsAdapter(mActivity,listBeans);
        mRVContent.setAdapter(goodsAdapter);
    }

    @Override
    protected void setListener() {
        // Both gestures share currentPage, so each path sets it before calling getShootProd.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Trace: with totalPage 3, a load-more at page 1 or 2 advances the page and sends
                // a request. At page 3 the else branch marks no more data and stops the footer
                // without sending a request.
                if (currentPage < totalPage){
                    currentPage ++;
                    getShootProd();
                }else {
                    mRefresh.setNoMoreData(true);
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success path clear the list, and setNoMoreData(false) turns
                // load-more back on after the last page switched it off.
                currentPage = 1;
                mRefresh.setNoMoreData(false);
                getShootProd();
            }
        });

        goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each clickable view with its position as an Integer; the
                // cast fails on a missing or non-Integer tag.
                int position = (int) v.getTag();
                switch (v.getId()){
                    case R.id.rl_photoGoods_layout:
                        //1摄影师
                        if (listBeans.get(position).getProd_type() == 1){
                            IntentUtils.showIntent(mActivity,CameristWorksDetailActivity.class,new String[]{"id"},new String[]{listBeans.get(position).getId()+""});
                        }else {
                            IntentUtils.showIntent(mActivity,GoodDetailActivity.class,new String[]{"id"},new String[]{listBeans.get(position).getId()+""});
                        }
                        break;
                    // The two head-photo views open different screens and pass the store id under
                    // the keys storeId and storeid, each matching what its own activity reads.
                    case R.id.iv_photoGoodsType2_headPhoto:
                        IntentUtils.showIntent(mActivity, StoreActivity.class,new String[]{"storeId"},new String[]{listBeans.get(position).getStore_id()+""});
                        break;
                    case R.id.iv_photoGoods_headPhoto:
                        IntentUtils.showIntent(mActivity, CameristActivity.class,new String[]{"storeid"},new String[]{listBeans.get(position).getStore_id()+""});
                        break;
                }
            }
        });
    }

    /**
     * Reached through debouncing listeners set up by AgreementPhotoFragmentment_ViewBinding, so
     * quick repeated taps are filtered out before they get here.
     */
    @OnClick({R.id.rl_agreePhoto_message, R.id.tv_agreePhoto_title,R.id.tv_agreePhoto_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_agreePhoto_message:
                //跳转消息
                IntentUtils.showIntent(mActivity, MyMessageActivity.class);
                break;
            case R.id.tv_agreePhoto_title:
                IntentUtils.showIntent(mActivity, YPSearchContentActivity.class);
                break;
            case R.id.tv_agreePhoto_area:

                break;
        }
    }
}
