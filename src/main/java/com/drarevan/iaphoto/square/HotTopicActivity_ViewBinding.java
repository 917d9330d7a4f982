/*
 * Connects HotTopicActivity's RecyclerView and refresh-layout fields to the views in its layout,
 * and clears them again on unbind.
 */
package com.drarevan.iaphoto.square;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class HotTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotTopicActivity target;

  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Without a source view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HotTopicActivity_ViewBinding(HotTopicActivity target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or has another type, with the field
    // named in the message.
    target.mRVContent = Utils.findRequiredViewAsType(source, R.id.rv_hottopic_content, "field 'mRVContent'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_hottopic_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicActivity target = this.target;
    // target is set to null below, so a second unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVContent = null;
    target.mRefresh = null;
    super.unbind();
  }
}
