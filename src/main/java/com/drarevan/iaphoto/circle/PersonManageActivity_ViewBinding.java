/*
 * Binds PersonManageActivity's title, nickname input, search button, invite-code text, layout,
 * photographer list and count label from a root view, and routes the search, back and copy views
 * to its onClick. The clickable views are kept in fields here so unbind can remove their
 * listeners. Unbind nulls the target reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PersonManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonManageActivity target;

  private View searchView;

  private View navBackView;

  private View copyView;

  /**
   * The one-argument form searches the window's decor view, so it must run after the activity has
   * set its layout; a missing id makes the lookup fail instead of leaving a null field.
   */
  public PersonManageActivity_ViewBinding(PersonManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonManageActivity_ViewBinding(final PersonManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.et_personManage_nick, "field 'mNick'", EditText.class);
    // The search view is both the mSearch field and a click target, so it is looked up once and
    // then cast; the back and copy views have no field and are kept only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_personManage_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.tv_personManage_search, "field 'mSearch'", TextView.class);
    searchView = view;
    // All three listeners call the same onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_personManage_invitationCode, "field 'mInvitationCode'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_personManage_layout, "field 'mLayout'", LinearLayout.class);
    target.mPhotoGrapher = Utils.findRequiredViewAsType(source, R.id.rv_personManage_photographer, "field 'mPhotoGrapher'", RecyclerView.class);
    target.mPhotographerSum = Utils.findRequiredViewAsType(source, R.id.tv_personManage_photographerSum, "field 'mPhotographerSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personManage_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNick = null;
    target.mSearch = null;
    target.mInvitationCode = null;
    target.mLayout = null;
    target.mPhotoGrapher = null;
    target.mPhotographerSum = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // listeners that capture the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    super.unbind();
  }
}
