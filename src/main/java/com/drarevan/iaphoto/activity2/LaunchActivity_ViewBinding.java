/*
 * Butter Knife binding for LaunchActivity: it finds the four views by id under the source view and
 * assigns them to the activity's fields. It wires btn_start to btnStartOnClick through a
 * debouncing listener, and unbind clears the fields and that listener.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LaunchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LaunchActivity target;

  private View btnStartView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutPager = Utils.findRequiredViewAsType(source, R.id.layout_pager, "field 'layoutPager'", RelativeLayout.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is kept in btnStartView
    // to remove the listener later.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'btnStartOnClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", RelativeLayout.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnStartOnClick();
      }
    });
    target.layer = Utils.findRequiredView(source, R.id.layer, "field 'layer'");
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPager = null;
    target.swiper = null;
    target.btnStart = null;
    target.layer = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    super.unbind();
  }
}
