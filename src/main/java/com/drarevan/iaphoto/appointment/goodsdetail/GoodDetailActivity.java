/*
 * Shows one package's detail page as a single RecyclerView whose sections (carousel, info, service
 * grid, coupons, detail photos, review, review photos, recommendations) are vlayout sub-adapters,
 * each bound by reference to a list field. initView creates the empty VirtualLayoutManager and
 * DelegateAdapter. setData builds the sections in display order. initData reads the id and starts
 * the requests. The detail response fills the shared lists in place, removes sections left without
 * data, and resets the adapter. The response handler uses adapters made in setData and rows made
 * by setMealBeanList, so both must exist by the time it arrives. Click listeners, EventBus String
 * events and the collect request then read the detailBean, id and isCollect fields.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.appointment.bean.MealServiceBean;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.custom.DiscountPopupWindow;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.GoodsDetailTitleAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealAppraiseAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealAppraisePhotoAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDetailCarouselAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDetailShowAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDiscountAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealInfoAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealServeAdapter;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodDetailActivity extends BaseActivity {

    /**
     * 分享弹窗
     */
    private SharePopupWindow popupWindow;
    /**
     * 优惠查看弹窗
     */
    private DiscountPopupWindow discountPopupWindow;

    /**
     * Anchor view for both bottom popups; showAtLocation needs a view that is attached to the
     * window.
     */
    @BindView(R.id.rl_goodsDetail_layout)
    RelativeLayout mLayout;   //主体布局
    @BindView(R.id.rv_goodsDetail_content)
    RecyclerView mRVContent;  //主体内容布局
    /**
     * Collect toggle button; its text, color and background are rewritten whenever isCollect
     * changes.
     */
    @BindView(R.id.tv_meal_collect)
    TextView mCollect;  //收藏

    /**
     * Lets each section lay out its own rows through its own LayoutHelper inside one scrolling
     * list.
     */
    private VirtualLayoutManager layoutManager;
    /**
     * Joins the section adapters end to end in the order of the adapters list, mapping global
     * positions to each section.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Filled once in setData; its order is the on-screen order of the sections.
     */
    private List<DelegateAdapter.Adapter> adapters;

    private MealDetailCarouselAdapter carouselAdapter; //套餐轮播图
    /**
     * The same list object is given to carouselAdapter, so the banners added by the response show
     * after the adapter reset.
     */
    private List<String> bannerList;

    private MealInfoAdapter infoAdapter;   //套餐相关信息
    /**
     * Created in initData; only the share events in onMessage use it.
     */
    private WechatUtils wechatUtils;

    private GoodsDetailTitleAdapter serviceTitleAdapter; //服务展示标题
    /**
     * Three-column grid of the nine fixed service rows.
     */
    private MealServeAdapter serveAdapter;   //服务展示
    /**
     * Nine rows built by setMealBeanList, whose sums the detail response writes by index.
     */
    private List<MealServiceBean> serviceBeans;

    private MealDiscountAdapter discountAdapter;  //领取优惠券
    /**
     * Every coupon from the response; the popup shows a role-filtered subset of it.
     */
    private List<ProdCouponBean> couponBeanList;  //优惠券数据
    /**
     * Subset rebuilt on every popup open by discountPopup and screenDiscountData.
     */
    private List<ProdCouponBean> couponBeans;

    private GoodsDetailTitleAdapter mealTitleAdapter;  //套餐详情标题
    private MealDetailShowAdapter detailsShowAdapter; //套餐详情展示图片
    /**
     * Shared with detailsShowAdapter; an empty list after the response removes the detail title
     * and this section.
     */
    private List<String> photoList;

    private MealAppraiseAdapter appraiseAdapter; //用户评价
    /**
     * Gets at most one element per response, the single evaluation object; the review photo
     * section depends on it being non-empty.
     */
    private List<EvaluationBean> evaluationBeans;
    private MealAppraisePhotoAdapter appraisePhotoAdapter;  //评价图片展示
    /**
     * Image paths split from that evaluation's comma-joined string.
     */
    private List<String> evaluationPhotos;

    private GoodsDetailTitleAdapter goodsTitleAdapter; //猜你喜欢标题
    private PhotoGoodsAdapter goodsAdapter;  //瀑布流好物推荐
    /**
     * Recommended items; the click handler indexes it with the position the adapter stores in each
     * view's tag.
     */
    private List<YPWorksBean> ypWorksBeans;

    //套餐详情信息
    private MealDetailBean detailBean;

    /**
     * Read from the launching intent's "id" extra; sent as keyId in both requests and as collecId
     * when collecting.
     */
    private String id; //商品Id
    /**
     * Set from the detail response and flipped after each successful collect request; it decides
     * which status the next request sends.
     */
    private int isCollect;//是否已收藏：0 未收藏，1 已收藏

    //轮播图数据
    private List<ShootBannerBean.BannerListBean> listBeans = new ArrayList<>();

    /**
     * Receives plain String events on the default bus. Every registered instance gets them; only
     * the screen in the foreground is registered, not stacked copies behind it. All cases
     * except "qq" read detailBean, which is set only after the detail request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        // Strings that match no case are ignored.
        switch (message) {
            case "wechat":
                if (detailBean == null) break;
                // Decodes the launcher icon on each share and sends the title, link and text; the
                // trailing 0 here and 1 in "moments" are the only difference between the two
                // cases.
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher),
                        //标题
                        detailBean.getProd_name(),
                        //跳转链接
                        detailBean.getShare_url(),
                        //内容
                        detailBean.getMemo(), 0);
                break;
            case "moments":
                if (detailBean == null) break;
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher),
                        //标题
                        detailBean.getProd_name(),
                        //跳转链接
                        detailBean.getShare_url(),
                        //内容
                        detailBean.getMemo(), 1);
                break;
            case "qq":
                break;
            case "report":
                // Any exception while building or starting the intent is only printed, and the
                // share popup below is still dismissed.
                try {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("storeName", detailBean.getStore_name());
                    // Sends the first detail photo, or an empty string when the photo list is null
                    // or empty.
                    intent.putExtra("photoPath", (detailBean.getProd_list() == null || detailBean.getProd_list().size() == 0) ?
                            "" : detailBean.getProd_list().get(0));
                    intent.putExtra("goodsName", detailBean.getProd_name());
                    intent.putExtra("goodsPrice", detailBean.getProd_price());
                    intent.putExtra("prodType", 1);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissing runs the listener set at the share click, which restores full window
                // opacity.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and unregistered in onPause, so a stacked copy of
        // this screen does not receive events meant for the one on top.
        EventBus.getDefault().register(this); //注册事件
    }

    /**
     * Pairs with the register call in onResume; EventBus rejects registering the same subscriber
     * twice, so each resume must be matched by this unregister.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    /**
     * Sets up only the empty container; no section exists until setData, so nothing shows before
     * then.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(mContext);
        //指定mRVContent的布局管理器
        mRVContent.setLayoutManager(layoutManager);
        //设置RecycledView缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRVContent.setRecycledViewPool(viewPool);
        // Raises the cache limit to 50 for view type 0 only; other view types keep the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 50);
        //DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager);
        //设置
        mRVContent.setAdapter(delegateAdapter);
    }

    /**
     * Fire-and-forget browse log for this id with param_type 1, sent alongside the detail request.
     * Success is ignored, and a failure only shows its message.
     */
    private void browseCount() {
        JsonObject commonObj = new JsonObject();
        commonObj.addProperty("keyId", id);
        commonObj.addProperty("param_type", 1);
        RequestUtil.browseCount(mContext, ToolUtils.dataSign(commonObj, ApiConstant.USER_BROWSE_LOG),
                new SubscriberObserver<String>(mContext) {
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.doneMsg(mContext, msg);
                    }

                    @Override
                    public void onSuccess(String data, String msg) {

                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before both requests, which put it in their bodies.
        id = getIntent().getStringExtra("id");
        //浏览数量
        browseCount();

        bannerList = new ArrayList<>();
        photoList = new ArrayList<>();
        wechatUtils = new WechatUtils(mContext);
        evaluationBeans = new ArrayList<>();
        evaluationPhotos = new ArrayList<>();
        ypWorksBeans = new ArrayList<>();
        couponBeanList = new ArrayList<>();
        adapters = new ArrayList<>();
        // Allocated before setMealBeanList, which appends to it.
        serviceBeans = new ArrayList<>();

        //服务展示数据
        setMealBeanList();
        //获取相关数据
        getMealDetail();
    }

    /**
     * Requests the detail for id with prodType "2", signed by ToolUtils.dataSign for the detail
     * endpoint. On success it fills every section's list in place rather than replacing it,
     * because the adapters hold those list objects.
     */
    private void getMealDetail() {
        JsonObject object = new JsonObject();
        object.addProperty("keyId", id);
        object.addProperty("prodType", "2");
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PROD_INFO_DETAILS);
        RequestUtil.getMealDetail(mContext, body, new SubscriberObserver<MealDetailBean>(mContext) {
            @Override
            public void onSuccess(MealDetailBean data, String msg) {
                // A null body leaves detailBean null and every section as setData built it.
                if (data != null) {
                    // An exception here stops all later steps, including the final adapter reset,
                    // while keeping what was already applied.
                    try {
                        //是否已收藏：0 未收藏，1 已收藏
                        if (data.getIs_collec() == 1) {
                            // Only the collected state restyles the button; 0 keeps the layout's
                            // own styling.
                            mCollect.setText("取消收藏");
                            mCollect.setTextColor(getResources().getColor(R.color.CS_333333));
                            mCollect.setBackground(getResources().getDrawable(R.drawable.bg_f5f5_20));
                        }

                        isCollect = data.getIs_collec();
                        // From here on, the share, report, store, review and buy actions have data
                        // to read.
                        detailBean = data;
                        //轮播图
                        if (data.getProd_banner() != null) {
                            // No notify here; the adapter reset at the end redraws the carousel.
                            bannerList.addAll(data.getProd_banner());
                        }
                        //商家信息
                        String storeMsg = "" + data.getStore_id();
                        infoAdapter.setData(data);
                        //服务展示
                        serviceBeans.get(0).setSum(data.getSet_raw() + "张");
                        // Indexes 0 to 8 follow the order of setMealBeanList; for example set_raw
                        // 30 puts "30张" on the first row, and reordering either side mislabels the
                        // rows.
                        serviceBeans.get(1).setSum(data.getFinshing_photo() + "张");
                        serviceBeans.get(2).setSum(data.getMakeup_model() + "套");
                        serviceBeans.get(3).setSum(data.getClothing() + "套");
                        serviceBeans.get(4).setSum(data.getShoot_sub() + "套");
                        serviceBeans.get(5).setSum(data.getShoot_person() + "人");
                        serviceBeans.get(6).setSum(data.getBefore_subscr() + "天");
                        serviceBeans.get(7).setSum(data.getService_time() + "h");
                        serviceBeans.get(8).setSum(data.getLead_time() + "天");

                        //优惠券
                        if (data.getProd_coupon() != null) {
                            // Appended, not replaced, and handed to the coupon section;
                            // discountPopup later filters this same list by role.
                            couponBeanList.addAll(data.getProd_coupon());
                            discountAdapter.setCouponList(couponBeanList);
                        }
                        //套餐详情照片
                        if (data.getProd_list() != null) {
                            photoList.addAll(data.getProd_list());
                            detailsShowAdapter.notifyDataSetChanged();
                        }
                        // Checked after the append, so a null and an empty prod_list both drop the
                        // detail title and photos.
                        if (photoList.size() == 0) {
                            delegateAdapter.removeAdapter(mealTitleAdapter);
                            delegateAdapter.removeAdapter(detailsShowAdapter);
                        }

                        //用户评论数据
                        if (data.getEvaluation_list() != null) {
                            // The one evaluation object becomes the list's only element, and the
                            // displayed count comes from evaluation_num.
                            evaluationBeans.add(data.getEvaluation_list());
                            appraiseAdapter.setCommentSum(data.getEvaluation_num());
                            appraiseAdapter.notifyDataSetChanged();
                        } else {
                            delegateAdapter.removeAdapter(appraiseAdapter);
                        }

                        //评价图片
                        if (evaluationBeans.size() > 0) {
                            // evaluationBeans is non-empty exactly when evaluation_list was
                            // non-null, so the review photo section goes away together with the
                            // review section.
                            String evaluation_img = evaluationBeans.get(0).getEvaluation_img();
                            // Photos are comma-joined. For example, "a.jpg,b.jpg" gives two cells.
                            // An empty or null string keeps the section but with no items.
                            if (evaluation_img != null && evaluation_img.length() > 0) {
                                evaluationPhotos.addAll(Arrays.asList(evaluation_img.split(",")));
                                appraisePhotoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            delegateAdapter.removeAdapter(appraisePhotoAdapter);
                        }

                        //套餐列表数据
                        if (data.getCombo_list() != null) {
                            ypWorksBeans.addAll(data.getCombo_list());
                            goodsAdapter.notifyDataSetChanged();
                        }
                        // As with the detail photos, a null or empty combo_list drops both the
                        // title and the grid.
                        if (ypWorksBeans.size() == 0) {
                            delegateAdapter.removeAdapter(goodsTitleAdapter);
                            delegateAdapter.removeAdapter(goodsAdapter);
                        }

                        // Must come after all removals and list changes so section offsets are
                        // recomputed once. Set again rather than notified: removeAdapter renumbers
                        // the sections' view types, and setting it drops the holders of the old ones.
                        mRVContent.setAdapter(delegateAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure detailBean stays null, so the screen keeps the sections built in setData
            // with no data filled in.
            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * The nine rows are a label and an icon each; their sums stay unset until the detail response
     * writes them by index.
     */
    private void setMealBeanList() {
        serviceBeans.add(new MealServiceBean("拍摄原片", R.mipmap.ori_photo));
        serviceBeans.add(new MealServiceBean("精修照片", R.mipmap.tru_photo));
        serviceBeans.add(new MealServiceBean("化妆造型", R.mipmap.cosmetic_style));
        serviceBeans.add(new MealServiceBean("提供服装", R.mipmap.dress));
        serviceBeans.add(new MealServiceBean("拍摄主题", R.mipmap.photo_style));
        serviceBeans.add(new MealServiceBean("拍摄人员", R.mipmap.photo_member));
        serviceBeans.add(new MealServiceBean("提前预约", R.mipmap.predict));
        serviceBeans.add(new MealServiceBean("服务时长", R.mipmap.service_time));
        serviceBeans.add(new MealServiceBean("交付时间", R.mipmap.pay_time));
    }

    /**
     * Builds every section in display order, each with its own layout helper, and passes the
     * shared list fields by reference. The three title sections use one adapter class and differ
     * only by the string given to setType.
     */
    @Override
    protected void setData() {
        super.setData();
        StatusBarUtils.fullScreen(mContext);

        //轮播图
        SingleLayoutHelper carouselLayoutHelper = new SingleLayoutHelper();
        carouselAdapter = new MealDetailCarouselAdapter(mContext, carouselLayoutHelper, bannerList);
        adapters.add(carouselAdapter);

        //相关信息
        SingleLayoutHelper infoLayoutHelper = new SingleLayoutHelper();
        infoLayoutHelper.setMarginBottom((int) BannerUtils.dp2px(10));
        infoAdapter = new MealInfoAdapter(mContext, infoLayoutHelper);
        adapters.add(infoAdapter);

        //服务展示标题
        SingleLayoutHelper serviceTitleLayoutHelper = new SingleLayoutHelper();
        serviceTitleAdapter = new GoodsDetailTitleAdapter(mContext, serviceTitleLayoutHelper);
        serviceTitleAdapter.setType("TCFW");
        adapters.add(serviceTitleAdapter);

        //服务展示
        GridLayoutHelper serveLayoutHelper = new GridLayoutHelper(3);
        // Three columns, so the nine service rows form three rows of three.
        serveAdapter = new MealServeAdapter(mContext, serveLayoutHelper, serviceBeans);
        adapters.add(serveAdapter);

        //领取优惠券
        SingleLayoutHelper discountLayoutHelper = new SingleLayoutHelper();
        discountLayoutHelper.setMarginTop(BannerUtils.dp2px(10));
        discountAdapter = new MealDiscountAdapter(mContext, discountLayoutHelper);
        adapters.add(discountAdapter);

        //套餐详情标题
        SingleLayoutHelper mealTitleLayoutHelper = new SingleLayoutHelper();
        mealTitleAdapter = new GoodsDetailTitleAdapter(mContext, mealTitleLayoutHelper);
        mealTitleAdapter.setType("TCXQ");
        adapters.add(mealTitleAdapter);

        //套餐详情展示
        LinearLayoutHelper detailLayoutHelper = new LinearLayoutHelper();
        detailsShowAdapter = new MealDetailShowAdapter(mContext, detailLayoutHelper, photoList);
        adapters.add(detailsShowAdapter);

        //用户评价
        SingleLayoutHelper appraiseLayoutHelper = new SingleLayoutHelper();
        appraiseAdapter = new MealAppraiseAdapter(mContext, appraiseLayoutHelper, evaluationBeans);
        adapters.add(appraiseAdapter);

        //评价图片展示
        StaggeredGridLayoutHelper appraisePhotoLayoutHelper = new StaggeredGridLayoutHelper(4);
        // Four-column staggered grid for the review photos, padded 20dp at the sides and 10dp at
        // the bottom, on a white background.
        appraisePhotoLayoutHelper.setPadding(BannerUtils.dp2px(20), 0, BannerUtils.dp2px(20), BannerUtils.dp2px(10));
        appraisePhotoLayoutHelper.setHGap(BannerUtils.dp2px(5)); //各个子项水平间距
        appraisePhotoLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        appraisePhotoAdapter = new MealAppraisePhotoAdapter(mContext, appraisePhotoLayoutHelper, evaluationPhotos);
        adapters.add(appraisePhotoAdapter);

        //猜你喜欢标题
        SingleLayoutHelper goodsTitleLayoutHelper = new SingleLayoutHelper();
        goodsTitleAdapter = new GoodsDetailTitleAdapter(mContext, goodsTitleLayoutHelper);
        goodsTitleAdapter.setType("QT");
        adapters.add(goodsTitleAdapter);

        //瀑布流好物推荐
        StaggeredGridLayoutHelper goodsLayoutHelper = new StaggeredGridLayoutHelper(2);
        // Two-column staggered recommendations with 5dp gaps; the bottom margin of 10dp ends the
        // page.
        goodsLayoutHelper.setGap(BannerUtils.dp2px(5));
        goodsLayoutHelper.setMargin(BannerUtils.dp2px(5), BannerUtils.dp2px(5), BannerUtils.dp2px(5), BannerUtils.dp2px(10));
        goodsAdapter = new PhotoGoodsAdapter(mContext, goodsLayoutHelper, ypWorksBeans);
        adapters.add(goodsAdapter);

        // Gives the delegate the full ordered list; the detail response may later remove sections
        // from it.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        // Attaches click callbacks to adapters created in setData, so it must run after setData.
        super.setListener();
        //好物推荐
        goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must store the item's position as an Integer tag on each clickable
                // view, or this cast fails.
                int position = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.rl_photoGoods_layout:
                        // Type 1 opens the photographer works screen, any other type a new copy
                        // of this screen, for that item's id.
                        if (ypWorksBeans.get(position).getProd_type() == 1) {
                            //摄影师
                            IntentUtils.showIntent(mContext, CameristWorksDetailActivity.class, new String[]{"id"},
                                    new String[]{"" + ypWorksBeans.get(position).getId()});
                        } else {
                            //套餐 携带参数 id
                            IntentUtils.showIntent(mContext, GoodDetailActivity.class, new String[]{"id"},
                                    new String[]{"" + ypWorksBeans.get(position).getId()});
                        }
                        break;
                    // Both head-photo ids pass the item's store id, but to different screens under
                    // different extra keys.
                    case R.id.iv_photoGoods_headPhoto:
                        //摄影师头像（套餐）
                        IntentUtils.showIntent(mContext, CameristActivity.class, new String[]{"storeid"},
                                new String[]{"" + ypWorksBeans.get(position).getStore_id()});
                        break;
                    case R.id.iv_photoGoodsType2_headPhoto:
                        //摄影师头像（摄影师）
                        IntentUtils.showIntent(mContext, StoreActivity.class, new String[]{"storeId"},
                                new String[]{"" + ypWorksBeans.get(position).getStore_id()});
                        break;
                }
            }
        });
        //领取优惠券
        discountAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_mealDiscount_platLayout: //平台优惠券选择弹窗
                        discountPopup("plat");
                        break;
                    case R.id.rl_mealDiscount_storeLayout: //店铺优惠券选择弹窗
                        discountPopup("store");
                        break;
                }
                // Set on every coupon click, so the popup's dismissal restores the opacity that
                // discountPopup dimmed.
                discountPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                    }
                });
            }
        });
        //商家信息
        infoAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for the store id from the loaded detail.
                IntentUtils.showIntent(mContext, StoreActivity.class, new String[]{"storeId"},
                        new String[]{"" + detailBean.getStore_id()});
            }
        });
        //评价页
        appraiseAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showIntent(mContext, AppraiseActivity.class,
                        new String[]{"storeId", "storeName", "storeLogo"},
                        new String[]{detailBean.getStore_id() + "", detailBean.getStore_name(), detailBean.getStore_logo()});
            }
        });
        //轮播图图标
        carouselAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_goodsDetail_back: //返回
                        finish();
                        break;
                    case R.id.iv_goodsDetail_share: //分享
                        // Created on the first share click and reused after that; the "report"
                        // event dismisses this same instance.
                        if (popupWindow == null) {
                            popupWindow = new SharePopupWindow(mContext);
                        }
                        popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                        // Called after the popup is shown, on every share click.
                        popupWindow.setEdit(false);
                        // Dims the window to half opacity while the popup is open; the dismiss
                        // listener below restores 1.0.
                        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                            }
                        });
                        break;
                }

            }
        });
    }

    /**
     * 优惠券选择弹窗
     */
    private void discountPopup(String type) {
        // A fresh list on each call, so results from earlier opens never pile up. "plat" selects
        // role 1 and "store" selects role 2; any other type leaves it empty.
        couponBeans = new ArrayList<>();
        if ("plat".equals(type)) {
            screenDiscountData(1);
        } else if ("store".equals(type)) {
            screenDiscountData(2);
        }

        //优惠券选择弹窗
        if (discountPopupWindow == null) {
            discountPopupWindow = new DiscountPopupWindow(mContext);
        }
        // The data is set before showing, and the type string goes with it.
        discountPopupWindow.setDiscountData(couponBeans, type);
        discountPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
    }

    /**
     * 筛选优惠券数据
     */
    private void screenDiscountData(int type) {
        // Appends the coupons whose role equals type and keeps their order; for roles [1,2,1] and
        // type 1 it adds the first and third coupon. It relies on the caller's fresh couponBeans.
        for (int l = 0; l < couponBeanList.size(); l++) {
            ProdCouponBean beans = couponBeanList.get(l);
            if (beans.getCoupon_ins_role() == type) {
                couponBeans.add(beans);
            }
        }
    }

    /**
     * ButterKnife routes taps on both bottom buttons here.
     */
    @OnClick({R.id.tv_meal_collect, R.id.tv_meal_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_meal_collect:
                worksCollect();
                break;
            case R.id.tv_meal_buy:
                //携带套餐信息
                Intent intent = new Intent(mContext, BuyMealActivity.class);
                // Passes the whole loaded detail as one extra; this compiles only because
                // MealDetailBean is Serializable or Parcelable.
                intent.putExtra("goodsInfo", detailBean);
                startActivity(intent);
                break;
        }
    }

    //套餐收藏
    private void worksCollect() {
        // Sends the opposite of the current state: for isCollect 1 it sends status "2" (remove),
        // otherwise "1" (add), always with collecType "1". For example, with isCollect 0 it sends
        // "1", and on success isCollect becomes 1 and the button takes the collected style.
        JsonObject object = new JsonObject();
        object.addProperty("collecId", id);
        //收藏状态（1：收藏，2：取消收藏）
        if (isCollect == 1) {
            object.addProperty("collecStatus", "2");
        } else {
            object.addProperty("collecStatus", "1");
        }
        object.addProperty("collecType", "1");
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PROD_INFO_COLLEC);
        RequestUtil.worksCollect(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                // Flips the local state from its current value rather than from anything in the
                // reply; on failure the state and button stay unchanged and only the message
                // shows.
                if (isCollect == 1) {
                    isCollect = 0;
                    mCollect.setText("加入收藏夹");
                    mCollect.setTextColor(getResources().getColor(R.color.CS_FFA639));
                    mCollect.setBackground(getResources().getDrawable(R.drawable.bg_ffa6_line_20));
                    isCollect = 0;
                } else {
                    isCollect = 1;
                    mCollect.setText("取消收藏");
                    mCollect.setTextColor(getResources().getColor(R.color.CS_333333));
                    mCollect.setBackground(getResources().getDrawable(R.drawable.bg_f5f5_20));
                }
                DialogUtils.msg(mContext, msg);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
            }
        });
    }

}
