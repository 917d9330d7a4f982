/*
 * Binds the views of LivePhotoSelectUploadActivity from a root view into its fields and attaches
 * click listeners, then undoes all of it in unbind. The constructor fills the target's fields and
 * keeps each clickable view in a private field of its own, so unbind can later detach exactly
 * those listeners. Unbind works only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class LivePhotoSelectUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LivePhotoSelectUploadActivity target;

  private View allSelectView;

  private View startUploadView;

  private View navBackView;

  /**
   * With no root given, the activity's window decor view is searched, so the activity's layout
   * must already be set; a required id that is absent makes the lookup fail.
   */
  public LivePhotoSelectUploadActivity_ViewBinding(LivePhotoSelectUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePhotoSelectUploadActivity_ViewBinding(final LivePhotoSelectUploadActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mUploadNum = Utils.findRequiredViewAsType(source, R.id.tv_upload_num, "field 'mUploadNum'", TextView.class);
    // The all-select text is both stored in a field and made clickable; its clicks and the back
    // button's clicks both go to target.onClick, which has to tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.tv_upload_allSelect, "field 'mAllSelect' and method 'onClick'");
    target.mAllSelect = Utils.castView(view, R.id.tv_upload_allSelect, "field 'mAllSelect'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_upload_images, "field 'mRvImages'", RecyclerView.class);
    // The start-upload view has no field on the target and is kept here only so unbind can remove
    // its listener; its click calls uploadClick with no view argument.
    view = Utils.findRequiredView(source, R.id.tv_upload_startUpload, "method 'uploadClick'");
    startUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nav_back, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivePhotoSelectUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUploadNum = null;
    target.mAllSelect = null;
    target.mRvImages = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    startUploadView.setOnClickListener(null);
    startUploadView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;

    super.unbind();
  }
}
