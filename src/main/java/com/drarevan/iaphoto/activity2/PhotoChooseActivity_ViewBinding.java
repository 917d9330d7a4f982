/*
 * Wires a PhotoChooseActivity's view fields and two click handlers to views found under a root
 * view, and later releases them. The constructor looks up each required view by id, casts it,
 * assigns it to the activity, and installs debounced listeners that forward clicks to the
 * activity's handler methods. unbind reverses this by clearing fields and listeners, then calling
 * the base unbind, and it may run only once per binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoChooseActivity target;

  private View btnConfirmView;

  private View btnChangeView;

  public PhotoChooseActivity_ViewBinding(PhotoChooseActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoChooseActivity_ViewBinding(final PhotoChooseActivity target, View source) {
    // The base binding runs first, so its own fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.layoutChoosePhotos = Utils.findRequiredViewAsType(source, R.id.layout_choose_photos, "field 'layoutChoosePhotos'", FrameLayout.class);
    target.layoutPhotosList = Utils.findRequiredViewAsType(source, R.id.layout_photos_list, "field 'layoutPhotosList'", LinearLayout.class);
    target.scrollViewPhotos = Utils.findRequiredViewAsType(source, R.id.scrollview_photos, "field 'scrollViewPhotos'", HorizontalScrollView.class);
    target.txtChooseCount = Utils.findRequiredViewAsType(source, R.id.txt_choose_count, "field 'txtChooseCount'", TextView.class);
    target.txtChooseTip = Utils.findRequiredViewAsType(source, R.id.txt_choose_tip, "field 'txtChooseTip'", TextView.class);
    // btn_confirm is both a field and a click target, so it is found untyped and then cast, and
    // the raw View is kept for detaching its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmOnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnConfirmOnClick();
      }
    });
    // btn_change has no field; only its View is stored so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'btnChangeOnClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnChangeOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoChooseActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.listView = null;
    target.layoutChoosePhotos = null;
    target.layoutPhotosList = null;
    target.scrollViewPhotos = null;
    target.txtChooseCount = null;
    target.txtChooseTip = null;
    target.btnConfirm = null;

    // Removing the listeners stops the anonymous handlers from keeping the activity reachable
    // after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;

    super.unbind();
  }
}
