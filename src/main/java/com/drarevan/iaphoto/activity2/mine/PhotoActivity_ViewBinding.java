/*
 * Butter Knife binding for PhotoActivity: it finds the back button and the two tab buttons in the
 * given view tree, routes back-button clicks to target.onClick through a debouncing listener, and
 * fills target.radioButtons. unbind clears these references and the click listener.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoActivity target;

  private View view2131296614;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup throws if its id is missing; the list keeps the order tab 0, tab 1.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Calling unbind a second time is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;

    view2131296614.setOnClickListener(null);
    view2131296614 = null;

    super.unbind();
  }
}
