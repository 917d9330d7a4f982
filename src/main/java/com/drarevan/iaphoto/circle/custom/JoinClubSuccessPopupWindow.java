/*
 * Shows a success popup whose texts can be switched to an event sign-up message. Closing it posts
 * the string "joinClubClose" on the default EventBus rather than dismissing it directly. setTime
 * must run before setSource, because setSource builds the hint from the stored start time.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

public class JoinClubSuccessPopupWindow extends PopupWindow {
    @BindView(R.id.tv_joinClub_hint)
    TextView mHint;
    @BindView(R.id.tv_joinClub_success)
    TextView mSuccess;

    private View contentView;
    private Context context;
    private String source = "";
    private String startTime;

    /**
     * The context must be an Activity. Width is five sixths of the screen in integer math, so 1080
     * px gives 900, and height wraps content.
     */
    public JoinClubSuccessPopupWindow(Context context) {
        ToolUtils.setBackgroundAlpha((Activity) context, 0.5f);
        this.context = context;
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.joinclub_pp_layout, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        this.setOutsideTouchable(true);
        this.setWidth(metric.widthPixels * 5 / 6);
        this.setFocusable(true);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.tv_joinClub_close)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_joinClub_close){
            // Nothing is dismissed here, so the popup stays shown until something else closes it.
            EventBus.getDefault().post("joinClubClose");
        }
    }

    public void setSource(String source) {
        this.source = source;
        // Any other source, including null, keeps the texts from the layout. If startTime is still
        // null the hint reads "请于null 准时到场", because string concatenation prints null.
        if ("activity".equals(source)){
            mSuccess.setText("报名成功");
            mHint.setText("请于" + startTime + " 准时到场");
        }
    }

    public void setTime(String startTime) {
        this.startTime = startTime;
    }
}
