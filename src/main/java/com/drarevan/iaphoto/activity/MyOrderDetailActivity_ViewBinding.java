/*
 * Looks up every view field of MyOrderDetailActivity by its resource id under a root view and
 * assigns it, then sets them all back to null on unbind. findRequiredViewAsType throws when an id
 * is absent or its view is not of the given class, using the quoted field description in the
 * message. Base-class fields are bound by the superclass constructor before these, and released by
 * super.unbind() after these.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind, so a null value marks the bindings as already released.
   */
  private MyOrderDetailActivity target;

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    // Binds the BaseActivity fields before any of this class's own fields.
    super(target, source);

    this.target = target;

    // Each id must resolve to the listed class; for example, layout_top_info must be a
    // RelativeLayout, while the other containers must be LinearLayouts.
    target.layoutTopInfo = Utils.findRequiredViewAsType(source, R.id.layout_top_info, "field 'layoutTopInfo'", RelativeLayout.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
    target.txtOrderIntro = Utils.findRequiredViewAsType(source, R.id.txt_order_intro, "field 'txtOrderIntro'", TextView.class);
    target.txtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'txtOrderAmount'", TextView.class);
    target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
    target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txt_receiver_name, "field 'txtReceiverName'", TextView.class);
    target.txtReceiverMobile = Utils.findRequiredViewAsType(source, R.id.txt_receiver_mobile, "field 'txtReceiverMobile'", TextView.class);
    target.txtReceiverAddress = Utils.findRequiredViewAsType(source, R.id.txt_receiver_address, "field 'txtReceiverAddress'", TextView.class);
    target.layoutOrderAmount = Utils.findRequiredViewAsType(source, R.id.layout_order_amount, "field 'layoutOrderAmount'", LinearLayout.class);
    target.imgGoodsCover = Utils.findRequiredViewAsType(source, R.id.img_goods_cover, "field 'imgGoodsCover'", ImageView.class);
    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    target.txtGoodsIntro = Utils.findRequiredViewAsType(source, R.id.txt_goods_intro, "field 'txtGoodsIntro'", TextView.class);
    target.txtGoodsQuantity = Utils.findRequiredViewAsType(source, R.id.txt_goods_quantity, "field 'txtGoodsQuantity'", TextView.class);
    target.layoutExtraAmount = Utils.findRequiredViewAsType(source, R.id.layout_extra_amount, "field 'layoutExtraAmount'", LinearLayout.class);
    target.txtGoodsType = Utils.findRequiredViewAsType(source, R.id.txt_goods_type, "field 'txtGoodsType'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'txtPaymentAmount'", TextView.class);
    target.layoutOrderInfo = Utils.findRequiredViewAsType(source, R.id.layout_order_info, "field 'layoutOrderInfo'", LinearLayout.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
    target.txtOrderPayment = Utils.findRequiredViewAsType(source, R.id.txt_order_payment, "field 'txtOrderPayment'", TextView.class);
    target.txtOrderDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txt_order_delivery_time, "field 'txtOrderDeliveryTime'", TextView.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.layout_footer, "field 'layoutFooter'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second call to unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any later unbind hits the check above.
    this.target = null;

    // Nulling drops the activity's references to its views so they are not reached after
    // unbinding.
    target.layoutTopInfo = null;
    target.txtOrderStatus = null;
    target.txtOrderIntro = null;
    target.txtOrderAmount = null;
    target.layoutReceiverInfo = null;
    target.txtReceiverName = null;
    target.txtReceiverMobile = null;
    target.txtReceiverAddress = null;
    target.layoutOrderAmount = null;
    target.imgGoodsCover = null;
    target.txtGoodsName = null;
    target.txtGoodsIntro = null;
    target.txtGoodsQuantity = null;
    target.layoutExtraAmount = null;
    target.txtGoodsType = null;
    target.txtGoodsPrice = null;
    target.txtPaymentAmount = null;
    target.layoutOrderInfo = null;
    target.txtOrderNo = null;
    target.txtOrderTime = null;
    target.txtOrderPayment = null;
    target.txtOrderDeliveryTime = null;
    target.layoutFooter = null;
    target.btnCancel = null;
    target.btnAction = null;

    // Base fields are released last, mirroring the constructor, where they were bound first.
    super.unbind();
  }
}
