/*
 * Looks up the photo browser screen's views by resource id, stores them in the activity's fields,
 * and attaches click listeners that forward to the activity's handler methods. The constructor
 * does every lookup at once, and a missing id or a view of the wrong type throws straight away
 * with the quoted field or method description in the message. Views that carry a listener are also
 * kept in private fields here so unbind can detach their listeners later. The base class binding
 * runs first on construction and its unbind runs last, after this class has cleared its own fields
 * and listeners, and unbind may be called only once.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class PhotoBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private PhotoBrowseActivity target;

    /**
     * Every clickable view is held here only so unbind can remove its listener; the info, download
     * and both share buttons have no matching activity field, so these are their only references.
     */
    private View btnViewOrgView;
    private View layoutInfoLayerView;
    private View btnRemoveView;
    private View mDownloadView;
    private View btnInfoView;
    private View btnDownloadView;
    private View btnShareWechatView;
    private View btnShareWechatCircleView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity layout.
     */
    public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoBrowseActivity_ViewBinding(final PhotoBrowseActivity target, View source) {
        // The base binding is set up before this class assigns its own views.
        super(target, source);

        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.txtPageCount = Utils.findRequiredViewAsType(source, R.id.txt_page_count, "field 'txtPageCount'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The description names both the field and the click method because the same view serves
        // both; it appears in the exception if the id is absent.
        View view = Utils.findRequiredView(source, R.id.btn_view_org, "field 'btnViewOrg' and method 'btnViewOrgOnClick'");
        target.btnViewOrg = Utils.castView(view, R.id.btn_view_org, "field 'btnViewOrg'", Button.class);
        btnViewOrgView = view;
        // Butter Knife's debouncing listener drops further clicks that arrive before the main
        // thread re-enables it after the previous one, so a quick double tap runs the handler only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnViewOrgOnClick();
            }
        });
        target.layoutActions = Utils.findRequiredViewAsType(source, R.id.layout_actions, "field 'layoutActions'", LinearLayout.class);
        // The overlay layout itself takes clicks, so a tap anywhere on it reaches
        // layoutLayerOnClick.
        view = Utils.findRequiredView(source, R.id.layout_info_layer, "field 'layoutInfoLayer' and method 'layoutLayerOnClick'");
        target.layoutInfoLayer = Utils.castView(view, R.id.layout_info_layer, "field 'layoutInfoLayer'", RelativeLayout.class);
        layoutInfoLayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layoutLayerOnClick();
            }
        });
        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'btnRemoveOnClick'");
        target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", ImageButton.class);
        btnRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnRemoveOnClick();
            }
        });
        target.txtPhotoDimen = Utils.findRequiredViewAsType(source, R.id.txt_photo_dimen, "field 'txtPhotoDimen'", TextView.class);
        target.txtPhotoSize = Utils.findRequiredViewAsType(source, R.id.txt_photo_size, "field 'txtPhotoSize'", TextView.class);
        target.txtPhotoUploader = Utils.findRequiredViewAsType(source, R.id.txt_photo_uploader, "field 'txtPhotoUploader'", TextView.class);
        target.txtPhotoShotTime = Utils.findRequiredViewAsType(source, R.id.txt_photo_shot_time, "field 'txtPhotoShotTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_photoBrowse_download, "field 'mDownload' and method 'downloadClick'");
        target.mDownload = Utils.castView(view, R.id.tv_photoBrowse_download, "field 'mDownload'", TextView.class);
        mDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadClick();
            }
        });
        // Only a click handler is bound here; the activity receives no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_info, "method 'btnInfoOnClick'");
        btnInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnInfoOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'btnDownloadOnClick'");
        btnDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnDownloadOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'btnShareWechatOnClick'");
        btnShareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareWechatOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'btnShareWechatCircleOnClick'");
        btnShareWechatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnShareWechatCircleOnClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the views are released.
        PhotoBrowseActivity target = this.target;
        // A second call finds target already null and fails rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree.
        target.statusBar = null;
        target.txtPageCount = null;
        target.viewPager = null;
        target.btnViewOrg = null;
        target.layoutActions = null;
        target.layoutInfoLayer = null;
        target.layoutInfo = null;
        target.btnRemove = null;
        target.txtPhotoDimen = null;
        target.txtPhotoSize = null;
        target.txtPhotoUploader = null;
        target.txtPhotoShotTime = null;
        target.mDownload = null;

        // Each anonymous listener holds the activity through the captured target, so leaving it on
        // the view would keep the activity reachable from the views.
        btnViewOrgView.setOnClickListener(null);
        btnViewOrgView = null;
        layoutInfoLayerView.setOnClickListener(null);
        layoutInfoLayerView = null;
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;
        mDownloadView.setOnClickListener(null);
        mDownloadView = null;
        btnInfoView.setOnClickListener(null);
        btnInfoView = null;
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
        btnShareWechatView.setOnClickListener(null);
        btnShareWechatView = null;
        btnShareWechatCircleView.setOnClickListener(null);
        btnShareWechatCircleView = null;

        // The base class clears its own bindings last, the reverse of the constructor order.
        super.unbind();
    }
}
