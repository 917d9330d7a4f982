/*
 * Wires PhotoSearchActivity's three view fields and six click handlers. The constructor finds each
 * view under the source root and assigns the fields. It gives each button a debounced listener
 * that calls the matching handler and keeps every clicked view for later cleanup. unbind nulls the
 * fields, detaches and drops every stored listener view, then calls the base unbind. A second
 * unbind throws.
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

public class PhotoSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoSearchActivity target;

    private View view2131296398;
    private View view2131296393;
    private View view2131296421;
    private View view2131296500;
    private View view2131296477;
    private View view2131296397;

    public PhotoSearchActivity_ViewBinding(PhotoSearchActivity target) {
        // The decor view root lets lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoSearchActivity_ViewBinding(final PhotoSearchActivity target, View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        target.inputSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'inputSearch'", EditText.class);
        target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_history_keywords, "field 'layoutSearchHistory'", AutoWrapLineLayout.class);
        // btn_clear_keywords is both a field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_clear_keywords, "field 'btnClearKeywords' and method 'btnClearKeywordsOnClick'");
        target.btnClearKeywords = Utils.castView(view, R.id.btn_clear_keywords, "field 'btnClearKeywords'", ImageButton.class);
        view2131296398 = view;
        // The debounced listener suppresses a quick repeat click, so a double tap does not run a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClearKeywordsOnClick();
            }
        });
        // The following buttons have handlers only, so their views are stored just for unbind.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancelOnClick'");
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face_detect, "method 'btnFaceDetectOnClick'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFaceDetectOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'btnScanOnClick'");
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnScanOnClick();
            }
        });
        // Only this handler receives the clicked view, because btnPhotoMoreOnClick reads its
        // position and size.
        view = Utils.findRequiredView(source, R.id.btn_photo_more, "method 'btnPhotoMoreOnClick'");
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPhotoMoreOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'btnClearHistoryOnClick'");
        view2131296397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClearHistoryOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoSearchActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding the views.
        target.inputSearch = null;
        target.layoutSearchHistory = null;
        target.btnClearKeywords = null;

        // Each listener is removed before its view reference is dropped.
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296397.setOnClickListener(null);
        view2131296397 = null;

        // The base unbind runs last, after this class has released its own bindings.
        super.unbind();
    }
}
