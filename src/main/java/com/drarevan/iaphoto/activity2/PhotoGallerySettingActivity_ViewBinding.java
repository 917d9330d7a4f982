/*
 * Binds the gallery settings screen's views, click handlers and sticky-switch toggle handler to a
 * PhotoGallerySettingActivity, and undoes the binding on request. The constructor finds each view
 * by id under a root view, stores it in the activity's fields, and attaches listeners that call
 * the activity's methods. Most interactive rows and buttons get a debounced click listener, while
 * the sticky switch gets a checked-change listener. Views with listeners are also kept here so
 * unbind can detach them. unbind then clears the activity fields and listeners and calls the base
 * unbind, and works only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGallerySettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null only after unbind, which relies on that to reject a second call.
   */
  private PhotoGallerySettingActivity target;

  /**
   * Each view that has a listener is held here so unbind can detach its listener without looking
   * it up again.
   */
  private View layoutNameView;
  private View switchStickyView;
  private View layoutCircleNicknameView;
  private View layoutCircleNameView;
  private View layoutRemoveMemberView;
  private View layoutTransferMemberView;
  private View layoutSetCoverView;
  private View btnRemoveView;
  private View btnQuitView;

  public PhotoGallerySettingActivity_ViewBinding(PhotoGallerySettingActivity target) {
    // The decor view is the search root, so every id must be present in the layout the activity
    // has already set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGallerySettingActivity_ViewBinding(final PhotoGallerySettingActivity target,
      View source) {
    // Base bindings are applied first, and this class's bindings follow.
    super(target, source);

    this.target = target;

    View view;
    // If this id is missing, findRequiredView throws and the message names layoutName and
    // layoutNameOnClick; the bindings after it are then not made.
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'layoutName' and method 'layoutNameOnClick'");
    target.layoutName = Utils.castView(view, R.id.layout_name, "field 'layoutName'", RelativeLayout.class);
    layoutNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutNameOnClick();
      }
    });
    // A display-only text view: it is bound without a listener and keeps no view reference here.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.layoutSticky = Utils.findRequiredViewAsType(source, R.id.layout_sticky, "field 'layoutSticky'", LinearLayout.class);
    // The switch is handled through CompoundButton's checked-change callback, not a click
    // listener, so it reacts to the new state rather than to a tap.
    view = Utils.findRequiredView(source, R.id.switch_sticky, "field 'switchSticky' and method 'switchStickyOnChanged'");
    target.switchSticky = Utils.castView(view, R.id.switch_sticky, "field 'switchSticky'", Switch.class);
    switchStickyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam checks that the callback's button is a Switch before passing it on, and the
        // boolean is passed through unchanged as the new checked state. This listener is not
        // debounced, so each state change reaches the handler.
        target.switchStickyOnChanged(Utils.<Switch>castParam(p0, "onCheckedChanged", 0, "switchStickyOnChanged", 0, Switch.class), p1);
      }
    });
    // The layoutSticky field above and this field are bound as plain fields with no handlers, so
    // the activity must add any behaviour itself.
    target.layoutChangePwd = Utils.findRequiredViewAsType(source, R.id.layout_change_pwd, "field 'layoutChangePwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_circle_nickname, "field 'layoutCircleNickname' and method 'layoutCircleNicknameOnClick'");
    target.layoutCircleNickname = Utils.castView(view, R.id.layout_circle_nickname, "field 'layoutCircleNickname'", LinearLayout.class);
    layoutCircleNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCircleNicknameOnClick();
      }
    });
    target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_circle_name, "field 'layoutCircleName' and method 'layoutCircleNameOnClick'");
    target.layoutCircleName = Utils.castView(view, R.id.layout_circle_name, "field 'layoutCircleName'", LinearLayout.class);
    layoutCircleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutCircleNameOnClick();
      }
    });
    target.txtCircleName = Utils.findRequiredViewAsType(source, R.id.txt_circle_name, "field 'txtCircleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_remove_member, "field 'layoutRemoveMember' and method 'layoutRemoveMemberOnClick'");
    target.layoutRemoveMember = Utils.castView(view, R.id.layout_remove_member, "field 'layoutRemoveMember'", LinearLayout.class);
    layoutRemoveMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutRemoveMemberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_transfer_member, "field 'layoutTransferMember' and method 'layoutTransferMemberOnClick'");
    target.layoutTransferMember = Utils.castView(view, R.id.layout_transfer_member, "field 'layoutTransferMember'", LinearLayout.class);
    layoutTransferMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutTransferMemberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_cover, "field 'layoutSetCover' and method 'layoutSetCoverOnClick'");
    target.layoutSetCover = Utils.castView(view, R.id.layout_set_cover, "field 'layoutSetCover'", LinearLayout.class);
    layoutSetCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutSetCoverOnClick();
      }
    });
    // Same id name as on the detail screen, but here the bound type is Button, so the layout must
    // hold a Button or a subclass under this id.
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", Button.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'btnQuitOnClick'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQuitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGallerySettingActivity target = this.target;
    // Guards against double unbind: the second call throws before any state changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other field, so the guard above sees null on any later
    // call.
    this.target = null;

    // Every activity field set in the constructor is nulled, including those bound without
    // listeners.
    target.layoutName = null;
    target.txtName = null;
    target.layoutSticky = null;
    target.switchSticky = null;
    target.layoutChangePwd = null;
    target.layoutCircleNickname = null;
    target.txtNickname = null;
    target.layoutCircleName = null;
    target.txtCircleName = null;
    target.layoutRemoveMember = null;
    target.layoutTransferMember = null;
    target.layoutSetCover = null;
    target.btnRemove = null;
    target.btnQuit = null;

    // Detaching listeners stops later events from reaching an activity that has been unbound.
    layoutNameView.setOnClickListener(null);
    layoutNameView = null;
    ((CompoundButton) switchStickyView).setOnCheckedChangeListener(null);
    switchStickyView = null;
    layoutCircleNicknameView.setOnClickListener(null);
    layoutCircleNicknameView = null;
    layoutCircleNameView.setOnClickListener(null);
    layoutCircleNameView = null;
    layoutRemoveMemberView.setOnClickListener(null);
    layoutRemoveMemberView = null;
    layoutTransferMemberView.setOnClickListener(null);
    layoutTransferMemberView = null;
    layoutSetCoverView.setOnClickListener(null);
    layoutSetCoverView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;

    // Base unbind runs last, the reverse of the constructor, where the base binding was applied
    // first.
    super.unbind();
  }
}
