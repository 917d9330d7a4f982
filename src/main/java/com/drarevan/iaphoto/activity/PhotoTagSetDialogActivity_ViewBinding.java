/*
 * Binds PhotoTagSetDialogActivity to its layout. It fills the tag container field and wires the
 * close, add-tag and OK buttons to the activity's click handlers. The constructor does every
 * lookup through Utils, which requires each view to be present. unbind undoes the same steps,
 * clearing listeners and references.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoTagSetDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private PhotoTagSetDialogActivity target;

  /**
   * The three clicked views are held only so unbind can detach their listeners.
   */
  private View view2131296399;

  private View view2131296535;

  private View view2131296456;

  public PhotoTagSetDialogActivity_ViewBinding(PhotoTagSetDialogActivity target) {
    // With no explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoTagSetDialogActivity_ViewBinding(final PhotoTagSetDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTags'", AutoWrapLineLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
    view2131296399 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
    // cannot run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tag_add, "method 'btnTagAddOnClick'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTagAddOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'btnOkOnClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTagSetDialogActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTags = null;

    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
