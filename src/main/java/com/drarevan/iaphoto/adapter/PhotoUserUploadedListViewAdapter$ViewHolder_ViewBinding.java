/*
 * Finds the date text, intro text and grid of one upload row by id, assigns them to the
 * ViewHolder's fields, and nulls them in unbind. A missing id or a view of another type makes the
 * constructor fail. A second unbind throws because target is already null by then.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class PhotoUserUploadedListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoUserUploadedListViewAdapter.ViewHolder target;

  @UiThread
  public PhotoUserUploadedListViewAdapter$ViewHolder_ViewBinding(
      PhotoUserUploadedListViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUserUploadedListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtIntro = null;
    target.gridView = null;
  }
}
