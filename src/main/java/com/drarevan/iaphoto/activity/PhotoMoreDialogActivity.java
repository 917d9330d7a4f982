/*
 * Shows a small menu over a full-screen layer, placed under the button described by the
 * ActionMenuModel in the "data" extra. A tap on the layer or on either menu button closes the
 * screen with a fade. Create-gallery then opens the gallery dialog, and upload posts an upload
 * event on EventBus.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片页“更多”菜单：新建照片库、上传照片，贴在触发按钮下方
 */
public class PhotoMoreDialogActivity extends BaseActivity implements View.OnClickListener {
    private ActionMenuModel actionMenuModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_more_dialog;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @Override
    protected void initData() {
        // Falls back to an empty model when the extra is missing or of another type, so
        // actionMenuModel is never null.
        actionMenuModel = getIntent().getSerializableExtra("data") instanceof ActionMenuModel
                ? (ActionMenuModel) getIntent().getSerializableExtra("data") : new ActionMenuModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        for (int id : new int[]{R.id.layer, R.id.btn_create_gallery, R.id.btn_upload}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Right-aligned 10dp from the edge, below the anchor button.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View layer = findViewById(R.id.layer);
        View menu = findViewById(R.id.layout_menu);
        // Runs after layout, when widths are known. Example: a 1080 px layer, a 400 px menu and 10
        // dp as 30 px at density 3 give x = 650.
        menu.setX(layer.getWidth() - menu.getWidth() - HelperUtils.dip2px(mContext, 10));
        // The top of the menu meets the anchor's bottom: y 200 and height 120 put it at 320.
        menu.setY(actionMenuModel.y + actionMenuModel.height);
    }

    @Override
    public void onClick(View view) {
        // finish is called first; the rest of the method still runs, so the dialog or event
        // follows the menu closing.
        finish();
        if (view.getId() == R.id.btn_create_gallery) {
            // "checked" is "true" when opened from the friends tab, so the new gallery is shared.
            IntentUtils.showIntent(mContext, PhotoGalleryCreateDialogActivity.class,
                    new String[]{"title", "action", "checked"},
                    new String[]{"新建照片库", Constant.MSG_EVENT_PHOTO_GALLERY_CREATE, actionMenuModel.getObject().getString("checked")});
        } else if (view.getId() == R.id.btn_upload) {
            MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD);
            JSONObject object = new JSONObject();
            object.put("targetId", "");
            event.setObject(object);
            EventBus.getDefault().post(event);
        }
    }
}
