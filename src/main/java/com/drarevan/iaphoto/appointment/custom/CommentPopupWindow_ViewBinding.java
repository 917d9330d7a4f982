/*
 * Binds CommentPopupWindow's four view fields by id from the popup's content view and routes
 * clicks on the like and comment views to target.onClick. The findRequired lookups throw if a view
 * is missing or has the wrong type. unbind clears the fields and both click listeners; a second
 * call throws IllegalStateException because target is already null.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class CommentPopupWindow_ViewBinding implements Unbinder {
    private CommentPopupWindow target;

    /**
     * Holds the like view so unbind can detach its listener; the next field does the same for the
     * comment view.
     */
    private View view7f09065d;
    private View view7f09065b;

    public CommentPopupWindow_ViewBinding(final CommentPopupWindow target, View source) {
        this.target = target;

        target.mCommentSum = Utils.findRequiredViewAsType(source, R.id.tv_commment_commetSum, "field 'mCommentSum'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_comment_content, "field 'mRvContent'", RecyclerView.class);
        target.mRlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'mRlComment'", LinearLayout.class);
        View view;
        // The like view is both a field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_comment_like, "field 'mCommentLike' and method 'onClick'");
        target.mCommentLike = Utils.castView(view, R.id.tv_comment_like, "field 'mCommentLike'", TextView.class);
        view7f09065d = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_comment, "method 'onClick'");
        view7f09065b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentPopupWindow target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentSum = null;
        target.mRvContent = null;
        target.mRlComment = null;
        target.mCommentLike = null;

        view7f09065d.setOnClickListener(null);
        view7f09065d = null;
        view7f09065b.setOnClickListener(null);
        view7f09065b = null;
    }
}
