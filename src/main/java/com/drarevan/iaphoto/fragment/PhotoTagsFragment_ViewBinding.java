/*
 * Binds PhotoTagsFragment's annotated fields to the views with matching ids in source, and routes
 * clicks on the tag-list button to btnTagListOnClick through a debouncing listener. unbind clears
 * those fields and the listener, and a second unbind throws.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class PhotoTagsFragment_ViewBinding implements Unbinder {
  private PhotoTagsFragment target;

  /**
   * Keeps the button so that unbind can detach its click listener.
   */
  private View view7f090119;

  public PhotoTagsFragment_ViewBinding(final PhotoTagsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.layoutTagsFilter = Utils.findRequiredViewAsType(source, R.id.layout_tags_filter, "field 'layoutTagsFilter'", RelativeLayout.class);
    target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoImages = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tag_list, "method 'btnTagListOnClick'");
    view7f090119 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTagListOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTagsFragment target = this.target;
    // target is nulled after the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTagsFilter = null;
    target.layoutTagList = null;
    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoImages = null;

    view7f090119.setOnClickListener(null);
    view7f090119 = null;
  }
}
