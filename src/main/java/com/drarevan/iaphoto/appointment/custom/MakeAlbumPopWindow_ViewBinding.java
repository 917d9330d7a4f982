/*
 * Binds the @BindView fields of a MakeAlbumPopWindow to views in its inflated layout and connects
 * the cancel and make views to target.onClick. unbind nulls those fields, removes both click
 * listeners and drops the target, so it can run only once. Lookups use required variants, so a
 * layout missing any of these ids fails at bind time, not later.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.view.MeasureHorizontalText;
import com.drarevan.iaphoto.view.MeasureVerticalText;

public class MakeAlbumPopWindow_ViewBinding implements Unbinder {
  private MakeAlbumPopWindow target;

  private View cancelView;

  private View makeView;

  public MakeAlbumPopWindow_ViewBinding(final MakeAlbumPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent and fails the cast
    // if the view is not an ImageView.
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", ImageView.class);
    // The cancel view is both the mCancel field and a click source, so it is looked up once, cast
    // for the field and also kept in cancelView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    // Clicks go through a debouncing listener that filters rapid repeated taps before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as cancel: a single lookup supplies mMake, makeView and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'mMake' and method 'onClick'");
    target.mMake = Utils.castView(view, R.id.tv_make, "field 'mMake'", TextView.class);
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onClick reads this view's visibility to choose whether to include a colour, so it must be
    // bound before any click arrives.
    target.mChooseColor = Utils.findRequiredViewAsType(source, R.id.t_choose_color, "field 'mChooseColor'", TextView.class);
    target.mRvColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'mRvColor'", RecyclerView.class);
    target.mRvSize = Utils.findRequiredViewAsType(source, R.id.recycler_view_size, "field 'mRvSize'", RecyclerView.class);
    target.mVerticalTextview = Utils.findRequiredViewAsType(source, R.id.verticalText, "field 'mVerticalTextview'", MeasureVerticalText.class);
    target.mHorizontalTextview = Utils.findRequiredViewAsType(source, R.id.horizontalText, "field 'mHorizontalTextview'", MeasureHorizontalText.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source, R.id.et_albumName, "field 'mAlbumName'", EditText.class);
  }

  @Override
  public void unbind() {
    MakeAlbumPopWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageCover = null;
    target.mCancel = null;
    target.mMake = null;
    target.mChooseColor = null;
    target.mRvColor = null;
    target.mRvSize = null;
    target.mVerticalTextview = null;
    target.mHorizontalTextview = null;
    target.mAlbumName = null;

    // Listeners are removed before the references are cleared, so the views no longer hold the
    // popup through their click callbacks.
    cancelView.setOnClickListener(null);
    cancelView = null;
    makeView.setOnClickListener(null);
    makeView = null;
  }
}
