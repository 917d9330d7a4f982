/*
 * Connects a CommentDialogActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields, then gives the send and close buttons click listeners that
 * call the activity's handlers. The two button views are kept here so unbind can detach their
 * listeners. unbind may run only once after construction: it clears every field it set, then lets
 * the base binding clear its own.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CommentDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Used only to detect a second unbind; null means the bindings are already released.
   */
  private CommentDialogActivity target;

  private View btnSendView;
  private View btnCloseView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CommentDialogActivity_ViewBinding(CommentDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDialogActivity_ViewBinding(final CommentDialogActivity target, View source) {
    // The base binding runs first, so fields declared in BaseActivity are filled before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'btnSendOnClick'");
    btnSendView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // so a fast double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the guard and the clearing below use one reference after the field is
    // nulled.
    CommentDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.layoutComments = null;
    target.listView = null;
    target.refreshLayout = null;
    target.layoutNoData = null;
    target.txtTitle = null;
    target.inputComment = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
