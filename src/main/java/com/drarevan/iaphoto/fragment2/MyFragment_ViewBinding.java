/*
 * Binds MyFragment's annotated fields and click handlers to views inside a source view. The
 * constructor fills ten view fields on the fragment. The welcome text and the avatar are each cast
 * to their field type and also given a listener that calls imgUserAvatarOnClick, so both open the
 * same screen. Eleven more views are not stored on the fragment and get a listener calling one
 * handler each. Handlers are called with no arguments, matching the parameterless @OnClick
 * methods. unbind may run once: it nulls all ten fields, detaches all thirteen listeners and drops
 * the held views.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private MyFragment target;

    /**
     * These thirteen fields hold the views that received listeners, so unbind can detach each
     * listener.
     */
    private View view6d7;
    private View viewa42;
    private View view5cf;
    private View view511;
    private View view1d7;
    private View view1d4;
    private View view8cc;
    private View view8d0;
    private View view853;
    private View view85d;
    private View view7f1;
    private View viewa05;
    private View view841;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // When one id is both a field and a click target, it is looked up once, then cast and
        // given a listener. The quoted text only names the binding in the error thrown if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.txt_welcome, "field 'txtWelcome' and method 'imgUserAvatarOnClick'");
        // The cast throws if the view found is not a TextView, so the layout type must match the
        // field.
        target.txtWelcome = Utils.castView(view, R.id.txt_welcome, "field 'txtWelcome'", TextView.class);
        view6d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgUserAvatarOnClick();
            }
        });
        // These lookups find and cast in one step, for views that need a field but no listener.
        target.txtPhotoVolume = Utils.findRequiredViewAsType(source, R.id.txt_photo_volume, "field 'txtPhotoVolume'", TextView.class);
        target.progressbarVolume = Utils.findRequiredViewAsType(source, R.id.progressbar_volume, "field 'progressbarVolume'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar' and method 'imgUserAvatarOnClick'");
        target.imgUserAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        viewa42 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgUserAvatarOnClick();
            }
        });
        target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
        target.txtCoinBalance = Utils.findRequiredViewAsType(source, R.id.txt_coin_balance, "field 'txtCoinBalance'", TextView.class);
        target.txtCouponUnused = Utils.findRequiredViewAsType(source, R.id.txt_coupon_unused, "field 'txtCouponUnused'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.imgRedPoint = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'imgRedPoint'", ImageView.class);
        target.txtPartnerTitle = Utils.findRequiredViewAsType(source, R.id.txt_partner_title, "field 'txtPartnerTitle'", TextView.class);
        // From here on the views get a listener only; the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.btn_vip_center, "method 'layoutVipOnClick'");
        view5cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutVipOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip_partner, "method 'btnVipPartnerOnClick'");
        view511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnVipPartnerOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_orders, "method 'btnMoreOrdersOnClick'");
        view1d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnMoreOrdersOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_coin, "method 'menuMyCoinOnClick'");
        view1d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMyCoinOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_coupon, "method 'menuMyCouponOnClick'");
        view8cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMyCouponOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'btnSignInOnClick'");
        view8d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSignInOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'menuMyPosterOnClick'");
        view853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMyPosterOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_convert_card, "method 'menuConvertCardOnClick'");
        view85d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuConvertCardOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_address, "method 'menuMyAddressOnClick'");
        view7f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMyAddressOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_message, "method 'menuMessageOnClick'");
        viewa05 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMessageOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_settings, "method 'menuMySettingsOnClick'");
        view841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuMySettingsOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind call fail at the check above.
        this.target = null;

        // After this, a user-info callback that arrives late finds these fields null; the
        // resulting exception is caught and logged in loadUserInfo.
        target.txtWelcome = null;
        target.txtPhotoVolume = null;
        target.progressbarVolume = null;
        target.imgUserAvatar = null;
        target.txtOrderCount = null;
        target.txtCoinBalance = null;
        target.txtCouponUnused = null;
        target.imgVip = null;
        target.imgRedPoint = null;
        target.txtPartnerTitle = null;

        // Detaching listeners keeps views that outlive this binding from calling into the
        // fragment.
        view6d7.setOnClickListener(null);
        view6d7 = null;
        viewa42.setOnClickListener(null);
        viewa42 = null;
        view5cf.setOnClickListener(null);
        view5cf = null;
        view511.setOnClickListener(null);
        view511 = null;
        view1d7.setOnClickListener(null);
        view1d7 = null;
        view1d4.setOnClickListener(null);
        view1d4 = null;
        view8cc.setOnClickListener(null);
        view8cc = null;
        view8d0.setOnClickListener(null);
        view8d0 = null;
        view853.setOnClickListener(null);
        view853 = null;
        view85d.setOnClickListener(null);
        view85d = null;
        view7f1.setOnClickListener(null);
        view7f1 = null;
        viewa05.setOnClickListener(null);
        viewa05 = null;
        view841.setOnClickListener(null);
        view841 = null;
    }
}
