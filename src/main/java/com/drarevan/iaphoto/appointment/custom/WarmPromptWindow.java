/*
 * Shows a prompt popup with a message and two buttons, and reports the user's choice over
 * EventBus. Confirm posts a MessageEvent carrying Constant.MSG_TO_EDIT and cancel posts one
 * carrying Constant.MSG_TO_ORDER; each then dismisses the window. The window registers itself with
 * the default EventBus when it is built and unregisters in dismiss. Its only subscriber method
 * just logs each event's message.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供编辑时跳转编辑的提示窗口
 */
public class WarmPromptWindow extends PopupWindow {
    private Context context;
    @BindView(R.id.tv_cancel)
    TextView mCancel;
    @BindView(R.id.tv_confirm)
    TextView mConfirm;
    @BindView(R.id.tv_hint)
    TextView mHint;
    private View contentView;
    private String hint;

    /**
     * context must be an Activity, because it is cast to one to read the screen metrics; any other
     * Context throws ClassCastException.
     */
    public WarmPromptWindow(Context context, String message) {
        this.context = context;
        EventBus.getDefault().register(this);
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.warm_prompt_pp_layout, null);
        // Binding must come before mHint.setText and the listener setup, because those fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // Width is three quarters of the screen width in integer pixels; for example, 1080 * 3 / 4
        // = 810.
        this.setWidth(metric.widthPixels * 3 / 4);
        hint = message;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mHint.setText(hint);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent(Constant.MSG_TO_EDIT);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent(Constant.MSG_TO_ORDER);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here pairs with the registration in the constructor, so each window stops
        // receiving events once it is dismissed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Log.d("TAG", event.getMessage());
    }

}
