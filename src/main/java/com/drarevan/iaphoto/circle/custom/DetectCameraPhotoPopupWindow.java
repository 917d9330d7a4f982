/*
 * Shows a popup that reports how many camera photos are waiting to be uploaded and lets the user
 * cancel or confirm. Confirm posts a MessageContent with type "detectCamer" and text "confirm" on
 * the default EventBus and then closes the popup. Cancel only closes it.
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
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 相机检测的popupwindow
 */
public class DetectCameraPhotoPopupWindow extends PopupWindow {

    @BindView(R.id.tv_detectCamer_camerPhotos)
    TextView mCamerPhotos;
    @BindView(R.id.tv_detectCamer_camerHint)
    TextView mCamerHint;

    private View contentView;
    private Context context;
    private int size = 0;

    /**
     * The context must be an Activity for the casts. Outside touch is off, so tapping outside does
     * not dismiss the popup; within this class, only its two buttons call dismiss. Width is four
     * fifths of the screen in integer math, so 720 px gives 576, and height wraps content.
     */
    public DetectCameraPhotoPopupWindow(Context context,int size) {
        this.size = size;
        ToolUtils.setBackgroundAlpha((Activity) context, 0.5f);
        this.context = context;
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.detectcamer_pp_layout,null);
        ButterKnife.bind(this,contentView);
        this.setContentView(contentView);
        this.setOutsideTouchable(false);
        this.setWidth(metric.widthPixels*4/5);
        this.setFocusable(false);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With size 3 the line reads 检测到相机3张未上传照片; size is used only for this text.
        mCamerPhotos.setText("检测到相机"+size+"张未上传照片");
    }

    @OnClick({R.id.tv_detectCamer_cancle,R.id.tv_detectCamer_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detectCamer_cancle:
                this.dismiss();
                break;
            case R.id.tv_detectCamer_confirm:
                // The event is told apart by the type "detectCamer", so any subscriber matching on
                // type must use the same string.
                MessageContent messageContent = new MessageContent();
                messageContent.setType("detectCamer");
                messageContent.setString("confirm");
                EventBus.getDefault().post(messageContent);
                this.dismiss();
                break;
        }
    }

}
