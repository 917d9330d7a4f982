/*
 * Connects a ReleaseCommentPopupwWindow to its layout. The comment EditText is assigned to its
 * field, and the send view gets a debounced listener that calls the target's no-argument onClick,
 * since that method takes no view. unbind detaches the listener, clears the field and throws if
 * repeated.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ReleaseCommentPopupwWindow_ViewBinding implements Unbinder {
  private ReleaseCommentPopupwWindow target;

  private View view7f09071d;

  public ReleaseCommentPopupwWindow_ViewBinding(final ReleaseCommentPopupwWindow target,
      View source) {
    this.target = target;

    View view;
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.et_releaseComment_content, "field 'mCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_releaseComment_send, "method 'onClick'");
    view7f09071d = view;
    // This debounce is separate from the isFastDoubleClick check inside onClick, and both gate the
    // same send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseCommentPopupwWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentContent = null;

    // The listener captures target, so detaching it is needed for the popup to be released.
    view7f09071d.setOnClickListener(null);
    view7f09071d = null;
  }
}
