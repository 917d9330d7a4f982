/*
 * Binds the update dialog activity's content text view and its cancel and ok buttons, which it
 * finds in the given root view, and forwards each button's clicks to a handler method on the
 * activity. Both click listeners are debounced. The raw button views are kept alongside the target
 * so that unbind can clear the activity's fields, detach both listeners and then hand off to the
 * base binding. Unbinding a second time throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AppUpdateDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppUpdateDialogActivity target;

  private View btnCancelView;
  private View btnOkView;

  public AppUpdateDialogActivity_ViewBinding(AppUpdateDialogActivity target) {
    // Searching the whole window decor view only works once the activity's layout is inflated,
    // because each required lookup fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateDialogActivity_ViewBinding(final AppUpdateDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtUpdateContent = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_update_content, "field 'txtUpdateContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
    // The raw view is kept because unbind nulls the activity's field but still has to detach this
    // view's listener.
    btnCancelView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOkOnClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOkOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppUpdateDialogActivity target = this.target;
    // The target is nulled before anything else, so any later call to unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUpdateContent = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, and it is done
    // before the base class unbinds.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
