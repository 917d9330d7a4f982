/*
 * Generated ButterKnife binding for MyFavoritesActivity. The constructor looks up the tab layout
 * and view pager by id, stores them in the activity's fields, and wires the back view to onClick
 * through a debouncing listener. unbind clears those fields and the listener. A lookup throws an
 * exception naming the field when a required view is missing.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class MyFavoritesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFavoritesActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View ivSquareTypeBackView;

  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFavoritesActivity_ViewBinding(final MyFavoritesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tl_square_title, "field 'mTitle'", TabLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.vp_square_content, "field 'mContent'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_squareType_back, "method 'onClick'");
    ivSquareTypeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyFavoritesActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;

    ivSquareTypeBackView.setOnClickListener(null);
    ivSquareTypeBackView = null;

    super.unbind();
  }
}
