/*
 * Binds the publish screen's views to its activity. The constructor looks up each required view in
 * the source hierarchy, stores it in the activity's fields, and gives the right navigation button
 * a debounced listener that calls btnNavRightOnClick. unbind reverses this by clearing the fields
 * and the listener, then unbinding the base class; it can run only once per binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleTrendPublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect a second call.
   */
  private CircleTrendPublishActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after it nulls
   * that field.
   */
  private View btnNavRightView;

  public CircleTrendPublishActivity_ViewBinding(CircleTrendPublishActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CircleTrendPublishActivity_ViewBinding(final CircleTrendPublishActivity target, View source) {
    // The base binding runs first and handles the base activity's own views.
    super(target, source);

    this.target = target;

    target.imgNavBack = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'imgNavBack'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call btnNavRightOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNavRightOnClick();
      }
    });
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleTrendPublishActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNavBack = null;
    target.btnNavRight = null;
    target.txtContent = null;
    target.gridView = null;
    target.txtTip = null;

    // Removes the listener so the button no longer holds a reference to the activity through the
    // anonymous class.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;

    // The base class unbinds last, after this subclass's own bindings are released.
    super.unbind();
  }
}
