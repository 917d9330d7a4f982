/*
 * Connects PhotoGalleryDetailAllFragment to its layout. The constructor looks up each bound view
 * by id in source, assigns it to the matching fragment field, and gives the three buttons click
 * listeners that call the fragment's handler methods. unbind reverses all of this by nulling the
 * fields and detaching the listeners, and it may run only once.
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

/**
 * @see PhotoGalleryDetailAllFragment
 */
public class PhotoGalleryDetailAllFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, whose null check uses it to reject a second call.
     */
    private PhotoGalleryDetailAllFragment target;

    private View btnAddView;
    private View btnTagListView;
    private View btnNavPhotoAddView;

    public PhotoGalleryDetailAllFragment_ViewBinding(final PhotoGalleryDetailAllFragment target, View source) {
        this.target = target;

        // These required lookups throw if no view with that id exists or if it has another type,
        // and the error message names the field.
        target.layoutTagsFilter = Utils.findRequiredViewAsType(source, R.id.layout_tags_filter, "field 'layoutTagsFilter'", RelativeLayout.class);
        target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutNoImages = Utils.findRequiredViewAsType(source, R.id.layout_no_images, "field 'layoutNoImages'", LinearLayout.class);
        target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);

        // The button views are kept in fields so unbind can remove their listeners later.
        btnAddView = Utils.findRequiredView(source, R.id.btn_add, "method 'btnAddOnClick'");
        // Debouncing listeners ignore a second click that arrives in the same frame as the first,
        // so a double tap runs the handler once.
        btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAddOnClick();
            }
        });
        btnTagListView = Utils.findRequiredView(source, R.id.btn_tag_list, "method 'btnTagListOnClick'");
        btnTagListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTagListOnClick();
            }
        });
        btnNavPhotoAddView = Utils.findRequiredView(source, R.id.btn_nav_photo_add, "method 'btnPhotoAddOnClick'");
        btnNavPhotoAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPhotoAddOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoGalleryDetailAllFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTagsFilter = null;
        target.layoutTagList = null;
        target.listView = null;
        target.refreshLayout = null;
        target.layoutNoImages = null;
        target.layoutBottomBar = null;

        // Removing the listeners drops the references they hold to the fragment.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnTagListView.setOnClickListener(null);
        btnTagListView = null;
        btnNavPhotoAddView.setOnClickListener(null);
        btnNavPhotoAddView = null;
    }
}
