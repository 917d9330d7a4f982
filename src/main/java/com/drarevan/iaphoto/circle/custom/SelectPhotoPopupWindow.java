/*
 * Shows a popup over a half-dimmed window that lets the user take a photo, pick a local photo or
 * cancel. The constructor inflates the layout, binds the click handler through ButterKnife and
 * sizes the window. onClick then either posts a plain String event on the default EventBus or
 * dismisses the window. The popup does not start a camera or gallery itself, so any action depends
 * on whoever listens for those String events.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

public class SelectPhotoPopupWindow extends PopupWindow {

    private Context context;
    private View   contentView;

    public SelectPhotoPopupWindow(Context activity) {
        super();
        // The context must be an Activity, or this cast throws ClassCastException; the window
        // behind the popup is set to half opacity as soon as the popup is built.
        ToolUtils.setBackgroundAlpha((Activity) activity, 0.5f);
        this.context = activity;
        DisplayMetrics metrics = ToolUtils.getMetric((Activity) activity);
        contentView = LayoutInflater.from(activity).inflate(R.layout.selectphoto_pp_layout, null);
        // Binding has to follow inflation, so the three text views exist in contentView and their
        // clicks reach onClick.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.share_popupwindow_anim);
        // Integer arithmetic, so a 1080-pixel-wide screen gives 9 * 1080 / 10 = 972 pixels.
        setWidth(9 * metrics.widthPixels / 10);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.tv_selectPhoto_photograph,R.id.tv_selectPhoto_localPhoto,R.id.tv_selectPhoto_cancle})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_selectPhoto_photograph:
                EventBus.getDefault().post("photograph");
                break;
            case R.id.tv_selectPhoto_localPhoto:
                EventBus.getDefault().post("localPhoto");
                break;
            case R.id.tv_selectPhoto_cancle:
                dismiss();
                break;
        }
    }
}
