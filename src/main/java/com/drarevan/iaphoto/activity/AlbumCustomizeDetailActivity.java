/*
 * Shows one customizable album's details from the model passed in the intent, lets the user pick
 * photos from a private gallery, and forwards both to the order screen. The description HTML is
 * rendered in a WebView that starts at height zero. JavaScript then reports the page's scroll
 * height through the WebViewResizer bridge, and the view is resized to match. The gallery chooser
 * reports its result back over EventBus, which fills gid and selectedIds, and confirm will not
 * continue until gid has been set.
 */
package com.drarevan.iaphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumCustomizeDetailActivity extends BaseActivity {
    @BindView(R.id.swiper)
    RollPagerView swiper;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.txt_photo_gallery)
    TextView txtPhotoGallery;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Stays null unless the intent carried an AlbumCustomizeModel under "data"; initView then
     * closes the screen.
     */
    private AlbumCustomizeModel model;

    private Integer webviewInitialHeight = 0;
    /**
     * Both start at 0; the bridge later stores the measured content height here.
     */
    private Integer webviewHtmlHeight = webviewInitialHeight;

    // 私有库id
    private String gid = "";
    /**
     * Replaced, not merged, by each choose event that carries selectedIds; an event without them
     * keeps the previous list.
     */
    private JSONArray selectedIds = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_detail;
    }

    @Override
    protected void initData() {
        // A missing extra fails the instanceof check too, so a wrong or absent extra leaves model
        // null.
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            model = (AlbumCustomizeModel)getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (null == model) {
            finish();
            return ;
        }
        setNavTitle(R.string.nav_title_album_customize_detail);

        // Two or more images autoplay every 3000 ms with a dot indicator, and exactly one image
        // shows no indicator. With no images the swiper's visibility is left as the layout set it.
        if (model.images.size() > 0) {
            if (model.images.size() > 1) {
                swiper.setAnimationDurtion(500);
                swiper.setPlayDelay(3000);
                swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mContext, 10));
                swiper.setHintView(new ColorPointHintView(mContext, getResources().getColor(R.color.color_swiper_hint_focus), getResources().getColor(R.color.color_swiper_hint_normal)));
            } else {
                swiper.setHintView(null);
            }
            swiper.setAdapter(new RollPagerAdapter(mContext, model.images));
            swiper.setVisibility(View.VISIBLE);
        }

        txtName.setText(model.name);
        txtIntro.setText(model.description);

        // Zero or negative prices show the fixed free label instead of a formatted amount.
        if (model.price > 0) {
            txtPrice.setText(HelperUtils.priceFormat(model.price));
        } else {
            txtPrice.setText("免费");
        }
        txtAttr.setText(model.attr);

        // The WebView starts at height 0, so no space is reserved before the content has been
        // measured.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, webviewInitialHeight));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The bridge object is reachable from the page's JavaScript as window.WebViewResizer.
        webView.addJavascriptInterface(new WebViewResizer(), "WebViewResizer");
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At full progress the page is loaded, so its body scroll height is measured then
                // and sent back through the bridge.
                if (progress == 100) {
                    webView.loadUrl("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);");
                }
            }
        });
        // The style removes all margins and padding and stretches images to full width with auto
        // height, so the measured scroll height matches the content. model.detail is inserted as
        // raw HTML.
        String html = "<!DOCTYPE html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><style type=\"text/css\">*{margin:0px;padding:0px;}img{width:100%;height:auto;" +
                             "display:block}</style></head><body>" + model.detail + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void confirm() {
        // gid is set only by a gallery choose event, so confirming before choosing shows a message
        // and stops.
        if (StringUtils.equals(gid, "")) {
            DialogUtils.msg(mContext, "请选择私有库照片");
            return ;
        }
        Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("data", model);
        // The selected ids are sent as one comma-joined string rather than an array.
        intent.putExtra("selectedIds", HelperUtils.arrayJoin(selectedIds, ","));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public class WebViewResizer {
        @JavascriptInterface
        public void processHeight(String height) {
            webviewHtmlHeight = HelperUtils.dip2px(mContext, Float.valueOf(height));
            Logger.d(webviewHtmlHeight);
            try {
                // WebView calls bridge methods on a background thread, so the layout change is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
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

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts until onDestroy, not onPause, so the choose event still arrives while
        // PhotoGalleryChooseActivity is on top. The check is needed because EventBus throws when
        // the same subscriber registers twice, which would happen on every later resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String event_msg = event.getMessage();
        Logger.d(event_msg);
        if (StringUtils.equals(event_msg, Constant.MSG_EVENT_PHOTO_GALLERY_CHOOSE)) {
            JSONObject json = event.getObject();
            gid = json.getString("id");
            Logger.d(json);
            txtPhotoGallery.setText(String.format("%s", json.getString("name")));
            // Without selectedIds the label shows only the gallery name; with, for example, 3 ids
            // it shows the name followed by a count of 3.
            if (json.get("selectedIds") != null) {
                selectedIds = json.getJSONArray("selectedIds");
                txtPhotoGallery.setText(String.format("%s(已选%d张照片)", json.getString("name"), selectedIds.size()));
            }
        }
    }

    @OnClick(R.id.btn_gallery_choose)
    void btnGalleryChooseOnClick() {
        // Passes the current gid and the model's min and max counts, all converted to strings.
        IntentUtils.showIntent(mContext, PhotoGalleryChooseActivity.class, new String[]{"gid", "minCount", "maxCount"}, new String[]{gid, String.valueOf(model.minCount), String.valueOf(model.maxCount)});
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        confirm();
    }
}
