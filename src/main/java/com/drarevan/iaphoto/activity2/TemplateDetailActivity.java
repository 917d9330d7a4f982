/*
 * Shows the detail page of one album product: it reads a goods id from the launching Intent,
 * requests the album details from the server, and fills a vertically stacked RecyclerView built
 * from four section adapters (banner images, product info, a title, detail photos). The response
 * also supplies the share text, share link, SKU list and photo-count limits that later clicks and
 * events use, so those fields stay null or zero until the request succeeds. The buy and
 * private-customize buttons open an option popup, and "pop" events from elsewhere build an
 * AlbumCustomizeModel and hand off to the next customization screen. Other EventBus messages close
 * the page or start a WeChat share.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumInfoAdapter;
import com.drarevan.iaphoto.adapter.TemplateDetailAdapter;
import com.drarevan.iaphoto.adapter.TemplateTitleAdapter;
import com.drarevan.iaphoto.appointment.adapter.PhotoGoodsAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumDetailsBean;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;
import com.drarevan.iaphoto.appointment.custom.AutoPopWindow;
import com.drarevan.iaphoto.appointment.custom.DiscountPopupWindow;
import com.drarevan.iaphoto.appointment.custom.PreviewSharePopupWindow;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealAppraisePhotoAdapter;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.MealDetailShowAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.drarevan.iaphoto.utils.WechatUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are assigned directly by TemplateDetailActivity_ViewBinding, so they must
 * stay non-private and non-final.
 */
public class TemplateDetailActivity extends BaseActivity
{

    @BindView(R.id.rv_goodsDetail_content)
    RecyclerView mRVContent;
    @BindView(R.id.rl_goodsDetail_layout)
    RelativeLayout mLayout;
    @BindView(R.id.tv_private_custom)
    TextView mPrivateCustom;
    @BindView(R.id.tv_custom_service)
    TextView mCustomService;
    @BindView(R.id.btn_nav_right)
    Button mRightButton;
    @BindView(R.id.layer)
    RelativeLayout layer;
    @BindView(R.id.btn_share_wechat)
    LinearLayout mShareWechat;
    @BindView(R.id.txt_nav_title)
    TextView mTvTitle;
    @BindView(R.id.btn_share_wechat_circle)
    LinearLayout mShareWechatCircle;
    private List<ProdCouponBean> couponBeans;
    private WechatUtils wechatUtils;
    /**
     * Set from the detail response and read by every share path; null until that request succeeds.
     */
    private String share_url;
    private TemplateTitleAdapter TitleAdapter;
    private MealDetailBean detailBean;
    /**
     * Rebuilt on each "pop" event and passed as the "data" extra to the next screen.
     */
    private AlbumCustomizeModel customizeModel;
    private VirtualLayoutManager layoutManager;
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private List<ShootBannerBean.BannerListBean> listBeans = new ArrayList<>();
    /**
     * The same list object is handed to TemplateDetailAdapter in setData and filled later in the
     * detail callback.
     */
    private List<String> bannerList;
    private TemplateDetailAdapter carouselAdapter;
    private AlbumInfoAdapter infoAdapter;
    /**
     * Handed to MealDetailShowAdapter in setData and filled from details_img in the detail
     * callback, which then notifies that adapter.
     */
    private List<String> photoList;

    private MealAppraisePhotoAdapter appraisePhotoAdapter;
    private MealDetailShowAdapter detailsShowAdapter;
    private DiscountPopupWindow discountPopupWindow;
    private PreviewSharePopupWindow popupWindow;
    private List<AlbumDetailsBean.PhotoListBean> photoListBeans;
    /**
     * Null until the detail request succeeds; passed unchanged to AutoPopWindow.
     */
    private List<AlbumDetailsBean.SkuListBean> skuListBeanList;
    /**
     * goods_name and goods_memo feed the two share buttons, while goodsName feeds the EventBus
     * share path and the model description.
     */
    private String goods_name;
    private String goodsName;
    private String goods_memo;
    /**
     * Both counts come from the first photo_list entry and are copied into the
     * AlbumCustomizeModel.
     */
    private int maxCount;
    private int minCount;

