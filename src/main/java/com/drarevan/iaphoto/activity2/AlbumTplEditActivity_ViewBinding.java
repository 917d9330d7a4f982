/*
 * Wires AlbumTplEditActivity's layout views into its fields and routes clicks to its handler
 * methods through ButterKnife's Utils and DebouncingOnClickListener. The constructor looks up each
 * view under the given root, casts it and stores it on the target. Every clickable view is also
 * kept here, so that unbind can detach its listener later. unbind clears the target's fields and
 * listeners, then lets the base binding clear its own, and it may run only once per instance.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumTplEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AlbumTplEditActivity target;

  /**
   * Each click view field is held only so that unbind can remove its listener; the target's own
   * view fields are nulled separately.
   */
  private View pagePrevClickView;

  private View pageNextClickView;

  private View previewClickView;

  private View saveClickView;

  private View navBackClickView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public AlbumTplEditActivity_ViewBinding(AlbumTplEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumTplEditActivity_ViewBinding(final AlbumTplEditActivity target, View source) {
    // The base binding runs first, so fields declared by the base activity are bound before this
    // class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mLayout'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.page_before, "field 'btnPagePrev' and method 'btnPagePrevOnClick'");
    target.btnPagePrev = Utils.castView(view, R.id.page_before, "field 'btnPagePrev'", TextView.class);
    pagePrevClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPagePrevOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.page_after, "field 'btnPageNext' and method 'btnPageNextOnClick'");
    target.btnPageNext = Utils.castView(view, R.id.page_after, "field 'btnPageNext'", TextView.class);
    pageNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPageNextOnClick();
      }
    });
    target.layoutPhotosList = Utils.findRequiredViewAsType(source, R.id.layout_photos_list, "field 'layoutPhotosList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_preview, "field 'mPreview' and method 'previewOnclick'");
    target.mPreview = Utils.castView(view, R.id.img_preview, "field 'mPreview'", ImageView.class);
    previewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_save, "field 'mSave' and method 'saveOnclick'");
    target.mSave = Utils.castView(view, R.id.img_save, "field 'mSave'", ImageView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveOnclick();
      }
    });
    // The back button gets a click handler but no field on the target, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'btnNavBackOnClick'");
    navBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavBackOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumTplEditActivity target = this.target;
    // A second unbind fails here instead of dereferencing click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mLayout = null;
    target.btnPagePrev = null;
    target.btnPageNext = null;
    target.layoutPhotosList = null;
    target.mPreview = null;
    target.mSave = null;

    pagePrevClickView.setOnClickListener(null);
    pagePrevClickView = null;
    pageNextClickView.setOnClickListener(null);
    pageNextClickView = null;
    previewClickView.setOnClickListener(null);
    previewClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    navBackClickView.setOnClickListener(null);
    navBackClickView = null;

    // The base class is unbound last, after this class has released its own views.
    super.unbind();
  }
}
