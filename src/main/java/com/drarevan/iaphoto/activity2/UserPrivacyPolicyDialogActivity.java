/*
 * Shows a modal consent screen that slides in from the bottom and blocks Back, so the user must
 * press agree or reject. initView builds an HTML notice with two policy links and hands it to
 * interceptHyperLink. That method swaps each http/https link for a CustomUrlSpan, so a tap opens
 * WebviewActivity with the link instead of the default URL handling. Agreeing stores a flag in
 * shared preferences and closes the screen with a slide-up animation. Rejecting closes the app's
 * activities and ends the process.
 */
package com.drarevan.iaphoto.activity2;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class UserPrivacyPolicyDialogActivity extends BaseActivity {

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_privacy_policy_dialog;
    }

    @Override
    protected void setTransition() {
        // This enter animation pairs with the exit in finish(): down_in here, up_out there, with
        // at_rest for the activity that is not moving.
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish() so the slide-up exit replaces the default close
        // animation.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the user has to agree or reject
    }

    @BindView(R.id.txt_tip) TextView txtTip;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The body is HTML: <br/> tags separate the four numbered points, and the last point holds
        // two anchors whose href values come from Constant, so both links pass through
        // interceptHyperLink.
        String str = "" +
                "请您仔细阅读《用户协议》及《隐私权政策》，特此向您说明如下：<br/>" +
                "1、为向您提供交易、服务、社区等相关功能或服务，我们会收集、使用您的必要信息；<br/>" +
                "2、通讯录、麦克风等敏感权限均不会默认开启，只有经过您明示授权的前提下才会为实现某项功能或服务时使用；<br/>" +
                "3、未经您的同意，我们不会从第三方获取、共享或对外提供您的个人信息；<br/>" +
                "4、您可以在“我的”个人信中查看、更正、删除您的个人信息并管理您的授权，请您充分阅读并理解<a href='" + Constant.URL_PAGE_PROTOCOL + "'>《用户协议》</a>及<a href='" + Constant.URL_PAGE_PRIVACY_POLICY + "'>《隐私政策》</a>";
        interceptHyperLink(txtTip, str);
    }

    private CharSequence getClickableHtml(String html) {
        Spanned htmlString = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(htmlString);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, htmlString.length(), URLSpan.class);
        for(URLSpan span : urls){
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Logger.d(urlSpan.getURL());
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private void interceptHyperLink(TextView textView, String htmlText) {
        CharSequence text = Html.fromHtml(htmlText);

        // Only a Spannable result gets its links rewritten and is set on the view; any other
        // result leaves the TextView unchanged.
        if(text instanceof Spannable){
            int end = text.length();
            Spannable sp = (Spannable)text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text together with its span objects, so each URLSpan found in
            // sp can be looked up in builder directly.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for(URLSpan urlSpan : urlSpans){
                String url = urlSpan.getURL();
                // indexOf(...)==0 is a starts-with test; a link with another scheme, e.g.
                // "mailto:...", keeps its URLSpan and is opened the default URLSpan way.
                if(url.indexOf("http://")==0 || url.indexOf("https://")==0){
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext, url);
                    // The new span is set before the old one is removed because
                    // getSpanStart/getSpanEnd return -1 once urlSpan is gone from the builder.
                    builder.setSpan(customUrlSpan, builder.getSpanStart(urlSpan),
                            builder.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.removeSpan(urlSpan);
                }
            }
            textView.setText(builder);
            // Without LinkMovementMethod, taps on ClickableSpan text never reach onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Link span that keeps the default link styling but overrides its colour, and on tap opens
     * WebviewActivity with the stored url paired with the name "url".
     */
    private class CustomUrlSpan extends ClickableSpan {
        private String url;
        private Context context;

        public CustomUrlSpan(Context context, String url){
            this.context = context;
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Set after the default styling so this fixed colour replaces the theme's link colour.
            ds.setColor(0xffff9c70);
        }

        @Override
        public void onClick(View widget) {
            IntentUtils.showIntent(mContext, WebviewActivity.class,
                    new String[]{"url"}, new String[]{url});
        }
    }

    @OnClick(R.id.btn_reject) public void btnRejectOnClick(){
        // The activities are closed first, then the process is ended with exit status 0.
        mApp.quitAllActivity();
        System.exit(0);
    }

    @OnClick(R.id.btn_agree) public void btnAgreeOnClick(){
        // Stores the string "YES" under SP_KEY_USER_AGREE_PRIVACY_POLICY; finish() then plays the
        // slide-up exit.
        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_AGREE_PRIVACY_POLICY, "YES");
        finish();
    }
}