    /**
     * Goods id from the "id" extra; it is sent as goodsId and also passed to the option popup.
     */
    private String id;

    /**
     * Runs on the main thread for every MessageEvent posted while this activity is registered; the
     * message string picks one of three branches, and any other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        String message = event.getMessage();

        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_UPDATE))
        {
            // Posting finish() queues it on the handler instead of finishing during event
            // delivery.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                }
            });
        } else if (StringUtils.equals(message, "popwindow"))
        {
            JSONObject object = event.getObject();
            String albumName = object.getString("albumName");
            String picNum = object.getString("size");
            String img = object.getString("img");
            String color;
            if (TextUtils.isEmpty(object.getString("color")))
            {
                color = "";
            } else
            {
                color = object.getString("color");
            }
            // Opens TemplateSelectActivity with no extras and leaves this page open.
            IntentUtils.showIntent(mContext, TemplateSelectActivity.class);
        } else if (StringUtils.equals(message, "pop"))
        {
            // The "pop" payload is read as strings: price must parse as a double and cid as an
            // int, or the exception leaves this handler before any screen opens.
            JSONObject object = event.getObject();
            String price = object.getString("price");
            String cover = object.getString("cover");
            String param = object.getString("param");
            String name = object.getString("name");
            String cid = object.getString("cid");
            String type = object.getString("type");

            // minCount, maxCount and goodsName come from the detail response, so an event that
            // arrives before it succeeds copies 0, 0 and null into the model.
            customizeModel = new AlbumCustomizeModel();
            customizeModel.setAttr(param);
            customizeModel.setPrice(Double.valueOf(price));
            customizeModel.setType(2);
            customizeModel.setCover(cover);
            customizeModel.setMinCount(minCount);
            customizeModel.setMaxCount(maxCount);
            customizeModel.setName(name);
            customizeModel.setDescription(goodsName);
            customizeModel.setCid(Integer.parseInt(cid));


            // Type "0" goes to PrivateCustomizePhotosActivity, and "1" goes to
            // TemplateSelectActivity with width and height strings as extras. Both finish this
            // page after starting the next one. Any other type builds the model but opens nothing
            // and keeps this page.
            if (type.equals("0"))
            {
                IntentUtils.showIntent(mContext, PrivateCustomizePhotosActivity.class, "data", customizeModel);
                finish();
            } else if (type.equals("1"))
            {
                String width = object.getString("width");
                String height = object.getString("height");

                Intent intent = new Intent(this, TemplateSelectActivity.class);
                intent.putExtra("data", customizeModel);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * String events start a WeChat web share: "wechat" passes scene 0 and "moments" scene 1, the
     * same values the friend and moments buttons pass. Unlike those buttons, this path sends
     * goodsName and an empty description.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message)
    {
        if ("wechat".equals(message))
        {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), goodsName, share_url, "", 0);
        } else if ("moments".equals(message))
        {
            wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), goodsName, share_url, "", 1);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; both subscriber methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_template_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState)
    {

        //创建VirtualLayoutManager对象
        layoutManager = new VirtualLayoutManager(mContext);
        // The DelegateAdapter created below is bound to this same layoutManager, which places each
        // section adapter according to its own LayoutHelper.
        mRVContent.setLayoutManager(layoutManager);

        //设置回收复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRVContent.setRecycledViewPool(viewPool);
        // Keeps up to 50 recycled holders of view type 0 in the pool the RecyclerView uses.
        viewPool.setMaxRecycledViews(0, 50);

        //创建适配器管理器
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Starts empty; setData fills it with the section adapters.
        mRVContent.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData()
    {
        super.initData();

        wechatUtils = new WechatUtils(mContext);
        // A missing "id" extra leaves id null, and it is still sent as goodsId.
        id = getIntent().getStringExtra("id");

        // These lists are created here and handed to adapters in setData, so setData has to run
        // after this method.
        bannerList = new ArrayList<>();
        photoList = new ArrayList<>();
        adapters = new ArrayList<>();
        mTvTitle.setTextSize(14);
        mTvTitle.setText("相册详情");
        mRightButton.setBackgroundResource(R.mipmap.activity_share);
        ViewGroup.LayoutParams layoutParams = mRightButton.getLayoutParams();
        // Sizes the share button to a 16dp square.
        layoutParams.width = BannerUtils.dp2px(16);
        layoutParams.height = BannerUtils.dp2px(16);
        mRightButton.setLayoutParams(layoutParams);
        // The callback fills the lists created above and notifies infoAdapter and
        // detailsShowAdapter, so it relies on setData having created those adapters before it
        // succeeds.
        getAlubmDetails();

    }

    @Override
    protected void setData()
    {
        super.setData();

        // The order of adapters in the list is the top-to-bottom section order: banner, info
        // block, title, then detail photos.
        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
        carouselAdapter = new TemplateDetailAdapter(mContext, bannerHelper, bannerList);
        adapters.add(carouselAdapter);

        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // Only the info block gets a 10dp bottom margin.
        singleLayoutHelper.setMarginBottom(BannerUtils.dp2px(10));
        infoAdapter = new AlbumInfoAdapter(mContext, singleLayoutHelper);
        adapters.add(infoAdapter);

        SingleLayoutHelper InfoHelper = new SingleLayoutHelper();
        TitleAdapter = new TemplateTitleAdapter(mContext, InfoHelper);
        TitleAdapter.setType("SPXQ");
        adapters.add(TitleAdapter);

        // A linear helper, unlike the single helpers above, can lay out a run of items.
        LinearLayoutHelper appraiseHelper = new LinearLayoutHelper();
        detailsShowAdapter = new MealDetailShowAdapter(mContext, appraiseHelper, photoList);
        adapters.add(detailsShowAdapter);

        // setAdapters installs this list as the sections, then the full refresh draws them.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

    }

    @Override
    protected void setListener()
    {
        super.setListener();
        mRightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dims the window to half alpha while the share popup is open; the dismiss
                // listener restores full alpha.
                ToolUtils.setBackgroundAlpha(mContext, 0.5f);
                popupWindow = new PreviewSharePopupWindow(mContext);
                popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        ToolUtils.setBackgroundAlpha(mContext, 1f);
                    }
                });
            }
        });

        //微信好友分享
        mShareWechat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the layer before sharing; any exception from building or sending the share
                // is shown in a dialog instead of propagating.
                layer.setVisibility(View.GONE);
                try
                {
                    // Scene 0 with goods_name and goods_memo from the response, both of which are
                    // null until the detail request succeeds.
                    wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher),
                            goods_name, share_url,
                            goods_memo, 0);

                } catch (Exception e)
                {
                    DialogUtils.msg(mContext, e.getMessage());
                }

            }
        });
        //微信朋友圈分享
        mShareWechatCircle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layer.setVisibility(View.GONE);
                try
                {
                    // Same share as above, but with scene 1, the moments target.
                    wechatUtils.shareWebLauncher(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher), goods_name, share_url,
                            goods_memo, 1);

                } catch (Exception e)
                {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });
        carouselAdapter.setItemViewOnClickListenr(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int viewId = v.getId();
            }
        });


    }


    /**
     * Receives clicks on the three bound views: buy opens the option popup with type 2, private
     * customize opens it with type 1, and customer service dials a fixed number.
     */
    @OnClick({R.id.tv_meal_buy, R.id.tv_custom_service, R.id.tv_private_custom})
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.tv_meal_buy:

