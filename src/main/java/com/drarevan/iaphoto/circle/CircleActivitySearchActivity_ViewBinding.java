/*
 * Binds the activity search screen's views for Butter Knife. The search box, the clear icon and
 * the results list are looked up by id and assigned to the activity. Both the clear icon and the
 * cancel text forward clicks to the activity's single onClick, which tells them apart by view id.
 * unbind clears the three fields and both listeners and can run only once.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleActivitySearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CircleActivitySearchActivity target;

    private View view7f09027c;
    private View view7f090733;

    public CircleActivitySearchActivity_ViewBinding(CircleActivitySearchActivity target) {
        // Without an explicit root, the window's decor view is searched for all bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public CircleActivitySearchActivity_ViewBinding(final CircleActivitySearchActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_search, "field 'mEditTextSearch'", EditText.class);
        // The clear icon is both a field and a click target, so one lookup is cast for the field
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_search_deleteTitle, "field 'mDelTitle' and method 'onClick'");
        target.mDelTitle = Utils.castView(view, R.id.iv_search_deleteTitle, "field 'mDelTitle'", ImageView.class);
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRvActivity = Utils.findRequiredViewAsType(source, R.id.rv_search_activity, "field 'mRvActivity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_cancle, "method 'onClick'");
        view7f090733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleActivitySearchActivity target = this.target;
        // A null target means unbind already ran, and repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextSearch = null;
        target.mDelTitle = null;
        target.mRvActivity = null;

        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
        view7f090733.setOnClickListener(null);
        view7f090733 = null;

        super.unbind();
    }
}
