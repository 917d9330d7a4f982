/*
 * A dialog-style screen that collects a name and a share choice, then reports them over EventBus
 * under an event name that the caller supplies. initData takes that name ("action") and an
 * optional gallery id from the intent. initView fills the title, the initial name, the share row's
 * visibility and the checked state from further string extras. The OK button's text colour follows
 * whether the name is empty, and confirm posts name, type and gid and closes only when the name is
 * non-empty. Opening and closing use the down_in and up_out animations.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class PhotoGalleryCreateDialogActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.radio_share)
    RadioButton btnRadioShare;

    @BindView(R.id.input_name)
    EditText inputName;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.layout_share)
    LinearLayout layoutShare;

    /**
     * Used as the name of the MessageEvent that confirm posts.
     */
    private String action = "";
    private String gid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_create_dialog;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        this.action = getIntent().getStringExtra("action");
        if(getIntent().getStringExtra("gid") != null) {
            this.gid = getIntent().getStringExtra("gid");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent().getStringExtra("title") != null) {
            txtTitle.setText(getIntent().getStringExtra("title"));
        }

        if(getIntent().getSerializableExtra("value") != null) {
            inputName.setText(getIntent().getStringExtra("value"));
        }

        // A prefilled name gets the active colour straight away, because the watcher only reacts
        // to later edits.
        if (inputName.getText().length() > 0) {
            btnOk.setTextColor(Color.parseColor("#FF9C70"));
        }
        // Type "1" shows the share row, and type "2" hides it with sharing forced on; any other
        // value leaves the row as the layout declares it.
        if(StringUtils.equals(getIntent().getStringExtra("type"), "1")) {
            layoutShare.setVisibility(View.VISIBLE);
        }

        if(StringUtils.equals(getIntent().getStringExtra("type"), "2")) {
            btnRadioShare.setChecked(true);
            layoutShare.setVisibility(View.GONE);
        }

        // The alpha of 1.0 matches the checked look that layoutShareOnClick uses.
        if(StringUtils.equals(getIntent().getStringExtra("checked"), "true")) {
            btnRadioShare.setChecked(true);
            btnRadioShare.setAlpha(1.0f);
        }
    }


    @Override
    protected void setListener() {
        inputName.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.layout_share)
    void layoutShareOnClick() {
        // Flips the checked state by hand and uses alpha to show it: 0.2 for off and 1.0 for on.
        if(btnRadioShare.isChecked())
        {
            btnRadioShare.setChecked(false);
            btnRadioShare.setAlpha(0.2f);
        }
        else
        {
            btnRadioShare.setChecked(true);
            btnRadioShare.setAlpha(1.0f);
        }
    }

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        confirm();
    }

    private void confirm()
    {

        JSONObject obj = new JSONObject();
        obj.put("name", inputName.getText().toString());
        // Unchecked maps to 1 and checked to 2. With type "2" the row is hidden while checked, so
        // confirm always sends 2.
        obj.put("type", (!btnRadioShare.isChecked())?1: 2);
        obj.put("gid", gid);
        // An empty name posts nothing and leaves the dialog open. The text is not trimmed, so a
        // name of only spaces still passes.
        if(!StringUtils.equals(obj.getString("name"), "")) {
            MessageEvent messageEvent = new MessageEvent(action);
            messageEvent.setObject(obj);
            EventBus.getDefault().post(messageEvent);

            finish();
        }

    }

    /**
     * The watcher reads the EditText rather than s. "#50FF9C70" is the same colour as the active
     * one with a partial alpha byte, which marks the button as inactive.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (inputName.getText().length() > 0) {
                btnOk.setTextColor(Color.parseColor("#FF9C70"));
            } else {
                btnOk.setTextColor(Color.parseColor("#50FF9C70"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

}