                makeNowPopwindow(2);
                break;
            case R.id.tv_custom_service:
                ToolUtils.callPhone(mContext, "13800000000");
                break;
            case R.id.tv_private_custom:

                makeNowPopwindow(1);
                break;
        }
    }

    /**
     * Builds an AutoPopWindow from the SKU list, goods id and type, dims the background and shows
     * it at the bottom of the page; dismissing it restores full alpha. Exceptions thrown while
     * creating or showing it are logged and not rethrown.
     */
    private void makeNowPopwindow(int type)
    {
        try
        {
            AutoPopWindow photoTypePopWindow = new AutoPopWindow(mContext, skuListBeanList, id, type);
            ToolUtils.setBackgroundAlpha(mContext, 0.5f);
            photoTypePopWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
            photoTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    ToolUtils.setBackgroundAlpha(mContext, 1f);
                }
            });
        } catch (Exception e)
        {
            Log.d("TAG", e.getMessage());
        }
    }

    /**
     * 获取相册详情
     */
    private void getAlubmDetails()
    {

        // The request body is {"goodsId": id}, signed by ToolUtils.dataSign for the
        // PHOTO_INFO_SELECT API.
        JsonObject object = new JsonObject();
        object.addProperty("goodsId", id);
        RequestBody requestBody = ToolUtils.dataSign(object, ApiConstant.PHOTO_INFO_SELECT);
        RequestUtil.getAlbumDetails(mContext, requestBody, new SubscriberObserver<AlbumDetailsBean>(mContext)
        {
            @Override
            public void onSuccess(AlbumDetailsBean data, String message)
            {
                // A null payload is ignored: nothing is filled and the page stays open.
                if (data != null)
                {
                    if (data.getGoods_img() != null && data.getGoods_img().size() != 0)
                    {
                        bannerList.addAll(data.getGoods_img());
                    }
                    // The first goods image is dropped, so the banner shows images from the second
                    // one on; with a single image the banner list ends up empty.
                    if (!bannerList.isEmpty())
                    {
                        bannerList.remove(0);
                    }
                    if (!bannerList.isEmpty())
                    {
                    // Loads the first remaining banner image only to measure it, then sizes the
                    // banner to fit the screen width.
                    Glide.with(mContext).load(bannerList.get(0)).into(new SimpleTarget<Drawable>()
                    {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition)
                        {
                            double screenWidth = ToolUtils.getMetric(mContext).widthPixels;

                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();

                            // Height scales with width: a 750x1000 image on a 1080-pixel-wide
                            // screen gives a ratio of 750/1080 ≈ 0.694 and a height of 1000/0.694
                            // = 1440.
                            double bitmapRatio = intrinsicWidth / screenWidth;
                            double screenHeight = intrinsicHeight / bitmapRatio;

                            carouselAdapter.setBannerSize((int) screenHeight);
                        }
                    });
                    }
                    // Only the first photo_list entry supplies the name, memo, price and photo
                    // limits. A missing or empty list is reported with a message, and the page
                    // closes.
                    if (data.getPhoto_list() != null && data.getPhoto_list().size() > 0)
                    {
                        String details_img = data.getPhoto_list().get(0).getDetails_img();
                        goods_name = data.getPhoto_list().get(0).getGoods_name();
                        goods_memo = data.getPhoto_list().get(0).getGoods_memo();
                        // details_img holds one URL or a comma-separated list: "a.jpg,b.jpg" adds
                        // two entries, and String.split drops trailing empty pieces, so "a.jpg,"
                        // adds one.
                        if (!details_img.contains(","))
                        {
                            photoList.add(details_img);
                        } else
                        {
                            String[] split = details_img.split(",");
                            for (int i = 0; i < split.length; i++)
                            {
                                photoList.add(split[i]);
                            }
                        }
                        share_url = data.getShare_url();
                        // photoList was filled above; this notify makes detailsShowAdapter redraw
                        // with it.
                        detailsShowAdapter.notifyDataSetChanged();
                        skuListBeanList = data.getSku_list();

                        String goods_name = data.getPhoto_list().get(0).getGoods_name();
                        double price = data.getPhoto_list().get(0).getGoods_price();
                        int count = data.getCount();

                        // Price and count are passed as text: a price of 99.0 becomes "99.0" and a
                        // count of 3 becomes "3".
                        infoAdapter.setData(goods_name, price + "", count + "", goods_memo);

                        infoAdapter.notifyDataSetChanged();

                        // Stored for the "pop" event handler, which copies them into the
                        // AlbumCustomizeModel.
                        maxCount = data.getPhoto_list().get(0).getMax_ph_num();
                        minCount = data.getPhoto_list().get(0).getMin_ph_num();
                        goodsName = data.getPhoto_list().get(0).getGoods_name();

                    } else
                    {
                        DialogUtils.doneMsg(mContext, "该相册已下架");
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable, String message)
            {
                // On failure only the message is shown; the page stays open with empty sections.
                DialogUtils.doneMsg(mContext, message);
            }
        });
    }

}
