/*
 * Connects a PhotoRelationshipCircleMemberFragment to its inflated layout. It assigns the top bar
 * and the two tab buttons and sends invite-button clicks to btnNavInviteOnClick. unbind clears
 * these again and throws if it runs twice.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoRelationshipCircleMemberFragment_ViewBinding implements Unbinder {
  private PhotoRelationshipCircleMemberFragment target;

  private View btnNavInviteView;

  public PhotoRelationshipCircleMemberFragment_ViewBinding(final PhotoRelationshipCircleMemberFragment target,
      View source) {
    this.target = target;

    View view;
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_invite, "method 'btnNavInviteOnClick'");
    btnNavInviteView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap posts the share event only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnNavInviteOnClick();
      }
    });
    // The list keeps the formal button before the wait button, which matches the order in which
    // the host adds its child fragments.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_formal, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_wait, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PhotoRelationshipCircleMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTop = null;
    target.radioButtons = null;

    // The invite listener is the only one this class sets, so it is the only one it removes.
    btnNavInviteView.setOnClickListener(null);
    btnNavInviteView = null;
  }
}
