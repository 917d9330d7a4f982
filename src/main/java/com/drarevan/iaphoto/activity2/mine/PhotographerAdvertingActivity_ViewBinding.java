/*
 * Butter Knife binding for PhotographerAdvertingActivity: it finds img_advert in the given view
 * tree and routes its clicks, debounced, to target.onClick with the clicked view. unbind removes
 * that listener and drops the references.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotographerAdvertingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotographerAdvertingActivity target;

  private View view2131297151;

  public PhotographerAdvertingActivity_ViewBinding(PhotographerAdvertingActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PhotographerAdvertingActivity_ViewBinding(final PhotographerAdvertingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_advert, "method 'onClick'");
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297151.setOnClickListener(null);
    view2131297151 = null;

    super.unbind();
  }
}
