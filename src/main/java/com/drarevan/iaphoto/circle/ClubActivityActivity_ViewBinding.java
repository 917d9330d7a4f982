/*
 * Connects the club activity list screen to its layout. The RecyclerView and the title are looked
 * up by id and set on the activity. The back button's clicks, debounced against rapid repeats, are
 * passed to the activity's onClick. unbind nulls both fields, detaches the listener and then calls
 * the base unbind.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ClubActivityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClubActivityActivity target;

    /**
     * Held so unbind can remove the back button's listener.
     */
    private View view7f0900bb;

    public ClubActivityActivity_ViewBinding(ClubActivityActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ClubActivityActivity_ViewBinding(final ClubActivityActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mActivity = Utils.findRequiredViewAsType(source, R.id.rv_clubActivity_activity, "field 'mActivity'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClubActivityActivity target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivity = null;
        target.mTitle = null;

        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;

        super.unbind();
    }
}
