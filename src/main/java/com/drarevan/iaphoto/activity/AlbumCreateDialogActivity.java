/*
 * Shows a dialog for entering an album name and toggling a share option, prefilled from the
 * "title", "value" and "type" intent extras. The OK button's text color tracks whether the name
 * field has text. On OK, confirm packs the name and the share choice into a JSONObject. It then
 * posts that object on the default EventBus as a MessageEvent named by the "action" extra and
 * closes the dialog. Cancel just closes it.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Album create dialog
 */
public class AlbumCreateDialogActivity extends BaseActivity {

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
     * initData replaces this with the "action" extra, which becomes the posted event's name; it is
     * null when the extra is absent.
     */
    private String action = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_create_dialog;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setScreenOrientation() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.down_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.up_out);
    }

    @Override
    protected void initData() {
        action = getIntent().getStringExtra("action");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("title") != null) {
            txtTitle.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().getSerializableExtra("value") != null) {
            inputName.setText(getIntent().getStringExtra("value"));
        }
        // Gives a prefilled name the same full-color OK button that the watcher uses for non-empty
        // text.
        if (inputName.getText().length() > 0) {
            btnOk.setTextColor(Color.parseColor("#FF9C70"));
        }
        // Only the exact string "1" preselects sharing and raises the radio button to full
        // opacity.
        if (StringUtils.equals(getIntent().getStringExtra("type"), "1")) {
            btnRadioShare.setChecked(true);
            btnRadioShare.setAlpha(1f);
        }
    }

    @Override
    protected void setListener() {
        inputName.addTextChangedListener(textWatcher);
    }

    private void confirm() {
        JSONObject object = new JSONObject();
        object.put("name", inputName.getText().toString());
        // The type is 1 when sharing is checked and 0 otherwise.
        object.put("type", btnRadioShare.isChecked() ? 1 : 0);
        // An empty name returns without posting or closing, so the dialog stays open; a name made
        // only of spaces still passes.
        if (StringUtils.equals(object.getString("name"), "")) {
            return;
        }
        MessageEvent event = new MessageEvent(action);
        event.setObject(object);
        EventBus.getDefault().post(event);
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than s. When the field is empty, a partly transparent
            // variant of the color marks the OK button as inactive.
            if (inputName.getText().length() > 0) {
                btnOk.setTextColor(Color.parseColor("#FF9C70"));
            } else {
                btnOk.setTextColor(Color.parseColor("#50FF9C70"));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

    };

    @OnClick(R.id.btn_cancel)
    void btnCancelOnClick() {
        finish();
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick() {
        confirm();
    }

    @OnClick(R.id.layout_share)
    void layoutShareOnClick() {
        // Tapping the row flips the radio button each time, from checked to unchecked and back.
        if (btnRadioShare.isChecked()) {
            btnRadioShare.setChecked(false);
        } else {
            btnRadioShare.setChecked(true);
        }
    }

}
