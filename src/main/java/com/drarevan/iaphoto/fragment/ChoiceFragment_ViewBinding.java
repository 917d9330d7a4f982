/*
 * Connects ChoiceFragment's annotated fields and click handlers to views found under a root view,
 * and undoes this on unbind. The constructor looks up each required view, casts it to the field's
 * type and assigns it to the fragment. It wires the five buttons to the fragment's handlers
 * through debouncing listeners that ignore rapid repeat taps. The five button views are also kept
 * here so that unbind can remove their listeners after clearing the fragment's fields.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.view.NoScrollViewPager;

public class ChoiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private ChoiceFragment target;

  /**
   * This and the next four fields hold the button views only so that unbind can detach their click
   * listeners.
   */
  private View view7f0900a6;

  private View view7f0900b1;

  private View view7f090091;

  private View view7f0900fb;

  private View view7f0900e7;

  /**
   * Each button is looked up once and used for both its field and its listener; the description
   * strings name the field and method in the error raised if a lookup or cast fails.
   */
  public ChoiceFragment_ViewBinding(final ChoiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'btnFavoriteOnClick'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", LinearLayout.class);
    view7f0900a6 = view;
    // Forwards the click to the fragment's handler; the debouncing base drops clicks that follow
    // another too quickly.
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.txtPager = Utils.findRequiredViewAsType(source, R.id.txt_pager, "field 'txtPager'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the bound views.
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

    // Removing the listeners drops each button's reference to the anonymous listener that calls
    // back into the fragment.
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
  }
}
