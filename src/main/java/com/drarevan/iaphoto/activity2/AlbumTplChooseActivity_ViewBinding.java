/*
 * Binds the layout_tag_list RadioGroup into the activity's tagList field, using the window's decor
 * view when no source view is given, and clears it on unbind before the base binding releases its
 * own fields.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumTplChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumTplChooseActivity target;

  public AlbumTplChooseActivity_ViewBinding(AlbumTplChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumTplChooseActivity_ViewBinding(AlbumTplChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'tagList'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AlbumTplChooseActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagList = null;

    super.unbind();
  }
}
