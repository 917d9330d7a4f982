/*
 * Binds the activity's five view fields to their layout ids and routes clicks on the package
 * layout and confirm button to its handler methods through debouncing listeners. unbind clears all
 * of these and then calls the base unbind; calling it a second time throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumCustomizePhotosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumCustomizePhotosActivity target;

  private View layoutPackageView;
  private View btnConfirmView;

  /**
   * Uses the activity window's decor view as the root for looking up every id.
   */
  public AlbumCustomizePhotosActivity_ViewBinding(AlbumCustomizePhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCustomizePhotosActivity_ViewBinding(final AlbumCustomizePhotosActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a missing or wrongly typed view fails here with the quoted field
    // name.
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_sub_title, "field 'txtSubTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    // The clicked view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.layout_package, "method 'layoutPackageOnClick'");
    layoutPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutPackageOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumCustomizePhotosActivity target = this.target;
    // target is set to null below, so a second unbind finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.imgCover = null;
    target.gridView = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    layoutPackageView.setOnClickListener(null);
    layoutPackageView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
