/*
 * Wires the list, grid and loading views of a PhotoGroupChooseActivity layout into the activity's
 * fields and sends list and grid item clicks to the activity's click methods by position. The
 * constructor looks up each view by id and casts it where the field is typed. It keeps the two
 * clickable views so that unbind can detach their listeners later. unbind clears the target first,
 * so a second call throws. It then nulls the activity's fields and listeners before the base class
 * releases its own bindings.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGroupChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGroupChooseActivity target;

  private View listViewView;
  private View gridViewView;

  public PhotoGroupChooseActivity_ViewBinding(PhotoGroupChooseActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGroupChooseActivity_ViewBinding(final PhotoGroupChooseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain R.id.listview.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewOnItemClick'");
    target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the parent, the row view and the row id are
        // dropped.
        target.listViewOnItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewOnItemClick'");
    target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gridViewOnItemClick(p2);
      }
    });
    target.loadingListView = Utils.findRequiredView(source, R.id.loading_listview, "field 'loadingListView'");
  }

  @Override
  public void unbind() {
    PhotoGroupChooseActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.gridView = null;
    target.loadingListView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;

    super.unbind();
  }
}
