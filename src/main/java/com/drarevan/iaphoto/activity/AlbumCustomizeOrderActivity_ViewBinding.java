/*
 * Connects AlbumCustomizeOrderActivity's annotated fields and click handlers to the views of a
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * sets a debouncing click listener for each handler method. Views that carry listeners are also
 * held in private fields so unbind can detach those listeners later. unbind can run once: it
 * clears the activity's view fields and listeners, then calls the base class's unbind.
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

/**
* 采用butterknife注解方式
*/
public class AlbumCustomizeOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private AlbumCustomizeOrderActivity target;

  /**
   * These references exist only so unbind can remove the listeners set on these views.
   */
  private View layoutUserAddressView;
  private View layoutNoAddressView;
  private View btnConfirmView;
  private View btnCouponChooseView;
  private View btnPlusView;
  private View btnReduceView;
  private View layoutChooseCouponView;

  public AlbumCustomizeOrderActivity_ViewBinding(AlbumCustomizeOrderActivity target) {
    // Binds against the window's decor view, so each id is searched throughout the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeOrderActivity_ViewBinding(final AlbumCustomizeOrderActivity target,
      View source) {
    // The base binding handles its own views before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description text names
    // the field and the method for that error, since this one view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.layout_user_address, "field 'layoutUserAddress' and method 'addressOnClick'");
    target.layoutUserAddress = Utils.castView(view, R.id.layout_user_address, "field 'layoutUserAddress'", LinearLayout.class);
    layoutUserAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // dispatched, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_address, "field 'layoutNoAddress' and method 'addAddressOnClick'");
    target.layoutNoAddress = Utils.castView(view, R.id.layout_no_address, "field 'layoutNoAddress'", RelativeLayout.class);
    layoutNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddressOnClick();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddressMobile = Utils.findRequiredViewAsType(source, R.id.txt_address_mobile, "field 'txtAddressMobile'", TextView.class);
    target.txtAddressDetail = Utils.findRequiredViewAsType(source, R.id.txt_address_detail, "field 'txtAddressDetail'", TextView.class);
    target.txtSKUName = Utils.findRequiredViewAsType(source, R.id.txt_sku_name, "field 'txtSKUName'", TextView.class);
    target.txtTplSize = Utils.findRequiredViewAsType(source, R.id.txt_tpl_size, "field 'txtTplSize'", TextView.class);
    target.imgAlbumCover = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'imgAlbumCover'", ImageView.class);
    target.txtAlbumName = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbumName'", TextView.class);
    target.txtAlbumPrice = Utils.findRequiredViewAsType(source, R.id.txt_album_price, "field 'txtAlbumPrice'", TextView.class);
    // Bound as a RadioButton, so the cast fails if the layout view has another type.
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", RadioButton.class);
    target.txtAlbumPriceDetail = Utils.findRequiredViewAsType(source, R.id.txt_album_price_detail, "field 'txtAlbumPriceDetail'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtOrgPrice = Utils.findRequiredViewAsType(source, R.id.txt_org_price, "field 'txtOrgPrice'", TextView.class);
    target.layoutAmountList = Utils.findRequiredViewAsType(source, R.id.layout_amount_list, "field 'layoutAmountList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirm();
      }
    });
    target.txtCouponCount = Utils.findRequiredViewAsType(source, R.id.txt_coupon_count, "field 'txtCouponCount'", TextView.class);
    // This view and the next three are only click targets: no activity field is set, only the
    // private reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_coupon_choose, "method 'couponChooseOnClick'");
    btnCouponChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponChooseOnClick();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.layout_choose_coupon, "method 'chooseCouponOnClick'");
    layoutChooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCouponOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCustomizeOrderActivity target = this.target;
    // Blocks a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view.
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

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    layoutUserAddressView.setOnClickListener(null);
    layoutUserAddressView = null;
    layoutNoAddressView.setOnClickListener(null);
    layoutNoAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCouponChooseView.setOnClickListener(null);
    btnCouponChooseView = null;
    btnPlusView.setOnClickListener(null);
    btnPlusView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    layoutChooseCouponView.setOnClickListener(null);
    layoutChooseCouponView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
