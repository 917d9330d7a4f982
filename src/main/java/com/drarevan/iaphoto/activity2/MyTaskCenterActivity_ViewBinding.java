/*
 * Butter Knife binding for MyTaskCenterActivity. The constructor looks up every @BindView field in
 * the source view and installs debounced click listeners that call the activity's @OnClick
 * methods, and unbind reverses this. Views that carry listeners are kept in their own fields so
 * unbind can detach them after the activity's fields are nulled. The one-argument constructor
 * searches the window's decor view, so it only finds these ids once the content view is set.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.view.ObservableScrollView;

public class MyTaskCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null to detect a second call.
   */
  private MyTaskCenterActivity target;

  private View btnSignInView;

  private View btnDaily1View;

  private View btnActivity0View;

  private View btnActivity1View;

  private View btnActivity2View;

  public MyTaskCenterActivity_ViewBinding(MyTaskCenterActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskCenterActivity_ViewBinding(final MyTaskCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, naming the field in the message, so a
    // layout missing any of these ids fails at bind time.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.navBar = Utils.findRequiredViewAsType(source, R.id.navbar, "field 'navBar'", LinearLayout.class);
    target.imgNavBack = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'imgNavBack'", ImageView.class);
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txtCoinBalance = Utils.findRequiredViewAsType(source, R.id.txt_coin_balance, "field 'txtCoinBalance'", TextView.class);
    target.txtSignInTitle = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_title, "field 'txtSignInTitle'", TextView.class);
    // btn_sign_in is both a field and a click target, so it is found once, cast to ImageButton,
    // and also kept in btnSignInView for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'btnSignInOnClick'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", ImageButton.class);
    btnSignInView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap triggers one sign-in call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignInOnClick();
      }
    });
    target.btnSigned = Utils.findRequiredViewAsType(source, R.id.btn_signed, "field 'btnSigned'", RelativeLayout.class);
    target.layoutDaily0 = Utils.findRequiredViewAsType(source, R.id.layout_daily_0, "field 'layoutDaily0'", RCRelativeLayout.class);
    target.btnDaily0 = Utils.findRequiredViewAsType(source, R.id.btn_daily_0, "field 'btnDaily0'", Button.class);
    // btn_daily_1 and the three activity buttons have no field in the activity; only their
    // listener is bound, and the view reference lives here.
    view = Utils.findRequiredView(source, R.id.btn_daily_1, "method 'btnInviteOnClick'");
    btnDaily1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInviteOnClick();
      }
    });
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
  }

  @Override
  public void unbind() {
    MyTaskCenterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy.
    target.statusBar = null;
    target.navBar = null;
    target.imgNavBack = null;
    target.txtNavTitle = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.txtCoinBalance = null;
    target.txtSignInTitle = null;
    target.btnSignIn = null;
    target.btnSigned = null;
    target.layoutDaily0 = null;
    target.btnDaily0 = null;

    // The listeners hold the target, so they are removed before the view references are dropped.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnDaily1View.setOnClickListener(null);
    btnDaily1View = null;
    btnActivity0View.setOnClickListener(null);
    btnActivity0View = null;
    btnActivity1View.setOnClickListener(null);
    btnActivity1View = null;
    btnActivity2View.setOnClickListener(null);
    btnActivity2View = null;

    // Base unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
