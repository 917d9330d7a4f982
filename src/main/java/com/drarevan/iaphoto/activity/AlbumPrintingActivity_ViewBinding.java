/*
 * Binds AlbumPrintingActivity's annotated view fields and click handlers against a root view, and
 * clears them again on unbind. The constructor looks up each required view by id, casting where a
 * field is typed, and attaches debouncing click listeners that call the activity's handler
 * methods. The four clicked views are kept in fields so unbind can detach their listeners. unbind
 * nulls the target first, so a second call throws, then clears fields and listeners before the
 * base binding's own cleanup.
 */
package com.drarevan.iaphoto.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class AlbumPrintingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AlbumPrintingActivity target;

    private View btnConfirmView;
    private View btnCloseView;
    private View btnPlusView;
    private View btnReduceView;

    public AlbumPrintingActivity_ViewBinding(AlbumPrintingActivity target) {
        // Uses the window's decor view as the root, so every id is searched within the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPrintingActivity_ViewBinding(final AlbumPrintingActivity target, View source) {
        // The base binding runs before this class looks up its own views.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type; the quoted text
        // names the field in that error.
        target.imgAlbumCover = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'imgAlbumCover'", ImageView.class);
        target.txtAlbumName = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbumName'", TextView.class);
        target.txtPhotoCount = Utils.findRequiredViewAsType(source, R.id.txt_photo_count, "field 'txtPhotoCount'", TextView.class);
        target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.loadingListView = Utils.findRequiredViewAsType(source, R.id.loading_listview, "field 'loadingListView'", AVLoadingIndicatorView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview_dimens, "field 'listView'", ListView.class);
        target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", RadioButton.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'btnConfirmOnClick'");
        // btn_confirm is both a field and a click target, so it is found once and then cast for
        // the field.
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap calls btnConfirmOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnConfirmOnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseOnClick'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCloseOnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_plus, "method 'btnPlusOnClick'");
        btnPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPlusOnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'btnReduceOnClick'");
        btnReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnReduceOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlbumPrintingActivity target = this.target;
        // A cleared target means unbind has already run, and calling it twice is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.imgAlbumCover = null;
        target.txtAlbumName = null;
        target.txtPhotoCount = null;
        target.txtPageCount = null;
        target.txtPrice = null;
        target.loadingListView = null;
        target.listView = null;
        target.txtQuantity = null;
        target.btnConfirm = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnPlusView.setOnClickListener(null);
        btnPlusView = null;
        btnReduceView.setOnClickListener(null);
        btnReduceView = null;

        super.unbind();
    }
}
