/*
 * Binds CircleActivityPhotosFragment's pager, group layout and grid from an inflated layout, and
 * routes grid item clicks to gridViewItemOnClick with the clicked position. The grid is also kept
 * in gridViewView, so unbind can remove that click listener after nulling the fragment's fields.
 * Calling unbind twice throws IllegalStateException.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class CircleActivityPhotosFragment_ViewBinding implements Unbinder {
  private CircleActivityPhotosFragment target;

  /**
   * Held only so unbind can detach the item-click listener that the constructor installed.
   */
  private View gridViewView;

  public CircleActivityPhotosFragment_ViewBinding(final CircleActivityPhotosFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutGroups = Utils.findRequiredViewAsType(source, R.id.layout_groups, "field 'layoutGroups'", LinearLayout.class);
    // The grid is looked up once as a plain View so the same reference can be cast for the field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewItemOnClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position (p2) is forwarded; the parent, item view and row id are dropped.
        target.gridViewItemOnClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    CircleActivityPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutGroups = null;
    target.gridView = null;

    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;
  }
}
