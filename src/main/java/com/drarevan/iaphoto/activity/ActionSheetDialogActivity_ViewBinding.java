/*
 * Binds ActionSheetDialogActivity's actions container and routes clicks on both the cancel button
 * and the background layer to cancel(). Both clickable views are kept in fields so that unbind can
 * detach their listeners. Calling unbind a second time throws IllegalStateException.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ActionSheetDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActionSheetDialogActivity target;

  private View view7f090089;

  private View view7f090295;

  public ActionSheetDialogActivity_ViewBinding(ActionSheetDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActionSheetDialogActivity_ViewBinding(final ActionSheetDialogActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // both cancel targets must exist.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layer, "method 'cancel'");
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ActionSheetDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the already-cleared check above.
    this.target = null;

    target.layoutActions = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;

    super.unbind();
  }
}
