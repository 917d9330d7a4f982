/*
 * Connects BuildLiveActivity to its layout: each bound field is looked up in the given root view
 * and cast to its widget type. The background image, watermark image, complete button and back
 * button all send clicks to the activity's single onClick. unbind reverses this by nulling the
 * fields and detaching the listeners, and it can run only once.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class BuildLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private BuildLiveActivity target;

  /**
   * These four views are kept so that unbind can remove their click listeners.
   */
  private View viewBuildLiveBg;

  private View viewBuildLiveBgWatermark;

  private View viewBuildLiveComplete;

  private View viewImgNavBack;

  /**
   * Uses the window's decor view as the root, so any view in the activity layout can be found.
   */
  public BuildLiveActivity_ViewBinding(BuildLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildLiveActivity_ViewBinding(final BuildLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent or has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_buildLive_layout, "field 'mLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.tv_buildLive_watermark, "field 'mWatermark'", TextView.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.et_buildLive_activityTitle, "field 'mActivityTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_buildLive_bg, "field 'mBuildLiveBg' and method 'onClick'");
    target.mBuildLiveBg = Utils.castView(view, R.id.iv_buildLive_bg, "field 'mBuildLiveBg'", ImageView.class);
    viewBuildLiveBg = view;
    // DebouncingOnClickListener lets one click through per frame across all such listeners, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buildLive_bgWatermark, "field 'mBgWatermark' and method 'onClick'");
    target.mBgWatermark = Utils.castView(view, R.id.iv_buildLive_bgWatermark, "field 'mBgWatermark'", ImageView.class);
    viewBuildLiveBgWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddBackground = Utils.findRequiredViewAsType(source, R.id.tv_buildLive_add, "field 'mAddBackground'", TextView.class);
    target.mAddWatermark = Utils.findRequiredViewAsType(source, R.id.tv_buildLive_addWatermark, "field 'mAddWatermark'", TextView.class);
    target.mIsOpen = Utils.findRequiredViewAsType(source, R.id.st_buildLive_isOpen, "field 'mIsOpen'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_buildLive_complete, "field 'mComplete' and method 'onClick'");
    target.mComplete = Utils.castView(view, R.id.tv_buildLive_complete, "field 'mComplete'", TextView.class);
    viewBuildLiveComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.img_nav_back, "method 'onClick'");
    viewImgNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildLiveActivity target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitle = null;
    target.mWatermark = null;
    target.mActivityTitle = null;
    target.mBuildLiveBg = null;
    target.mBgWatermark = null;
    target.mAddBackground = null;
    target.mAddWatermark = null;
    target.mIsOpen = null;
    target.mComplete = null;

    viewBuildLiveBg.setOnClickListener(null);
    viewBuildLiveBg = null;
    viewBuildLiveBgWatermark.setOnClickListener(null);
    viewBuildLiveBgWatermark = null;
    viewBuildLiveComplete.setOnClickListener(null);
    viewBuildLiveComplete = null;
    viewImgNavBack.setOnClickListener(null);
    viewImgNavBack = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
