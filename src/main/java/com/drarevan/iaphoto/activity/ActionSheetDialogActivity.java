/*
 * Presents a bottom action sheet whose buttons come from an ActionSheetModel passed in the
 * "actions" intent extra. initData reads the model, and initView inflates one button per
 * JSONObject in its actions list, closing at once when the model is missing or empty. Tapping a
 * button closes the sheet and posts a MessageEvent named by the item's "action" value on the
 * default EventBus, carrying the model's object. Tapping cancel or the background layer just
 * closes the sheet. It slides in and out through custom transitions over a translucent status bar.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * ActionSheet dialog
 */
public class ActionSheetDialogActivity extends BaseActivity {

    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;

    private ActionSheetModel actionSheetModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_sheet_dialog;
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
        // A missing extra, or one of another type, leaves actionSheetModel null, which makes
        // initView finish immediately.
        if (getIntent().getSerializableExtra("actions") instanceof ActionSheetModel) {
            actionSheetModel = (ActionSheetModel) getIntent().getSerializableExtra("actions");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (actionSheetModel == null || actionSheetModel.actions.size() == 0) {
            finish();
            return;
        }
        // Because of the raw cast, every element of actions must be a JSONObject, or the loop
        // throws ClassCastException.
        for (final JSONObject item : (Iterable<JSONObject>) (Iterable) actionSheetModel.actions) {
            // load layout
            View layout = View.inflate(mContext, R.layout.item_action_sheet, null);
            Button btn = (Button) layout.findViewById(R.id.btn);
            String text = item.getString("text");
            // "label|color" sets the button text and its color
            if (text.indexOf("|") > 0) {
                String[] arr = text.split("\\|");
                btn.setText(arr[0]);
                if (arr.length > 1 && !StringUtils.equals(arr[1], "")) {
                    btn.setTextColor(Color.parseColor(arr[1]));
                }
            } else {
                btn.setText(text);
            }
            layoutActions.addView(layout);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // send button event
                    MessageEvent event = new MessageEvent(item.getString("action"));
                    event.setObject(actionSheetModel.getObject());
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    @OnClick({R.id.btn_cancel, R.id.layer})
    void cancel() {
        finish();
    }
}
