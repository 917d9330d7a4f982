/*
 * Wires the card order screen's views into the fields of MyPartnerCardOrderActivity and routes
 * seven clickable views to its handler methods, using Butterknife's helpers. The constructor looks
 * up each view under source, casts it to the field's type and attaches a debouncing click listener
 * where a handler is bound. Views with a handler are also kept in this object so unbind can detach
 * them. unbind must come after construction and only once: it nulls the target's fields, removes
 * the listeners and then calls the base class.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the card order screen's address, quantity, price and coupon views and its click handlers.
 * The empty couponChooseOnClick is bound to btn_coupon_choose (the id pinned as 2131296406).
 */
public class MyPartnerCardOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private MyPartnerCardOrderActivity target;

  /**
   * Clicked views are kept here because some, such as btn_plus, have no field on the target, yet
   * their listeners must still be removed in unbind.
   */
  private View layoutNoAddressView;

  private View layoutUserAddressView;

  private View btnConfirmView;

  private View btnPlusView;

  private View btnReduceView;

  private View btnCouponChooseView;

  private View layoutCouponCountView;

  public MyPartnerCardOrderActivity_ViewBinding(MyPartnerCardOrderActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyPartnerCardOrderActivity_ViewBinding(final MyPartnerCardOrderActivity target, View source) {
    // The base binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_no_address, "field 'layoutNoAddress' and method 'addAddressOnClick'");
    target.layoutNoAddress = Utils.castView(view, R.id.layout_no_address, "field 'layoutNoAddress'", RelativeLayout.class);
    layoutNoAddressView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressOnClick();
      }
    });
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddressMobile = Utils.findRequiredViewAsType(source, R.id.txt_address_mobile, "field 'txtAddressMobile'", TextView.class);
    target.txtAddressDetail = Utils.findRequiredViewAsType(source, R.id.txt_address_detail, "field 'txtAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_address, "field 'layoutUserAddress' and method 'addressOnClick'");
    target.layoutUserAddress = Utils.castView(view, R.id.layout_user_address, "field 'layoutUserAddress'", LinearLayout.class);
    layoutUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressOnClick();
      }
    });
    target.txtAlbumName = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbumName'", TextView.class);
    // castView and findRequiredViewAsType fail here if the view under the id is not of the stated
    // class, e.g. anything but an EditText for txt_quantity.
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", EditText.class);
    target.txtAlbumPrice = Utils.findRequiredViewAsType(source, R.id.txt_album_price, "field 'txtAlbumPrice'", TextView.class);
    target.txtOrgPrice = Utils.findRequiredViewAsType(source, R.id.txt_org_price, "field 'txtOrgPrice'", TextView.class);
    target.txtAlbumPriceDetail = Utils.findRequiredViewAsType(source, R.id.txt_album_price_detail, "field 'txtAlbumPriceDetail'", TextView.class);
    target.layoutAmountList = Utils.findRequiredViewAsType(source, R.id.layout_amount_list, "field 'layoutAmountList'", LinearLayout.class);
    target.txtCouponCount = Utils.findRequiredViewAsType(source, R.id.txt_coupon_count, "field 'txtCouponCount'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    // For btn_plus, btn_reduce, btn_coupon_choose and layout_coupon_count only a method is bound;
    // the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_plus, "method 'btnPlusOnClick'");
    btnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlusOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'btnReduceOnClick'");
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReduceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coupon_choose, "method 'couponChooseOnClick'");
    btnCouponChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponChooseOnClick();
      }
    });
    // layout_coupon_count calls chooseCouponOnClick, a different handler from the one on
    // btn_coupon_choose.
    view = Utils.findRequiredView(source, R.id.layout_coupon_count, "method 'chooseCouponOnClick'");
    layoutCouponCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCouponOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerCardOrderActivity target = this.target;
    // A second unbind fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding count as cleared even if a later step throws.
    this.target = null;

    target.layoutNoAddress = null;
    target.txtAddressName = null;
    target.txtAddressMobile = null;
    target.txtAddressDetail = null;
    target.layoutUserAddress = null;
    target.txtAlbumName = null;
    target.txtQuantity = null;
    target.txtAlbumPrice = null;
    target.txtOrgPrice = null;
    target.txtAlbumPriceDetail = null;
    target.layoutAmountList = null;
    target.txtCouponCount = null;
    target.txtTotalPrice = null;
    target.btnConfirm = null;
    target.layoutLoading = null;

    // Removing the listeners means the views no longer reach the activity through them after
    // unbinding.
    layoutNoAddressView.setOnClickListener(null);
    layoutNoAddressView = null;
    layoutUserAddressView.setOnClickListener(null);
    layoutUserAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnCouponChooseView.setOnClickListener(null);
    btnCouponChooseView = null;
    layoutCouponCountView.setOnClickListener(null);
    layoutCouponCountView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
