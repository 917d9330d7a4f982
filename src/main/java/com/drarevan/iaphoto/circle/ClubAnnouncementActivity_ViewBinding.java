/*
 * Binds the club announcement screen for Butter Knife. The title and the announcement RecyclerView
 * are found by id and assigned to the activity. The back button forwards clicks through a
 * debouncing listener to the activity's onClick. unbind must run only once; it clears both fields
 * and the listener before the base binding releases its own.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ClubAnnouncementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClubAnnouncementActivity target;

    private View view7f0900bb;

    public ClubAnnouncementActivity_ViewBinding(ClubAnnouncementActivity target) {
        // Searches the window's decor view when no explicit root view is given.
        this(target, target.getWindow().getDecorView());
    }

    public ClubAnnouncementActivity_ViewBinding(final ClubAnnouncementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        target.mAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.rv_clubAnnouncement_content, "field 'mAnnouncementContent'", RecyclerView.class);
        // A missing back button throws here, with the description naming onClick in the error.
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
        ClubAnnouncementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mAnnouncementContent = null;

        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;

        super.unbind();
    }
}
