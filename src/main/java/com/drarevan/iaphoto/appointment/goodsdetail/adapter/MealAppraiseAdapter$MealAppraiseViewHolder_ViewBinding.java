/*
 * Binds the review view holder's fields to views in the inflated row, looking each up by id and
 * checking it against the declared type. unbind clears those fields again. The constructor must
 * run before the holder's fields are read, and unbind may be called at most once.
 */
package com.drarevan.iaphoto.appointment.goodsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;

public class MealAppraiseAdapter$MealAppraiseViewHolder_ViewBinding implements Unbinder {
  private MealAppraiseAdapter.MealAppraiseViewHolder target;

  public MealAppraiseAdapter$MealAppraiseViewHolder_ViewBinding(
      MealAppraiseAdapter.MealAppraiseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is of another class; the
    // quoted field description is used in that error message.
    target.userAppraise = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_title, "field 'userAppraise'", TextView.class);
    target.allAppraise = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_all, "field 'allAppraise'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_userAppraise_head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_time, "field 'mTime'", TextView.class);
    target.mGrade = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_grade, "field 'mGrade'", BaseRatingBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_userAppraise_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealAppraiseAdapter.MealAppraiseViewHolder target = this.target;
    // target is nulled on the first call, so any second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAppraise = null;
    target.allAppraise = null;
    target.mHead = null;
    target.mName = null;
    target.mTime = null;
    target.mGrade = null;
    target.mContent = null;
  }
}
