/*
 * Shows the activity-publishing web page inside a WebView. initData reads the user token from
 * SharedPreferences and appends it to the base path. It then enables JavaScript, DOM storage, a
 * wide viewport and zoom, and loads the resulting URL. Links followed inside the page load in the
 * same WebView. The back button just finishes the activity.
 */
package com.drarevan.iaphoto.circle;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

public class ReleaseActivity extends BaseActivity {
    @BindView(R.id.wv_release_activity)
    WebView mWvActivity;

    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    /**
     * Base URL ending in the token query parameter; initData appends the token value and stores
     * the full URL back in this field.
     */
    private String path = "https://iaphoto.example/wx/postActivity?token=";
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("发布活动");
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent token yields an empty string, so the query parameter is left empty rather than
        // reading "null".
        token = (String) SharedPreferencesUtils.getInstance(MyApplication.getInstance()).objectForKey(Constant.SP_KEY_USER_TOKEN,"");
        WebSettings settings = mWvActivity.getSettings();
        //设置WebView可执行JavaScript脚本
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //开启绘图缓存
        mWvActivity.setDrawingCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        path = path + token;
        // 加载网站
        loadWeb(path);
    }

    private void loadWeb(String path) {
        mWvActivity.loadUrl(path);
        // Loading the requested URL itself and returning true keeps navigation inside this WebView
        // instead of passing it to another app.
        mWvActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }
        });
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick() {
        finish();
    }
}
