/*
 * Connects PhotoTagForSearchActivity to its layout. The constructor finds the tag list, the
 * loading indicator and the edit button, failing if an id is missing or has the wrong type. It
 * routes clicks on edit, cancel and OK to the activity's handlers through a
 * DebouncingOnClickListener, which ignores a repeated click made before the first has been
 * handled. unbind clears the activity's fields and the listeners, and it may run only once.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoTagForSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoTagForSearchActivity target;

  private View viewBtnEdit;
  private View viewBtnCancel;
  private View viewBtnOk;

  public PhotoTagForSearchActivity_ViewBinding(PhotoTagForSearchActivity target) {
    // Searches for the ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoTagForSearchActivity_ViewBinding(final PhotoTagForSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTags'", AutoWrapLineLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    // The edit button is both a bound field and a click target, so one lookup serves both;
    // castView checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'btnEditOnClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditOnClick();
      }
    });
    viewBtnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "method 'btnOkOnClick'");
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTagForSearchActivity target = this.target;
    // target was cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTags = null;
    target.loading = null;
    target.btnEdit = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    super.unbind();
  }
}
