/*
 * Binds AutoPopWindow's views by id into its fields and sends clicks on the cancel and make
 * buttons to its onClick method, as ButterKnife's Unbinder. Every lookup is required, so
 * construction throws if the layout is missing any of these ids. unbind clears the fields,
 * detaches both click listeners and can run only once.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AutoPopWindow_ViewBinding implements Unbinder {
  private AutoPopWindow target;

  /**
   * Keeps these views so unbind can remove the click listeners set on them.
   */
  private View cancelView;
  private View makeView;

  public AutoPopWindow_ViewBinding(final AutoPopWindow target, View source) {
    this.target = target;

    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view is looked up first and cast separately because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'mMake' and method 'onClick'");
    target.mMake = Utils.castView(view, R.id.tv_make, "field 'mMake'", TextView.class);
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_Container, "field 'mContainer'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.t_price, "field 'mPrice'", TextView.class);
    target.mCustomName = Utils.findRequiredViewAsType(source, R.id.t_customName, "field 'mCustomName'", TextView.class);
    target.mEtAlbumName = Utils.findRequiredViewAsType(source, R.id.et_albumName, "field 'mEtAlbumName'", EditText.class);
  }

  @Override
  public void unbind() {
    AutoPopWindow target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCover = null;
    target.mCancel = null;
    target.mMake = null;
    target.mContainer = null;
    target.mPrice = null;
    target.mCustomName = null;
    target.mEtAlbumName = null;

    // The listeners are removed as well because they hold the popup through the final target
    // parameter.
    cancelView.setOnClickListener(null);
    cancelView = null;
    makeView.setOnClickListener(null);
    makeView = null;
  }
}
