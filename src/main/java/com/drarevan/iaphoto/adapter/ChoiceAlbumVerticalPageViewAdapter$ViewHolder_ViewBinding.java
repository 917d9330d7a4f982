/*
 * Fills the album page ViewHolder's public fields by looking up each view id in the inflated
 * album_choice layout and casting it to the field's type. unbind clears those fields again. The
 * constructor must run before any field is read, and unbind may run only once.
 */
package com.drarevan.iaphoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.view.ChoiceChildViewPager;

public final class ChoiceAlbumVerticalPageViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceAlbumVerticalPageViewAdapter.ViewHolder target;

  public ChoiceAlbumVerticalPageViewAdapter$ViewHolder_ViewBinding(ChoiceAlbumVerticalPageViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message. So a layout change surfaces here, at bind time.
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", LinearLayout.class);
    target.imgIconFavorite = Utils.findRequiredViewAsType(source, R.id.img_icon_favorite, "field 'imgIconFavorite'", ImageView.class);
    target.txtFavoriteCount = Utils.findRequiredViewAsType(source, R.id.txt_favorite_count, "field 'txtFavoriteCount'", TextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", LinearLayout.class);
    target.imgIconLike = Utils.findRequiredViewAsType(source, R.id.img_icon_like, "field 'imgIconLike'", ImageView.class);
    target.txtLikeCount = Utils.findRequiredViewAsType(source, R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", LinearLayout.class);
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'txtCommentCount'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    target.btnQuote = Utils.findRequiredViewAsType(source, R.id.btn_quote, "field 'btnQuote'", LinearLayout.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // The nested pager is bound as ChoiceChildViewPager. A plain ViewPager in the layout under
    // this id would fail the type check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ChoiceChildViewPager.class);
  }

  @Override
  public void unbind() {
    ChoiceAlbumVerticalPageViewAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the view tree, so it no longer keeps
    // those views alive.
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
  }
}
