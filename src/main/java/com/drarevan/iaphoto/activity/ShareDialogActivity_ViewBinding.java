/*
 * Wires ShareDialogActivity's four clickable views to its handlers on a source view, which is the
 * window's decor view by default; no fields are bound. Both btn_cancel and layer route to
 * btnCancelOnClick. Each lookup is required, so a missing id fails at construction and names the
 * target method. Each listener is a DebouncingOnClickListener, and unbind throws if called a
 * second time.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ShareDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a second call finds it null and throws.
     */
    private ShareDialogActivity target;

    private View btnShareWechat;
    private View btnShareWechatCircle;
    private View btnCancel;
    private View layer;

    public ShareDialogActivity_ViewBinding(ShareDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        btnShareWechat = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
        btnShareWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnShareWechatOnClick();
            }
        });
        btnShareWechatCircle = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
        btnShareWechatCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnShareWechatCircleOnClick();
            }
        });
        btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnCancelOnClick();
            }
        });
        layer = Utils.findRequiredView(source, R.id.layer, "method 'btnCancelOnClick'");
        layer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnCancelOnClick();
            }
        });
    }

    @Override
    public void unbind() {

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops the views' references to the activity through the handlers.
        btnShareWechat.setOnClickListener(null);
        btnShareWechat = null;
        btnShareWechatCircle.setOnClickListener(null);
        btnShareWechatCircle = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        layer.setOnClickListener(null);
        layer = null;

        super.unbind();
    }
}
