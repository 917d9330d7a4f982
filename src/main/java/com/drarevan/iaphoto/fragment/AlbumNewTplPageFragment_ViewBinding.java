/*
 * Connects AlbumNewTplPageFragment to its layout. The constructor looks up each required view
 * under source, stores the canvas, the container and the action bar in the fragment's fields, and
 * sets a debouncing click listener that calls a fragment handler on the canvas and on five
 * buttons. Each clicked view is also kept here so that unbind can remove its listener. unbind
 * clears the fragment's fields and must run only once; a second call throws IllegalStateException.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

/**
 * Binds the page canvas, its container and the photo edit actions (replace, rotate, undo, zoom).
 */
public class AlbumNewTplPageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AlbumNewTplPageFragment target;

  private View layoutCanvasView;

  private View btnReplaceView;

  private View btnReFlashPictureView;

  private View btnRollBackView;

  private View btnZoomOutInView;

  private View btnZoomOutView;

  public AlbumNewTplPageFragment_ViewBinding(final AlbumNewTplPageFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the exception that findRequiredView
    // throws when layout_canvas is missing.
    view = Utils.findRequiredView(source, R.id.layout_canvas, "field 'canvas' and method 'layoutCanvasOnClick'");
    // castView checks that the found view is a RelativeLayout before assigning it.
    target.canvas = Utils.castView(view, R.id.layout_canvas, "field 'canvas'", RelativeLayout.class);
    layoutCanvasView = view;
    // DebouncingOnClickListener ignores a click that follows one still being handled, so a fast
    // double tap runs layoutCanvasOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCanvasOnClick();
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_Container, "field 'mLayout'", RelativeLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_replace, "method 'btnReplaceOnClick'");
    btnReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReplaceOnClick();
      }
    });
    // A tap on btn_reFlashPicture runs btnRotateOnClick.
    view = Utils.findRequiredView(source, R.id.btn_reFlashPicture, "method 'btnRotateOnClick'");
    btnReFlashPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRotateOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_roll_back, "method 'btnRollBack'");
    btnRollBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRollBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoomOutIn, "method 'btnZoomOutInClick'");
    btnZoomOutInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnZoomOutInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoomOut, "method 'btnZoomOutOnClick'");
    btnZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnZoomOutOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumNewTplPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.canvas = null;
    target.mLayout = null;
    target.layoutActions = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    layoutCanvasView.setOnClickListener(null);
    layoutCanvasView = null;
    btnReplaceView.setOnClickListener(null);
    btnReplaceView = null;
    btnReFlashPictureView.setOnClickListener(null);
    btnReFlashPictureView = null;
    btnRollBackView.setOnClickListener(null);
    btnRollBackView = null;
    btnZoomOutInView.setOnClickListener(null);
    btnZoomOutInView = null;
    btnZoomOutView.setOnClickListener(null);
    btnZoomOutView = null;
  }
}
