/*
 * Shows a project's details in three parts: a banner carousel of up to five images, an HTML
 * description in a WebView whose height follows its content, and a list of coupons that can be
 * claimed. initView wires the coupon adapter and the WebView, then posts loadProjectInfo, which
 * fetches the banner images and the description for projectId. The coupon list loads from onResume
 * only while the inherited dataNeedToBeRefreshed flag is set, and a successful load clears that
 * flag. A claim passes from the adapter to handleGettingCoupon and then to gettingCoupon, which
 * reloads the coupon list once the claim succeeds. After the page finishes loading, JavaScript
 * reports the content height back through WebViewResizer, and the WebView is resized to match.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CouponListViewAdapter;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.CouponModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

public class CircleActivityInfoFragment extends BaseFragment {
    private CouponListViewAdapter listViewAdapter;
    @BindView(R.id.swiper)
    RollPagerView swiper;
    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.webview)
    WebView webView;
    private JSONArray listData = new JSONArray();
    /**
     * Project to show, sent as projectInfoId by loadProjectInfo and loadCouponList. It is read
     * when each request is built, so it must be set before initView posts the project load; the
     * default 0 is sent as it is.
     */
    public long projectId = 0;

    /**
     * WebView height in pixels before its content is measured. It starts at 0 and initData sets it
     * to 300 dp, converted by HelperUtils.dip2px.
     */
    private Integer webviewInitialHeight = 0;
    /**
     * Copies the initial value of 0 at construction. initData later sets it to 300 dp, and
     * processHeight replaces it with the measured content height.
     */
    private Integer webviewHtmlHeight = webviewInitialHeight;


    public CircleActivityInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_activity_info_v2;
    }

    @Override
    protected void initView(View v) {
        Logger.d("InitView " + getClass().toString());
        // The adapter starts with the empty listData, and loadCouponList later passes it the
        // server's array through setData. canGetCoupon and handleGettingCoupon make the adapter
        // offer claiming and send each tapped coupon to handleGettingCoupon.
        this.listViewAdapter = new CouponListViewAdapter(mActivity, this.listData);
        this.listViewAdapter.canGetCoupon = true;
        this.listViewAdapter.handleGettingCoupon = handleGettingCoupon;
        this.listView.setAdapter(this.listViewAdapter);

        // The WebView starts at webviewInitialHeight. WebViewResizer.processHeight replaces this
        // height once the page has loaded and been measured.
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, webviewInitialHeight));
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        // JavaScript must be enabled, or the height probe injected in onProgressChanged cannot
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        // 是否显示图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 添加js交互接口类，并起别名 WebViewResizer
        webView.addJavascriptInterface(new WebViewResizer(), "WebViewResizer");
        // 设置WebView的WebChromeClient()类，加载完成后计算页面高度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the description page has loaded. The injected script then reads
                // document.body.scrollHeight and passes it to processHeight.
                if (newProgress == 100) {
                    webView.loadUrl("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);");
                }
            }
        });


        /* 获取项目 */
        mHandler.post(new Runnable() {
            // Posted instead of called directly, so the project request starts after initView has
            // returned.
            public void run() {
                loadProjectInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // Both heights become 300 dp in pixels. webviewHtmlHeight is overwritten later when the
        // page reports its height.
        this.webviewInitialHeight = HelperUtils.dip2px(mActivity, 300);
        this.webviewHtmlHeight = HelperUtils.dip2px(mActivity, 300);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coupon list reloads only while the inherited flag is set. A successful
        // loadCouponList clears the flag, so later resumes skip the request until something sets
        // it again.
        if (this.dataNeedToBeRefreshed) {
            loadCouponList();
        }
    }


    /**
     * Posts projectId as projectInfoId to the project-info endpoint with no loading indicator. No
     * Block is passed in the slot that the other requests use to dismiss one. Any exception while
     * reading the response, including a missing data object, is caught and logged, and the views
     * stay as they were.
     */
    private void loadProjectInfo() {
        /* 加载播放图片 */
        HashMap params = new HashMap();
        params.put("projectInfoId", this.projectId);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_PROJECT_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(com.alibaba.fastjson.JSONObject responseObject) {
                super.callbackWithJSONObject(responseObject);
                try {
                    JSONObject data = responseObject.getJSONObject("data");

                    // 加载图片地址
                    JSONArray bannerPics = new JSONArray();
                    // mainImg1 to mainImg5 are checked in order and null ones are skipped, so the
                    // banner keeps their order with no gaps. For example, if only mainImg1 and
                    // mainImg4 are set, the banner gets two pictures in that order.
                    if (data.getString("mainImg1") != null) {
                        bannerPics.add(data.getString("mainImg1"));
                    }
                    if (data.getString("mainImg2") != null) {
                        bannerPics.add(data.getString("mainImg2"));
                    }
                    if (data.getString("mainImg3") != null) {
                        bannerPics.add(data.getString("mainImg3"));
                    }
                    if (data.getString("mainImg4") != null) {
                        bannerPics.add(data.getString("mainImg4"));
                    }
                    if (data.getString("mainImg5") != null) {
                        bannerPics.add(data.getString("mainImg5"));
                    }
                    if (bannerPics.size() > 0) {
                        // With two or more pictures, the carousel animates over 500 ms, advances
                        // every 3000 ms and shows dot hints padded 10 dp from the bottom. A single
                        // picture gets no hint view, and with no pictures the carousel is hidden.
                        if (bannerPics.size() > 1) {
                            swiper.setAnimationDurtion(500);
                            swiper.setPlayDelay(3000);
                            swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mActivity, 10));
                            swiper.setHintView(new ColorPointHintView(mActivity,
                                    getResources().getColor(R.color.color_swiper_hint_focus),
                                    getResources().getColor(R.color.color_swiper_hint_normal))
                            );
                        } else {
                            swiper.setHintView(null);
                        }

                        swiper.setAdapter(new RollPagerAdapter(mActivity, bannerPics));
                        swiper.setVisibility(View.VISIBLE);
                    } else {
                        swiper.setVisibility(View.GONE);
                    }

                    /* 加载描述文字 */
                    String projectDesc = data.getString("projectDesc");
                    // Without a description, the WebView keeps its previous content and size.
                    // Otherwise the fragment is wrapped in a full UTF-8 page with a device-width,
                    // non-zoomable viewport, zero margins and full-width images, then loaded with
                    // no base URL.
                    if (projectDesc != null) {
                        projectDesc = "<!DOCTYPE html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\">" +
                                "<style type=\"text/css\">*{margin:0px;padding:0px;}img{width:100%;height:auto;" +
                                "display:block}</style></head><body>" + projectDesc + "</body></html>";
                        webView.loadDataWithBaseURL(null, projectDesc, "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Shows a loading indicator, which the first Block's callback() dismisses, and replaces
     * listData with data.couponList from the response. A non-empty list is passed to the adapter
     * and the coupon section is shown. An empty list only hides the section and leaves the
     * adapter's previous data in place.
     */
    private void loadCouponList() {
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap params = new HashMap();
        params.put("projectInfoId", this.projectId);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PROJECT_COUPON_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(com.alibaba.fastjson.JSONObject responseObject) {
                super.callbackWithJSONObject(responseObject);
                try {
                    JSONObject data = responseObject.getJSONObject("data");
                    listData = data.getJSONArray("couponList");
                    if (CircleActivityInfoFragment.this.listData.size() > 0) {
                        listViewAdapter.setData(listData);
                        layoutCoupon.setVisibility(View.VISIBLE);
                    } else {
                        layoutCoupon.setVisibility(View.GONE);
                    }
                    // Cleared only after the response has been read. A failed parse leaves the
                    // flag set, so the next onResume tries again.
                    dataNeedToBeRefreshed = false;
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /* JavaScript 接口 */
    public class WebViewResizer {
        /**
         * Called by the page's JavaScript, which on Android runs on a WebView background thread.
         * For that reason the layout change is posted to the UI thread with runOnUiThread. The
         * reported scrollHeight arrives as a string, is parsed as a float and is converted through
         * HelperUtils.dip2px before it becomes the WebView's height.
         */
        @JavascriptInterface
        public void processHeight(final String height) {
            webviewHtmlHeight = HelperUtils.dip2px(mActivity, Float.valueOf(height));
            Logger.d(CircleActivityInfoFragment.this.webviewHtmlHeight);
            try {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, webviewHtmlHeight));
                    }
                });
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }

    /* 点击领取优惠 */
    Block handleGettingCoupon = new Block() {

        // Receives the tapped CouponModel from the adapter and claims only while vipReceiveCnt is
        // below personLimit. For example, with a limit of 2, one received coupon proceeds to
        // gettingCoupon, while two received shows a message dialog instead.
        @Override
        public void callbackWithObject(Object object) {
            super.callbackWithObject(object);
            final CouponModel coupon = (CouponModel) object;
            if (coupon.vipReceiveCnt < coupon.personLimit) {
                gettingCoupon(coupon);
            } else {
                DialogUtils.msg(mActivity, "已经领完了");
            }
        }
    };

    /**
     * Sends the coupon's couponId as couponInfoId to the claim endpoint behind its own loading
     * indicator. On success it reloads the whole coupon list, which shows a second indicator, so
     * the adapter gets the server's current counts.
     */
    private void gettingCoupon(CouponModel item) {
        final LoadingUtils loading = LoadingUtils.create(mActivity).show();
        HashMap params = new HashMap();
        params.put("couponInfoId", item.couponId);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_COUPON, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(com.alibaba.fastjson.JSONObject responseObject) {
                super.callbackWithJSONObject(responseObject);
                try {
                    loadCouponList();
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }
}
