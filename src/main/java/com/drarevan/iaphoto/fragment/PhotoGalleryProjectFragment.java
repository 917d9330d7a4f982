/*
 * Shows a project's page for a gallery, keyed by model.projectId: an image carousel, an HTML
 * description in a WebView, and a list of coupons the user can claim. initView wires the adapter
 * and the WebView, then loads the project info. The coupon list loads on resume while
 * dataNeedToBeRefreshed is set, and in that case a successful coupon load also reloads the project
 * info. A claim goes from the adapter to handleGettingCoupon, then a GET_COUPON request, then a
 * coupon list reload. The WebView starts at 300dp tall and is resized to the page's content
 * height, which JavaScript reports through WebViewResizer.
 */
package com.drarevan.iaphoto.fragment;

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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CouponListViewAdapter;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.CouponModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

public class PhotoGalleryProjectFragment extends BaseFragment {
    public MyPhotoGalleryModel model;

    private JSONArray listData = new JSONArray();
    private CouponListViewAdapter listViewAdapter;

    /**
     * Both heights are in pixels; initData sets them to 300dp converted by dip2px.
     */
    private Integer webviewInitialHeight = 0;
    private Integer webviewHtmlHeight = 0;

    @BindView(R.id.swiper)
    RollPagerView swiper;

    @BindView(R.id.layout_coupon)
    LinearLayout layoutCoupon;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_gallery_project;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());

        listViewAdapter = new CouponListViewAdapter(mActivity, listData);
        listViewAdapter.canGetCoupon = true;
        // The adapter calls this Block with a CouponModel when a coupon is tapped.
        listViewAdapter.handleGettingCoupon = handleGettingCoupon;
        listView.setAdapter(listViewAdapter);

        // webView
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, webviewInitialHeight));
        // Scrollbars are off because the view's height is set to match the content once the page
        // reports it.
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Exposes a WebViewResizer instance to page scripts as window.WebViewResizer; only its
        // @JavascriptInterface methods can be called from scripts.
        webView.addJavascriptInterface(new WebViewResizer(), "WebViewResizer");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When loading reaches 100%, injects a script that passes
                // document.body.scrollHeight back to processHeight. This can fire more than once,
                // and each call sets the height again.
                if (newProgress == 100) {
                    webView.loadUrl("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);");
                }
            }
        });

        loadProjectInfo();
    }

    @Override
    protected void initData() {
        webviewInitialHeight = HelperUtils.dip2px(mActivity, 300);
        webviewHtmlHeight = HelperUtils.dip2px(mActivity, 300);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataNeedToBeRefreshed) {
            loadCouponList();
        }
    }

    private void loadProjectInfo() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("projectInfoId", model.projectId);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_PROJECT_INFO, true, p, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    JSONObject project = obj.getJSONObject("data");

                    JSONArray urls = new JSONArray();
                    // getString returns null for an absent key, so the carousel gets up to five
                    // URLs in key order. For example, with only mainImg1 and mainImg3 present,
                    // urls has two entries.
                    if (project.getString("mainImg1") != null) {
                        urls.add(project.getString("mainImg1"));
                    }
                    if (project.getString("mainImg2") != null) {
                        urls.add(project.getString("mainImg2"));
                    }
                    if (project.getString("mainImg3") != null) {
                        urls.add(project.getString("mainImg3"));
                    }
                    if (project.getString("mainImg4") != null) {
                        urls.add(project.getString("mainImg4"));
                    }
                    if (project.getString("mainImg5") != null) {
                        urls.add(project.getString("mainImg5"));
                    }

                    if (urls.size() > 0) {
                        // Two or more images autoplay with a 3000ms delay and a 500ms transition,
                        // with indicator dots 10dp above the bottom. One image gets no indicator,
                        // and none hides the carousel.
                        if (urls.size() > 1) {
                            swiper.setAnimationDurtion(500);
                            swiper.setPlayDelay(3000);
                            swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mActivity, 10));
                            swiper.setHintView(new ColorPointHintView(mActivity, getResources().getColor(R.color.color_swiper_hint_focus), getResources().getColor(R.color.color_swiper_hint_normal)));
                        } else {
                            swiper.setHintView(null);
                        }

                        swiper.setAdapter(new RollPagerAdapter(mActivity, urls));
                        swiper.setVisibility(View.VISIBLE);
                    } else {
                        swiper.setVisibility(View.GONE);
                    }

                    String desc = project.getString("projectDesc");
                    if (desc != null) {
                        // Wraps the description in a page with UTF-8, a device-width viewport
                        // without zoom, no margins, and full-width images. The body height then
                        // reflects the layout at screen width.
                        String html = "<!DOCTYPE html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><style type=\"text/css\">*{margin:0px;padding:0px;}img{width:100%;height:auto;display:block}</style></head><body>" + desc + "</body></html>";
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadCouponList() {
        final KProgressHUD loading = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> p = new HashMap<>();
        p.put("projectInfoId", model.projectId);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PROJECT_COUPON_LIST, true, p, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    listData = obj.getJSONObject("data").getJSONArray("couponList");
                    // An empty list hides the coupon section without calling setData, so the
                    // adapter keeps any earlier rows.
                    if (listData.size() > 0) {
                        listViewAdapter.setData(listData);
                        layoutCoupon.setVisibility(View.VISIBLE);
                    } else {
                        layoutCoupon.setVisibility(View.GONE);
                    }

                    // dataNeedToBeRefreshed is not cleared in this class, so whenever it is set,
                    // each coupon load is followed by a project reload.
                    if (dataNeedToBeRefreshed) {
                        loadProjectInfo();
                    }
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /**
     * The parameter shadows the model field; only couponId is sent. Any response that reaches
     * callbackWithJSONObject triggers a coupon list reload.
     */
    private void gettingCoupon(CouponModel model) {
        final KProgressHUD loading = KProgressHUD.create(mActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();
        HashMap<String, Object> p = new HashMap<>();
        p.put("couponInfoId", model.couponId);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_COUPON, true, p, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);
                try {
                    loadCouponList();
                } catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /**
     * Receives a tapped coupon from the adapter; obj must be a CouponModel, or the cast throws
     * ClassCastException.
     */
    Block handleGettingCoupon = new Block() {
        @Override
        public void callbackWithObject(Object obj) {
            super.callbackWithObject(obj);

            CouponModel model = (CouponModel) obj;

            // A claim is sent only while vipReceiveCnt is below personLimit. For example, 1 of 2
            // sends the request; 2 of 2 shows a message dialog instead.
            if (model.vipReceiveCnt < model.personLimit) {
                gettingCoupon(model);
            } else {
                DialogUtils.msg(mActivity, "已经领完了");
            }
        }
    };

    public class WebViewResizer {
        @JavascriptInterface
        public void processHeight(String height) {
            // The height arrives as a string and is parsed as a float. With a device-width
            // viewport, CSS pixels line up with dp, so dip2px turns it into device pixels.
            webviewHtmlHeight = HelperUtils.dip2px(mActivity, Float.valueOf(height));

            Logger.d(webviewHtmlHeight);

            try {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the Runnable runs, so the most recently reported
                        // height is applied.
                        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, webviewHtmlHeight));
                    }
                });
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }
}
