/*
 * Connects AgreementPhotoFragmentment to its layout. The constructor looks up five views by id,
 * stores them in the fragment's fields and gives three header views debouncing click listeners
 * that forward to the fragment's onClick. Construction fails if any of these ids is absent from
 * the source view. unbind undoes this once, clearing the fields and listeners.
 */
package com.drarevan.iaphoto.appointment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;

public class AgreementPhotoFragmentment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private AgreementPhotoFragmentment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131297780;

  private View view2131297778;

  private View view2131297305;

  public AgreementPhotoFragmentment_ViewBinding(final AgreementPhotoFragmentment target,
      View source) {
    this.target = target;

    View view;
    target.mRVContent = Utils.findRequiredViewAsType(source, R.id.rv_agreementPhoto_content, "field 'mRVContent'", RecyclerView.class);
    target.mRvStyle = Utils.findRequiredViewAsType(source, R.id.rv_agreementPhoto_style, "field 'mRvStyle'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_agreementPhoto_type, "field 'mRvType'", RecyclerView.class);
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.rv_agreementPhoto_banner, "field 'mRvBanner'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_agreementPhoto_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_agreePhoto_message, "method 'onClick'");
    view2131297305 = view;
    // Drops a tap that comes too soon after another, then passes the view to target.onClick, which
    // chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreePhoto_title, "method 'onClick'");
    view2131297780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreePhoto_area, "method 'onClick'");
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementPhotoFragmentment target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVContent = null;
    target.mRvStyle = null;
    target.mRvType = null;
    target.mRvBanner = null;
    target.mRefresh = null;

    // Listeners are removed so the views stop holding the fragment through these anonymous
    // listeners.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297780.setOnClickListener(null);
    view2131297780 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
