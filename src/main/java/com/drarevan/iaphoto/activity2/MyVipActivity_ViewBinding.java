/*
 * Connects MyVipActivity's annotated fields and click handlers to the views in its layout, and
 * takes those links apart again. The constructor looks up each required view by id, stores it in
 * the activity field, and attaches a debouncing click listener that calls the matching handler.
 * Views that carry a handler are also kept in private fields so unbind can detach their listeners.
 * unbind may run only once, after which the activity's view fields are null.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.view.ObservableScrollView;

public class MyVipActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MyVipActivity target;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's layout can
     * be found.
     */
    public MyVipActivity_ViewBinding(MyVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the layout lacks the id, and
        // the AsType variants also check the class, so a layout change that drops or retypes one
        // of these views fails here at bind time rather than later.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", LinearLayout.class);
        target.imgNavBack = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'imgNavBack'", ImageView.class);
        target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
        // btn_pay is both a field and a click source, so it is looked up once, cast for the field,
        // and kept as btnPayView for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'btnPayOnClick'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        // The debouncing listener drops further taps until the main thread re-enables clicks, so
        // rapid repeated taps on pay collapse instead of each starting an order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayOnClick();
            }
        });
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
        target.imgCrown = Utils.findRequiredViewAsType(source, R.id.img_crown, "field 'imgCrown'", ImageView.class);
        target.layoutVipStatus = Utils.findRequiredViewAsType(source, R.id.layout_vip_status, "field 'layoutVipStatus'", LinearLayout.class);
        // The renew panel uses the same handler as the pay button, so tapping either one leads to
        // orderSubmit.
        view = Utils.findRequiredView(source, R.id.layout_vip_renew, "field 'layoutVipRenew' and method 'btnPayOnClick'");
        target.layoutVipRenew = Utils.castView(view, R.id.layout_vip_renew, "field 'layoutVipRenew'", LinearLayout.class);
        layoutVipRenewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPayOnClick();
            }
        });
        target.txtVipValidTill = Utils.findRequiredViewAsType(source, R.id.txt_vip_valid_till, "field 'txtVipValidTill'", TextView.class);
        // btn_vip_equity_0 has no activity field, only a handler; its view is kept solely so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_vip_equity_0, "method 'layoutEquityOnClick'");
        btnVipEquity0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on because layoutEquityOnClick picks the page from its
                // id; all five equity buttons share this shape.
                target.layoutEquityOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip_equity_1, "method 'layoutEquityOnClick'");
        btnVipEquity1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutEquityOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip_equity_2, "method 'layoutEquityOnClick'");
        btnVipEquity2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutEquityOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip_equity_3, "method 'layoutEquityOnClick'");
        btnVipEquity3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutEquityOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vip_equity_4, "method 'layoutEquityOnClick'");
        btnVipEquity4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutEquityOnClick(p0);
            }
        });
        // The three activity buttons and the notice button likewise have no field and call
        // handlers that take no arguments.
        view = Utils.findRequiredView(source, R.id.btn_activity_0, "method 'btnActivity0OnClick'");
        btnActivity0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnActivity0OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_activity_1, "method 'btnActivity1OnClick'");
        btnActivity1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnActivity1OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_activity_2, "method 'btnActivity2OnClick'");
        btnActivity2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnActivity2OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_note, "method 'btnUserNoteOnClick'");
        btnUserNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUserNoteOnClick();
            }
        });
    }

    /**
     * Every view that got a listener, kept in bind order; unbind needs them since the button-only
     * views have no activity field to reach them through.
     */
    private View btnPayView;
    private View layoutVipRenewView;
    private View btnVipEquity0View;
    private View btnVipEquity1View;
    private View btnVipEquity2View;
    private View btnVipEquity3View;
    private View btnVipEquity4View;
    private View btnActivity0View;
    private View btnActivity1View;
    private View btnActivity2View;
    private View btnUserNoteView;

    @Override
    public void unbind() {
        MyVipActivity target = this.target;
        // A second call throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor so the activity no longer holds its views.
        target.statusBar = null;
        target.navBar = null;
        target.imgNavBack = null;
        target.txtNavTitle = null;
        target.scrollView = null;
        target.btnPay = null;
        target.imgUserAvatar = null;
        target.txtUserNickname = null;
        target.imgCrown = null;
        target.layoutVipStatus = null;
        target.layoutVipRenew = null;
        target.txtVipValidTill = null;

        // Each listener holds the activity it was built with, so detaching it removes the
        // view-to-activity reference before the view field is dropped.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        layoutVipRenewView.setOnClickListener(null);
        layoutVipRenewView = null;
        btnVipEquity0View.setOnClickListener(null);
        btnVipEquity0View = null;
        btnVipEquity1View.setOnClickListener(null);
        btnVipEquity1View = null;
        btnVipEquity2View.setOnClickListener(null);
        btnVipEquity2View = null;
        btnVipEquity3View.setOnClickListener(null);
        btnVipEquity3View = null;
        btnVipEquity4View.setOnClickListener(null);
        btnVipEquity4View = null;
        btnActivity0View.setOnClickListener(null);
        btnActivity0View = null;
        btnActivity1View.setOnClickListener(null);
        btnActivity1View = null;
        btnActivity2View.setOnClickListener(null);
        btnActivity2View = null;
        btnUserNoteView.setOnClickListener(null);
        btnUserNoteView = null;

        // The base binding is unbound last, after this class's own fields and listeners.
        super.unbind();
    }
}
