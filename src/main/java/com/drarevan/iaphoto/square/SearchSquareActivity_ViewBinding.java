/*
 * Binds SearchSquareActivity's view fields by resource id and sends clicks on the delete icon, the
 * clear-history text and the cancel text to its onClick, each through a debouncing listener. Each
 * clickable view is kept in a field so unbind can detach its listener. unbind nulls the activity's
 * view fields and the stored target, so a second call throws IllegalStateException.
 */
package com.drarevan.iaphoto.square;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.view.FlowLayout;

public class SearchSquareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchSquareActivity target;

  private View view7f09027c;

  private View view7f090735;

  private View view7f090733;

  public SearchSquareActivity_ViewBinding(SearchSquareActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSquareActivity_ViewBinding(final SearchSquareActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_searchHistory, "field 'mRlSearchHistory'", RelativeLayout.class);
    target.mRVSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_squareResult, "field 'mRVSearchResult'", RecyclerView.class);
    target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.et_search_search, "field 'mEditTextSearch'", EditText.class);
    target.mRvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_hotSearch, "field 'mRvHotSearch'", RecyclerView.class);
    // The delete icon is both a bound field and a click source, so it is looked up once, then cast
    // and kept.
    view = Utils.findRequiredView(source, R.id.iv_search_deleteTitle, "field 'mDelTitle' and method 'onClick'");
    target.mDelTitle = Utils.castView(view, R.id.iv_search_deleteTitle, "field 'mDelTitle'", ImageView.class);
    view7f09027c = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_hotSearch, "field 'mHotSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_searchHistory, "method 'onClick'");
    view7f090735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancle, "method 'onClick'");
    view7f090733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchSquareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mRlSearchHistory = null;
    target.mRVSearchResult = null;
    target.mEditTextSearch = null;
    target.mRvHotSearch = null;
    target.mDelTitle = null;
    target.mHotSearchLayout = null;

    // Each listener is cleared before its view reference is dropped, so those views stop calling
    // into the activity.
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f090735.setOnClickListener(null);
    view7f090735 = null;
    view7f090733.setOnClickListener(null);
    view7f090733 = null;

    super.unbind();
  }
}
