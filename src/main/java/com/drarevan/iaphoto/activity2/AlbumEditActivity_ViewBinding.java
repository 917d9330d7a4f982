/*
 * Attaches the album editor's views and click handlers to an AlbumEditActivity, and detaches them
 * again. The constructor looks up each view by id under a root view and stores the ones the
 * activity keeps as fields. It gives every clickable view a debouncing listener that calls a
 * handler method on the activity. Views that only carry a handler are kept in this class's own
 * fields, so that unbind can later remove their listeners. Construction must come before unbind,
 * and unbind can run once per instance.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.view.AlbumCanvasViewPager;

public class AlbumEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AlbumEditActivity target;

  /**
   * Each of these holds a clickable view only so unbind can clear its listener; several of them
   * have no matching field on the activity.
   */
  private View btnNavRightView;
  private View btnMoreView;
  private View btnPagePrevView;
  private View btnPageNextView;
  private View btnPreviewView;
  private View btnNavBackView;
  private View btnSaveView;
  private View btnAddNewView;
  private View btnShareWechatView;
  private View btnShareWechatCircleView;
  private View btnPrintView;
  private View btnRenameView;
  private View btnDeleteView;

  public AlbumEditActivity_ViewBinding(AlbumEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEditActivity_ViewBinding(final AlbumEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description is what the error message names.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AlbumCanvasViewPager.class);
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'txtNavTitle'", TextView.class);
    // Looked up once as a plain View because it serves both as a field and as a click source;
    // castView then checks its type separately.
    View view = Utils.findRequiredView(source, R.id.btn_nav_right, "field 'btnNavRight' and method 'btnNavRightOnClick'");
    target.btnNavRight = Utils.castView(view, R.id.btn_nav_right, "field 'btnNavRight'", Button.class);
    btnNavRightView = view;
    // The debouncing listener drops a click that follows another bound click too quickly, so a
    // double tap runs btnNavRightOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    // btn_more is a LinearLayout used as a button; castView fails if the layout gives this id any
    // other view type.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'btnMoreOnClick'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", LinearLayout.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMoreOnClick();
      }
    });
    target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
    target.layoutChoosePhotos = Utils.findRequiredViewAsType(source, R.id.layout_choose_photos, "field 'layoutChoosePhotos'", FrameLayout.class);
    target.layoutPhotosList = Utils.findRequiredViewAsType(source, R.id.layout_photos_list, "field 'layoutPhotosList'", LinearLayout.class);
    target.scrollViewPhotos = Utils.findRequiredViewAsType(source, R.id.scrollview_photos, "field 'scrollViewPhotos'", HorizontalScrollView.class);
    // Stored as a plain View, so no type check is made for it.
    target.layer = Utils.findRequiredView(source, R.id.layer, "field 'layer'");
    view = Utils.findRequiredView(source, R.id.btn_page_prev, "field 'btnPagePrev' and method 'btnPagePrevOnClick'");
    target.btnPagePrev = Utils.castView(view, R.id.btn_page_prev, "field 'btnPagePrev'", ImageButton.class);
    btnPagePrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPagePrevOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page_next, "field 'btnPageNext' and method 'btnPageNextOnClick'");
    target.btnPageNext = Utils.castView(view, R.id.btn_page_next, "field 'btnPageNext'", ImageButton.class);
    btnPageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPageNextOnClick();
      }
    });
    target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", RelativeLayout.class);
    // The preview button calls the same handler as the right-hand navigation button, so both lead
    // to btnNavRightOnClick.
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'btnNavRightOnClick'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", Button.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavRightOnClick();
      }
    });
    // This and the following buttons are not stored on the activity; the field here is the only
    // reference kept to each.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'btnNavBackOnClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNavBackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btnSaveOnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new, "method 'btnAddNewOnClick'");
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNewOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
    btnShareWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareWechatCircleOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'btnPrintOnClick'");
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPrintOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rename, "method 'btnRenameOnClick'");
    btnRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRenameOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'btnDeleteOnClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumEditActivity target = this.target;
    // A binding that has already been cleared rejects a second unbind instead of dereferencing
    // views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that the check above catches a repeated call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; code in the activity
    // that reads them after unbind sees null.
    target.viewPager = null;
    target.txtNavTitle = null;
    target.btnNavRight = null;
    target.btnMore = null;
    target.txtPageCount = null;
    target.layoutChoosePhotos = null;
    target.layoutPhotosList = null;
    target.scrollViewPhotos = null;
    target.layer = null;
    target.btnPagePrev = null;
    target.btnPageNext = null;
    target.layoutActions = null;
    target.btnPreview = null;

    // Removing each listener releases the anonymous listener object, which holds the activity as
    // its target.
    btnNavRightView.setOnClickListener(null);
    btnNavRightView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnPagePrevView.setOnClickListener(null);
    btnPagePrevView = null;
    btnPageNextView.setOnClickListener(null);
    btnPageNextView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareWechatCircleView.setOnClickListener(null);
    btnShareWechatCircleView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnRenameView.setOnClickListener(null);
    btnRenameView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    // Lets the base binding undo what its own constructor set up, once this class has finished.
    super.unbind();
  }
}
