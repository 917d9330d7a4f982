/*
 * Shows a popup three quarters of the screen wide with one text field. Confirm posts a
 * MessageEvent named "Text" on the default EventBus, carrying a JSONObject with the constructor's
 * page value and the typed text, then dismisses. Cancel only dismisses. Nothing checks the text,
 * so empty input is posted as an empty string.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomTextPopupWindow extends PopupWindow {
    @BindView(R.id.et_custom_text)
    EditText EtCustomText;
    private View contentView;
    private Context context;
    private String page;

    public CustomTextPopupWindow(Context context, String page) {
        this.context = context;
        // The cast means context must be an Activity.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        contentView = LayoutInflater.from(context).inflate(R.layout.custom_text_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // Integer math: a 1080 px wide screen gives 810 px.
        setWidth(metric.widthPixels * 3 / 4);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.page = page;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String text = EtCustomText.getText().toString();
                MessageEvent messageEvent = new MessageEvent("Text");
                JSONObject jsonObject = new JSONObject();
                // page goes back with the text so subscribers receive the value the popup was
                // built with.
                jsonObject.put("page",page);
                jsonObject.put("CustomText", text);
                messageEvent.setObject(jsonObject);
                // Posted before dismiss, so subscribers get the event even though the popup then
                // closes.
                EventBus.getDefault().post(messageEvent);
                dismiss();
                break;
        }
    }
}
