/*
 * Wires the views of a CircleGroupDetailActivity layout to that activity's fields and click
 * handlers, and undoes the wiring in unbind. The constructor finds each required view under
 * source, checks its type, stores it in the target's field, and keeps the view in a private field
 * so its listener can be removed later. Clicks reach the target's handler methods through
 * debouncing listeners. unbind may run only once after construction: it clears the target's
 * fields, then the listeners, then calls the base unbind, and a second call throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleGroupDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind. Setting it to null afterwards is what marks the bindings as already
     * cleared.
     */
    private CircleGroupDetailActivity target;

    /**
     * Each clickable view is kept here only so unbind can detach its listener. For btn_copy,
     * view7f090095 is the only reference, because the target has no field for it.
     */
    private View view7f090089;
    private View view7f0900dd;
    private View view7f0900ec;
    private View view7f0900fc;
    private View view7f0900fd;
    private View view7f090095;

    public CircleGroupDetailActivity_ViewBinding(CircleGroupDetailActivity target) {
        // Uses the window's decor view as the root that every id is looked up under.
        this(target, target.getWindow().getDecorView());
    }

    public CircleGroupDetailActivity_ViewBinding(final CircleGroupDetailActivity target,
                                                 View source) {
        // The base binding runs first, so its own views are bound before this class's views.
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is absent under source. The description names both the field and the
        // handler so the error message points at them.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
        // Fails with an error naming the field if the found view is not a Button.
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view7f090089 = view;
        // A DebouncingOnClickListener suppresses rapid repeat clicks, so the handler does not fire
        // several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
        target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Of all the handlers wired here, only this one receives the clicked view.
                target.btnPhotoMoreOnClick(p0);
            }
        });
        // Bound as a field only. It gets no listener, so unbind just clears the field.
        target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
        target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRemoveOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'btnShareWechatOnClick'");
        target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", RadioButton.class);
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareWechatOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle' and method 'btnShareWechatCircleOnClick'");
        target.btnShareWechatCircle = Utils.castView(view, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle'", RadioButton.class);
        view7f0900fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareWechatCircleOnClick();
            }
        });
        // btn_copy is bound for its click only. No target field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCopyOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CircleGroupDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnPhotoMore = null;
        target.layoutTools = null;
        target.btnRemove = null;
        target.btnShareWechat = null;
        target.btnShareWechatCircle = null;

        // Removing the listeners drops the anonymous classes that still capture the final target
        // reference.
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0900fd.setOnClickListener(null);
        view7f0900fd = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;

        // The base bindings are released last, after this class's own bindings.
        super.unbind();
    }
}
