/*
 * Finds the required list view in the given root, assigns it to the fragment's listView field and
 * forwards each item click's position to listViewItemOnClick. unbind detaches the listener and
 * clears both references, so it works only once.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class LocalPhotoFragment_ViewBinding implements Unbinder {
  private LocalPhotoFragment target;

  private View listViewItemView;

  public LocalPhotoFragment_ViewBinding(final LocalPhotoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.listViewItemOnClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    LocalPhotoFragment target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    listViewItemView = null;
  }
}
