/*
 * Shows a single-field text prompt configured from a PromptDialogBean passed as the serializable
 * "data" extra. On confirmation it posts a MessageEvent on the default EventBus, then finishes.
 * The event's message is the bean's action, and its object holds the typed value and the bean's
 * targetId. A TextWatcher recolours the OK button as the field fills or empties. A
 * KeyboardHeightProvider is created in initData, started after window focus changes, observed only
 * between onResume and onPause, and closed in onDestroy; its height callback does nothing here.
 */
package com.drarevan.iaphoto.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.provider.KeyboardHeightObserver;
import com.drarevan.iaphoto.provider.KeyboardHeightProvider;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PromptDialogActivity extends BaseActivity implements KeyboardHeightObserver {

    @BindView(R.id.layout_box)
    RelativeLayout layoutBox;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.input_value)
    EditText inputValue;

    @BindView(R.id.txt_intro)
    TextView txtIntro;

    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * bean
     */
    private PromptDialogBean promptDialogBean;

    /**
     * 检测键盘高度
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * 设置状态栏
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatus(mContext);
    }

    /**
     * 设置屏幕方向
     */
    @Override
    protected void setScreenOrientation() {
        // SCREEN_ORIENTATION_BEHIND makes this activity take the same orientation as the activity
        // beneath it in the stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    /**
     * 设置动画
     */
    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish() so it applies to this closing transition:
        // at_rest keeps the activity below still while this one leaves with up_out.
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    protected int getLayoutId() {
        return R.layout.activity_prompt_dialog;
    }

    protected void initData() {
        // The bean stays null when the extra is missing or of another type, and initView then
        // skips every bean-driven setting.
        if (getIntent().getSerializableExtra("data") instanceof PromptDialogBean) {
            promptDialogBean = (PromptDialogBean) getIntent().getSerializableExtra("data");
        }

        // The provider is only created here; start() is called later from onWindowFocusChanged.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the observer detached while paused, height changes are not delivered to this
        // activity until onResume attaches it again.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHeightProvider.close();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posting to layoutBox defers start() until the view's queued work runs. This happens on
        // every focus change, not only the first.
        layoutBox.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    /**
     * Required by KeyboardHeightObserver; heights reported while resumed are ignored.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
    }

    protected void initView(Bundle savedInstanceState) {
        if (promptDialogBean != null) {
            txtTitle.setText(promptDialogBean.getTitle());
            inputValue.setHint(new SpannableString(promptDialogBean.getPlaceholder()));
        }

        if (promptDialogBean != null && promptDialogBean.getValue() != null) {
            inputValue.setText(promptDialogBean.getValue());
            // A preset value gives the OK button the full colour at once, the same colour the
            // watcher uses for non-empty text.
            btnOk.setTextColor(Color.parseColor("#FF9C70"));
        }

        // StringUtils.equals(null, "") is false, so a null intro also makes the intro view
        // visible, with null text.
        if (promptDialogBean != null && !StringUtils.equals(promptDialogBean.getIntro(), "")) {
            txtIntro.setVisibility(View.VISIBLE);
            txtIntro.setText(promptDialogBean.getIntro());
        }

        // A max length of 0 or less leaves input unlimited. A positive value such as 20 installs a
        // LengthFilter that rejects characters past the 20th, and setFilters replaces any filters
        // the field already had.
        if (promptDialogBean != null && promptDialogBean.getMaxLength() > 0) {
            inputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(promptDialogBean.getMaxLength())});
        }

        inputValue.setFocusable(true);
        inputValue.setFocusableInTouchMode(true);
        inputValue.requestFocus();
    }

    protected void setListener() {
        inputValue.addTextChangedListener(this.textWatcher);
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        String value = inputValue.getText().toString();

        // Empty input does nothing: no event is posted and the prompt stays open. Typing "abc"
        // posts a MessageEvent with the bean's action and the object
        // {"value":"abc","targetId":<bean's targetId>}.
        if (value.length() > 0) {
            MessageEvent messageEvent = new MessageEvent(promptDialogBean.getAction());
            JSONObject object = new JSONObject();
            object.put("value", value);
            object.put("targetId", promptDialogBean.getTargetId());
            messageEvent.setObject(object);
            EventBus.getDefault().post(messageEvent);

            finish();
        }
    }

    /**
     * text watcher
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s. Non-empty text gets #FF9C70; empty text gets
            // the same colour with a 0x50 alpha prefix, so the button looks dimmed.
            if (inputValue.getText().length() > 0) {
                btnOk.setTextColor(Color.parseColor("#FF9C70"));
            } else {
                btnOk.setTextColor(Color.parseColor("#50FF9C70"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
