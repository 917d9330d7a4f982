/*
 * Binds ReleaseActivity's WebView and title fields from a source view, the decor view by default,
 * and forwards debounced back-button clicks to the activity's no-argument onClick. unbind clears
 * both fields and the back button's listener before calling the base unbind, and throws if called
 * a second time.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseActivity target;

  private View view2131296443;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout mismatch fails at binding time.
    target.mWvActivity = Utils.findRequiredViewAsType(source, R.id.wv_release_activity, "field 'mWvActivity'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvActivity = null;
    target.mTitle = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;

    super.unbind();
  }
}
