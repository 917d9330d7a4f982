/*
 * Binds the person-management popup. The constructor fills mAvatar and mNick from the layout and
 * sets debounced listeners on cancel and confirm that forward to target.onClick. unbind clears all
 * of these and throws if it is called again.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PersonManagePhotographerPopupWindow_ViewBinding implements Unbinder {
  private PersonManagePhotographerPopupWindow target;

  private View view7f0906e8;

  private View view7f0906e9;

  @UiThread
  public PersonManagePhotographerPopupWindow_ViewBinding(
      final PersonManagePhotographerPopupWindow target, View source) {
    this.target = target;

    View view;
    // These field assignments fill the @BindView fields that setSearchUserInfo relies on.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personManage_avatar, "field 'mAvatar'", ImageView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.tv_personManage_nick, "field 'mNick'", TextView.class);
    // Each required lookup throws if the layout lacks the id, so renaming a view in the layout
    // without updating this class fails as soon as the popup is built.
    view = Utils.findRequiredView(source, R.id.tv_personManage_cancle, "method 'onClick'");
    view7f0906e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personManage_confirm, "method 'onClick'");
    view7f0906e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is held in a local so its fields can still be nulled after this.target is
    // cleared, which marks the binding as released.
    PersonManagePhotographerPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNick = null;

    // Detaching the listeners drops their references to the popup.
    view7f0906e8.setOnClickListener(null);
    view7f0906e8 = null;
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
  }
}
