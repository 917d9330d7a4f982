/*
 * Wires the views of a PhotoGalleryProjectActivity to its fields and click handlers, and later
 * undoes that wiring. The constructor looks up each required view by id in the source view, casts
 * it to the field's widget type and stores it on the activity. Views that have handlers are also
 * kept in private fields here, so that unbind can detach their listeners. unbind must follow
 * construction exactly once: it clears the activity's fields, removes the eight listeners and then
 * delegates to the base binding, and a second call throws IllegalStateException.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoGalleryProjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PhotoGalleryProjectActivity target;

  /**
   * Views that carry click listeners, kept so unbind can clear those listeners without looking the
   * views up again.
   */
  private View btnCancelView;
  private View btnPhotoMoreView;
  private View btnCutView;
  private View btnRemoveView;
  private View btnDeleteView;
  private View btnSetTagView;
  private View btnQrcodeView;
  private View btnCopyView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * whole view tree.
   */
  public PhotoGalleryProjectActivity_ViewBinding(PhotoGalleryProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super(target, source) runs before any field of this class is bound, and target is final so the
   * anonymous listeners below can call it.
   */
  public PhotoGalleryProjectActivity_ViewBinding(final PhotoGalleryProjectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // so the error says which binding failed; the same view then becomes the typed field through
    // castView and also holds the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancelOnClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener calls doClick and drops clicks that follow too quickly, so a rapid
    // double tap reaches btnCancelOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    // Views without handlers are found and cast in one call and are not kept here, because unbind
    // only has to null the activity field.
    target.layoutTools = Utils.findRequiredViewAsType(source, R.id.layout_tools, "field 'layoutTools'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "field 'btnPhotoMore' and method 'btnPhotoMoreOnClick'");
    target.btnPhotoMore = Utils.castView(view, R.id.btn_photo_more, "field 'btnPhotoMore'", ImageButton.class);
    btnPhotoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPhotoMoreOnClick();
      }
    });
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.txtUserNickname = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'txtUserNickname'", TextView.class);
    target.txtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txt_created_date, "field 'txtCreatedDate'", TextView.class);
    target.txtOwner = Utils.findRequiredViewAsType(source, R.id.txt_owner, "field 'txtOwner'", TextView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'btnCutOnClick'");
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", RadioButton.class);
    btnCutView = view;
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
    // btn_qrcode and btn_copy have handlers but no activity field, so only the local reference is
    // stored for unbind.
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
    // The four tab buttons btn_tab_0 to btn_tab_3 are each required and then gathered into one
    // list in that order, so index i of radioButtons is btn_tab_i.
    target.radioButtons = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.btn_tab_0, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_1, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_2, "field 'radioButtons'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.btn_tab_3, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind fails fast
    // with IllegalStateException instead of touching cleared fields.
    PhotoGalleryProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; radioButtons is cleared
    // as a whole list.
    target.btnCancel = null;
    target.layoutTools = null;
    target.btnPhotoMore = null;
    target.imgUserAvatar = null;
    target.txtUserNickname = null;
    target.txtCreatedDate = null;
    target.txtOwner = null;
    target.layoutFragment = null;
    target.rootView = null;
    target.btnCut = null;
    target.btnRemove = null;
    target.btnDelete = null;
    target.btnSetTag = null;
    target.radioButtons = null;

    // Each listener is removed before its view reference is dropped, so the view stops holding the
    // anonymous listener that captures the activity.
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

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
