/*
 * Shows one print package, passed in as a Serializable "data" extra, and lets the user continue to
 * the next step. Images go into an auto-playing carousel, text fields into labels, and the HTML
 * detail into a WebView. The WebView starts at height 0. Once the page finishes loading, its
 * script reports the content height to WebViewResizer, which resizes the view on the UI thread.
 * Confirming routes by the package type and by whether an album id was passed, then closes this
 * screen.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity;
import com.drarevan.iaphoto.adapter.RollPagerAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.apache.commons.lang3.StringUtils;

public class AlbumCustomizeDetailActivity extends BaseActivity {
    @BindView(R.id.swiper)
    RollPagerView swiper;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_intro)
    TextView txtIntro;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_attr)
    TextView txtAttr;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private AlbumCustomizeModel model;
    private String albumId = "";

    /**
     * The WebView starts collapsed until the page reports its content height. webviewHtmlHeight
     * then holds the height in pixels.
     */
    private Integer webviewInitialHeight = 0;
    private Integer webviewHtmlHeight = webviewInitialHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_detail_v2;
    }

    @Override
    protected void initData() {
        // A missing extra or an extra of another type leaves model null, and initView handles that
        // case.
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            model = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
        }
        if (getIntent().getStringExtra("albumId") != null) {
            albumId = getIntent().getStringExtra("albumId");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every later step reads model, so the screen closes before any view is touched.
        if (model == null) {
            finish();

            return;
        }

        this.setNavTitle(R.string.nav_title_album_customize_detail);

        // With no images, the carousel is left untouched. With exactly one image, the dot hint is
        // removed and no play timing is set.
        if (model.images.size() > 0) {
            if (model.images.size() > 1) {
                // 设置播放时间间隔
                swiper.setAnimationDurtion(500);
                // Slides change every 3000 ms, and each transition animates for 500 ms.
                swiper.setPlayDelay(3000);
                swiper.setHintPadding(0, 0, 0, HelperUtils.dip2px(mContext, 10));
                swiper.setHintView(new ColorPointHintView(mContext,
                        getResources().getColor(R.color.color_swiper_hint_focus),
                        getResources().getColor(R.color.color_swiper_hint_normal)));
            } else {
                swiper.setHintView(null);
            }

            swiper.setAdapter(new RollPagerAdapter(mContext, model.images));
            swiper.setVisibility(View.VISIBLE);
        }

        txtName.setText(model.name);
        txtIntro.setText(model.description);
        // A price above zero is formatted. Zero or a negative value shows a fixed label instead.
        if (model.price > 0) {
            txtPrice.setText(HelperUtils.priceFormat(model.price));
        } else {
            txtPrice.setText("免费");
        }
        txtAttr.setText(model.attr);

        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webviewInitialHeight));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The name given here is the one the script below calls as window.WebViewResizer.
        webView.addJavascriptInterface(new WebViewResizer(), "WebViewResizer");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At full progress, the page's document.body.scrollHeight is passed to
                // processHeight as a string.
                if (progress == 100) {
                    webView.loadUrl("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);");
                }
            }
        });

        // The reset margins, and images scaled to the full width with auto height, make the
        // measured scrollHeight match the width the page is shown at. model.detail is inserted
        // into the body as it is.
        String html = "<!DOCTYPE html>" +
            "<head>" +
                "<meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\">" +
                "<style type=\"text/css\">" +
                    "*{margin:0px;padding:0px;}" +
                    "img{width:100%;height:auto;" +
                    "display:block}" +
                "</style>" +
            "</head>" +
            "<body>" +
                model.detail +
            "</body>" +
            "</html>";

        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        // Type 2 opens photo selection. Type 1 opens template choice when no album id was passed,
        // otherwise it opens the order screen with both extras. Any other type starts nothing, but
        // the screen still closes.
        if (model.type == Integer.valueOf("2")) {
            IntentUtils.showIntent(mContext, AlbumCustomizePhotosActivity.class, "data", model);
        } else if (model.type == Integer.valueOf("1")){
            if (StringUtils.equals(albumId, "")) {
                IntentUtils.showIntent(mContext, AlbumTplChooseActivity.class, "data", model);
            } else {
                Intent intent = new Intent(mContext, AlbumCustomizeOrderActivity.class);
                intent.putExtra("data", model);
                intent.putExtra("albumId", albumId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // The finish is posted, so it runs after the next screen has been started.
        mHandler.post(new Runnable() {
            public void run() {
                finish();
            }
        });
    }

    // Resizes the WebView to the content height reported by the page's script.
    public class WebViewResizer {
        @JavascriptInterface
        public void processHeight(final String height) {
            // The reported height is parsed with Float.valueOf and converted with dip2px. A
            // non-numeric value throws here, outside the try block.
            webviewHtmlHeight = HelperUtils.dip2px(mContext, Float.valueOf(height));

            Logger.d(webviewHtmlHeight);

            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webviewHtmlHeight));
                    }
                });
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }
}
