/*
 * Wires EssayEditTextActivity's views by id: it fills mTitle, mbtRight and mEtText and attaches
 * debouncing click listeners to the right and back navigation buttons, both forwarding to
 * target.onClick. The two listener views are kept in fields so that unbind can detach them.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class EssayEditTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EssayEditTextActivity target;

  private View view7f0900c4;

  private View view7f0900bb;

  @UiThread
  public EssayEditTextActivity_ViewBinding(EssayEditTextActivity target) {
    // The decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EssayEditTextActivity_ViewBinding(final EssayEditTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    View view;
    // btn_nav_right is looked up once and used both as the mbtRight field and as a click source;
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'mbtRight' and method 'onClick'");
    target.mbtRight = Utils.castView(view, R.id.btn_nav_right, "field 'mbtRight'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_essayEdit_text, "field 'mEtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EssayEditTextActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mbtRight = null;
    target.mEtText = null;

    // The listeners are removed before super.unbind, so the views stop calling into the released
    // activity.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;

    super.unbind();
  }
}
