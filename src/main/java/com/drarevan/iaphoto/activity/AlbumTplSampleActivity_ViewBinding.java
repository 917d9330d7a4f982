/*
 * Binds the activity's views by id and routes the three button clicks to its handlers, then undoes
 * all of it on unbind. The one-argument constructor uses the window's decor view as the search
 * root. findRequiredView fails when an id is absent, and castView checks the view's type. Each
 * button view is kept in a field so that unbind can remove its listener.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumTplSampleActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; set to null by unbind.
   */
  private AlbumTplSampleActivity target;

  private View btnNavRightView;
  private View btnPrevView;
  private View btnNextView;

  public AlbumTplSampleActivity_ViewBinding(AlbumTplSampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumTplSampleActivity_ViewBinding(final AlbumTplSampleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // DebouncingOnClickListener forwards a click to doClick only if no other debounced click was
    // just handled, which drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtPager = Utils.findRequiredViewAsType(source, R.id.txt_pager, "field 'txtPager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'btnPrevOnClick'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", ImageButton.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrevOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNextOnClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumTplSampleActivity target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.btnNavRight = null;
    target.viewPager = null;
    target.txtPager = null;
    target.btnPrev = null;
    target.btnNext = null;

    // Listeners are removed and the view references dropped, so the views no longer point back to
    // the activity.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base class then clears the bindings it made.
    super.unbind();
  }
}
