/*
 * Binds TopicActivity's title and list fields and sends clicks on the back button to its
 * no-argument onClick. Lookups fail immediately if an id is missing or the view has the wrong
 * type. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.drarevan.iaphoto.square.release;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class TopicActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicActivity target;
    private View btnNavBack;

    public TopicActivity_ViewBinding(TopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic_content, "field 'mRvTopic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
        btnNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target's onClick takes no arguments, so the clicked view is dropped here.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, because the field is nulled before the activity's
        // view fields are cleared through it.
        TopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRvTopic = null;
        btnNavBack.setOnClickListener(null);
        btnNavBack = null;

        super.unbind();
    }
}
