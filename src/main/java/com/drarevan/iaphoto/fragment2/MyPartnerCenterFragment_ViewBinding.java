/*
 * Binds the partner-centre fragment's views through Butter Knife. The constructor looks up the
 * recycler view and four buttons in source, stores the recycler view on the fragment, and attaches
 * click listeners that call the fragment's handler methods. Each button is kept in a field so that
 * unbind can detach its listener later. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class MyPartnerCenterFragment_ViewBinding implements Unbinder {
  private MyPartnerCenterFragment target;

  private View btnPartnerMemberView;

  private View btnPartnerInviteView;

  private View btnPartnerRecruitView;

  private View btnPartnerCardView;

  @UiThread
  public MyPartnerCenterFragment_ViewBinding(final MyPartnerCenterFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from source, and the typed lookup also
    // throws when the view has another class. The quoted string names the member in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_partner_equity, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_partner_member, "method 'btnPartnerMemberOnClick'");
    btnPartnerMemberView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPartnerMemberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_invite, "method 'btnPartnerInviteOnClick'");
    btnPartnerInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPartnerInviteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_recruit, "method 'btnPartnerRecruitOnClick'");
    btnPartnerRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPartnerRecruitOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partner_card, "method 'btnPartnerCardOnClick'");
    btnPartnerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPartnerCardOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPartnerCenterFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnPartnerMemberView.setOnClickListener(null);
    btnPartnerMemberView = null;
    btnPartnerInviteView.setOnClickListener(null);
    btnPartnerInviteView = null;
    btnPartnerRecruitView.setOnClickListener(null);
    btnPartnerRecruitView = null;
    btnPartnerCardView.setOnClickListener(null);
    btnPartnerCardView = null;
  }
}
