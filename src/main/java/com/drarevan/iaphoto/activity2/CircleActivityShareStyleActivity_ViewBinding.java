/*
 * Connects CircleActivityShareStyleActivity's views and taps: the constructor looks up swiper and
 * layoutPlus and gives four views debouncing click listeners that call the activity's handler
 * methods. unbind reverses every step and throws if it runs twice.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleActivityShareStyleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleActivityShareStyleActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener.
   */
  private View view2131296988;

  private View view2131296541;

  private View view2131296508;

  private View view2131296509;

  public CircleActivityShareStyleActivity_ViewBinding(CircleActivityShareStyleActivity target) {
    // When only the activity is given, its window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivityShareStyleActivity_ViewBinding(final CircleActivityShareStyleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", RollPagerView.class);
    // layout_plus serves both as a field and as a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_plus, "field 'layoutPlus' and method 'btnUploadOnClick'");
    target.layoutPlus = Utils.castView(view, R.id.layout_plus, "field 'layoutPlus'", RelativeLayout.class);
    view2131296988 = view;
    // A debouncing listener ignores a tap that follows too closely after another, so a fast double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUploadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'btnUploadOnClick'");
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnUploadOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleActivityShareStyleActivity target = this.target;
    // The target is cleared first, so a second call to unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiper = null;
    target.layoutPlus = null;

    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;

    super.unbind();
  }
}
