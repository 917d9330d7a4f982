/*
 * Finds the required list view in the activity layout, stores it in listView, and forwards item
 * clicks to listViewItemOnClick with the row position. unbind clears the field and the listener,
 * and it throws if called a second time.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoEditActivity target;

  private View listViewView;

  public PhotoEditActivity_ViewBinding(PhotoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.castView((View) (view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'")), R.id.listview, "field 'listView'", ListView.class);
    // Kept so unbind can remove the item click listener, which captures target.
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the parent, item view and row id are dropped.
        target.listViewItemOnClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;

    super.unbind();
  }
}
