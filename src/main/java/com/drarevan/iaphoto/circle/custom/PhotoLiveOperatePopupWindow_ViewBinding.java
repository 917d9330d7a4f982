/*
 * Wires the seven entries of the operations menu. Each entry is looked up as a required view, kept
 * in its own field, and given a debounced listener that forwards to target.onClick, which picks
 * the action by view id. unbind detaches all seven in turn and fails if the binding was already
 * released.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoLiveOperatePopupWindow_ViewBinding implements Unbinder {
  private PhotoLiveOperatePopupWindow target;

  private View view7f0906a9;

  private View view7f0906ab;

  private View view7f0906a8;

  private View view7f0906aa;

  private View view7f0906a7;

  private View view7f0906ad;

  private View view7f0906ac;

  @UiThread
  public PhotoLiveOperatePopupWindow_ViewBinding(final PhotoLiveOperatePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so every entry
    // named in onClick's annotation must exist in that layout.
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_liveSetting, "method 'onClick'");
    view7f0906a9 = view;
    // The debounce drops a second tap that comes too soon, so one quick double tap does not post
    // two events or call dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields are filled in the order the views are bound, not in name order; unbind clears the
    // same seven.
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_personManage, "method 'onClick'");
    view7f0906ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_editPhoto, "method 'onClick'");
    view7f0906a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_localUpload, "method 'onClick'");
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_activityInfo, "method 'onClick'");
    view7f0906a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_shareActivity, "method 'onClick'");
    view7f0906ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveOperate_quitActivity, "method 'onClick'");
    view7f0906ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This target has no bound fields, so nulling target is enough before detaching the listeners;
    // a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each field is both detached and nulled, so the views no longer reference the popup through
    // their listeners.
    view7f0906a9.setOnClickListener(null);
    view7f0906a9 = null;
    view7f0906ab.setOnClickListener(null);
    view7f0906ab = null;
    view7f0906a8.setOnClickListener(null);
    view7f0906a8 = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0906a7.setOnClickListener(null);
    view7f0906a7 = null;
    view7f0906ad.setOnClickListener(null);
    view7f0906ad = null;
    view7f0906ac.setOnClickListener(null);
    view7f0906ac = null;
  }
}
