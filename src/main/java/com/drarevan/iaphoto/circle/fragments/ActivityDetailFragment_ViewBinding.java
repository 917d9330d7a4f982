/*
 * Binds the seven ActivityDetailFragment view fields to views found by id under the given root,
 * and nulls them again in unbind. Each lookup throws when the id is missing or the view has
 * another type. No click listeners are attached here, so unbind only clears fields. It works once,
 * and a second call throws because target is already null.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class ActivityDetailFragment_ViewBinding implements Unbinder {
  private ActivityDetailFragment target;

  public ActivityDetailFragment_ViewBinding(ActivityDetailFragment target, View source) {
    this.target = target;

    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_activityDetail_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_activityDetail_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_name, "field 'mTvName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_intro, "field 'mTvIntro'", TextView.class);
    target.mPersonSum = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_personSum, "field 'mPersonSum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_activityDetail_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind fail at the check above.
    this.target = null;

    target.mRvPhoto = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvIntro = null;
    target.mPersonSum = null;
    target.mTvTime = null;
    target.mTvAddress = null;
  }
}
