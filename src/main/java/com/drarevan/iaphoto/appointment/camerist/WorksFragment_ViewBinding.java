/*
 * Binds the works RecyclerView field from the inflated root and clears it on unbind. Unbinding
 * again throws because the binding has already been cleared.
 */
package com.drarevan.iaphoto.appointment.camerist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class WorksFragment_ViewBinding implements Unbinder {
  private WorksFragment target;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    // ButterKnife throws, naming the field in its message, if the id is missing or the view is not
    // a RecyclerView.
    target.mRvWorks = Utils.findRequiredViewAsType(source, R.id.rv_works_worksList, "field 'mRvWorks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWorks = null;
  }
}
