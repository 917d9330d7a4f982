/*
 * Wires SquareFragment's view fields and header click handlers to an inflated layout. The
 * constructor looks up each required view and stores the typed ones into the fragment's fields.
 * For the four clickable views it installs a debouncing listener that forwards to the fragment's
 * onClick. unbind reverses this: it clears the fragment fields and detaches and drops each
 * listener, and it can run only once.
 */
package com.drarevan.iaphoto.square.fragments;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class SquareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SquareFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewReleaseEnter;

  private View viewNewYear;

  private View viewSquareTitle;

  private View viewSquareMessage;

  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The text
    // names the field in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_square_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mTheme'", RecyclerView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mTopic'", RecyclerView.class);
    target.mSquare = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'mSquare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_squareRelease_enter, "field 'mEnter' and method 'onClick'");
    target.mEnter = Utils.castView(view, R.id.iv_squareRelease_enter, "field 'mEnter'", ImageButton.class);
    viewReleaseEnter = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the clicked view so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newyear, "field 'mNewYear' and method 'onClick'");
    target.mNewYear = Utils.castView(view, R.id.iv_newyear, "field 'mNewYear'", ImageButton.class);
    viewNewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.tv_square_title, "method 'onClick'");
    viewSquareTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_square_message, "method 'onClick'");
    viewSquareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mTheme = null;
    target.mTopic = null;
    target.mSquare = null;
    target.mEnter = null;
    target.mNewYear = null;

    viewReleaseEnter.setOnClickListener(null);
    viewReleaseEnter = null;
    viewNewYear.setOnClickListener(null);
    viewNewYear = null;
    viewSquareTitle.setOnClickListener(null);
    viewSquareTitle = null;
    viewSquareMessage.setOnClickListener(null);
    viewSquareMessage = null;
  }
}
