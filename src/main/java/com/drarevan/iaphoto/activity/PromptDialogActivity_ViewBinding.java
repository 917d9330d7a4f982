/*
 * Binds PromptDialogActivity's views for ButterKnife. The constructor looks up each required view
 * in the source view (the window's decor view by default) and stores it in the activity's fields.
 * It also attaches debounced click listeners that call btnOkOnClick and btnCancelOnClick. The base
 * class binding runs first in the constructor and last in unbind. unbind nulls the fields, removes
 * both listeners and throws if called a second time.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PromptDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromptDialogActivity target;

  private View btnOkView;

  private View btnCancelView;

  public PromptDialogActivity_ViewBinding(PromptDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromptDialogActivity_ViewBinding(final PromptDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.layoutBox = Utils.findRequiredViewAsType(source, R.id.layout_box, "field 'layoutBox'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.inputValue = Utils.findRequiredViewAsType(source, R.id.input_value, "field 'inputValue'", EditText.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    View view;
    // The OK view is both a field and a click target, so one lookup fills btnOk and also receives
    // the listener.
    target.btnOk = Utils.castView(view=Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'btnOkOnClick'"),R.id.btn_ok,"field 'btnOk'", Button.class);
            btnOkView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.btnOkOnClick();
              }
            });
    // Cancel has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnCancelOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PromptDialogActivity target = this.target;
    // A second unbind call is rejected, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBox = null;
    target.txtTitle = null;
    target.inputValue = null;
    target.txtIntro = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    super.unbind();
  }
}
