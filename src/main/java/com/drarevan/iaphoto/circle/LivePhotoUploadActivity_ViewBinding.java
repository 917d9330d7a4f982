/*
 * Binds LivePhotoUploadActivity's title, group tabs, photo pager, counters and action views from a
 * root view into its fields, and wires five clickable views to the activity's single onClick
 * handler. Each clickable view is also held in a private field of this binding so unbind can
 * detach its listener. Unbind clears the target first, so a second call throws
 * IllegalStateException. Lookups go through ButterKnife's required-view helpers, so a layout
 * lacking any of these ids makes construction fail rather than leaving a null field.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LivePhotoUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivePhotoUploadActivity target;

  private View addGroupView;

  private View moreSelectView;

  private View resolvingPowerView;

  private View backView;

  private View linkGuideView;

  /**
   * Searches the activity's decor view, so the activity's layout must already be in place when
   * this runs.
   */
  public LivePhotoUploadActivity_ViewBinding(LivePhotoUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePhotoUploadActivity_ViewBinding(final LivePhotoUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_photoUpload_title, "field 'mTitle'", TextView.class);
    // The add-group layout is both a RelativeLayout field and a click target: findRequiredView
    // fetches it once, castView checks its type, and the same view object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_photoUpload_addGroup, "field 'mAddGroup' and method 'onClick'");
    target.mAddGroup = Utils.castView(view, R.id.rl_photoUpload_addGroup, "field 'mAddGroup'", RelativeLayout.class);
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab layout and the pager are only stored; no listener is attached to either here.
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.tl_photoUpload_group, "field 'mGroupTitle'", TabLayout.class);
    target.mPhotoContent = Utils.findRequiredViewAsType(source, R.id.vp_photoUpload_photoContent, "field 'mPhotoContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_photoUpload_moreSelect, "field 'mMoreSelect' and method 'onClick'");
    target.mMoreSelect = Utils.castView(view, R.id.iv_photoUpload_moreSelect, "field 'mMoreSelect'", ImageView.class);
    moreSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_photoUPload_layout, "field 'mLayout'", RelativeLayout.class);
    target.mListSum = Utils.findRequiredViewAsType(source, R.id.tv_photoUpload_listSum, "field 'mListSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photoUpload_resolvingPower, "field 'mResolvingPower' and method 'onClick'");
    target.mResolvingPower = Utils.castView(view, R.id.tv_photoUpload_resolvingPower, "field 'mResolvingPower'", TextView.class);
    resolvingPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFailSum = Utils.findRequiredViewAsType(source, R.id.tv_photoUpload_failSum, "field 'mFailSum'", TextView.class);
    target.mISLink = Utils.findRequiredViewAsType(source, R.id.tv_photoUpload_isLink, "field 'mISLink'", TextView.class);
    target.mPhotoSum = Utils.findRequiredViewAsType(source, R.id.tv_photoUpload_photoSum, "field 'mPhotoSum'", TextView.class);
    // All five listeners forward to the same target.onClick(View), so the activity must branch on
    // the view's id; the back and link-guide views have no field and exist here only for that
    // routing.
    view = Utils.findRequiredView(source, R.id.iv_photoUpload_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photoUpload_linkGuide, "method 'onClick'");
    linkGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePhotoUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the eleven fields assigned in the constructor are cleared here, so a field newly
    // bound in the constructor needs a matching null here, and a new click view needs its listener
    // removed below.
    target.mTitle = null;
    target.mAddGroup = null;
    target.mGroupTitle = null;
    target.mPhotoContent = null;
    target.mMoreSelect = null;
    target.mLayout = null;
    target.mListSum = null;
    target.mResolvingPower = null;
    target.mFailSum = null;
    target.mISLink = null;
    target.mPhotoSum = null;

    addGroupView.setOnClickListener(null);
    addGroupView = null;
    moreSelectView.setOnClickListener(null);
    moreSelectView = null;
    resolvingPowerView.setOnClickListener(null);
    resolvingPowerView = null;
    backView.setOnClickListener(null);
    backView = null;
    linkGuideView.setOnClickListener(null);
    linkGuideView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
