/*
 * Connects the associate popup to its inflated layout. The constructor looks up the RecyclerView
 * into the target's mGroupTitle and gives the cancel and confirm views debounced listeners that
 * both forward to target.onClick. unbind undoes all of this exactly once.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class LivePhotoAssociatePopupWindow_ViewBinding implements Unbinder {
  private LivePhotoAssociatePopupWindow target;

  private View view7f0905ff;

  private View view7f090600;

  @UiThread
  public LivePhotoAssociatePopupWindow_ViewBinding(final LivePhotoAssociatePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout, so dropping one of these
    // views fails at bind time.
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.rv_associate_groupTitle, "field 'mGroupTitle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_associate_cancle, "method 'onClick'");
    view7f0905ff = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on confirm posts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_associate_confirm, "method 'onClick'");
    view7f090600 = view;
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
    // A second call throws. The target is copied to a local so its field can still be cleared
    // after this.target is nulled.
    LivePhotoAssociatePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupTitle = null;

    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f090600.setOnClickListener(null);
    view7f090600 = null;
  }
}
