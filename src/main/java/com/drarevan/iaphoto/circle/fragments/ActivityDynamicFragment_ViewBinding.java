/*
 * Binds ActivityDynamicFragment's list and refresh layout by id, and routes clicks on the release
 * button to the fragment's onClick through Butter Knife's debouncing listener. unbind, allowed
 * once, nulls both fields and detaches that listener, using the mReleaseView kept for that
 * purpose.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class ActivityDynamicFragment_ViewBinding implements Unbinder {
  private ActivityDynamicFragment target;

  private View mReleaseView;

  public ActivityDynamicFragment_ViewBinding(final ActivityDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mDynamicContent = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_content, "field 'mDynamicContent'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_dynamic_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_release, "method 'onClick'");
    mReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDynamicContent = null;
    target.mRefresh = null;

    // Removing the listener drops the view's reference to the fragment that the anonymous listener
    // held.
    mReleaseView.setOnClickListener(null);
    mReleaseView = null;
  }
}
