/*
 * Binds the share popup's views to the fields of a SharePopupWindow and routes clicks on seven of
 * them to its single onClick method. The constructor looks up each view by id in the inflated
 * source view, stores it in the target's fields and attaches a listener. It also keeps each
 * clickable view in its own field so that unbind can detach the listeners later. unbind clears the
 * target's fields and those listeners, and it may run only once per binding.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

/**
 * Keeps the target and every clickable view, so the listeners can be removed without looking the
 * views up again.
 */
public class SharePopupWindow_ViewBinding implements Unbinder {
  private SharePopupWindow target;

  private View view7f090749;

  private View view7f090745;

  private View view7f090747;

  private View view7f090662;

  private View view7f09067c;

  private View view7f090744;

  private View view7f090746;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if an id is missing from source, so
   * the layout must contain every id used here or construction fails.
   */
  public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "field 'mTvWechant' and method 'onClick'");
    target.mTvWechant = Utils.castView(view, R.id.tv_share_wechat, "field 'mTvWechant'", TextView.class);
    view7f090749 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // finished dispatching, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_memonts, "field 'mTvMemonts' and method 'onClick'");
    target.mTvMemonts = Utils.castView(view, R.id.tv_share_memonts, "field 'mTvMemonts'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_report, "field 'mTvReport' and method 'onClick'");
    target.mTvReport = Utils.castView(view, R.id.tv_share_report, "field 'mTvReport'", TextView.class);
    view7f090747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view7f090662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view7f09067c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views are only bound to fields and get no click listener.
    target.mLinShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLinShare'", LinearLayout.class);
    target.mLinEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLinEdit'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTitle'", TextView.class);
    // Cancel and QQ have no target field; they exist here only as click sources, so this binding
    // holds the sole reference used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_share_cancle, "method 'onClick'");
    view7f090744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    view7f090746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was set to null on the first call.
   */
  @Override
  public void unbind() {
    SharePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechant = null;
    target.mTvMemonts = null;
    target.mTvReport = null;
    target.mTvDelete = null;
    target.mTvEdit = null;
    target.mLinShare = null;
    target.mLinEdit = null;
    target.mTitle = null;

    // Each listener captures target, so detaching them stops the views from keeping the popup
    // reachable after unbind.
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
    view7f090747.setOnClickListener(null);
    view7f090747 = null;
    view7f090662.setOnClickListener(null);
    view7f090662 = null;
    view7f09067c.setOnClickListener(null);
    view7f09067c = null;
    view7f090744.setOnClickListener(null);
    view7f090744 = null;
    view7f090746.setOnClickListener(null);
    view7f090746 = null;
  }
}
