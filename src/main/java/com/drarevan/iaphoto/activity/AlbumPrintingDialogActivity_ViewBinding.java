/*
 * Attaches AlbumPrintingDialogActivity's two click handlers to btn_continue and btn_more under the
 * given root view, and detaches them on unbind. No view fields are bound. The two views are kept
 * only so their listeners can be removed later, and a second unbind throws because the target is
 * cleared first.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumPrintingDialogActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AlbumPrintingDialogActivity target;

    private View btnContinueView;
    private View btnMoreView;

    public AlbumPrintingDialogActivity_ViewBinding(AlbumPrintingDialogActivity target) {
        // The window's decor view is the root used to find both buttons.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPrintingDialogActivity_ViewBinding(final AlbumPrintingDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws, naming the method in its message, if the layout has no
        // btn_continue.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'btnContinueOnClick'");
        btnContinueView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not start AlbumPrintingActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContinueOnClick();
            }
        });

        // btn_more is wired to btnMoreOnClick, which opens VipActivity.
        view = Utils.findRequiredView(source, R.id.btn_more, "method 'btnMoreOnClick'");
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMoreOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlbumPrintingDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // The listeners are detached before the base cleanup so the buttons no longer call into
        // the activity.
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;

        super.unbind();
    }
}
