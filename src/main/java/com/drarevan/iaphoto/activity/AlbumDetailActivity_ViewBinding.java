/*
 * Binds AlbumDetailActivity's annotated fields to views found under source and connects five click
 * listeners to its handler methods. Each required lookup fails with the given description when the
 * view is missing or has the wrong type. The clickable views are also kept here so unbind can
 * remove their listeners. unbind clears the target's fields, then the listeners, then calls the
 * parent's unbind; a second call throws IllegalStateException.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while the binding is active; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AlbumDetailActivity target;

  /**
   * This field and the next four hold the favorite, like, comment, share and quote buttons, in
   * that order, so unbind can remove their listeners.
   */
  private View view7f0900a6;

  private View view7f0900b1;

  private View view7f090091;

  private View view7f0900fb;

  private View view7f0900e7;

  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    // The parent binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // The untyped lookup is used here because the same view serves both the field and the click
    // listener; the description names both.
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'btnFavoriteOnClick'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", LinearLayout.class);
    view7f0900a6 = view;
    // DebouncingOnClickListener forwards clicks to doClick and drops clicks that arrive in quick
    // succession, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFavoriteOnClick();
      }
    });
    target.imgIconFavorite = Utils.findRequiredViewAsType(source, R.id.img_icon_favorite, "field 'imgIconFavorite'", ImageView.class);
    target.txtFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txt_favorite_count, "field 'txtFavoriteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'btnLikeOnClick'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLikeOnClick();
      }
    });
    target.imgIconLike = Utils.findRequiredViewAsType(source, R.id.img_icon_like, "field 'imgIconLike'", ImageView.class);
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'btnCommentOnClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCommentOnClick();
      }
    });
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'txtCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'btnShareOnClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quote, "field 'btnQuote' and method 'btnQuoteOnClick'");
    target.btnQuote = Utils.castView(view, R.id.btn_quote, "field 'btnQuote'", LinearLayout.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnQuoteOnClick();
      }
    });
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtPager = Utils.findRequiredViewAsType(source, R.id.txt_pager, "field 'txtPager'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // The check comes before anything else is cleared, so a second unbind leaves state untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFavorite = null;
    target.imgIconFavorite = null;
    target.txtFavoriteCount = null;
    target.btnLike = null;
    target.imgIconLike = null;
    target.txtLikeCount = null;
    target.btnComment = null;
    target.txtCommentCount = null;
    target.btnShare = null;
    target.btnQuote = null;
    target.layoutTags = null;
    target.txtDate = null;
    target.txtTime = null;
    target.viewPager = null;
    target.txtPager = null;

    // Removing the listeners drops the views' references to target, which each anonymous listener
    // captured.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;

    // The parent unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
