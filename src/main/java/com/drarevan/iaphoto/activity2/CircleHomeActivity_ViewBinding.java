/*
 * Binds CircleHomeActivity's list, refresh layout and empty-state layout to its fields. It routes
 * list item taps to listViewItemOnClick and taps on the nav create button to
 * btnCreateGalleryOnClick. unbind clears the fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CircleHomeActivity target;

    private View view7f09030b;
    private View view7f0900bc;

    public CircleHomeActivity_ViewBinding(CircleHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleHomeActivity_ViewBinding(final CircleHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listview, "field 'listView' and method 'listViewItemOnClick'");
        target.listView = Utils.castView(view, R.id.listview, "field 'listView'", ListView.class);
        // Kept so unbind can remove the item click listener.
        view7f09030b = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on; the clicked row view and row id are dropped.
                // Unlike the button, item taps are not debounced.
                target.listViewItemOnClick(p2);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
        // The create button has no field on the target. It is bound for its click only.
        view = Utils.findRequiredView(source, R.id.btn_nav_create, "method 'btnCreateGalleryOnClick'");
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCreateGalleryOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CircleHomeActivity target = this.target;
        // The null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.layoutNoData = null;

        ((AdapterView<?>) view7f09030b).setOnItemClickListener(null);
        view7f09030b = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;

        // The base bindings are released after this class's own bindings.
        super.unbind();
    }
}
