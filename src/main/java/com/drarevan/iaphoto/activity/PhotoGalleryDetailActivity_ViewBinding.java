/*
 * Binds PhotoGalleryDetailActivity's layout, info, tool and tab view fields and eight click
 * handlers to views in the given root, and groups two tab buttons into the radioButtons list.
 * unbind reverses every assignment and removes every listener.
 */
package com.drarevan.iaphoto.activity;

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

public class PhotoGalleryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoGalleryDetailActivity target;

  /**
   * Each click target keeps its View here only so that unbind can remove its listener.
   */
  private View btnCancelView;

  private View btnPhotoMoreView;

  private View btnCutView;

  private View btnRemoveView;

  private View btnDeleteView;

  private View btnSetTagView;

  private View btnQrcodeView;

  private View btnCopyView;

  public PhotoGalleryDetailActivity_ViewBinding(PhotoGalleryDetailActivity target) {
    // The one-argument form searches from the window's decor view, so every id below must be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoGalleryDetailActivity_ViewBinding(final PhotoGalleryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is missing or the view has
    // the wrong type, so binding fails at once rather than leaving a null field.
    target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'layoutTabs'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    // The more button is cast to ImageButton, so the layout must declare it as that type or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
    target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
    btnPhotoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhotoMoreOnClick();
      }
    });
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.layoutTabMember = Utils.findRequiredViewAsType(source, R.id.layout_tab_member, "field 'layoutTabMember'", RelativeLayout.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedDate'", TextView.class);
    target.txtOwner = Utils.findRequiredViewAsType(source, R.id.txt_owner, "field 'txtOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'btnCutOnClick'");
    // Cut, remove, delete and set-tag are all cast to RadioButton, so castView throws unless the
    // layout declares them as RadioButton or a subclass.
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", RadioButton.class);
    btnCutView = view;
    // Debounced listeners filter rapid repeated taps, so one burst does not run an action such as
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCutOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", RadioButton.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRemoveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'btnDeleteOnClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", RadioButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_tag, "field 'btnSetTag' and method 'btnSetTagOnClick'");
    target.btnSetTag = Utils.castView(view, R.id.btn_set_tag, "field 'btnSetTag'", RadioButton.class);
    btnSetTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSetTagOnClick();
      }
    });
    // The QR-code and copy buttons have handlers but no fields, so only their Views are kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'btnQrcodeOnClick'");
    btnQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQrcodeOnClick();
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
    // The order is fixed: index 0 is btn_tab_0 and index 1 is btn_tab_2. Required lookups throw
    // instead of returning null, so the null filter leaves both entries.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    PhotoGalleryDetailActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity holds no view references after unbinding.
    target.layoutTabs = null;
    target.btnCancel = null;
    target.btnPhotoMore = null;
    target.layoutTools = null;
    target.layoutInfo = null;
    target.layoutTabMember = null;
    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtCreatedDate = null;
    target.txtOwner = null;
    target.btnCut = null;
    target.btnRemove = null;
    target.btnDelete = null;
    target.btnSetTag = null;
    target.radioButtons = null;

    // Listeners are removed for all eight retained views; the list buttons and plain layout fields
    // never got listeners here.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPhotoMoreView.setOnClickListener(null);
    btnPhotoMoreView = null;
    btnCutView.setOnClickListener(null);
    btnCutView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnSetTagView.setOnClickListener(null);
    btnSetTagView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;

    super.unbind();
  }
}
