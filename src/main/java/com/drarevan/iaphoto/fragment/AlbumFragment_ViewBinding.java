/*
 * Wires AlbumFragment's fields and click handlers when constructed and detaches them in unbind.
 * The constructor finds each required view by id, assigns it to the fragment's field, and gives
 * both the search input and the search box a debouncing listener that calls searchBoxOnClick. It
 * collects the three tab buttons in a fixed order. unbind works once; a second call throws.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.drarevan.iaphoto.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * The two views with listeners are kept so unbind can remove those listeners.
   */
  private View view2131297535;

  private View view2131296998;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper_album, "field 'swiper'", RollPagerView.class);
    View view;
    // search_input serves both as a field and as a click source, so it is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'txtSearchInput' and method 'searchBoxOnClick'");
    target.txtSearchInput = Utils.castView(view, R.id.search_input, "field 'txtSearchInput'", EditText.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBoxOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_box, "method 'searchBoxOnClick'");
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBoxOnClick();
      }
    });
    // This order sets the indices of radioButtons, which AlbumFragment pairs with its fragments
    // list and with the subFragment index in its events.
    target.radioButtons = Utils.listFilteringNull(
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_my_album, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_my_favorite, "field 'radioButtons'", RadioButton.class), 
        Utils.<RadioButton>findRequiredViewAsType(source, R.id.btn_tab_album_tpl, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // target is cleared on the first call, so a repeat call fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFragment = null;
    target.swiper = null;
    target.txtSearchInput = null;
    target.radioButtons = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
