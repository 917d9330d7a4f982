/*
 * Binds the pager and the no-data layout of AlbumCustomizeActivity by view id, and clears both
 * references on unbind.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCustomizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumCustomizeActivity target;

  public AlbumCustomizeActivity_ViewBinding(AlbumCustomizeActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizeActivity_ViewBinding(AlbumCustomizeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the expected type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumCustomizeActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutNoData = null;

    super.unbind();
  }
}
