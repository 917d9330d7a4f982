/*
 * Links JoinClubSuccessPopupWindow to its inflated layout by assigning mHint and mSuccess and
 * routing clicks on the close view to the window's onClick; unbind clears those links.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class JoinClubSuccessPopupWindow_ViewBinding implements Unbinder {

    private JoinClubSuccessPopupWindow target;
    private View closeView;

    public JoinClubSuccessPopupWindow_ViewBinding(final JoinClubSuccessPopupWindow target, View source) {
        this.target = target;
        // Both TextViews must exist in the layout with these ids, or the lookup throws while the
        // popup is being built.
        target.mHint = Utils.findRequiredViewAsType(source,R.id.tv_joinClub_hint,"field 'mHint'",TextView.class);
        target.mSuccess = Utils.findRequiredViewAsType(source,R.id.tv_joinClub_success,"field 'mSuccess'",TextView.class);

        closeView = Utils.findRequiredView(source, R.id.tv_joinClub_close, "method 'onClick'");
        // Only the close view gets a listener, which matches the single id that the window's
        // onClick checks.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws IllegalStateException, because the first call sets target to
        // null.
        JoinClubSuccessPopupWindow target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHint = null;
        target.mSuccess = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
