/*
 * Binds the join-confirm popup. The cover ImageView and title TextView go into mAvatar and mNick,
 * and debounced listeners on cancel and confirm forward to target.onClick. unbind clears both
 * fields and both listeners and throws on a second call.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotographerLivePopupWindow_ViewBinding implements Unbinder {
  private PhotographerLivePopupWindow target;

  private View view7f09070a;

  private View view7f09070b;

  @UiThread
  public PhotographerLivePopupWindow_ViewBinding(final PhotographerLivePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // These fields must be filled before setSearchLiveInfo runs, or it would dereference null
    // views. A missing id throws here at bind time instead.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_photographerLive_avatar, "field 'mAvatar'", ImageView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.tv_photographerLive_nick, "field 'mNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photographerLive_cancle, "method 'onClick'");
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photographerLive_confirm, "method 'onClick'");
    view7f09070b = view;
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
    // A local copy keeps the target reachable so its fields can be nulled after this.target is
    // cleared.
    PhotographerLivePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNick = null;

    // Removing the listeners breaks the views' link back to the popup.
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
