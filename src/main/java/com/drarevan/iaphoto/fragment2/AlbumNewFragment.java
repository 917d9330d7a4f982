/*
 * Builds the new album home screen: a banner carousel, a horizontal template strip and a
 * two-column grid of featured albums, all filled from one signed request that sends bannerTabType
 * 1. The bean lists and stringList are created once and handed to adapters in initView. Each
 * response clears and refills those same instances in place and then notifies the adapters, so
 * replacing a list instead of refilling it would leave an adapter showing stale data.
 * Pull-to-refresh reruns the same request, and taps on items or header views open other activities
 * with string extras.
 */
package com.drarevan.iaphoto.fragment2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyMessageActivity;
import com.drarevan.iaphoto.activity2.AlbumNewTplPreviewActivity;
import com.drarevan.iaphoto.activity2.TemplateAllActivity;
import com.drarevan.iaphoto.activity2.TemplateDetailActivity;
import com.drarevan.iaphoto.activity2.UserAlbumActivity;
import com.drarevan.iaphoto.adapter.FeatureAlbumAdapter;
import com.drarevan.iaphoto.adapter.TemplateAdapter;
import com.drarevan.iaphoto.appointment.YPSearchContentActivity;
import com.drarevan.iaphoto.appointment.adapter.AdvertisingAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumInfoBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.DisPlayUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//新版-相册
public class AlbumNewFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private Banner mBanner;
    private RecyclerView mRecycleviewTemplate;
    private RecyclerView mRecycleviewAlbum;
    private TextView mTemplateMore;
    private TextView mAlbumMore;
    private ImageView iv_message;
    private ImageView iv_portfolio;
    /**
     * Reassigned, not refilled, on each response that carries banners; only stringList, built from
     * it, feeds the carousel.
     */
    private List<AlbumInfoBean.BannerListBean> bannerListBeans;
    private List<AlbumInfoBean.GoodsListBean> goodsListBeans;
    private List<AlbumInfoBean.TmplListBean> tmplListBeans;
    private FeatureAlbumAdapter featureAlbumAdapter;
    private TemplateAdapter templateAdapter;
    /**
     * Pixel height applied to the banner once the first banner image has loaded.
     */
    private int bannerHeight;
    private int defaultID;
    private TextView mTitle;
    private Button mRightButton;
    private LinearLayout mLinearlayoutBack;
    /**
     * Banner image URLs; this exact instance is given to AdvertisingAdapter in setBanner, so it
     * must be cleared and refilled rather than replaced.
     */
    private List<String> stringList = new ArrayList<String>();
    private AdvertisingAdapter carouselAdapter;
    private TextView tv_agreePhoto_title;


    //分页数据
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPage;
    /**
     * Reset to 1 on pull-to-refresh and advanced in onLoadMore only while it is below totalPage.
     */
    private int currentPage = 1;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process death.
     */
    public AlbumNewFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 数据初始化start
     */
    @Override
    protected void initData() {
        // The lists must exist before initView passes them to the adapters and before the response
        // callback runs, since onSuccess calls clear() on goodsListBeans and tmplListBeans and
        // would throw if they were still null.
        tmplListBeans = new ArrayList<>();
        goodsListBeans = new ArrayList<>();
        bannerListBeans = new ArrayList<>();
        //轮播 模板  精品相册 数据获取
        getAlubmInfo();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus throws if the same subscriber registers twice, and onResume runs on every
        // return to the screen, so the guard keeps repeated resumes harmless. Registration lasts
        // until onDestroy, so events still arrive while paused, and the post that follows also
        // reaches this fragment because it is subscribed to MessageEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //post消息通知，接收数据
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the guard in onResume, so nothing is unregistered when the fragment is destroyed
        // before it was ever resumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    //  轮播图 模板 精品相册数据获取
    private void getAlubmInfo() {


        // The body holds only bannerTabType 1 and is signed by ToolUtils.dataSign together with
        // the HOME_PAGE_INFO endpoint.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bannerTabType", 1);

        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.HOME_PAGE_INFO);
        // The callback reads carouselAdapter, featureAlbumAdapter, templateAdapter and
        // refreshLayout, all created in initView, so those must exist by the time the response
        // arrives.
        RequestUtil.getAlbumInfo(mActivity, requestBody, new SubscriberObserver<AlbumInfoBean>(mActivity) {


            @Override
            public void onSuccess(AlbumInfoBean albumInfoBean, String message) {
                if (albumInfoBean != null) {

                    // All display lists are emptied before the refill, so a response without
                    // banners or goods clears that section instead of keeping the previous
                    // entries.
                    stringList.clear();

                    goodsListBeans.clear();
                    tmplListBeans.clear();

                    // With no banners, the carousel is still notified on the emptied stringList
                    // and the banner keeps its current height.
                    if (albumInfoBean.getBannerList() != null && albumInfoBean.getBannerList().size() != 0) {
                        bannerListBeans = albumInfoBean.getBannerList();
                        for (int i = 0; i < bannerListBeans.size(); i++) {
                            // For example, three banners give three URLs in stringList in server
                            // order; only the first one is downloaded here, to size the banner.
                            stringList.add(bannerListBeans.get(i).getBanner_img());
                        }

                        //第一张图片加载完成后设置Banner的高度，防止轮播图变形
                        Glide.with(mActivity)
                                .load(bannerListBeans.get(0).getBanner_img())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                        if (resource instanceof BitmapDrawable) {
                                            ((BitmapDrawable) resource).getBitmap();
                                        }
                                        //获取到屏幕的一半  (屏幕宽度 -8dp)

                                        bannerHeight = DisPlayUtils.getScreenWidth(mActivity) / 2 - DisPlayUtils.dp2px(mActivity, 8);

                                        // The height ignores the loaded image's size: it is half
                                        // the screen width less DisPlayUtils.dp2px(8), so a 1080
                                        // px wide screen with dp2px returning 24 gives 540 - 24 =
                                        // 516 px. The params are reassigned with setLayoutParams
                                        // so the new size is laid out.
                                        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
                                        layoutParams.height = bannerHeight;
                                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        mBanner.setLayoutParams(layoutParams);
                                    }
                                });
                    }
                    // Runs even when banners are absent, so the carousel reflects the cleared
                    // list.
                    carouselAdapter.notifyDataSetChanged();


                    // A null list leaves the cleared list empty and the adapter is still notified. A
                    // non-null list is appended to the same instance the adapter holds.
                    if (albumInfoBean.getGoodsList() != null) {
                        goodsListBeans.addAll(albumInfoBean.getGoodsList());
                    }
                    featureAlbumAdapter.notifyDataSetChanged();

                    if (albumInfoBean.getTmplList() != null) {
                        tmplListBeans.addAll(albumInfoBean.getTmplList());
                    }
                    templateAdapter.notifyDataSetChanged();
                }

                // Cleared only on success; onFailure leaves it unchanged.
                dataNeedToBeRefreshed = false;
                // Both indicators are ended because the callback does not know whether a refresh,
                // a load-more or neither started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Shows the error text and still ends both indicators so the spinners do not stay
                // up after a failed request.
                DialogUtils.msg(mActivity, errorMsg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }


    //  定义轮播图
    private void setBanner(List<String> stringList) {

        // The adapter is built on the shared stringList, which is still empty here and is filled
        // later by getAlubmInfo.
        carouselAdapter = new AdvertisingAdapter(mActivity, stringList);
        // Slides every 2000 ms with a 200 ms scroll; the indicator sits at the right with 12 dp
        // selected width, 4 dp spacing, 2.5 dp corner radius, 5 dp height and a white normal
        // colour.
        mBanner.setAdapter(carouselAdapter, true)
                .setIndicator(new RectangleIndicator(mActivity))
                .setLoopTime(2000) //轮播时间
                .setScrollTime(200)
                .setIndicatorSelectedWidth( BannerUtils.dp2px(12))
                .setIndicatorSpace(BannerUtils.dp2px(4))
                .setIndicatorRadius(BannerUtils.dp2px(2.5f))
                .setIndicatorHeight(BannerUtils.dp2px(5))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorNormalColor(getResources().getColor(R.color.white));

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
    }

    /**
     * 数据初始化end
     */


    @Override
    protected void initView(View v) {



        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        mBanner = (Banner) v.findViewById(R.id.banner);
        mRecycleviewTemplate = (RecyclerView) v.findViewById(R.id.recycler_view_template);
        mRecycleviewAlbum = (RecyclerView) v.findViewById(R.id.recycler_view_album);
        mTemplateMore = (TextView) v.findViewById(R.id.t_template_more);
        mAlbumMore = (TextView) v.findViewById(R.id.t_album_more);
        iv_message = (ImageView) v.findViewById(R.id.iv_message);
        iv_portfolio = (ImageView) v.findViewById(R.id.iv_portfolio);
        tv_agreePhoto_title = (TextView) v.findViewById(R.id.tv_agreePhoto_title);

        // Every header control shares onClick, which switches on the view id.
        mAlbumMore.setOnClickListener(this);
        mTemplateMore.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_portfolio.setOnClickListener(this);
        tv_agreePhoto_title.setOnClickListener(this);

        //轮播图
        setBanner(stringList);

        // Two columns stacked vertically, so featured items of different heights interleave.
        mRecycleviewAlbum.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置精彩推荐数据
        featureAlbumAdapter = new FeatureAlbumAdapter(goodsListBeans);
        mRecycleviewAlbum.setAdapter(featureAlbumAdapter);

        //template
        //  瀑布流布局  1行，横向排列
        mRecycleviewTemplate.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        templateAdapter = new TemplateAdapter(tmplListBeans);
        mRecycleviewTemplate.setAdapter(templateAdapter);






    }

    /**
     * 事件监听start
     */
    @Override
    protected void setListener() {
        // Must run after initView, since it dereferences refreshLayout and both adapters created
        // there.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances the page only while pages remain; otherwise it marks the footer as
                // exhausted and ends the load-more animation so it does not keep spinning.
                if (currentPage < totalPage) {
                    currentPage++;
                } else {
                    //没有更多数据
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }

            }

            //    下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting the page and lifting the no-more-data flag lets load-more work again
                // after a refresh; the indicator itself is ended in getAlubmInfo's callbacks.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);

                //请求服务器数据
                getAlubmInfo();
            }
        });


        featureAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsListBeans directly, which matches the tapped item because
                // the adapter was given this same list. The id goes out as a string extra, e.g. 57
                // becomes "57".
                int id = goodsListBeans.get(position).getId();
                //跳转商品详情，目前跳转首页模板详情
                IntentUtils.showIntent(mActivity, TemplateDetailActivity.class,
                        new String[]{"id"},
                        new String[]{id + ""});

            }
        });

        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extras usageCount, tmplid and tagname are all strings; the int template id
                // is turned into one by concatenation.
                String hotNum = tmplListBeans.get(position).getOpt_counter();
                int tmplid = tmplListBeans.get(position).getPh_tmpl_id();
                String tagname = tmplListBeans.get(position).getName();
                IntentUtils.showIntent(mActivity, AlbumNewTplPreviewActivity.class,
                        new String[]{"usageCount","tmplid","tagname"},
                        new String[]{hotNum,tmplid+"",tagname});
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Both "more" links open TemplateAllActivity and differ only in the title extra.
        switch (view.getId()) {
            // 更多模板按钮的点击事件
            case R.id.t_template_more:
                IntentUtils.showIntent(mActivity, TemplateAllActivity.class,
                        new String[]{"title"},
                        new String[]{"精选模板"});

                break;
            // 更多精品相册的点击事件
            case R.id.t_album_more:
                IntentUtils.showIntent(mActivity, TemplateAllActivity.class,
                        new String[]{"title"},
                        new String[]{"精品相册"});
                break;

            // The remaining three targets open without extras.
            case R.id.iv_message:
                //我的消息
                IntentUtils.showIntent(mActivity, MyMessageActivity.class);
                break;

            case R.id.iv_portfolio:
                //我的作品集
                IntentUtils.showIntent(mActivity, UserAlbumActivity.class);
                break;
            case R.id.tv_agreePhoto_title:
                //相约见图跳转到`相约见图搜索界面`
                IntentUtils.showIntent(mActivity, YPSearchContentActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_album;
    }
}
