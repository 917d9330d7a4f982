/*
 * Binds QuickAccessActivity's five buttons for ButterKnife. The constructor runs the base class
 * binding, then finds each required view by id in the source view (the decor view by default).
 * Each view gets a debounced click listener that calls the matching handler on the activity. No
 * view fields are assigned; the views are kept here only so unbind can remove their listeners.
 * unbind throws if already called, clears the target and all five listeners, then unbinds the base
 * class.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class QuickAccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuickAccessActivity target;

  private View closeView;

  private View makeGalleryView;

  private View uploadView;

  private View makeAlbumView;

  private View scanView;

  public QuickAccessActivity_ViewBinding(QuickAccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickAccessActivity_ViewBinding(final QuickAccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails, naming the handler in its message, if the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
    closeView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnCloseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_gallery, "method 'btnMakeGalleryOnClick'");
    makeGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMakeGalleryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'btnUploadOnClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnUploadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_album, "method 'btnMakeAlbumOnClick'");
    makeAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnMakeAlbumOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnScanOnClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnScanOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    makeGalleryView.setOnClickListener(null);
    makeGalleryView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    makeAlbumView.setOnClickListener(null);
    makeAlbumView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    // The base class is unbound last, after this class's listeners are removed.
    super.unbind();
  }
}
