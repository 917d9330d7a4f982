/*
 * ButterKnife binding that fills AlbumRecommendFragment's two view fields from the inflated layout
 * and clears them on unbind.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AlbumRecommendFragment_ViewBinding implements Unbinder {
  private AlbumRecommendFragment target;

  public AlbumRecommendFragment_ViewBinding(AlbumRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumRecommendFragment target = this.target;
    // unbind works only once; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutNoData = null;
  }
}
