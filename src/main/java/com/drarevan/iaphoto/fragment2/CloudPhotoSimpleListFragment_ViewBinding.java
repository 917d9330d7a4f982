/*
 * Finds the list and no-data view in the inflated layout, assigns them to the fragment and
 * forwards each list item click to listViewItemOnClick with the clicked position; unbind clears
 * both fields and the listener.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class CloudPhotoSimpleListFragment_ViewBinding implements Unbinder {
  private CloudPhotoSimpleListFragment target;

  private View view7f09030b;

  public CloudPhotoSimpleListFragment_ViewBinding(final CloudPhotoSimpleListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    view7f09030b = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listViewItemOnClick(p2);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloudPhotoSimpleListFragment target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listener removed so the views no longer refer back to the
    // fragment.
    target.listView = null;
    target.layoutNoData = null;

    ((AdapterView<?>) view7f09030b).setOnItemClickListener(null);
    view7f09030b = null;
  }
}
