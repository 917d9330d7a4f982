/*
 * Butter Knife binding for AlbumSearchActivity: it finds the search field, history layout and
 * clear button by ID and stores them in the activity's fields. It also wires the clear, cancel and
 * clear-history buttons to the matching activity methods through debounced click listeners. Each
 * clickable view is kept in a field so unbind can remove its listener after nulling the activity's
 * fields; a second unbind throws.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.wolfspider.autowraplinelayout.AutoWrapLineLayout;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlbumSearchActivity target;

  private View btnClearKeywordsView;
  private View btnCancelView;
  private View btnClearHistoryView;

  public AlbumSearchActivity_ViewBinding(AlbumSearchActivity target) {
    // Without an explicit root, IDs are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumSearchActivity_ViewBinding(final AlbumSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'inputSearch'", EditText.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_history_keywords, "field 'layoutSearchHistory'", AutoWrapLineLayout.class);
    // The clear button is both a field and a click target, so one lookup serves both; the cast is
    // checked against ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_clear_keywords, "field 'btnClearKeywords' and method 'btnClearKeywordsOnClick'");
    target.btnClearKeywords = Utils.castView(view, R.id.btn_clear_keywords, "field 'btnClearKeywords'", ImageButton.class);
    btnClearKeywordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearKeywordsOnClick();
      }
    });
    // The cancel and clear-history buttons are only click targets, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'btnClearHistoryOnClick'");
    btnClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearHistoryOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.inputSearch = null;
    target.layoutSearchHistory = null;
    target.btnClearKeywords = null;

    btnClearKeywordsView.setOnClickListener(null);
    btnClearKeywordsView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnClearHistoryView.setOnClickListener(null);
    btnClearHistoryView = null;

    super.unbind();
  }
}
