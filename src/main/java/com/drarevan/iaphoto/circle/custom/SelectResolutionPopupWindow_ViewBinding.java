/*
 * Wires the resolution popup's six clickable views to its onClick method, fills its
 * mRadioButtonList field, and undoes both on unbind. The constructor finds the cancel, confirm and
 * four option views by id and keeps each in a field. Each one gets a debouncing listener that
 * passes the clicked view to target.onClick. The four option views are then looked up again as
 * RadioButton to build the list. unbind clears the list and the target before removing the
 * listeners.
 */
package com.drarevan.iaphoto.circle.custom;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class SelectResolutionPopupWindow_ViewBinding implements Unbinder {
  private SelectResolutionPopupWindow target;

  private View view2131298108;

  private View view2131298109;

  private View view2131298110;

  private View view2131298111;

  private View view2131298114;

  private View view2131298113;

  public SelectResolutionPopupWindow_ViewBinding(final SelectResolutionPopupWindow target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_cancle, "method 'onClick'");
    view2131298108 = view;
    // Each listener passes on the clicked view itself, so onClick can tell the six views apart
    // only by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_confirm, "method 'onClick'");
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_longSelect, "method 'onClick'");
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_middleSelect, "method 'onClick'");
    view2131298111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_shortSelect, "method 'onClick'");
    view2131298114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectResolution_originalSelect, "method 'onClick'");
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if a view is missing or is not a RadioButton, so no entry is
    // null and the list always holds four buttons in the order long, middle, short, original.
    target.mRadioButtonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_selectResolution_longSelect, "field 'mRadioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_selectResolution_middleSelect, "field 'mRadioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_selectResolution_shortSelect, "field 'mRadioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_selectResolution_originalSelect, "field 'mRadioButtonList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the popup's list can still be cleared after this.target
    // is set to null; a second unbind throws IllegalStateException.
    SelectResolutionPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup must not touch its radio buttons after unbind, because its list is now null.
    target.mRadioButtonList = null;

    // Removing the listeners stops these views from calling onClick on a popup that has been
    // unbound.
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
    view2131298111.setOnClickListener(null);
    view2131298111 = null;
    view2131298114.setOnClickListener(null);
    view2131298114 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
  }
}
