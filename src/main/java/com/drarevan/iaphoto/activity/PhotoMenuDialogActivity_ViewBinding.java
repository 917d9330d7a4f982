/*
 * Binds the menu dialog's backdrop layer, menu container and action container to the activity's
 * fields by id. It also routes debounced taps on the backdrop to layerOnClick. unbind works only
 * once: it clears the target and its fields, removes the backdrop listener, and then calls the
 * base unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoMenuDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoMenuDialogActivity target;

  private View layerView;

  public PhotoMenuDialogActivity_ViewBinding(PhotoMenuDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoMenuDialogActivity_ViewBinding(final PhotoMenuDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layer is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.layer, "field 'layer' and method 'layerOnClick'");
    target.layer = view;
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
    // Throws if the view is missing or is not a LinearLayout.
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoMenuDialogActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layer = null;
    target.layoutMenu = null;
    target.layoutActions = null;

    // Removes the backdrop listener so it no longer holds the activity.
    layerView.setOnClickListener(null);
    layerView = null;

    super.unbind();
  }
}
