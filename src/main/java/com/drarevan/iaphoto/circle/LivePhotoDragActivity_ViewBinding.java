/*
 * Binds LivePhotoDragActivity's three view fields to their layout ids and sends clicks on the
 * back, delete and associate views to target.onClick. Each clickable view is kept in its own field
 * so unbind can detach its listener. unbind clears the fields and listeners, then hands off to the
 * base binding.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LivePhotoDragActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivePhotoDragActivity target;

  private View view7f0900bb;

  private View view7f0906f3;

  private View view7f0906f2;

  @UiThread
  public LivePhotoDragActivity_ViewBinding(LivePhotoDragActivity target) {
    // The window's decor view is used as the root, so the id lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePhotoDragActivity_ViewBinding(final LivePhotoDragActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // field name goes into that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_photoDrag_layout, "field 'mLayout'", LinearLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_photoDrag_image, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photoDrag_delete, "method 'onClick'");
    view7f0906f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photoDrag_associate, "method 'onClick'");
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePhotoDragActivity target = this.target;
    // A second unbind throws instead of dereferencing already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLayout = null;
    target.mPhotoView = null;

    // The click listener is removed before the field is dropped, so the view no longer holds the
    // activity through the anonymous listener.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0906f3.setOnClickListener(null);
    view7f0906f3 = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
