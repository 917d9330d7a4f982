/*
 * Connects ParticipateFragment's view fields and its search-button click to a root view, and
 * undoes this in unbind. The constructor looks up three required views by id, each cast to its
 * field type, then attaches a DebouncingOnClickListener to the search view that forwards to
 * target.onClick. unbind clears the fields and detaches the listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ParticipateFragment_ViewBinding implements Unbinder {
  private ParticipateFragment target;

  /**
   * Keeps the search view so unbind can remove its click listener.
   */
  private View view7f0906df;

  public ParticipateFragment_ViewBinding(final ParticipateFragment target, View source) {
    this.target = target;

    View view;
    target.mParticipageContent = Utils.findRequiredViewAsType(source, R.id.rv_participage_participageContent, "field 'mParticipageContent'", RecyclerView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_participage_code, "field 'mCode'", EditText.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_participate_layout, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_participage_search, "method 'onClick'");
    view7f0906df = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParticipateFragment target = this.target;
    // Setting target to null right after this check makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipageContent = null;
    target.mCode = null;
    target.mLayout = null;

    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
  }
}
