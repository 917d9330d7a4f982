/*
 * Shows a popup action menu placed below, or above, a tapped control, built from an
 * ActionMenuModel passed as the "data" intent extra. initData reads the model. initView inflates
 * one row per action, each with an optional text color and icon. Once the window has focus,
 * setMeasure places and animates the menu using the model's y and height. Tapping a row closes the
 * screen and posts an EventBus event named by that row's action, carrying the model's object. With
 * no model or no actions, the screen finishes at once.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 相册Menu对话框
 */
public class PhotoMenuDialogActivity extends BaseActivity {

    @BindView(R.id.layer)
    View layer;
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.layout_actions)
    LinearLayout layoutActions;

    /**
     * Stays null if the extra is missing or of another type.
     */
    private ActionMenuModel actionMenuModel;

    /**
     * Created once in initView and reused by setMeasure.
     */
    private ViewPropertyAnimator animator;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void initData() {
        if (getIntent().getSerializableExtra("data") instanceof  ActionMenuModel)
        {
            actionMenuModel = (ActionMenuModel)getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_menu_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        animator = layoutMenu.animate();

        // 创建菜单项
        if (actionMenuModel != null && actionMenuModel.actions.size() != 0) {
            // Elements of actions are cast to JSONObject through a raw Iterable, so any other
            // element type throws ClassCastException.
            for (final JSONObject item: (Iterable<JSONObject>) (Iterable) actionMenuModel.actions) {
                View v = View.inflate(mContext, R.layout.item_action_menu, null);

                LinearLayout menuLayout = (LinearLayout)v.findViewById(R.id.menu);
                TextView textView = (TextView)v.findViewById(R.id.text);
                ImageView iconView = (ImageView)v.findViewById(R.id.icon);

                // 文本格式为 "文字|颜色"
                String action_text = item.getString("text");
                // indexOf > 0 needs a '|' after at least one character; text that starts with '|'
                // is shown whole. For example, "Delete|#FF0000" shows "Delete" in red.
                if (action_text.indexOf("|") > 0) {
                    // A limit of -1 keeps a trailing empty part, so "Share|" gives ["Share", ""]
                    // and temp[1] always exists.
                    String[] temp = action_text.split("\\|", -1);
                    textView.setText(temp[0]);

                    if (!StringUtils.equals(temp[1], "") ) {
                        // Color.parseColor throws IllegalArgumentException on an unrecognised
                        // color string.
                        textView.setTextColor(Color.parseColor(temp[1]));
                    }

                }
                else {
                    textView.setText(action_text);
                }

                // icon is a drawable resource id; 0 or a missing value hides the icon.
                if (item.getIntValue("icon") > 0) {
                    iconView.setImageResource(item.getIntValue("icon"));
                }
                else {
                    iconView.setVisibility(View.GONE);
                }

                layoutActions.addView(v);

                // 绑定事件
                menuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's action string becomes the event name, and the model's object
                        // rides along as the payload.
                        finish();

                        MessageEvent event = new MessageEvent(item.getString("action"));
                        event.setObject(actionMenuModel.getObject());

                        EventBus.getDefault().post(event);
                    }
                });


            }
        }
        else {
            // With nothing to show, the screen closes at once.
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Widths and heights are 0 before layout, so positioning waits for focus. It runs again on
        // every focus change.
        setMeasure();
    }

    private void setMeasure () {

        // 计算menu y轴坐标
        float y = actionMenuModel.y + actionMenuModel.height;

        // 如果追加控件的高度下方位置不够，显示在上方
        if ((y + layoutMenu.getHeight()) > layer.getHeight()) {
            // Example: anchor y=800, height=100, menu 300, layer 1000. Then 900+300 > 1000, so y
            // becomes 800-300=500, and the menu's bottom meets the anchor's top.
            y = actionMenuModel.y - layoutMenu.getHeight();
        }

        // Right-aligned with a 10dp gap from the layer's right edge.
        layoutMenu.setX(layer.getWidth() - layoutMenu.getWidth() - HelperUtils.dip2px(mContext, 10));
        layoutMenu.setY(y);

        // Requests an instant move to 1.1 × y, then a 500 ms fade to full alpha and a 500 ms move
        // to y. For example, y=500 slides from 550.
        animator.translationY(y * 1.1f).setDuration(0).start();
        animator.alpha(1).setDuration(500).start();
        animator.translationY(y).setDuration(500).start();
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs right after super.finish so the fade-out applies to this close.
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @OnClick(R.id.layer)
    void layerOnClick() {
        finish();
    }
}
