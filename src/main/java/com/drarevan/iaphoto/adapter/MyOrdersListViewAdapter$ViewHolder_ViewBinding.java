/*
 * Butter Knife binding for MyOrdersListViewAdapter.ViewHolder: the constructor finds each view by
 * id inside source and stores it in the matching holder field, and unbind sets every field and the
 * target back to null. findRequiredViewAsType throws if a view is missing or has a different type,
 * so the row layout must contain all nine ids.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class MyOrdersListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersListViewAdapter.ViewHolder target;

  @UiThread
  public MyOrdersListViewAdapter$ViewHolder_ViewBinding(MyOrdersListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersListViewAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStatus = null;
    target.txtAmount = null;
    target.btnCancel = null;
    target.btnAction = null;
    target.imgCover = null;
    target.txtName = null;
    target.txtIntro = null;
    target.txtQuantity = null;
  }
}
