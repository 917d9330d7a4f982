/*
 * Wires a PerfectingUserInfoActivity to its layout. The constructor looks up the grid and the name
 * input and stores them on the activity. It also attaches an item-click listener to the grid and a
 * debounced click listener to the submit button; both listeners call back into the activity. The
 * two views that carry listeners are kept in fields, so unbind can detach the listeners and clear
 * every reference before passing on to the base binding's unbind.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PerfectingUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PerfectingUserInfoActivity target;
    private View view7f0901a5;
    private View view7f090103;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set before
     * this constructor runs.
     */
    public PerfectingUserInfoActivity_ViewBinding(final PerfectingUserInfoActivity target){
        this(target,target.getWindow().getDecorView());
    }

    public PerfectingUserInfoActivity_ViewBinding(final PerfectingUserInfoActivity target,View source){
        super(target,source);

        this.target = target;

        View view = Utils.findRequiredView(source, R.id.gridview, "field 'gridView' and method 'gridViewItemOnClick'");
        target.gridView = Utils.castView(view, R.id.gridview, "field 'gridView'", GridView.class);
        view7f0901a5 = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Only the clicked position is passed on; the adapter view, item view and row id
                // are dropped.
                target.gridViewItemOnClick(arg2);
            }
        });
        target.inputName= Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'bnSubmitOnClick'");
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bnSubmitOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PerfectingUserInfoActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently
        // succeeding.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.gridView = null;
        target.inputName = null;
        ((AdapterView<?>)view7f0901a5).setOnItemClickListener(null);
        view7f0901a5 = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;

        super.unbind();
    }
}
