/*
 * Live-shooting settings screen. initView fills the resolution label and the disconnect-vibration
 * switch from SharedPreferences, and setListener writes the vibration switch back under the key
 * "setVibrator" whenever it changes. Tapping the resolution row opens a
 * SelectResolutionPopupWindow centred on the root layout. When that popup is dismissed, the label
 * shows the resolution the popup reports and the window alpha is set back to 1.0. The auto-upload
 * switch just shows a message for its new state and stores nothing.
 */
package com.drarevan.iaphoto.circle;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.circle.custom.SelectResolutionPopupWindow;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

public class PhotoLiveSettingActivity extends BaseActivity {
    @BindView(R.id.txt_nav_title)
    TextView mTitle;
    @BindView(R.id.st_liveSetting_unlinkVibration)
    Switch mUnlinkVibration;    //断连震动
    @BindView(R.id.st_liveSetting_autoUpload)
    Switch mAutoUpload;         //自动上传
    @BindView(R.id.tv_liveSetting_resolution)
    TextView mResolution;
    @BindView(R.id.ll_liveSetting_layout)
    LinearLayout mLayout;
    private SelectResolutionPopupWindow resolutionPopupWindow;

    private Vibrator vb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_live_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("直播设置");
        vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // A missing key falls back to an empty string, so the label stays blank until a
        // "resolution" value has been stored.
        String resolution = (String) SharedPreferencesUtils.getInstance(mContext).objectForKey("resolution","");
        mResolution.setText(resolution);

        // The fallback is the switch's current state from the layout, so with nothing stored the
        // switch keeps its inflated state.
        Boolean vibrate = (Boolean) SharedPreferencesUtils.getInstance(mContext).objectForKey("setVibrator", mUnlinkVibration.isChecked());
        mUnlinkVibration.setChecked(vibrate);
    }

    @Override
    protected void setListener() {
        super.setListener();

        mAutoUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    DialogUtils.msg(mContext, "选中");
                } else {
                    DialogUtils.msg(mContext, "未选中");
                }
            }
        });

        //保存断连是否震动的设置
        mUnlinkVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each change the listener sees is written straight away, so the stored flag
                // follows the switch without a separate save step.
                if (b) {
                    SharedPreferencesUtils.getInstance(mContext).setObject("setVibrator",true);
                } else {
                    SharedPreferencesUtils.getInstance(mContext).setObject("setVibrator",false);
                }
            }
        });


    }

    @OnClick({R.id.btn_nav_back, R.id.rl_liveSetting_resolution})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.rl_liveSetting_resolution:
                // A new popup instance is created on each tap, and the field is reassigned so the
                // dismiss callback below reads from the instance just shown.
                resolutionPopupWindow = new SelectResolutionPopupWindow(mContext);
                resolutionPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                // The dismiss callback copies the popup's chosen resolution into the label and
                // resets the window alpha to fully opaque (1.0f).
                resolutionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String resolution = resolutionPopupWindow.getResolution();
                        mResolution.setText(resolution);
                        ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                    }
                });
                break;
        }
    }
}
