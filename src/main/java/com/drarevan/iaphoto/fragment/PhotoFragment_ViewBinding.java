/*
 * Finds the views of PhotoFragment's layout and stores them in its bound fields. Clicks on the
 * search box, search input, face-detect, scan and more buttons go to its handler methods through
 * DebouncingOnClickListener, which drops a click that follows another too closely. The constructor
 * binds everything at once; unbind undoes it and may run only once.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private PhotoFragment target;

  /**
   * Each clicked view is kept so unbind can detach its listener.
   */
  private View viewSearchInput;

  private View viewLayoutSearchBox;

  private View viewBtnFaceDetect;

  private View viewBtnScan;

  private View viewBtnPhotoMore;

  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    target.imgRedPoint = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'imgRedPoint'", ImageView.class);
    // The search input is both a bound field and a click target, so it is looked up once and
    // reused for both. A missing view makes the lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'txtSearchInput' and method 'searchBoxOnClick'");
    target.txtSearchInput = Utils.castView(view, R.id.search_input, "field 'txtSearchInput'", EditText.class);
    viewSearchInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBoxOnClick();
      }
    });
    // The order my, friends, tags sets the tab indices that fragmentActive pairs with its
    // fragments list.
    target.radioButtons = Utils.listFilteringNull(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_my, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_friends, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_tags, "field 'radioButtons'", RadioButton.class));
    view = Utils.findRequiredView(source, R.id.layout_search_box, "method 'searchBoxOnClick'");
    viewLayoutSearchBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchBoxOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face_detect, "method 'btnFaceDetectOnClick'");
    viewBtnFaceDetect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnFaceDetectOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnScanOnClick'");
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnScanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_more, "method 'btnMoreOnClick'");
    viewBtnPhotoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed so btnMoreOnClick can measure it as the menu anchor.
        target.btnMoreOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRedPoint = null;
    target.txtSearchInput = null;
    target.radioButtons = null;

    // Listeners are detached so these views stop referencing the fragment through the anonymous
    // handlers.
    viewSearchInput.setOnClickListener(null);
    viewSearchInput = null;
    viewLayoutSearchBox.setOnClickListener(null);
    viewLayoutSearchBox = null;
    viewBtnFaceDetect.setOnClickListener(null);
    viewBtnFaceDetect = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
    viewBtnPhotoMore.setOnClickListener(null);
    viewBtnPhotoMore = null;
  }
}
