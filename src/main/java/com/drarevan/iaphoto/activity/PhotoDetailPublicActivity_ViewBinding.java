/*
 * Binds PhotoDetailPublicActivity's view fields and click handlers under a root view and removes
 * them on unbind. Beside the pager, tag, date and fullscreen views shared with the private detail
 * screen, it binds like, share and comment count texts, an avatar image and a nickname text.
 * Clicks on like, share and comment are forwarded together with copy, cut, remove, delete,
 * download, view-original and full-close actions, each through a debounced listener. Every view
 * that gets a listener is also kept in a *ClickView field; unbind, allowed once, nulls the
 * activity's fields, detaches those listeners and then calls the base unbind.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoDetailPublicActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value makes any further unbind call throw.
   */
  private PhotoDetailPublicActivity target;

  /**
   * Kept only so unbind can remove the listener; several of these views have no activity field to
   * reach them through.
   */
  private View txtFeelingClickView;

  private View btnLikeClickView;

  private View btnCutClickView;

  private View btnRemoveClickView;

  private View btnDeleteClickView;

  private View btnViewOrgClickView;

  private View btnFullCloseClickView;

  private View btnCopyClickView;

  private View btnDownloadClickView;

  private View btnDownloadSingleClickView;

  private View btnShareClickView;

  private View btnCommentClickView;

  /**
   * Searches from the window's decor view, so every id in the activity's window is visible;
   * content must be set before this runs.
   */
  public PhotoDetailPublicActivity_ViewBinding(PhotoDetailPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super binds the base class first; target is final because each anonymous listener captures it.
   */
  public PhotoDetailPublicActivity_ViewBinding(final PhotoDetailPublicActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has the wrong
    // class, so a failure stops the constructor and leaves later fields unset.
    target.txtTopPager = Utils.findRequiredViewAsType(source, R.id.txt_top_pager, "field 'txtTopPager'", TextView.class);
    target.txtFullPager = Utils.findRequiredViewAsType(source, R.id.txt_pager_full, "field 'txtFullPager'", TextView.class);
    target.topViewPager = Utils.findRequiredViewAsType(source, R.id.top_view_pager, "field 'topViewPager'", ViewPager.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fullViewPager = Utils.findRequiredViewAsType(source, R.id.full_view_pager, "field 'fullViewPager'", ViewPager.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'layoutTags'", AutoWrapLineLayout.class);
    target.txtDateShot = Utils.findRequiredViewAsType(source, R.id.txt_date_shot, "field 'txtDateShot'", TextView.class);
    target.txtDateUpload = Utils.findRequiredViewAsType(source, R.id.txt_date_upload, "field 'txtDateUpload'", TextView.class);
    // The view is looked up once and then cast, so the same object serves as both the field value
    // and the listener holder.
    view = Utils.findRequiredView(source, R.id.txt_feeling, "field 'txtFeeling' and method 'txtFeelingOnClick'");
    target.txtFeeling = Utils.castView(view, R.id.txt_feeling, "field 'txtFeeling'", TextView.class);
    txtFeelingClickView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls txtFeelingOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtFeelingOnClick();
      }
    });
    // These five views get no listener; they are only assigned to fields and are nulled in unbind
    // like the others.
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
    target.txtShareCount = Utils.findRequiredViewAsType(source, R.id.txt_share_count, "field 'txtShareCount'", TextView.class);
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'txtCommentCount'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    // btnLike is cast to ImageButton; the activity both keeps it as a field and receives its
    // clicks.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageButton.class);
    btnLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLikeOnClick();
      }
    });
    // btnCut, btnRemove and btnDelete are cast to RadioButton, so the layout must use RadioButton
    // or a subclass for these ids or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'btnCutOnClick'");
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", RadioButton.class);
    btnCutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
    btnRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnDeleteOnClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RadioButton.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOnClick();
      }
    });
    // layoutFullScreen is bound between action buttons; each lookup is independent, so order
    // matters only for which field is left unset when one fails.
    target.layoutFullScreen = Utils.findRequiredViewAsType(source, R.id.layout_fullscreen, "field 'layoutFullScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_view_org, "field 'btnViewOrg' and method 'btnViewOrgOnClick'");
    target.btnViewOrg = Utils.castView(view, R.id.btn_view_org, "field 'btnViewOrg'", Button.class);
    btnViewOrgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewOrgOnClick();
      }
    });
    // From here on, views get only handlers and no activity field.
    view = Utils.findRequiredView(source, R.id.btn_full_close, "method 'btnFullCloseOnClick'");
    btnFullCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFullCloseOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'btnCopyOnClick'");
    btnCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCopyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'btnDownloadOnClick'");
    btnDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadOnClick();
      }
    });
    // A second view shares btnDownloadOnClick with btn_download; each keeps its own listener and
    // stored reference, so both are detached in unbind.
    view = Utils.findRequiredView(source, R.id.btn_download_single, "method 'btnDownloadOnClick'");
    btnDownloadSingleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDownloadOnClick();
      }
    });
    // Share and comment clicks exist only on this public screen and follow the same handler-only
    // pattern.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'btnShareOnClick'");
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'btnCommentOnClick'");
    btnCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommentOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field nulled first, so a second call throws instead of
    // clearing again.
    PhotoDetailPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields bound in the constructor are nulled, so the activity no longer
    // holds views.
    target.txtTopPager = null;
    target.txtFullPager = null;
    target.topViewPager = null;
    target.viewPager = null;
    target.fullViewPager = null;
    target.layoutTags = null;
    target.txtDateShot = null;
    target.txtDateUpload = null;
    target.txtFeeling = null;
    target.txtLikeCount = null;
    target.txtShareCount = null;
    target.txtCommentCount = null;
    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.btnLike = null;
    target.btnCut = null;
    target.btnRemove = null;
    target.btnDelete = null;
    target.layoutFullScreen = null;
    target.btnViewOrg = null;

    // Listener removal follows the binding order; every stored view is non-null here because each
    // constructor lookup was required.
    txtFeelingClickView.setOnClickListener(null);
    txtFeelingClickView = null;
    btnLikeClickView.setOnClickListener(null);
    btnLikeClickView = null;
    btnCutClickView.setOnClickListener(null);
    btnCutClickView = null;
    btnRemoveClickView.setOnClickListener(null);
    btnRemoveClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    btnViewOrgClickView.setOnClickListener(null);
    btnViewOrgClickView = null;
    btnFullCloseClickView.setOnClickListener(null);
    btnFullCloseClickView = null;
    btnCopyClickView.setOnClickListener(null);
    btnCopyClickView = null;
    btnDownloadClickView.setOnClickListener(null);
    btnDownloadClickView = null;
    btnDownloadSingleClickView.setOnClickListener(null);
    btnDownloadSingleClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    btnCommentClickView.setOnClickListener(null);
    btnCommentClickView = null;

    // The base binding is released only after this subclass has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
