/*
 * Binds the store screen's views to StoreActivity's fields, sends taps on three buttons to its
 * onClick, and undoes both in unbind. The constructor runs the base binding first. It then looks
 * up each required view in the source tree. It also keeps the three clickable views in its own
 * fields so that unbind can detach their listeners. unbind clears the target link before anything
 * else, so a second call throws, and it hands over to the base class last.
 */
package com.drarevan.iaphoto.appointment.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

/**
 * Binds the store screen's lists and the back, share and favourite buttons, which all go to onClick.
 */
public class StoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings were
   * already released.
   */
  private StoreActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners. Of the three, only
   * the collect icon also has a field on the target.
   */
  private View ivCameristCollectView;

  private View ivGoodsDetailBackView;

  private View ivGoodsDetailShareView;

  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn. Each value is copied into its own field before the
    // variable is reassigned.
    View view;
    // findRequiredViewAsType fails while binding if an id is missing or its view is of another
    // class. Layout changes must therefore keep these ids and types.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_store_layout, "field 'mLayout'", RelativeLayout.class);
    target.mRVContent = Utils.findRequiredViewAsType(source, R.id.rv_store_content, "field 'mRVContent'", RecyclerView.class);
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.rv_store_banner, "field 'mRvBanner'", RecyclerView.class);
    target.mRvStoreInfo = Utils.findRequiredViewAsType(source, R.id.rv_store_storeInfo, "field 'mRvStoreInfo'", RecyclerView.class);
    target.mRvStoreMeal = Utils.findRequiredViewAsType(source, R.id.rv_store_storeMeal, "field 'mRvStoreMeal'", RecyclerView.class);
    target.mRvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_store_discount, "field 'mRvDiscount'", RecyclerView.class);
    target.mRvApprise = Utils.findRequiredViewAsType(source, R.id.rv_store_apprise, "field 'mRvApprise'", RecyclerView.class);
    target.mRvApprisePhoto = Utils.findRequiredViewAsType(source, R.id.rv_store_apprisePhoto, "field 'mRvApprisePhoto'", RecyclerView.class);
    target.mRvElseContent = Utils.findRequiredViewAsType(source, R.id.rv_store_elseContent, "field 'mRvElseContent'", RecyclerView.class);
    // The collect icon is both a field and a click source. It is found once as a plain View and
    // then cast to ImageView for mStar.
    view = Utils.findRequiredView(source, R.id.iv_camerist_collect, "field 'mStar' and method 'onClick'");
    target.mStar = Utils.castView(view, R.id.iv_camerist_collect, "field 'mStar'", ImageView.class);
    ivCameristCollectView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick, which tells
    // the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goodsDetail_back, "method 'onClick'");
    ivGoodsDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goodsDetail_share, "method 'onClick'");
    ivGoodsDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // The first unbind nulls target, so any later call ends here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRVContent = null;
    target.mRvBanner = null;
    target.mRvStoreInfo = null;
    target.mRvStoreMeal = null;
    target.mRvDiscount = null;
    target.mRvApprise = null;
    target.mRvApprisePhoto = null;
    target.mRvElseContent = null;
    target.mStar = null;

    // Each anonymous listener refers to the target, so removing it stops these views from reaching
    // the activity after unbind.
    ivCameristCollectView.setOnClickListener(null);
    ivCameristCollectView = null;
    ivGoodsDetailBackView.setOnClickListener(null);
    ivGoodsDetailBackView = null;
    ivGoodsDetailShareView.setOnClickListener(null);
    ivGoodsDetailShareView = null;

    // Runs after this class has cleared its own fields and listeners, so the base binding is
    // released last.
    super.unbind();
  }
}
