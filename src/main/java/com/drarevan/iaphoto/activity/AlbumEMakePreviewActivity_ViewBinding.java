/*
 * Connects AlbumEMakePreviewActivity to its layout. The constructor finds the right navigation
 * button, the pager, the counter text and the prev and next buttons under a root view, then
 * assigns them to the activity's fields. The three buttons get click listeners that forward to the
 * activity's handlers. unbind, which may run once, clears those fields and listeners before
 * releasing the base binding.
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

public class AlbumEMakePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled at the start of unbind. A later unbind sees null and throws.
   */
  private AlbumEMakePreviewActivity target;

  /**
   * The three button views are kept so unbind can remove the listeners, which each capture target.
   */
  private View btnNavRightView;

  private View btnPrevView;

  private View btnNextView;

  public AlbumEMakePreviewActivity_ViewBinding(AlbumEMakePreviewActivity target) {
    // Searches the whole window via the decor view, so the ids may sit anywhere in the activity's
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEMakePreviewActivity_ViewBinding(final AlbumEMakePreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If this id is missing, findRequiredView throws with the quoted description. Binding
    // therefore fails immediately instead of leaving btnNavRight null.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot open the dialog
    // activity twice in one go.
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
    AlbumEMakePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavRight = null;
    target.viewPager = null;
    target.txtPager = null;
    target.btnPrev = null;
    target.btnNext = null;

    // Listeners are detached after the fields are cleared. Both steps are needed, because the
    // views can outlive the activity while their listeners still reference it.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Base-class views are released last, in reverse of the constructor's order.
    super.unbind();
  }
}
