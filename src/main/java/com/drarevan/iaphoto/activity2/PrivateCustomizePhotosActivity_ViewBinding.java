/*
 * Binds a PrivateCustomizePhotosActivity's views to its fields with ButterKnife and sends
 * confirm-button clicks to its btnConfirmOnClick handler. The constructor looks up every view by
 * id under the source view, and unbind undoes that work and can run only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PrivateCustomizePhotosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrivateCustomizePhotosActivity target;

  /**
   * Kept only so unbind can detach the click listener from the confirm button.
   */
  private View btnConfirm;

  public PrivateCustomizePhotosActivity_ViewBinding(PrivateCustomizePhotosActivity target) {
    // With no explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateCustomizePhotosActivity_ViewBinding(final PrivateCustomizePhotosActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has a different type.
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_sub_title, "field 'txtSubTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btnConfirmOnClick'");
    btnConfirm = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap runs
    // btnConfirmOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConfirmOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivateCustomizePhotosActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.imgCover = null;
    target.gridView = null;
    target.ll_choose = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    
    // Base-class bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
