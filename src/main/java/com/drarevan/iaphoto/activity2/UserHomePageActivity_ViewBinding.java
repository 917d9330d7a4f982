/*
 * Binds the follow button of UserHomePageActivity to its mBtFollow field and routes its clicks to
 * onClick. unbind clears the field and the listener, and a second call to it throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class UserHomePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserHomePageActivity target;

  private View btnFollowView;

  @UiThread public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;

    // One lookup serves both the field and the click handler; castView throws
    // IllegalStateException if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtFollow' and method 'onClick'");
    target.mBtFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtFollow'", Button.class);
    btnFollowView = view;
    // Debounced, so a double tap sends one follow request rather than two toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind() {
    UserHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtFollow = null;

    btnFollowView.setOnClickListener(null);
    btnFollowView = null;

    super.unbind();
  }
}
