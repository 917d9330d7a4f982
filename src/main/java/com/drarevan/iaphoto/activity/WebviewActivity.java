/*
 * Shows a web page or an HTML string passed in the intent, with a progress bar, a title taken from
 * the page, JavaScript alerts as dialogs, and file picking for web inputs. Loads whose URL
 * contains Constant.URL_INTERCEPT are parsed for a sender name, a message and an image, and they
 * reveal a share layer. Its two buttons send shareUrl with that name, message and bitmap through
 * WechatUtils to the session or timeline scene. initView reads the url, html and title that
 * initData fills, and uses wechatUtils, so initData must run first.
 */
package com.drarevan.iaphoto.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.UrlEncoderUtil;
import com.drarevan.iaphoto.utils.WechatUtils;

import org.apache.commons.lang3.StringUtils;

public class WebviewActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @BindView(R.id.layer)
    RelativeLayout layer;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.webview_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.txt_nav_title)
    TextView navTitle;

    @BindView(R.id.btn_share_wechat)
    LinearLayout mShareWechat;
    @BindView(R.id.btn_share_wechat_circle)
    LinearLayout mShareWechatCircle;

    /**
     * An empty string means no value; initData turns null extras into "" so the later
     * StringUtils.equals checks never see null.
     */
    private String url = "";
    private String html = "";
    private String title = "";
    private String userName = "";
    private String congra = "";
    private String shareUrl = "";
    private String imageUrl = "";
    /**
     * Set by the image load in shouldOverrideUrlLoading. It stays null if only
     * shouldInterceptRequest revealed the share layer.
     */
    private Bitmap bitmap;

    private WechatUtils wechatUtils;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and leaves the activity only when there is no page
        // to return to.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView = null;
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Returning true takes over intercepted links: the WebView does not navigate, and the
            // name, message and image are parsed from the URL instead.
            if (url.contains(Constant.URL_INTERCEPT)) {
                shareUrl = url;
                try {
                    // The URL is split on "=". For p?a=IMG&b=1&c=2&d=NAME&e=MSG the pieces are
                    // p?a, IMG&b, 1&c, 2&d, NAME&e and MSG, so piece 1 up to "&" is IMG, piece 4
                    // up to "&" is NAME, and piece 5 is MSG. Fewer pieces or a missing "&" throws,
                    // and the catch only logs it.
                    String imagePiece = url.split("=")[1];
                    imageUrl = "http://static.photo-app.example/" + imagePiece.substring(0, imagePiece.indexOf("&"));
                    String namePiece = url.split("=")[4];
                    String messagePiece = url.split("=")[5];
                    userName = namePiece.substring(0, namePiece.indexOf("&"));
                    userName = UrlEncoderUtil.URLDecoderString(userName);
                    congra = messagePiece;
                    congra = UrlEncoderUtil.URLDecoderString(congra);

                    // The layer appears only after the image has loaded, so a share from this path
                    // carries the bitmap. The drawable must be a BitmapDrawable for the cast.
                    Glide.with(mContext).load(imageUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmap = ((BitmapDrawable) resource).getBitmap();
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    layer.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
                return true;
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Sub-resource requests with the same marker also fill the name and message and reveal
            // the layer, but they load no image. Returning null lets the WebView fetch the
            // resource normally.
            if (url.contains(Constant.URL_INTERCEPT)) {
                shareUrl = url;
                try {
                    String namePiece = url.split("=")[4];
                    String messagePiece = url.split("=")[5];
                    userName = namePiece.substring(0, namePiece.indexOf("&"));
                    userName = UrlEncoderUtil.URLDecoderString(userName);
                    congra = messagePiece;
                    congra = UrlEncoderUtil.URLDecoderString(congra);

                    // This callback runs off the UI thread, which is why the view change goes
                    // through runOnUiThread.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layer.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page's alert text in a native dialog and confirms the JsResult at once, so
            // the page script goes on without waiting for the dialog's button.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message);
            builder.setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 设置标题
            navTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        //输入相关
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only one chooser can be pending: an earlier callback gets null before the new one is
            // stored.
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }
            mUploadMessage5 = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // The picked files come back in onActivityResult under
                // FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
                startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the chooser intent, the callback is dropped and false
                // reports the request as not handled.
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }
    };

    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    @Override
    protected void initData() {
        wechatUtils = new WechatUtils(mContext);

        Intent intent = getIntent();
        // A missing extra becomes "". An empty title is then replaced by the loading text until
        // the page reports its own title.
        this.url = intent.getStringExtra("url") == null ? "" : String.valueOf(intent.getStringExtra("url"));
        this.html = intent.getStringExtra("html") == null ? "" : String.valueOf(intent.getStringExtra("html"));
        this.title = intent.getStringExtra("title") == null ? "" : String.valueOf(intent.getStringExtra("title"));
        this.title = StringUtils.equals(title, "") ? "加载中..." : title;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navTitle.setText(title);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // A url takes priority, and html loads only when no url was given. With neither, the
        // WebView stays blank.
        if (!StringUtils.equals(url, "")) {
            webView.loadUrl(url);
        } else if (!StringUtils.equals(html, "")) {
            webView.loadData(html, "text/html", "utf-8");
        }

        // 微信分享
        mShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the share layer before sharing. bitmap may still be null here, and any
                // exception from the share call is shown in a dialog.
                layer.setVisibility(View.GONE);
                try {
                    String userNameStr = userName + "祝您:";
                    // Strips <br/> tags from the decoded message, e.g. "Hi<br/>all" becomes
                    // "Hiall".
                    String congraStr = congra.replaceAll("<br/>", "");
                    wechatUtils.shareWebLauncher(bitmap, userNameStr, shareUrl, congraStr, SendMessageToWX.Req.WXSceneSession);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });

        // 朋友圈分享
        mShareWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layer.setVisibility(View.GONE);
                try {
                    // Builds the same text as the session share, but sends it to the timeline
                    // scene.
                    String userNameStr = userName + "祝您:";
                    String congraStr = congra.replaceAll("<br/>", "");
                    wechatUtils.shareWebLauncher(bitmap, userNameStr, shareUrl, congraStr, SendMessageToWX.Req.WXSceneTimeline);
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch answers its pending callback once and then clears it. A cancelled pick or a
        // missing intent gives null.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5)
                return;
            // parseResult turns the result code and intent into the Uri array the page expects, or
            // null when the pick was cancelled.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mUploadMessage5 = null;
        }
    }


    @OnClick(R.id.btn_nav_back)
    void btnNavBackOnClick() {
        finish();
    }

}
