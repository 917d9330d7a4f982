/*
 * Connects a MyFragment instance to the views of an already inflated layout. The constructor looks
 * up each required view by ID, casts and stores the ones the fragment keeps as fields, and
 * attaches debounced click listeners that forward to the fragment's handler methods. The binding
 * keeps the fragment and every view that got a listener, so unbind() can later null the fragment's
 * fields and detach those listeners. The constructor runs once after inflation, and unbind() once
 * after it; a second unbind() throws.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private MyFragment target;

  /**
   * This and the following View fields hold each view that got a click listener, so unbind() can
   * remove the listener without searching the layout again. Views bound only as fields are not
   * kept here, because they have no listener to detach.
   */
  private View txtWelcomeView;

  private View imgUserAvatarView;

  private View layoutVipView;

  private View btnMoreOrdersView;

  private View btnOrdersWaitPayView;

  private View btnOrdersWaitDeliverView;

  private View btnOrdersWaitReceiveView;

  private View btnOrdersDoneView;

  private View btnMyCoinView;

  private View menuMyPosterView;

  private View menuMyCouponView;

  private View menuMyAddressView;

  private View menuMyFavoriteView;

  private View menuMessageView;

  private View menuMySettingsView;

  /**
   * source is the root that every lookup searches. findRequiredView throws IllegalStateException
   * when an ID is absent, naming the field or method from the description string. A layout missing
   * any of these views therefore fails here rather than at first use.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The welcome text is both a field and a click target. It shares imgUserAvatarOnClick with the
    // avatar image below, so tapping either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.txt_welcome, "field 'txtWelcome' and method 'imgUserAvatarOnClick'");
    target.txtWelcome = Utils.castView(view, R.id.txt_welcome, "field 'txtWelcome'", TextView.class);
    txtWelcomeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread. A fast double tap therefore reaches the handler once, and this
    // holds for every listener in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgUserAvatarOnClick();
      }
    });
    // Views bound without a listener go through findRequiredViewAsType, which does the lookup and
    // the type check in one call. Nothing beyond the fragment's own field has to be kept for
    // unbind().
    target.txtPhotoVolume = Utils.findRequiredViewAsType(source, R.id.txt_photo_volume, "field 'txtPhotoVolume'", TextView.class);
    target.progressbarVolume = Utils.findRequiredViewAsType(source, R.id.progressbar_volume, "field 'progressbarVolume'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar' and method 'imgUserAvatarOnClick'");
    target.imgUserAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    imgUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imgUserAvatarOnClick();
      }
    });
    target.layoutOrderTotalWaitPay = Utils.findRequiredViewAsType(source, R.id.layout_order_total_wait_pay, "field 'layoutOrderTotalWaitPay'", RelativeLayout.class);
    target.layoutOrderTotalWaitDeliver = Utils.findRequiredViewAsType(source, R.id.layout_order_total_wait_deliver, "field 'layoutOrderTotalWaitDeliver'", RelativeLayout.class);
    target.layoutOrderTotalWaitReceive = Utils.findRequiredViewAsType(source, R.id.layout_order_total_wait_receive, "field 'layoutOrderTotalWaitReceive'", RelativeLayout.class);
    // The done-orders layout and its text are looked up under the ..._wait_done IDs, so renaming
    // those IDs in the layout means changing them here as well.
    target.layoutOrderTotalDone = Utils.findRequiredViewAsType(source, R.id.layout_order_total_wait_done, "field 'layoutOrderTotalDone'", RelativeLayout.class);
    target.txtOrderTotalWaitPay = Utils.findRequiredViewAsType(source, R.id.txt_order_total_wait_pay, "field 'txtOrderTotalWaitPay'", TextView.class);
    target.txtOrderTotalWaitDeliver = Utils.findRequiredViewAsType(source, R.id.txt_order_total_wait_deliver, "field 'txtOrderTotalWaitDeliver'", TextView.class);
    target.txtOrderTotalWaitReceive = Utils.findRequiredViewAsType(source, R.id.txt_order_total_wait_receive, "field 'txtOrderTotalWaitReceive'", TextView.class);
    target.txtOrderTotalDone = Utils.findRequiredViewAsType(source, R.id.txt_order_total_wait_done, "field 'txtOrderTotalDone'", TextView.class);
    target.txtCoinBalance = Utils.findRequiredViewAsType(source, R.id.txt_coin_balance, "field 'txtCoinBalance'", TextView.class);
    target.txtCouponUnused = Utils.findRequiredViewAsType(source, R.id.txt_coupon_unused, "field 'txtCouponUnused'", TextView.class);
    target.txtVipMore = Utils.findRequiredViewAsType(source, R.id.txt_vip_more, "field 'txtVipMore'", TextView.class);
    target.txtVipIntro = Utils.findRequiredViewAsType(source, R.id.txt_vip_intro, "field 'txtVipIntro'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.txtInviteTips = Utils.findRequiredViewAsType(source, R.id.txt_invite_tips, "field 'txtInviteTips'", TextView.class);
    target.imgRedPoint = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'imgRedPoint'", ImageView.class);
    // From here on, views are bound only to click handlers and the fragment gets no field for
    // them. The view is kept solely in this binding so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'layoutVipOnClick'");
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layoutVipOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_orders, "method 'btnMoreOrdersOnClick'");
    btnMoreOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnMoreOrdersOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orders_wait_pay, "method 'btnOrdersWaitPayOnClick'");
    btnOrdersWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnOrdersWaitPayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orders_wait_deliver, "method 'btnOrdersWaitDeliverOnClick'");
    btnOrdersWaitDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnOrdersWaitDeliverOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orders_wait_receive, "method 'btnOrdersWaitReceiveOnClick'");
    btnOrdersWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnOrdersWaitReceiveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orders_done, "method 'btnOrdersDoneOnClick'");
    btnOrdersDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnOrdersDoneOnClick();
      }
    });
    // The coin button's ID starts with btn_ but it forwards to menuMyCoinOnClick. The handler
    // named in this call, not the ID prefix, decides which method runs.
    view = Utils.findRequiredView(source, R.id.btn_my_coin, "method 'menuMyCoinOnClick'");
    btnMyCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMyCoinOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_poster, "method 'menuMyPosterOnClick'");
    menuMyPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMyPosterOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_coupon, "method 'menuMyCouponOnClick'");
    menuMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMyCouponOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_address, "method 'menuMyAddressOnClick'");
    menuMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMyAddressOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_favorite, "method 'menuMyFavoriteOnClick'");
    menuMyFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMyFavoriteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_message, "method 'menuMessageOnClick'");
    menuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMessageOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_my_settings, "method 'menuMySettingsOnClick'");
    menuMySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuMySettingsOnClick();
      }
    });
  }

  /**
   * Undoes the constructor. It first clears the fragment's view fields so the fragment no longer
   * references the old view tree. It then removes each click listener, because those listeners
   * capture the fragment. Call it at most once per binding.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // An earlier unbind() already nulled target, so a second call fails here instead of running
    // into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWelcome = null;
    target.txtPhotoVolume = null;
    target.progressbarVolume = null;
    target.imgUserAvatar = null;
    target.layoutOrderTotalWaitPay = null;
    target.layoutOrderTotalWaitDeliver = null;
    target.layoutOrderTotalWaitReceive = null;
    target.layoutOrderTotalDone = null;
    target.txtOrderTotalWaitPay = null;
    target.txtOrderTotalWaitDeliver = null;
    target.txtOrderTotalWaitReceive = null;
    target.txtOrderTotalDone = null;
    target.txtCoinBalance = null;
    target.txtCouponUnused = null;
    target.txtVipMore = null;
    target.txtVipIntro = null;
    target.imgVip = null;
    target.txtInviteTips = null;
    target.imgRedPoint = null;

    // Setting the listener to null drops the anonymous listener that holds the fragment as target.
    // Nulling the view field afterwards leaves this binding holding no views either.
    txtWelcomeView.setOnClickListener(null);
    txtWelcomeView = null;
    imgUserAvatarView.setOnClickListener(null);
    imgUserAvatarView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    btnMoreOrdersView.setOnClickListener(null);
    btnMoreOrdersView = null;
    btnOrdersWaitPayView.setOnClickListener(null);
    btnOrdersWaitPayView = null;
    btnOrdersWaitDeliverView.setOnClickListener(null);
    btnOrdersWaitDeliverView = null;
    btnOrdersWaitReceiveView.setOnClickListener(null);
    btnOrdersWaitReceiveView = null;
    btnOrdersDoneView.setOnClickListener(null);
    btnOrdersDoneView = null;
    btnMyCoinView.setOnClickListener(null);
    btnMyCoinView = null;
    menuMyPosterView.setOnClickListener(null);
    menuMyPosterView = null;
    menuMyCouponView.setOnClickListener(null);
    menuMyCouponView = null;
    menuMyAddressView.setOnClickListener(null);
    menuMyAddressView = null;
    menuMyFavoriteView.setOnClickListener(null);
    menuMyFavoriteView = null;
    menuMessageView.setOnClickListener(null);
    menuMessageView = null;
    menuMySettingsView.setOnClickListener(null);
    menuMySettingsView = null;
  }
}
