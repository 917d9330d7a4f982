/*
 * Binds PhotoLiveSettingActivity's annotated fields to views looked up by id in a source view,
 * which defaults to the window's decor view. Clicks on the back button and on the resolution row
 * are routed to the activity's onClick. Each required lookup fails if an id is absent or the view
 * has the wrong type. unbind nulls the activity's fields, detaches both click listeners and then
 * lets the base binding clean up, and it can succeed only once.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLiveSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoLiveSettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296443;

  private View view2131297366;

  @UiThread
  public PhotoLiveSettingActivity_ViewBinding(PhotoLiveSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoLiveSettingActivity_ViewBinding(final PhotoLiveSettingActivity target, View source) {
    // The base binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mUnlinkVibration = Utils.findRequiredViewAsType(source, R.id.st_liveSetting_unlinkVibration, "field 'mUnlinkVibration'", Switch.class);
    target.mAutoUpload = Utils.findRequiredViewAsType(source, R.id.st_liveSetting_autoUpload, "field 'mAutoUpload'", Switch.class);
    target.mResolution = Utils.findRequiredViewAsType(source, R.id.tv_liveSetting_resolution, "field 'mResolution'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_liveSetting_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296443 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liveSetting_resolution, "method 'onClick'");
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoLiveSettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind call reaches the check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUnlinkVibration = null;
    target.mAutoUpload = null;
    target.mResolution = null;
    target.mLayout = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;

    super.unbind();
  }
}
