/*
 * Connects PhotoMyFragment to its layout by filling refreshLayout, listView and layoutNoData from
 * the source view and sending the three buttons' clicks to the fragment's handler methods through
 * debouncing listeners. The constructor has to run before the fragment uses those fields, and
 * unbind undoes every assignment, only once.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class PhotoMyFragment_ViewBinding implements Unbinder {
  private PhotoMyFragment target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View btnMakeAlbum;

  private View btnNavCreateGallery;

  private View btnNavPhotoAdd;

  public PhotoMyFragment_ViewBinding(final PhotoMyFragment target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is missing or the view has
    // the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    View view;
    // Plain findViewById because the handler is marked @Optional; when the button is absent, no
    // listener is set and btnMakeAlbum stays null.
    view = source.findViewById(R.id.btn_make_album);
    if (view != null) {
      btnMakeAlbum = view;
      // The debouncing listener drops repeat clicks that come in before the main thread has reset
      // it, so a quick double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnMakeAlbumOnClick();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.btn_nav_create_gallery, "method 'btnNavCreateGalleryOnClick'");
    btnNavCreateGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavCreateGalleryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_photo_add, "method 'btnNavPhotoAddOnClick'");
    btnNavPhotoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavPhotoAddOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoMyFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.layoutNoData = null;

    // Null-checked because the optional button may not have been found; the two required buttons
    // are always set by the constructor.
    if (btnMakeAlbum != null) {
      btnMakeAlbum.setOnClickListener(null);
      btnMakeAlbum = null;
    }
    btnNavCreateGallery.setOnClickListener(null);
    btnNavCreateGallery = null;
    btnNavPhotoAdd.setOnClickListener(null);
    btnNavPhotoAdd = null;
  }
}
