/*
 * Binds a FaceDetectActivity's views and handlers from a view tree, and later undoes that binding.
 * The constructor looks up each required view, stores the typed ones on the target, and attaches
 * item-click or debounced click listeners that call the target's handlers. Each view given a
 * listener is also kept in a field here. unbind can run once: it nulls the target's fields,
 * detaches every kept listener, then lets the base binding clear its own views.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the face-search screen: the face preview, the gallery and group lists and their buttons.
 */
public class FaceDetectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it, so a second unbind finds null and throws.
   */
  private FaceDetectActivity target;

  /**
   * Views that got listeners are held here only so unbind can remove those listeners; the five
   * buttons are not fields of the target at all.
   */
  private View listviewGalleryView;

  private View listviewGroupView;

  private View btnRetryView;

  private View btnStartView;

  private View btnGalleryView;

  private View btnGroupView;

  private View btnSelectAllView;

  public FaceDetectActivity_ViewBinding(FaceDetectActivity target) {
    // Takes the window's decor view as the root, so the activity's layout must already be set;
    // otherwise a required view is missing and Butter Knife's lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectActivity_ViewBinding(final FaceDetectActivity target, View source) {
    // The base binding runs first and binds the views its own class declares.
    super(target, source);

    this.target = target;

    View view;
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.txtUpdateImage = Utils.findRequiredViewAsType(source, R.id.txt_update_image, "field 'txtUpdateImage'", TextView.class);
    // The description string only feeds the error message when the id is missing from the tree.
    view = Utils.findRequiredView(source, R.id.listview_gallery, "field 'listViewGallery' and method 'listItemGalleryOnClick'");
    target.listViewGallery = Utils.castView(view, R.id.listview_gallery, "field 'listViewGallery'", ListView.class);
    listviewGalleryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position is passed on; the row view and row id are dropped.
        target.listItemGalleryOnClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.listview_group, "field 'listViewGroup' and method 'listItemGroupOnClick'");
    target.listViewGroup = Utils.castView(view, R.id.listview_group, "field 'listViewGroup'", ListView.class);
    listviewGroupView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.listItemGroupOnClick(p2);
      }
    });
    target.imgNavBack = Utils.findRequiredViewAsType(source, R.id.img_nav_back, "field 'imgNavBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'btnRetryOnClick'");
    btnRetryView = view;
    // Butter Knife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRetryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'btnStartOnClick'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStartOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'btnGalleryOnClick'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGalleryOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group, "method 'btnGroupOnClick'");
    btnGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGroupOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "method 'btnSelectAllOnClick'");
    btnSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAllOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFace = null;
    target.txtUpdateImage = null;
    target.listViewGallery = null;
    target.listViewGroup = null;
    target.imgNavBack = null;

    ((AdapterView<?>) listviewGalleryView).setOnItemClickListener(null);
    listviewGalleryView = null;
    ((AdapterView<?>) listviewGroupView).setOnItemClickListener(null);
    listviewGroupView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnGroupView.setOnClickListener(null);
    btnGroupView = null;
    btnSelectAllView.setOnClickListener(null);
    btnSelectAllView = null;

    // Base unbinding comes last, after this class has released everything it set.
    super.unbind();
  }
}
