/*
 * Wires the layer and the two choice buttons of AlbumCustomizeDialogActivity to their click
 * handlers, and removes those listeners on unbind. No view fields are bound.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCustomizeDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumCustomizeDialogActivity target;

  private View layerView;
  private View tplView;
  private View designerView;

  public AlbumCustomizeDialogActivity_ViewBinding(AlbumCustomizeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeDialogActivity_ViewBinding(final AlbumCustomizeDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for all three lookups. Each view is also kept in its own field
    // so unbind can reach it.
    View view;
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.layer, "method 'layerOnClick'");
    layerView = view;
    // Debouncing drops repeat taps until its reset has been posted, so a double tap on a choice
    // opens only one list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tpl, "method 'btnTplOnClick'");
    tplView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTplOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_designer, "method 'btnDesignerOnClick'");
    designerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDesignerOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so none of the three views keeps
    // the activity alive through its anonymous listener.
    layerView.setOnClickListener(null);
    layerView = null;
    tplView.setOnClickListener(null);
    tplView = null;
    designerView.setOnClickListener(null);
    designerView = null;

    super.unbind();
  }
}
