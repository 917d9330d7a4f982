/*
 * Attaches a CircleActivityDetailActivity's view fields to views found under a root view, and
 * sends clicks on five of those views to the activity's handler methods. The constructor looks up
 * each view by id and checks it against the field's type. Every view that gets a click listener is
 * also kept in a private field so that unbind can detach the listener later. unbind clears the
 * activity's fields, the listeners and then the parent's bindings, and it may run only once per
 * constructed binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleActivityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private CircleActivityDetailActivity target;

  /**
   * Each viewNNN field keeps a view that received a click listener, including views with no
   * matching activity field, so unbind can remove that listener.
   */
  private View view2131296444;

  private View view2131296401;

  private View view2131296433;

  private View view2131296431;

  private View view2131296477;

  public CircleActivityDetailActivity_ViewBinding(CircleActivityDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivityDetailActivity_ViewBinding(final CircleActivityDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted member if the id is absent or
    // the view is not of the given class.
    target.txtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickName'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtCreatedTime = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedTime'", TextView.class);
    // A single lookup serves both the field and the click handler, and castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.btn_nav_create, "field 'btnNavCreate' and method 'btnNavCreateOnClick'");
    target.btnNavCreate = Utils.castView(view, R.id.btn_nav_create, "field 'btnNavCreate'", FrameLayout.class);
    view2131296444 = view;
    // The debouncing listener ignores a click that closely follows one already being handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNavCreateOnClick();
      }
    });
    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'btnCommentOnClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCommentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLikeOnClick();
      }
    });
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    target.imgCouponTip = Utils.findRequiredViewAsType(source, R.id.img_coupon_tip, "field 'imgCouponTip'", ImageView.class);
    // btn_photo_more has no activity field, only a handler, and that handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "method 'btnPhotoMoreOnClick'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPhotoMoreOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'btnInviteOnClick'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInviteOnClick();
      }
    });
    // The four tab buttons are collected in id order 0 to 3. Each lookup is required, so the list
    // holds four entries whenever this line completes.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    CircleActivityDetailActivity target = this.target;
    // The target is read and nulled first, so a repeated unbind throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserNickName = null;
    target.imgUserAvatar = null;
    target.txtCreatedTime = null;
    target.btnNavCreate = null;
    target.layer = null;
    target.layoutActions = null;
    target.btnComment = null;
    target.btnLike = null;
    target.txtLike = null;
    target.imgCouponTip = null;
    target.radioButtons = null;

    // Removing the listeners breaks the view-to-activity reference, so a view that outlives the
    // activity does not keep calling into it.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    // The parent's bindings are cleared last, after everything this class set up.
    super.unbind();
  }
}
