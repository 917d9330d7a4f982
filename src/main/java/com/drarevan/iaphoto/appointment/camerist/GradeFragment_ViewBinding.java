/*
 * Binds the fragment's RecyclerView field from the inflated root and clears it on unbind. A second
 * unbind throws.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class GradeFragment_ViewBinding implements Unbinder {
  private GradeFragment target;

  @UiThread
  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no view with this id or the view is not a RecyclerView.
    target.mRvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade_gradeList, "field 'mRvGrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGrade = null;
  }
}
