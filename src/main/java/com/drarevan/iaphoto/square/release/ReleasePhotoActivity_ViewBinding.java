/*
 * Connects ReleasePhotoActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and wires the back, release and topic views to
 * the activity's onClick through debouncing listeners. unbind reverses this by nulling the fields
 * and removing the listeners, and it can succeed only once.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReleasePhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleasePhotoActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090274;

  private View view7f09071b;

  private View view7f090726;

  @UiThread
  public ReleasePhotoActivity_ViewBinding(ReleasePhotoActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePhotoActivity_ViewBinding(final ReleasePhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail during binding if an id is missing or its view has the wrong type; the
    // string names the field in that error.
    target.mRvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_releasePhoto_photos, "field 'mRvPhotos'", RecyclerView.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.rv_releasePhoto_topic, "field 'mTopicLayout'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_releasePhoto_layout, "field 'mLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.et_releasePhoto_title, "field 'mTitle'", EditText.class);
    target.mSyncLayout = Utils.findRequiredViewAsType(source, R.id.rl_release_sync, "field 'mSyncLayout'", RelativeLayout.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.vw_releasePhoto_line2, "field 'mLine2'");
    target.mIsSync = Utils.findRequiredViewAsType(source, R.id.st_release_isSync, "field 'mIsSync'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_releasePhoto_back, "method 'onClick'");
    view7f090274 = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap on release calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relasePhoto_release, "method 'onClick'");
    view7f09071b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_releasePhoto_topic, "method 'onClick'");
    view7f090726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePhotoActivity target = this.target;
    // Clearing target first makes any second call fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhotos = null;
    target.mTopicLayout = null;
    target.mLayout = null;
    target.mTitle = null;
    target.mSyncLayout = null;
    target.mLine2 = null;
    target.mIsSync = null;

    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f09071b.setOnClickListener(null);
    view7f09071b = null;
    view7f090726.setOnClickListener(null);
    view7f090726 = null;

    super.unbind();
  }
}
