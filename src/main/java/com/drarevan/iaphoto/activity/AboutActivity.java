/*
 * Shows the about screen: the app name followed by the installed version name, and two underlined
 * buttons that open the service protocol and privacy policy pages. Each button click passes that
 * page's URL to WebviewActivity under the "url" extra through IntentUtils.showIntent.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.btn_privacy)
    Button btnPrivacy;
    @BindView(R.id.btn_protocol)
    Button btnProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_about);
        PackageInfo packageInfo = ToolUtils.getPackageInfo(mContext);
        // The version name is appended straight after the app name with no separator, so a name
        // "X" and version "1.2" display as "X1.2".
        txtAppName.setText(getResources().getString(R.string.app_name) + packageInfo.versionName);
        btnProtocol.getPaint().setAntiAlias(true);
        // Underlined so the button reads as a link; the privacy button gets the same styling
        // below.
        btnProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnPrivacy.getPaint().setAntiAlias(true);
        btnPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.btn_protocol)
    void btnProtolOnClick() {
        IntentUtils.showIntent(mContext, WebviewActivity.class,
                new String[]{"url"}, new String[]{Constant.URL_PAGE_PROTOCOL});
    }

    @OnClick(R.id.btn_privacy)
    void btnPrivacyOnClick() {
        IntentUtils.showIntent(mContext, WebviewActivity.class,
                new String[]{"url"}, new String[]{Constant.URL_PAGE_PRIVACY_POLICY});
    }
}
