/*
 * Shows a partner recruitment web page in a BridgeWebView and lets the page reach share and reward
 * data through named bridge handlers. initView opens a page loading dialog, hooks page progress,
 * and then calls loadData to fetch the reward info. Only when that request succeeds does the code
 * store the share fields and counts, load the page URL, and register openShareDialog,
 * getRewardInfo and openRewardDetail. The share fields are used by the response handler, the nav
 * share button and the page's share call, and an empty shareUrl marks the data as not loaded.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ShareDialogActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class MyPartnerRecruitActivity extends BaseActivity {

    @BindView(R.id.btn_nav_share) ImageButton btnNavShare;
    @BindView(R.id.webview) BridgeWebView webView;

    /**
     * Stays empty until loadData succeeds; doShare and the request's first callback both read an
     * empty value as "no share data".
     */
    private String shareUrl = "";
    /**
     * These placeholder texts remain only until a successful response, which overwrites all four
     * share fields.
     */
    private String shareTitle = "分享标题";
    private String shareDesc = "分享描述";
    private String shareImage = "";
    private int inviteCount = 0;
    private double rewardAmt = 0.0;
    /**
     * Holds the same dialog as the local loading in initView, so loadData's callbacks can close it
     * when the page will not load.
     */
    private LoadingUtils pageLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_recruit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_partner_recruit);

        btnNavShare.setImageResource(R.mipmap.icon_share_box);

        // This dialog closes when the page reports 100% progress, or when the reward info cannot
        // be loaded. loadData shows a second dialog tied to the request.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        pageLoading = loading;
        webView.setVerticalScrollBarEnabled(true);
        webView.setDefaultHandler(new DefaultHandler());
        // The page URL is loaded only after the reward request succeeds, so until then no progress
        // events arrive to close the page dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Only exactly 100 closes the dialog; intermediate progress values leave it open.
                if (newProgress == 100) {
                    loading.dismiss();
                }
            }
        });

        this.loadData();
    }

    private void loadData() {
        // This dialog is separate from pageLoading and covers only the network request.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post",
                ApiConstant.GET_PARTNER_REWARD_INFO,
                true, params,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                        // If shareUrl is still empty here, the success handler has not stored any
                        // share data, so the page dialog is closed as well.
                        if (StringUtils.isEmpty(shareUrl)) {
                            pageLoading.dismiss();
                        }
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject json) {
                        super.callbackWithJSONObject(json);

                        try {
                            JSONObject d = json.getJSONObject("data");

                            // String.format with "%s" turns a missing (null) value into the text
                            // "null" instead of storing null.
                            shareUrl = String.format("%s", d.getString("shareUrl"));
                            shareTitle = String.format("%s", d.getString("shareTitle"));
                            shareDesc = String.format("%s", d.getString("shareSubTitle"));
                            shareImage = String.format("%s", d.getString("shareImgUrl"));

                            // getIntValue and getDoubleValue give 0 for a missing key, so the
                            // counts fall back to zero.
                            inviteCount = d.getIntValue("inviteCount");
                            rewardAmt = d.getDoubleValue("rewardAmt");

                            // The page loads only after the reward data is stored, so the handlers
                            // below can answer with real values.
                            webView.loadUrl(Constant.URL_PAGE_PARTNER_RECRUIT);
                            webView.registerHandler("openShareDialog", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    doShare();
                                }
                            });

                            // Answers the page with a JSON string holding the two stored values,
                            // such as {"inviteCount":3,"rewardAmt":12.5}.
                            webView.registerHandler("getRewardInfo", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("inviteCount", inviteCount);
                                    obj.put("rewardAmt", rewardAmt);
                                    function.onCallBack(obj.toJSONString());
                                }
                            });

                            webView.registerHandler("openRewardDetail", new BridgeHandler() {
                                @Override
                                public void handler(String data, CallBackFunction function) {
                                    IntentUtils.showIntent(mContext, MyPartnerCommissionActivity.class);
                                }
                            });
                        } catch (Exception e) {
                            // A failure while reading the response closes the page dialog and
                            // shows the exception message. In that case the page URL is loaded
                            // only if every step before it succeeded.
                            pageLoading.dismiss();
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                },
                null, null
        );
    }

    private void doShare() {
        // Until loadData succeeds, both the nav button and the page's share call do nothing.
        if (StringUtils.isEmpty(shareUrl)) {
            return;
        }

        // The extras are matched by position: each key pairs with the value at the same index.
        IntentUtils.showIntent(mContext, ShareDialogActivity.class,
                new String[]{"url", "title", "desc", "image"},
                new String[]{shareUrl, shareTitle, shareDesc, shareImage});
    }

    @OnClick(R.id.btn_nav_share)
    void btnNavShareOnClick() {
        doShare();
    }

}
