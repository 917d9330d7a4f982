/*
 * Connects PhotoTagChooseActivity to its layout. The constructor finds layoutTags and the close,
 * add-tag and OK buttons in the source view, failing if an id is missing. It forwards each
 * button's click to the matching activity method through a DebouncingOnClickListener, which
 * ignores a click that arrives before the previous one has been handled. unbind undoes all of this
 * once, clearing the activity field and the listeners.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoTagChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoTagChooseActivity target;

  private View viewBtnClose;
  private View viewBtnTagAdd;
  private View viewBtnOk;

  public PhotoTagChooseActivity_ViewBinding(PhotoTagChooseActivity target) {
    // Searches for the ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoTagChooseActivity_ViewBinding(final PhotoTagChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTags'", AutoWrapLineLayout.class);
    viewBtnClose = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
    viewBtnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseOnClick();
      }
    });
    viewBtnTagAdd = Utils.findRequiredView(source, R.id.btn_tag_add, "method 'btnTagAddOnClick'");
    viewBtnTagAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTagAddOnClick();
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
    PhotoTagChooseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTags = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnTagAdd.setOnClickListener(null);
    viewBtnTagAdd = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
