/*
 * Binds the three views of a grid album-template cell into AlbumTplGridViewAdapter.ViewHolder and
 * later clears them: the constructor looks each one up by id in the source view, and unbind
 * releases the references.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AlbumTplGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumTplGridViewAdapter.ViewHolder target;

  public AlbumTplGridViewAdapter$ViewHolder_ViewBinding(AlbumTplGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgHasBought = Utils.findRequiredViewAsType(source, R.id.img_has_bought, "field 'imgHasBought'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumTplGridViewAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgHasBought = null;
    target.txtName = null;
  }
}
