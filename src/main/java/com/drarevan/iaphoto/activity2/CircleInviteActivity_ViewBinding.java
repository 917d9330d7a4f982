/*
 * Binds CircleInviteActivity's views: it looks up the name text, QR code image, code text and copy
 * button in the given root view, stores them in the activity's fields, and gives the copy and
 * invite buttons debouncing click listeners that call the activity's handlers. The two clickable
 * views are also kept here, so that unbind can detach their listeners. unbind may run only once.
 * It clears the activity's fields, removes both listeners and then hands over to the base binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleInviteActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CircleInviteActivity target;

    private View btnCopyView;
    private View btnInviteView;

    /**
     * Without an explicit root, the window's decor view is searched, so any view in the activity's
     * layout can be found.
     */
    public CircleInviteActivity_ViewBinding(CircleInviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleInviteActivity_ViewBinding(final CircleInviteActivity target, View view) {
        super(target, view);

        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        target.imgQrCode = Utils.findRequiredViewAsType(view, R.id.img_qrcode, "field 'imgQrCode'", ImageView.class);
        target.txtCode = Utils.findRequiredViewAsType(view, R.id.txt_code, "field 'txtCode'", TextView.class);

        // btn_copy is looked up once and then used twice: cast to RelativeLayout for the field,
        // and kept as the click target.
        View btnCopyVV = Utils.findRequiredView(view, R.id.btn_copy, "field 'btnCopy' and method 'btnCopyOnClick'");
        target.btnCopy = Utils.castView(btnCopyVV, R.id.btn_copy, "field 'btnCopy'", RelativeLayout.class);
        btnCopyView = btnCopyVV;
        btnCopyVV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCopyOnClick();
            }
        });

        // btn_invite gets only a click handler and no activity field, so unbind has no field to
        // clear for it.
        View btnInviteVV = Utils.findRequiredView(view, R.id.btn_invite, "method 'btnInviteOnClick'");
        btnInviteView = btnInviteVV;
        btnInviteVV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnInviteOnClick();
            }
        });

    }

    @Override
    public void unbind() {
        CircleInviteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target before the rest of the cleanup means a second unbind call fails the null
        // check above and throws.
        this.target = null;

        target.txtName = null;
        target.imgQrCode = null;
        target.txtCode = null;
        target.btnCopy = null;

        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.btnInviteView.setOnClickListener(null);
        this.btnInviteView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
