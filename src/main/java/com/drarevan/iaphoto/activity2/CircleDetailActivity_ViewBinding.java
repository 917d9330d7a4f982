/*
 * Looks up the views of a CircleDetailActivity layout, stores them in the activity's fields and
 * attaches click listeners that forward to the activity's handler methods; unbind reverses all of
 * this. The constructor keeps each clicked view in a private field so unbind can later detach its
 * listener. The activity fields are the state shared between the two: the constructor writes them
 * and unbind nulls them. unbind may run only once, and it clears the superclass last, the reverse
 * of the constructor, which binds the superclass first.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class CircleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CircleDetailActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove each listener; invite and copy
   * appear only here because the activity has no field for them.
   */
  private View btnNavCreateView;
  private View btnCommentView;
  private View btnLikeView;
  private View btnCancelView;
  private View btnPhotoMoreView;
  private View btnRemoveView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;
  private View btnInviteView;
  private View btnCopyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    // The superclass binds its views first, so only the fields this activity itself declares are
    // handled below.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.txtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickName'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtCreatedTime = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedTime'", TextView.class);
    // Looked up once as a plain View so the same object can be both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_create, "field 'btnNavCreate' and method 'btnNavCreateOnClick'");
    target.btnNavCreate = Utils.castView(view, R.id.btn_nav_create, "field 'btnNavCreate'", FrameLayout.class);
    btnNavCreateView = view;
    // A debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavCreateOnClick();
      }
    });
    target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'btnCommentOnClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommentOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLikeOnClick();
      }
    });
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
    target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
    btnPhotoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler is passed the clicked view itself; all the others take no argument.
        target.btnPhotoMoreOnClick(p0);
      }
    });
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'btnShareWechatOnClick'");
    target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", RadioButton.class);
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle' and method 'btnShareWechatCircleOnClick'");
    target.btnShareWechatCircle = Utils.castView(view, R.id.btn_share_wechat_circle, "field 'btnShareWechatCircle'", RadioButton.class);
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
    // Listener only: the description names just a method, so a missing btn_invite still fails the
    // lookup but no activity field is written.
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'btnInviteOnClick'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInviteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyOnClick();
      }
    });
    // The three tab buttons form one list in tab order 0, 1, 2; because each lookup is required,
    // none of them can be null here.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind finds target null and fails at once instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding drops its reference to the activity.
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no bound views after
    // unbind.
    target.txtUserNickName = null;
    target.imgUserAvatar = null;
    target.txtCreatedTime = null;
    target.btnNavCreate = null;
    target.layer = null;
    target.layoutActions = null;
    target.btnComment = null;
    target.btnLike = null;
    target.txtLike = null;
    target.btnCancel = null;
    target.btnPhotoMore = null;
    target.layoutTools = null;
    target.btnRemove = null;
    target.btnShareWechat = null;
    target.btnShareWechatCircle = null;
    target.radioButtons = null;

    // Detaching the listeners stops later clicks from calling into the activity through the target
    // captured by each listener.
    btnNavCreateView.setOnClickListener(null);
    btnNavCreateView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPhotoMoreView.setOnClickListener(null);
    btnPhotoMoreView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;

    // The superclass is cleared last, the reverse of construction order.
    super.unbind();
  }
}
