/*
 * Binds AppraiseActivity's views by id from its window, on top of the base activity bindings, and
 * sends clicks on the back button to the activity's onClick. The constructor calls super first,
 * then assigns eight view fields and one debounced click listener. unbind clears these fields and
 * the listener, and then releases the base bindings through super.unbind.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AppraiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppraiseActivity target;

  private View view7f0900bb;

  /**
   * With no explicit root, the window's decor view is used, so the activity's content must already
   * be set when this runs.
   */
  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseActivity_ViewBinding(AppraiseActivity target, View source) {
    // The base binding runs first, so fields declared in BaseActivity are filled before this
    // class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mRvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise_userAppraise, "field 'mRvAppraise'", RecyclerView.class);
    target.mTvUserAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise_userAppraise, "field 'mTvUserAppraise'", TextView.class);
    target.mIvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_appraise_headPhoto, "field 'mIvHeadPhoto'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_appraise_storeName, "field 'mStoreName'", TextView.class);
    target.mStoreGrade = Utils.findRequiredViewAsType(source, R.id.tv_appraise_grade, "field 'mStoreGrade'", BaseRatingBar.class);
    target.mTypeGrade = Utils.findRequiredViewAsType(source, R.id.tv_appraise_typeGrade, "field 'mTypeGrade'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_appraise_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // The back button is kept only in view7f0900bb, so unbind can detach its listener; the
    // listener captures target and calls onClick on it.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. super.unbind runs last, after this class has
   * released its own fields and listener.
   */
  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRvAppraise = null;
    target.mTvUserAppraise = null;
    target.mIvHeadPhoto = null;
    target.mStoreName = null;
    target.mStoreGrade = null;
    target.mTypeGrade = null;
    target.mRefresh = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;

    super.unbind();
  }
}
