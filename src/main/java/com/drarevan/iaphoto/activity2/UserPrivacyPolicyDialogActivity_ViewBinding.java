/*
 * Connects UserPrivacyPolicyDialogActivity to its layout by looking up txt_tip into the activity's
 * field and wiring the reject and agree buttons to their handlers. Each button view is kept so
 * unbind can detach its listener. unbind may run only once: it clears the field and listeners,
 * then defers to the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class UserPrivacyPolicyDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserPrivacyPolicyDialogActivity target;

    private View view7f0900eb;
    private View view7f09007e;

    public UserPrivacyPolicyDialogActivity_ViewBinding(UserPrivacyPolicyDialogActivity target) {
        // Searches the window's decor view, so every id below must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public UserPrivacyPolicyDialogActivity_ViewBinding(UserPrivacyPolicyDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or not a TextView; the quoted text names the field in that
        // error.
        target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_reject, "method 'btnRejectOnClick'");
        view7f0900eb = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending, so a quick double tap on reject runs btnRejectOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRejectOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "method 'btnAgreeOnClick'");
        view7f09007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAgreeOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserPrivacyPolicyDialogActivity target = this.target;
        // A second unbind finds target null and throws rather than touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTip = null;

        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f09007e.setOnClickListener(null);
        view7f09007e = null;

        super.unbind();
    }
}
