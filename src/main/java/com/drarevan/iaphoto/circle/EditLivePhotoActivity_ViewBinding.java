/*
 * Connects the live photo editing screen's views to the activity. The title, group tabs, pager,
 * select-all label and outer layout become activity fields. Five views (back, select-all, delete,
 * link and download) get debouncing listeners that pass the clicked view to onClick(View), which
 * dispatches on its id. Each clickable view is kept in its own field so that unbind can clear the
 * activity fields, detach all five listeners, run the base unbind and reject a second call.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class EditLivePhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditLivePhotoActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners; none of the three action
   * views below has a field in the activity.
   */
  private View view7f0900bb;

  private View view7f09067d;

  private View view7f09067e;

  private View view7f090680;

  private View view7f09067f;

  public EditLivePhotoActivity_ViewBinding(EditLivePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditLivePhotoActivity_ViewBinding(final EditLivePhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.tl_editLivePhoto_group, "field 'mGroupTitle'", TabLayout.class);
    target.mPhotoContent = Utils.findRequiredViewAsType(source, R.id.vp_editLivePhoto_photoContent, "field 'mPhotoContent'", ViewPager.class);
    // The select-all label is both a field, whose text the activity toggles, and a click source,
    // so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_editLivePhoto_all, "field 'mAllSelect' and method 'onClick'");
    target.mAllSelect = Utils.castView(view, R.id.tv_editLivePhoto_all, "field 'mAllSelect'", TextView.class);
    view7f09067d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity anchors the link popup on this layout through showAtLocation.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_editLivePhoto_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete, link and download are bound only for clicks; the activity tells them apart by view
    // id in onClick.
    view = Utils.findRequiredView(source, R.id.tv_editLivePhoto_delete, "method 'onClick'");
    view7f09067e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editLivePhoto_link, "method 'onClick'");
    view7f090680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editLivePhoto_download, "method 'onClick'");
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditLivePhotoActivity target = this.target;
    // A null target means unbind already ran; without this check the listener fields below would
    // fail on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGroupTitle = null;
    target.mPhotoContent = null;
    target.mAllSelect = null;
    target.mLayout = null;

    // Detaching the listeners drops their references to the activity, and nulling the fields
    // releases the views.
    view7f09067d.setOnClickListener(null);
    view7f09067d = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f09067e.setOnClickListener(null);
    view7f09067e = null;
    view7f090680.setOnClickListener(null);
    view7f090680 = null;
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;

    // Runs after this class's own cleanup, mirroring the constructor where the base binding ran
    // first.
    super.unbind();
  }
}
