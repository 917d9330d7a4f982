/*
 * Binds CustomTextPopupWindow's EditText by id and attaches debouncing click listeners to the
 * cancel and confirm views, each calling target.onClick. A missing view or wrong type throws
 * during binding. unbind clears the field and both listeners; calling it twice throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class CustomTextPopupWindow_ViewBinding implements Unbinder {
    private CustomTextPopupWindow target;

    /**
     * Kept so unbind can remove the listener from the cancel view; the next field does the same
     * for the confirm view.
     */
    private View view7f090636;
    private View view7f09065f;

    public CustomTextPopupWindow_ViewBinding(final CustomTextPopupWindow target, View source) {
        this.target = target;

        target.EtCustomText = Utils.findRequiredViewAsType(source, R.id.et_custom_text, "field 'EtCustomText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090636 = view;
        // Filters rapid repeated clicks, so confirm cannot post twice from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f09065f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomTextPopupWindow target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.EtCustomText = null;

        view7f090636.setOnClickListener(null);
        view7f090636 = null;
        view7f09065f.setOnClickListener(null);
        view7f09065f = null;
    }
}
