/*
 * Binds AlbumGuideActivity's two guide layouts and its next and use buttons, and sends button
 * clicks to the activity's btnNextOnClick and finishOnclick methods. The constructor fills the
 * activity's fields and attaches listeners, and unbind later clears both. Between those two calls
 * the activity's fields stay bound. After unbind they are null.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumGuideActivity target;

  private View viewBtnNext;

  private View viewBtnUse;

  @UiThread
  public AlbumGuideActivity_ViewBinding(AlbumGuideActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumGuideActivity_ViewBinding(final AlbumGuideActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the expected type; the quoted text names the field in that error.
    target.relativeLayoutGuid1 = Utils.findRequiredViewAsType(source, R.id.rl_guid1, "field 'relativeLayoutGuid1'", RelativeLayout.class);
    target.relativeLayoutGuid2 = Utils.findRequiredViewAsType(source, R.id.rl_guid2, "field 'relativeLayoutGuid2'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'btnNextOnClick'");
    target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", Button.class);
    viewBtnNext = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'mUse' and method 'finishOnclick'");
    target.mUse = Utils.castView(view, R.id.btn_use, "field 'mUse'", Button.class);
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOnclick();
      }
    });
  }

  /**
   * A second call throws, because target is cleared here. Listeners are detached so the views no
   * longer call into the activity.
   */
  @Override
  public void unbind() {
    AlbumGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutGuid1 = null;
    target.relativeLayoutGuid2 = null;
    target.mNext = null;
    target.mUse = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;

    super.unbind();
  }
}
