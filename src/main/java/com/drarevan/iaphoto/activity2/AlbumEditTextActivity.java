/*
 * Edits one piece of album text in an overlay. It opens prefilled with the text from the intent
 * and shows an optional tip. On send, it posts the entered value on the default EventBus, tagged
 * with the action name it was given. Tapping the backdrop closes it without sending, and the
 * screen fades in on open and fades out on close.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 相册文字编辑
 */
public class AlbumEditTextActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_edit_text_v2;
    }

    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.input_value)
    EditText inputValue;

    /**
     * Filled from intent extras; each stays empty when its extra is absent, so an unspecified
     * afterAction gives an event with an empty name.
     */
    private String text = "";
    private String tip = "";
    private String afterAction = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing fade replaces the default exit animation.
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("afterAction") != null)
            afterAction = getIntent().getStringExtra("afterAction");
        if (getIntent().getStringExtra("text") != null)
            text = getIntent().getStringExtra("text");
        if (getIntent().getStringExtra("tip") != null)
            tip = getIntent().getStringExtra("tip");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputValue.setText(text);
        // Focus is requested so typing can start at once.
        inputValue.setFocusable(true);
        inputValue.setFocusableInTouchMode(true);
        inputValue.requestFocus();

        // The tip replaces the layout's own text only when one was passed.
        if (!StringUtils.isEmpty(tip))
            txtTip.setText(tip);
    }

    private void send() {
        //内容不能为空
        String value = inputValue.getText().toString();
        // Only an exactly empty string is rejected; whitespace-only input such as "  " is still
        // sent.
        if (StringUtils.equals(value, "")) return;

        // Subscribers tell events apart by this action name and read the text from the "value" key
        // of the attached JSON object.
        MessageEvent event = new MessageEvent(afterAction);
        JSONObject object = new JSONObject();
        object.put("value", value);
        event.setObject(object);
        EventBus.getDefault().post(event);

        // finish is posted rather than called directly, so it runs after the current click
        // handling returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @OnClick(R.id.layer)
    void layerOnClick() {
        finish();
    }

    @OnClick(R.id.btn_send)
    void btnSendOnClick() {
        send();
    }

}
