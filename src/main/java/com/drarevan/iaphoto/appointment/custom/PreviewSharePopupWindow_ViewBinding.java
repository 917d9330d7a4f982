/*
 * Binds a PreviewSharePopupWindow. Each of the two share views is looked up once, stored in its
 * typed field and given a debounced click listener that forwards to the target's onClick(View).
 * unbind clears both fields and both listeners, and it refuses a second call.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PreviewSharePopupWindow_ViewBinding implements Unbinder {
  private PreviewSharePopupWindow target;

  private View view7f090749;

  private View view7f090745;

  public PreviewSharePopupWindow_ViewBinding(final PreviewSharePopupWindow target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView and throws with the field name otherwise.
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'mTvWechant' and method 'onClick'");
    target.mTvWechant = Utils.castView(view, R.id.tv_share_wechat, "field 'mTvWechant'", TextView.class);
    view7f090749 = view;
    // The listener captures target, which is why unbind must detach it. The debouncing wrapper
    // drops a rapid repeat click before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_memonts, "field 'mTvMemonts' and method 'onClick'");
    target.mTvMemonts = Utils.castView(view, R.id.tv_share_memonts, "field 'mTvMemonts'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewSharePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechant = null;
    target.mTvMemonts = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // cleared target.
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
  }
}
