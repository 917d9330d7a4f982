/*
 * Binds AlbumFragment's layout views to its fields and routes clicks on three buttons to its
 * handler methods. The constructor must run on an inflated layout that holds every id it looks up.
 * unbind() undoes the binding and can run only once per binding. Each clicked view is kept in this
 * object so its listener can be detached even though the button for btnRecommendOnClick has no
 * field on the fragment.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that to detect a second call.
   */
  private AlbumFragment target;

  /**
   * The three click views are held here, not read back from the fragment, because unbind() clears
   * the fragment's fields first and one button has no field there.
   */
  private View btnUserAlbumView;

  private View btnAlbumActionView;

  private View btnRecommendView;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source, quoting the
    // description string so the failing field or method is named.
    target.lineRecommend = Utils.findRequiredView(source, R.id.line_recommend, "field 'lineRecommend'");
    target.tagList = Utils.findRequiredViewAsType(source, R.id.layout_tag_list, "field 'tagList'", RadioGroup.class);
    // One lookup serves both the field and the click handler, so the same view instance gets the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_user_album, "field 'btnUserAlbum' and method 'btnUserAlbumOnClick'");
    target.btnUserAlbum = Utils.castView(view, R.id.btn_user_album, "field 'btnUserAlbum'", LinearLayout.class);
    btnUserAlbumView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the first one has
    // been handled, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnUserAlbumOnClick();
      }
    });
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.imgAlbum = Utils.findRequiredViewAsType(source, R.id.img_my_album, "field 'imgAlbum'", ImageView.class);
    target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_album_action, "field 'btnAlbumAction' and method 'btnAlbumActionOnClick'");
    target.btnAlbumAction = Utils.castView(view, R.id.btn_album_action, "field 'btnAlbumAction'", ImageButton.class);
    btnAlbumActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAlbumActionOnClick();
      }
    });
    // This button is bound only to a method, so it is looked up without a cast and never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btn_recommend, "method 'btnRecommendOnClick'");
    btnRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRecommendOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineRecommend = null;
    target.tagList = null;
    target.btnUserAlbum = null;
    target.imgUserAvatar = null;
    target.imgAlbum = null;
    target.layoutBottomBar = null;
    target.btnAlbumAction = null;

    // Listeners hold the fragment through target, so removing them lets the fragment be released
    // while the views live on.
    btnUserAlbumView.setOnClickListener(null);
    btnUserAlbumView = null;
    btnAlbumActionView.setOnClickListener(null);
    btnAlbumActionView = null;
    btnRecommendView.setOnClickListener(null);
    btnRecommendView = null;
  }
}
