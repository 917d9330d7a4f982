/*
 * Shows a confirm popup for deleting a photo. Cancel dismisses it; confirm posts a MessageContent
 * typed "confirm_delete" on EventBus without closing the window. Construction inflates and binds
 * the layout and sizes the window to four fifths of the screen width with wrapped height.
 */
package com.drarevan.iaphoto.circle.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间照片删除弹窗
 */
public class LivePhotoDeletePopupWindow extends PopupWindow {
    private View contentView;
    private Context context;

    /**
     * The context must be an Activity or the cast fails. Width uses integer math, so a 720 px
     * screen gives 576 px.
     */
    public LivePhotoDeletePopupWindow(Context context) {
        Activity activity = (Activity) context;
        ToolUtils.setBackgroundAlpha(activity, 0.5f);
        this.context = context;
        DisplayMetrics dm = ToolUtils.getMetric(activity);
        contentView = LayoutInflater.from(context).inflate(R.layout.livephoto_pp_delete, null);
        // Binding attaches the two click handlers; without it onClick is never called.
        ButterKnife.bind(this, contentView);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(dm.widthPixels * 4 / 5);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
    }

    @OnClick({R.id.tv_livePhoto_cancle, R.id.tv_livePhoto_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_livePhoto_cancle:
                dismiss();
                break;
            case R.id.tv_livePhoto_confirm:
                MessageContent content = new MessageContent();
                // The event carries only its type, and the window stays open after posting.
                content.setType("confirm_delete");
                EventBus.getDefault().post(content);
                break;
        }
    }
}
