/*
 * Binds ReplyDialogActivity's view fields and its two click handlers from a source view, which is
 * the window's decor view by default, and undoes both in unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with the quoted field or method name
 * in the message. Click handlers go through DebouncingOnClickListener, which drops a repeated
 * click that arrives before the previous one has been handled.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReplyDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ReplyDialogActivity target;

    private View btnSend;
    private View btnClose;

    public ReplyDialogActivity_ViewBinding(ReplyDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplyDialogActivity_ViewBinding(final ReplyDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);

        btnSend = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendOnClick'");
        btnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnSendOnClick();
            }
        });
        btnClose = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
        btnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnCloseOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyDialogActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutComments = null;
        target.listView = null;
        target.refreshLayout = null;
        target.txtTitle = null;
        target.inputComment = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // handler classes.
        btnSend.setOnClickListener(null);
        btnSend = null;
        btnClose.setOnClickListener(null);
        btnClose = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
