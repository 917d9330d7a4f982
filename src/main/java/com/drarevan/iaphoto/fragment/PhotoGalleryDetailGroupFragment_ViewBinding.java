/*
 * Connects the group fragment's annotated fields to views in its inflated layout, and routes two
 * button clicks to its handler methods. Each lookup throws if its id is missing or the view has
 * the wrong type. Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses all of this and may run only once.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoGalleryDetailGroupFragment_ViewBinding implements Unbinder {
    private PhotoGalleryDetailGroupFragment target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View btnNavCreateGroupView;
    private View btnTagListView;

    public PhotoGalleryDetailGroupFragment_ViewBinding(final PhotoGalleryDetailGroupFragment target, View source) {
        this.target = target;

        target.layoutTagsFilter = Utils.findRequiredViewAsType(source, R.id.layout_tags_filter, "field 'layoutTagsFilter'", RelativeLayout.class);
        target.layoutTagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTagList'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_nav_create_group, "field 'btnNavCreateGroup' and method 'btnNavCreateGroupOnClick'");
        target.btnNavCreateGroup = Utils.castView(view, R.id.btn_nav_create_group, "field 'btnNavCreateGroup'", RelativeLayout.class);
        this.btnNavCreateGroupView = view;
        // The anonymous listener holds the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNavCreateGroupOnClick();
            }
        });

        // btn_tag_list has no field, only a click method, so the view is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.btn_tag_list, "method 'btnTagListOnClick'");
        this.btnTagListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTagListOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoGalleryDetailGroupFragment target = this.target;
        // A second unbind call fails here because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any repeat call is caught by the check above.
        this.target = null;

        target.layoutTagsFilter = null;
        target.layoutTagList = null;
        target.listView = null;
        target.btnNavCreateGroup = null;

        // Removing the listeners drops their reference to the fragment after the fields are
        // cleared.
        this.btnNavCreateGroupView.setOnClickListener(null);
        this.btnNavCreateGroupView = null;

        this.btnTagListView.setOnClickListener(null);
        this.btnTagListView = null;
    }
}
