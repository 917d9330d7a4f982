/*
 * Connects OrderConfirmActivity's annotated fields and click methods to the views under a root
 * view, and releases them again. The constructor looks up each id, casts it to the field's
 * declared type and installs a DebouncingOnClickListener that calls the matching method. Views
 * that carry a click listener are also kept in fields of their own. unbind clears every target
 * field, detaches those listeners and then calls the base class, and it may run only once, since a
 * second call throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class OrderConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private OrderConfirmActivity target;

  /**
   * The seven view fields keep each clickable view so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View view7f0902f6;

  private View view7f0902cc;

  private View view7f090093;

  private View view7f090096;

  private View view7f0900df;

  private View view7f0900ea;

  private View view7f0902a2;

  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    // The base binding handles the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.layout_user_address, "field 'layoutUserAddress' and method 'addressOnClick'");
    // castView throws if the found view is not a LinearLayout.
    target.layoutUserAddress = Utils.castView(view, R.id.layout_user_address, "field 'layoutUserAddress'", LinearLayout.class);
    view7f0902f6 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_address, "field 'layoutNoAddress' and method 'addAddressOnClick'");
    target.layoutNoAddress = Utils.castView(view, R.id.layout_no_address, "field 'layoutNoAddress'", RelativeLayout.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressOnClick();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddressMobile = Utils.findRequiredViewAsType(source, R.id.txt_address_mobile, "field 'txtAddressMobile'", TextView.class);
    target.txtAddressDetail = Utils.findRequiredViewAsType(source, R.id.txt_address_detail, "field 'txtAddressDetail'", TextView.class);
    target.txtSKUName = Utils.findRequiredViewAsType(source, R.id.txt_sku_name, "field 'txtSKUName'", TextView.class);
    target.txtTplSize = Utils.findRequiredViewAsType(source, R.id.txt_tpl_size, "field 'txtTplSize'", TextView.class);
    target.imgAlbumCover = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'imgAlbumCover'", ImageView.class);
    target.txtAlbumName = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbumName'", TextView.class);
    target.txtAlbumPrice = Utils.findRequiredViewAsType(source, R.id.txt_album_price, "field 'txtAlbumPrice'", TextView.class);
    // txt_quantity must be a RadioButton in the layout, or the cast throws.
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", RadioButton.class);
    target.txtAlbumPriceDetail = Utils.findRequiredViewAsType(source, R.id.txt_album_price_detail, "field 'txtAlbumPriceDetail'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtOrgPrice = Utils.findRequiredViewAsType(source, R.id.txt_org_price, "field 'txtOrgPrice'", TextView.class);
    target.layoutAmountList = Utils.findRequiredViewAsType(source, R.id.layout_amount_list, "field 'layoutAmountList'", LinearLayout.class);
    // The field and the method share a name: the Button is stored in the field, and a click calls
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
    target.txtCouponCount = Utils.findRequiredViewAsType(source, R.id.txt_coupon_count, "field 'txtCouponCount'", TextView.class);
    // No field is bound for this id; only the click method is wired.
    view = Utils.findRequiredView(source, R.id.btn_coupon_choose, "method 'couponChooseOnClick'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponChooseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plus, "method 'btnPlusOnClick'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPlusOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'btnReduceOnClick'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReduceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_coupon, "method 'chooseCouponOnClick'");
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCouponOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.layoutUserAddress = null;
    target.layoutNoAddress = null;
    target.layoutLoading = null;
    target.txtAddressName = null;
    target.txtAddressMobile = null;
    target.txtAddressDetail = null;
    target.txtSKUName = null;
    target.txtTplSize = null;
    target.imgAlbumCover = null;
    target.txtAlbumName = null;
    target.txtAlbumPrice = null;
    target.txtQuantity = null;
    target.txtAlbumPriceDetail = null;
    target.txtTotalPrice = null;
    target.txtOrgPrice = null;
    target.layoutAmountList = null;
    target.btnConfirm = null;
    target.txtCouponCount = null;

    // Removing each listener drops its reference back to target.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
