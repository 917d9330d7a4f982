/*
 * Shows one store's page. It loads the store's details and its products with two signed network
 * requests and spreads the results over several RecyclerViews, each with its own adapter. initData
 * starts both requests. The success callbacks write into lists that the adapters built in setData
 * hold directly, or they call those adapter fields, so the adapters must exist before a response
 * is handled. Share and report choices arrive as EventBus string events, which are received only
 * while the screen is resumed. The favourite state lives in isCollect, and the star icon flips
 * after each successful toggle request.
 */
package com.drarevan.iaphoto.appointment.store;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.EvaluationBean;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;
import com.drarevan.iaphoto.appointment.bean.StoreInfoBean;
import com.drarevan.iaphoto.appointment.bean.StoreMealInfo;
import com.drarevan.iaphoto.appointment.bean.YPWorksBean;
import com.drarevan.iaphoto.appointment.camerist.CameristActivity;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.custom.DiscountPopupWindow;
import com.drarevan.iaphoto.appointment.custom.SharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.AppraiseActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.GoodsDetailTitleAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealAppraiseAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealAppraisePhotoAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDetailCarouselAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDiscountAdapter;
import com.drarevan.iaphoto.appointment.store.adapter.StoreInfoAdapter;
import com.drarevan.iaphoto.appointment.store.adapter.StoreMealInfoAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreActivity extends BaseActivity {

    /**
     * Anchor view for the share and coupon popups, which are both shown at the bottom of this
     * layout.
     */
    @BindView(R.id.rl_store_layout)
    RelativeLayout mLayout;
    @BindView(R.id.rv_store_content)
    RecyclerView mRVContent;
    @BindView(R.id.rv_store_banner)
    RecyclerView mRvBanner;
    @BindView(R.id.rv_store_storeInfo)
    RecyclerView mRvStoreInfo;
    @BindView(R.id.rv_store_storeMeal)
    RecyclerView mRvStoreMeal;
    @BindView(R.id.rv_store_discount)
    RecyclerView mRvDiscount;
    @BindView(R.id.rv_store_apprise)
    RecyclerView mRvApprise;
    @BindView(R.id.rv_store_apprisePhoto)
    RecyclerView mRvApprisePhoto;
    @BindView(R.id.rv_store_elseContent)
    RecyclerView mRvElseContent;
    /**
     * Star icon whose image follows isCollect: shoucang when the store is favourited, collect
     * otherwise.
     */
    @BindView(R.id.iv_camerist_collect)
    ImageView mStar;

    private PhotoGoodsAdapter goodsAdapter;
    private StoreInfoAdapter storeInfoAdapter;
    private StoreMealInfoAdapter mealInfoAdapter;
    private MealDiscountAdapter discountAdapter;
    private MealAppraiseAdapter appraiseAdapter;
    private MealAppraisePhotoAdapter appraisePhotoAdapter;
    private GoodsDetailTitleAdapter titleAdapter;
    private MealDetailCarouselAdapter carouselAdapter;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private SingleLayoutHelper appraiseHelper;

    private List<DelegateAdapter.Adapter> adapters;

    private List<Integer> imageResIds;
    /**
     * Created and shown in getStoreInfo. It is dismissed on either outcome of the product request
     * and on failure of the store-info request.
     */
    private LoadingUtils loadingUtils;
    private SharePopupWindow popupWindow;
    private DiscountPopupWindow discountPopupWindow;

    /**
     * Holds the single evaluation entry from the store info, and appraiseAdapter reads this same
     * list instance.
     */
    private List<EvaluationBean> evaluationBeans;
    /**
     * Every coupon from the store info. couponBeans is rebuilt from it as a filtered subset each
     * time a coupon popup opens.
     */
    private List<ProdCouponBean> couponBeanList;
    private List<ProdCouponBean> couponBeans;
    /**
     * Review photo URLs split from the first evaluation's image string; appraisePhotoAdapter
     * shares this list.
     */
    private List<String> evaluationPhotos;
    /**
     * Combo items from the store info, shared with goodsAdapter. Click positions from that adapter
     * index into this list.
     */
    private List<YPWorksBean> ypWorksBeans;

    /**
     * Stays null until store info loads. The review and phone click listeners read it.
     */
    private StoreInfoBean infoBean;

    private String storeId;//店铺id
    private String mealId;//套餐id
    private String shareUrl;//分享链接
    private String memo;//分享描述
    private String goodsName; //产品名称
    private String storeName;
    private String goodsPrice;
    private String photoPath;
    private WechatUtils wechatUtils;

    private List<String> bannerList; //店铺轮播图
    /**
     * 1 means favourited, and any other value is treated as not favourited.
     */
    private int isCollect;  //店铺是否收藏

    //事件接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String type) {
        // Handles events by string: "wechat" and "moments" share the store page, passing 0 and 1
        // respectively as the last argument. "qq" does nothing, and "report" opens the report
        // screen. Other strings are ignored.
        switch (type) {
            case "wechat":
                // Shares the store name, share URL and memo from the store info, with the launcher
                // icon as the image. These fields stay null until the store info has loaded.
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), storeName, shareUrl, memo, 0);
                break;
            case "moments":
                wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), storeName, shareUrl, memo, 1);
                break;
            case "qq":
                break;
            case "report":
                // Any exception while building or starting the report screen is only printed, and
                // the share popup is still dismissed afterwards.
                try{
                    Intent intent = new Intent(mContext,ReportActivity.class);
                    intent.putExtra("id",storeId);
                    intent.putExtra("storeName",storeName);
                    intent.putExtra("photoPath",photoPath);
                    intent.putExtra("goodsName",goodsName);
                    intent.putExtra("goodsPrice",goodsPrice);
                    // prodType is fixed at 2 for this screen, with the store id sent as "id".
                    intent.putExtra("prodType",2);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while in the foreground and unregistered in onPause, so a stacked copy of
        // this screen does not receive events meant for the one on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Store id from the "storeId" extra. Both requests send it, and the collect and
        // product-click paths reuse it.
        storeId = getIntent().getStringExtra("storeId");
        wechatUtils = new WechatUtils(mContext);
        imageResIds = new ArrayList<>();
        adapters = new ArrayList<>();
        bannerList = new ArrayList<>();
        evaluationBeans = new ArrayList<>();
        evaluationPhotos = new ArrayList<>();
        couponBeanList = new ArrayList<>();
        ypWorksBeans = new ArrayList<>();
        // Both requests start here. Their responses may arrive in either order, and each callback
        // updates only its own adapters.
        getStoreInfo();
        getStoreMeal();
        imageResIds.add(R.mipmap.img_vip_detail_bg);
        imageResIds.add(R.mipmap.img_login_bg);
        imageResIds.add(R.mipmap.img_vip_detail_bg);
        imageResIds.add(R.mipmap.img_login_bg);
        imageResIds.add(R.mipmap.img_vip_detail_bg);
        imageResIds.add(R.mipmap.img_login_bg);
        imageResIds.add(R.mipmap.img_vip_detail_bg);
        imageResIds.add(R.mipmap.img_login_bg);
        imageResIds.add(R.mipmap.img_vip_detail_bg);
    }
    //获取店铺中的产品
    private void getStoreMeal() {
        // The product request sends the store id under "storeId" and is signed with the
        // STORE_PROD_INFO key.
        JsonObject object = new JsonObject();
        object.addProperty("storeId", storeId);
        RequestBody sign = ToolUtils.dataSign(object, ApiConstant.STORE_PROD_INFO);
        RequestUtil.getStoreMeal(mContext, sign, new SubscriberObserver<StoreMealInfo>(mContext) {
            @Override
            public void onSuccess(StoreMealInfo data, String msg) {
                // loadingUtils was set by getStoreInfo, which initData calls just before this
                // request, so it is not null here.
                loadingUtils.dismiss();
                // Null data leaves the meal adapter unchanged; the loading dialog is still
                // dismissed.
                if (data != null){
                    mealInfoAdapter.setStoreMealInfo(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.msg(mContext, msg);
                loadingUtils.dismiss();
            }
        });
    }
    //获取店铺信息
    private void getStoreInfo() {
        // The loading dialog is shown before either request goes out. Unlike the product request,
        // this request sends the id under "keyId".
        loadingUtils = LoadingUtils.create(mContext)
                .show();
        JsonObject object = new JsonObject();
        object.addProperty("keyId", storeId);
        RequestBody dataSign = ToolUtils.dataSign(object, ApiConstant.STORE_INFO);
        RequestUtil.getStoreInfo(mContext, dataSign, new SubscriberObserver<StoreInfoBean>(mContext) {
            @Override
            public void onSuccess(StoreInfoBean data, String msg) {
                // A null response updates nothing on the screen.
                if (data != null) {
                    shareUrl = data.getShare_url();
                    memo = data.getMemo();
                    if (data.getStore_banner_list() != null) {
                        // Appends to the list that carouselAdapter holds, so the banners come from
                        // that shared list.
                        bannerList.addAll(data.getStore_banner_list());
                    }
                    // The initial favourite state comes from is_collec, and the star icon is set
                    // to match it right away.
                    isCollect = data.getIs_collec();
                    if (isCollect == 1) {
                        mStar.setImageResource(R.mipmap.shoucang);
                    } else {
                        mStar.setImageResource(R.mipmap.collect);
                    }
                    carouselAdapter.setTitleVisible(false);
                    infoBean = data;
                    storeName = infoBean.getStore_name();
                    if (data.getStore_banner_list() != null && !data.getStore_banner_list().isEmpty())
                        photoPath = data.getStore_banner_list().get(0);
                    storeInfoAdapter.setStoreInfo(infoBean);
                    if (infoBean.getProd_coupon() != null) {
                        // Coupons are appended to the full list, and the whole list is handed to
                        // discountAdapter.
                        couponBeanList.addAll(infoBean.getProd_coupon());
                        discountAdapter.setCouponList(couponBeanList);
                    }
                    if (data.getEvaluation_list() != null) {
                        // evaluation_list is a single EvaluationBean and is added as one entry.
                        // The count shown comes separately from evaluation_num.
                        evaluationBeans.add(data.getEvaluation_list());
                        appraiseAdapter.setCommentSum(data.getEvaluation_num());
                        appraiseAdapter.notifyDataSetChanged();
                    }
                    if (evaluationBeans.size() > 0) {
                        String evaluation_img = evaluationBeans.get(0).getEvaluation_img();
                        // The images are one comma-separated string. For example, "a.jpg,b.jpg"
                        // gives two photos. An empty or null string adds nothing.
                        if (evaluation_img != null && evaluation_img.length() > 0) {
                            evaluationPhotos.addAll(Arrays.asList(evaluation_img.split(",")));
                            appraisePhotoAdapter.notifyDataSetChanged();
                        }
                    }
                    // The "other content" section is hidden when the combo list is null or empty,
                    // while the goods list is filled only when that list is non-null.
                    if (infoBean.getCombo_list() == null ||
                            infoBean.getCombo_list().size() == 0) {
                        mRvElseContent.setVisibility(View.GONE);
                    }
                    if (infoBean.getCombo_list() != null) {
                        ypWorksBeans.addAll(infoBean.getCombo_list());
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // On failure the loading dialog is closed and the message is shown with doneMsg,
                // not msg.
                loadingUtils.dismiss();
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the screen full screen, so the top of the layout sits under the status bar.
        StatusBarUtils.fullScreen(mContext);
    }

    @Override
    protected void setData() {
        super.setData();
        // Each adapter is created over the list field itself, and later addAll calls plus
        // notifyDataSetChanged make new items appear.
        carouselAdapter = new MealDetailCarouselAdapter(mContext, bannerList);
        mRvBanner.setAdapter(carouselAdapter);
        storeInfoAdapter = new StoreInfoAdapter(mContext);
        mRvStoreInfo.setAdapter(storeInfoAdapter);
        mealInfoAdapter = new StoreMealInfoAdapter(mContext);
        mRvStoreMeal.setAdapter(mealInfoAdapter);
        discountAdapter = new MealDiscountAdapter(mContext);
        mRvDiscount.setAdapter(discountAdapter);
        appraiseAdapter = new MealAppraiseAdapter(mContext,evaluationBeans);
        mRvApprise.setAdapter(appraiseAdapter);
        appraisePhotoAdapter = new MealAppraisePhotoAdapter(mContext,evaluationPhotos);
        mRvApprisePhoto.setAdapter(appraisePhotoAdapter);
        adapters.add(appraisePhotoAdapter);
        titleAdapter = new GoodsDetailTitleAdapter(mContext);
        // Sets the title adapter's type to "QT" for the "other content" section.
        titleAdapter.setType("QT");
        mRvElseContent.setAdapter(titleAdapter);
        goodsAdapter = new PhotoGoodsAdapter(mContext, ypWorksBeans);
        mRVContent.setAdapter(goodsAdapter);
    }

    /**
     * Back finishes the screen, share opens the share popup, and the star toggles the favourite.
     */
    @OnClick({R.id.iv_goodsDetail_back, R.id.iv_goodsDetail_share,R.id.iv_camerist_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goodsDetail_back:
                finish();
                break;
            case R.id.iv_goodsDetail_share:
                // The share popup is created on first use and reused afterwards.
                if (popupWindow == null)
                    popupWindow = new SharePopupWindow(mContext);
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                // Dims the window to half opacity while the popup is up. The dismiss listener
                // below restores full opacity.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                popupWindow.setEdit(false);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
                break;
            case R.id.iv_camerist_collect:
                worksCollect();
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        goodsAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods adapter stores each item's position as the view tag, and this cast
                // relies on that.
                int position = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.rl_photoGoods_layout:
                        // Items with prod_type 1 open the works detail, all others the goods
                        // detail, with the id passed as a string.
                        if (ypWorksBeans.get(position).getProd_type()==1){
                            IntentUtils.showIntent(mContext,CameristWorksDetailActivity.class,new String[]{"id"},new String[]{""+ypWorksBeans.get(position).getId()});
                        }else {
                            IntentUtils.showIntent(mContext,GoodDetailActivity.class,new String[]{"id"},new String[]{""+ypWorksBeans.get(position).getId()});
                        }
                        break;
                    // Both head-photo clicks pass this screen's storeId, not a value from the
                    // clicked item. The second one opens another StoreActivity for the same store.
                    case R.id.iv_photoGoods_headPhoto:
                        IntentUtils.showIntent(mContext,CameristActivity.class,new String[]{"storeid"},new String[]{storeId});
                        break;
                    case R.id.iv_photoGoodsType2_headPhoto:
                        IntentUtils.showIntent(mContext, StoreActivity.class, new String[]{"storeId"}, new String[]{storeId});
                        break;
                }
            }
        });
        appraiseAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses infoBean for the id, name and logo, so the store info must have loaded
                // before a review is tapped.
                IntentUtils.showIntent(mContext, AppraiseActivity.class, new String[]{"storeId", "storeName", "storeLogo"}, new String[]{infoBean.getId() + "", infoBean.getStore_name(), infoBean.getStore_logo()});
            }
        });
        discountAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_mealDiscount_platLayout:
                        discountPopup("plat");
                        break;
                    case R.id.rl_mealDiscount_storeLayout:
                        discountPopup("store");
                        break;
                }
                // Restores full opacity when the coupon popup, dimmed in discountPopup, is
                // dismissed.
                discountPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
            }
        });
        carouselAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The carousel only reacts to its back button, which finishes the screen.
                switch (view.getId()) {
                    case R.id.iv_goodsDetail_back:
                        finish();
                        break;
                }
            }
        });
        storeInfoAdapter.setItemViewOnClickListenr(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the phone number from the loaded store info.
                ToolUtils.callPhone(mContext, infoBean.getStore_phone());
            }
        });
    }
    //店铺收藏
    private void worksCollect() {
        // Sends the store id with status "2" when the store is already favourited and "1"
        // otherwise, always with collecType "2". For example, with isCollect 1 it sends "2", and
        // on success it shows collect and sets isCollect to 0.
        JsonObject object = new JsonObject();
        object.addProperty("collecId", storeId);
        if (isCollect == 1){
            object.addProperty("collecStatus","2");
        } else {
            object.addProperty("collecStatus","1");
        }
        object.addProperty("collecType","2");
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.PROD_INFO_COLLEC);
        RequestUtil.worksCollect(mContext,requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                DialogUtils.msg(mContext,msg);
                if(isCollect == 1){
                    mStar.setImageResource(R.mipmap.collect);
                    isCollect = 0;
                } else {
                    mStar.setImageResource(R.mipmap.shoucang);
                    isCollect = 1;
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // On failure only the message is shown, and both isCollect and the icon stay as
                // they were.
                DialogUtils.msg(mContext,msg);
            }
        });
    }

    //优惠卷弹框
    private void discountPopup(String type) {
        // A fresh list each time, so results from an earlier popup don't pile up. "plat" keeps
        // role 1 and "store" keeps role 2, while any other type leaves the list empty.
        couponBeans = new ArrayList<>();
        if ("plat".equals(type)){
            screenDiscountData(1);
        }else if ("store".equals(type)){
            screenDiscountData(2);
        }
        // The coupon popup is created once and reused, and it is given new data on every open.
        if (discountPopupWindow == null){
            discountPopupWindow = new DiscountPopupWindow(mContext);
        }
        discountPopupWindow.setDiscountData(couponBeans,type);
        discountPopupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
        ToolUtils.setBackgroundAlpha(mContext,0.5f);
    }

    //筛选优惠卷
    private void screenDiscountData(int status) {
        // Keeps the coupons whose coupon_ins_role equals status, in their original order. For
        // example, roles [1, 2, 1] with status 1 keep the first and third coupons.
        for (int i=0;i<couponBeanList.size();i++){
            ProdCouponBean bean = couponBeanList.get(i);
            if (bean.getCoupon_ins_role()==status){
                couponBeans.add(bean);
            }
        }
    }
}
