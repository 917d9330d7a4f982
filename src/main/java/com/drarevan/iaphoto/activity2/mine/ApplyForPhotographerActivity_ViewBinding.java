/*
 * Butter Knife binding: the constructor adds the WebView to the base class's bindings, and unbind
 * clears that field before the base unbinds its own.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the application web page; the screen's other views are found and wired in code.
 */
public class ApplyForPhotographerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyForPhotographerActivity target;

  public ApplyForPhotographerActivity_ViewBinding(ApplyForPhotographerActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForPhotographerActivity_ViewBinding(final ApplyForPhotographerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPhotographer = Utils.findRequiredViewAsType(source, R.id.wv_apply_photographer, "field 'mPhotographer'", WebView.class);
  }

  @Override
  public void unbind() {
    ApplyForPhotographerActivity target = this.target;
    // A second unbind throws, as target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotographer = null;

    super.unbind();
  }
}
