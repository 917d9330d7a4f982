/*
 * Binds PhotoLiveActivity's title and list views from a root view and sends clicks on the back
 * image to onClick, passing the clicked view; unbind undoes both.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoLiveActivity target;

  /**
   * Holds the back image so unbind can remove its click listener, since no activity field keeps
   * that view.
   */
  private View view2131296749;

  public PhotoLiveActivity_ViewBinding(PhotoLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoLiveActivity_ViewBinding(final PhotoLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
    target.mRecyclerContent = Utils.findRequiredViewAsType(source, R.id.rv_photoLive_content, "field 'mRecyclerContent'", RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, so a missing back image fails at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.img_nav_back, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerContent = null;

    view2131296749.setOnClickListener(null);
    view2131296749 = null;

    super.unbind();
  }
}
