/*
 * Binds PhotoGalleryChooseActivity's list view and forwards each row click's position to
 * listViewItemOnClick. The list view is also held privately, so unbind can clear the item-click
 * listener after nulling the activity field. A second unbind throws IllegalStateException, and the
 * base binding is released last.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryChooseActivity target;

  private View listViewClick;

  public PhotoGalleryChooseActivity_ViewBinding(PhotoGalleryChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryChooseActivity_ViewBinding(final PhotoGalleryChooseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this description if the layout has no listview id; castView then throws if the
    // view is not a ListView.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is forwarded; the activity uses it to index its filtered gallery
        // array.
        target.listViewItemOnClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewClick).setOnItemClickListener(null);
    listViewClick = null;

    super.unbind();
  }
}
