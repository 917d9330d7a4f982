/*
 * Wires CloudPhotoActivity's views by id: it fills mRvContent and mTitle and attaches debouncing
 * click listeners to the confirm and back views, both forwarding to target.onClick. The listener
 * views are kept in fields so that unbind can detach them and clear the activity's references.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CloudPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CloudPhotoActivity target;

  private View view7f090642;

  private View view7f090235;

  @UiThread
  public CloudPhotoActivity_ViewBinding(CloudPhotoActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPhotoActivity_ViewBinding(final CloudPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and names the field in the message.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_cloudPhoto_content, "field 'mRvContent'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_cloudPhoto_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cloudPhoto_confirm, "method 'onClick'");
    view7f090642 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // confirm does not run the confirm logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloudPhoto_back, "method 'onClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudPhotoActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mTitle = null;

    view7f090642.setOnClickListener(null);
    view7f090642 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;

    super.unbind();
  }
}
