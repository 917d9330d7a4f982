/*
 * Connects AlbumTplPageFragment to its layout. It stores the actions bar and the canvas in the
 * fragment's fields and routes clicks on the canvas and on the replace, rotate, zoom-in and
 * zoom-out buttons to the matching fragment methods. Each clicked view is kept in its own field so
 * unbind can remove its listener, and unbind then clears everything and refuses a second call.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AlbumTplPageFragment_ViewBinding implements Unbinder {
  private AlbumTplPageFragment target;

  /**
   * These fields only hold the click sources for unbind; apart from the canvas, the fragment keeps
   * no reference to these views.
   */
  private View canvasView;

  private View btnReplaceView;

  private View btnRotateView;

  private View btnZoomInView;

  private View btnZoomOutView;

  public AlbumTplPageFragment_ViewBinding(final AlbumTplPageFragment target, View source) {
    this.target = target;

    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
    View view;
    // The canvas is both a field and a click source, so the one lookup is cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.layout_canvas, "field 'canvas' and method 'layoutCanvasOnClick'");
    target.canvas = Utils.castView(view, R.id.layout_canvas, "field 'canvas'", RelativeLayout.class);
    canvasView = view;
    // The handlers take no arguments, so the clicked view is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.layoutCanvasOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replace, "method 'btnReplaceOnClick'");
    btnReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnReplaceOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'btnRotateOnClick'");
    btnRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnRotateOnClick();
      }
    });
    // The zoom-in button calls btnZoomOutInClick, under the method name it is bound to.
    view = Utils.findRequiredView(source, R.id.btn_zoom_in, "method 'btnZoomOutInClick'");
    btnZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnZoomOutInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_out, "method 'btnZoomOutOnClick'");
    btnZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnZoomOutOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumTplPageFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutActions = null;
    target.canvas = null;

    // The buttons have no fragment field, so these stored views are the only way to remove their
    // listeners.
    canvasView.setOnClickListener(null);
    canvasView = null;
    btnReplaceView.setOnClickListener(null);
    btnReplaceView = null;
    btnRotateView.setOnClickListener(null);
    btnRotateView = null;
    btnZoomInView.setOnClickListener(null);
    btnZoomInView = null;
    btnZoomOutView.setOnClickListener(null);
    btnZoomOutView = null;
  }
}
