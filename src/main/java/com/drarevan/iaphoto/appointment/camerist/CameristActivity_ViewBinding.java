/*
 * Binds CameristActivity's annotated fields and its onClick handler to views found under a root
 * view. Each lookup is required and fails if the id is missing or the view has the wrong type. The
 * six clickable views get debouncing listeners that forward to target.onClick, and each is kept in
 * its own field so unbind can detach it. unbind clears the fields, removes the listeners and then
 * hands off to the base class.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CameristActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CameristActivity target;

  private View view7f09022f;

  private View view7f090231;

  private View view7f090635;

  private View view7f090631;

  private View view7f09022d;

  private View view7f090232;

  @UiThread
  public CameristActivity_ViewBinding(CameristActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameristActivity_ViewBinding(final CameristActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tb_camerist_title, "field 'mTitle'", TabLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.vp_camerist_content, "field 'mContent'", ViewPager.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_camerist_head, "field 'mIvHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_camerist_name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.tv_camerist_intro, "field 'mIntro'", TextView.class);
    target.mTypelayout = Utils.findRequiredViewAsType(source, R.id.ll_camerist_type, "field 'mTypelayout'", LinearLayout.class);
    target.mCollectSum = Utils.findRequiredViewAsType(source, R.id.tv_camerist_collectSum, "field 'mCollectSum'", TextView.class);
    target.mAwardSum = Utils.findRequiredViewAsType(source, R.id.tv_camerist_awardSum, "field 'mAwardSum'", TextView.class);
    // The star is both a bound field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_camerist_collect, "field 'mStar' and method 'onClick'");
    target.mStar = Utils.castView(view, R.id.iv_camerist_collect, "field 'mStar'", ImageView.class);
    view7f09022f = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to the
    // activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_camerist_layout, "field 'mLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camerist_share, "method 'onClick'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camerist_yp, "method 'onClick'");
    view7f090635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camerist_dq, "method 'onClick'");
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camerist_back, "method 'onClick'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camerist_tel, "method 'onClick'");
    view7f090232 = view;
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
    CameristActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references after unbinding.
    target.mTitle = null;
    target.mContent = null;
    target.mIvHead = null;
    target.mName = null;
    target.mIntro = null;
    target.mTypelayout = null;
    target.mCollectSum = null;
    target.mAwardSum = null;
    target.mStar = null;
    target.mLayout = null;

    // Each listener is removed and its view reference dropped so the views no longer point back at
    // the activity.
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090635.setOnClickListener(null);
    view7f090635 = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
