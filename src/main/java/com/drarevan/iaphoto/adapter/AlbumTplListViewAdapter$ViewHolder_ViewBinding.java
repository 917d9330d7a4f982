/*
 * Binds the ten views of a list album-template row into AlbumTplListViewAdapter.ViewHolder: the
 * constructor looks each up by id in the source view and stores it, and unbind sets every one back
 * to null. The three avatar fields map to separate ids so the adapter can fill up to three user
 * images.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public final class AlbumTplListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumTplListViewAdapter.ViewHolder target;

  public AlbumTplListViewAdapter$ViewHolder_ViewBinding(AlbumTplListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, so the row
    // layout must hold all these ids.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtUsed = Utils.findRequiredViewAsType(source, R.id.txt_used, "field 'txtUsed'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPriceVip = Utils.findRequiredViewAsType(source, R.id.txt_price_vip, "field 'txtPriceVip'", TextView.class);
    target.imgUserAvatar0 = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_0, "field 'imgUserAvatar0'", ImageView.class);
    target.imgUserAvatar1 = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_1, "field 'imgUserAvatar1'", ImageView.class);
    target.imgUserAvatar2 = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_2, "field 'imgUserAvatar2'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumTplListViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws instead of clearing twice.
    this.target = null;

    target.imgCover = null;
    target.txtName = null;
    target.txtCount = null;
    target.txtTotal = null;
    target.txtUsed = null;
    target.txtPrice = null;
    target.txtPriceVip = null;
    target.imgUserAvatar0 = null;
    target.imgUserAvatar1 = null;
    target.imgUserAvatar2 = null;
  }
}
