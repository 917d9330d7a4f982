/*
 * Binds the detect screen's views onto a PhotoDetectActivity and routes their clicks to its
 * handler methods. The constructor looks up each view by id in the source hierarchy, casts it to
 * the field's widget type and stores it on the activity. Views that carry a listener are also kept
 * in this object's own fields. unbind reverses this: it nulls the activity's fields, detaches
 * every listener it attached, then lets the base binding clear its part. Calling unbind a second
 * time throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoDetectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PhotoDetectActivity target;

  /**
   * Each view that got a listener is kept here, because unbind must detach those listeners after
   * the activity's own fields are already null.
   */
  private View selectAllExactView;
  private View selectAllVagueView;
  private View gridViewExactView;
  private View gridViewVagueView;
  private View cutView;
  private View removeView;
  private View deleteView;
  private View setTagView;
  private View shareWechatView;
  private View shareWechatCircleView;
  private View copyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public PhotoDetectActivity_ViewBinding(PhotoDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetectActivity_ViewBinding(final PhotoDetectActivity target, View source) {
    // The base binding runs first, so shared views and handlers are bound before the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted text only names the field in that error message.
    target.layoutExcat = Utils.findRequiredViewAsType(source, R.id.layout_exact, "field 'layoutExcat'", LinearLayout.class);
    target.layoutVague = Utils.findRequiredViewAsType(source, R.id.layout_vague, "field 'layoutVague'", LinearLayout.class);
    View view;
    // Views with both a field and a handler are found once and then cast, and the same View object
    // is saved in selectAllExactView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_select_all_exact, "field 'btnSelectAllExact' and method 'btnSelectAllExactOnClick'");
    target.btnSelectAllExact = Utils.castView(view, R.id.btn_select_all_exact, "field 'btnSelectAllExact'", Button.class);
    selectAllExactView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it resets, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAllExactOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all_vague, "field 'btnSelectAllVague' and method 'btnSelectAllVagueOnClick'");
    target.btnSelectAllVague = Utils.castView(view, R.id.btn_select_all_vague, "field 'btnSelectAllVague'", Button.class);
    selectAllVagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAllVagueOnClick();
      }
    });
    target.txtResultExact = Utils.findRequiredViewAsType(source, R.id.txt_result_exact, "field 'txtResultExact'", TextView.class);
    target.txtResultVague = Utils.findRequiredViewAsType(source, R.id.txt_result_vague, "field 'txtResultVague'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gridview_exact, "field 'gridViewExact' and method 'gridViewExactItemOnClick'");
    target.gridViewExact = Utils.castView(view, R.id.gridview_exact, "field 'gridViewExact'", GridView.class);
    gridViewExactView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the item position p2 is passed on; the parent, item view and row id are ignored.
        // For example, tapping the third cell calls gridViewExactItemOnClick(2).
        target.gridViewExactItemOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.gridview_vague, "field 'gridViewVague' and method 'gridViewVagueItemOnClick'");
    target.gridViewVague = Utils.castView(view, R.id.gridview_vague, "field 'gridViewVague'", GridView.class);
    gridViewVagueView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gridViewVagueItemOnClick(p2);
      }
    });
    target.layoutNoResults = Utils.findRequiredViewAsType(source, R.id.layout_no_results, "field 'layoutNoResults'", RelativeLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'btnCutOnClick'");
    // The tool buttons are bound as RadioButton, so the layout must declare them with that type or
    // the cast throws.
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", RadioButton.class);
    cutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnDeleteOnClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RadioButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_tag, "field 'btnSetTag' and method 'btnSetTagOnClick'");
    target.btnSetTag = Utils.castView(view, R.id.btn_set_tag, "field 'btnSetTag'", RadioButton.class);
    setTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSetTagOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'btnShareWechatOnClick'");
    target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", RadioButton.class);
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle' and method 'btnShareWechatCircleOnClick'");
    target.btnShareWechatCircle = Utils.castView(view, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle'", RadioButton.class);
    shareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
    // The copy button has a handler but no field on the activity, so it is found but never cast or
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared at once while the activity is still reached
    // through the local.
    PhotoDetectActivity target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views while the activity
    // object lives on.
    target.layoutExcat = null;
    target.layoutVague = null;
    target.btnSelectAllExact = null;
    target.btnSelectAllVague = null;
    target.txtResultExact = null;
    target.txtResultVague = null;
    target.gridViewExact = null;
    target.gridViewVague = null;
    target.layoutNoResults = null;
    target.layoutNoData = null;
    target.layoutTools = null;
    target.btnCut = null;
    target.btnRemove = null;
    target.btnDelete = null;
    target.btnSetTag = null;
    target.btnShareWechat = null;
    target.btnShareWechatCircle = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above; the two grid views had item-click listeners, so they are cleared with
    // setOnItemClickListener instead.
    selectAllExactView.setOnClickListener(null);
    selectAllExactView = null;
    selectAllVagueView.setOnClickListener(null);
    selectAllVagueView = null;
    ((AdapterView<?>) gridViewExactView).setOnItemClickListener(null);
    gridViewExactView = null;
    ((AdapterView<?>) gridViewVagueView).setOnItemClickListener(null);
    gridViewVagueView = null;
    cutView.setOnClickListener(null);
    cutView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    setTagView.setOnClickListener(null);
    setTagView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatCircleView.setOnClickListener(null);
    shareWechatCircleView = null;
    // copyView is cleared like the others even though no activity field refers to it.
    copyView.setOnClickListener(null);
    copyView = null;

    // The base bindings are released last, after this subclass has dropped its own references.
    super.unbind();
  }
}
