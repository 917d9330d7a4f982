/*
 * Connects JoinClubActivity's bound fields and its onClick handler to the views in its layout. The
 * constructor looks up each view by id under source and assigns it to the matching activity field.
 * The four clickable views get debouncing listeners that forward to target.onClick, and are kept
 * so their listeners can be removed later. unbind clears every field and listener, then calls the
 * parent unbind, and may run only once.
 */
package com.drarevan.iaphoto.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class JoinClubActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private JoinClubActivity target;

    private View wxSelectView;
    private View alipaySelectView;
    private View backView;
    private View addView;

    public JoinClubActivity_ViewBinding(JoinClubActivity target) {
        // Uses the window's decor view as the root, so ids resolve across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public JoinClubActivity_ViewBinding(final JoinClubActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_addClub_logo, "field 'mLogo'", ImageView.class);
        target.mClubName = Utils.findRequiredViewAsType(source, R.id.tv_addClub_clubName, "field 'mClubName'", TextView.class);
        target.mClubIntrofuction = Utils.findRequiredViewAsType(source, R.id.tv_addClub_clubIntroduction, "field 'mClubIntrofuction'", TextView.class);
        target.mAttentionSum = Utils.findRequiredViewAsType(source, R.id.tv_addClub_attentionSum, "field 'mAttentionSum'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_addClub_info, "field 'mInfo'", TextView.class);
        // One lookup serves both the field and the click listener, and the view is kept for
        // unbind.
        View view = Utils.findRequiredView(source, R.id.tv_addClub_wxSelect, "field 'mWxSelect' and method 'onClick'");
        target.mWxSelect = Utils.castView(view, R.id.tv_addClub_wxSelect, "field 'mWxSelect'", TextView.class);
        wxSelectView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on the add
        // button does not start two join requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addClub_alipaySelect, "field 'mAlipaySelect' and method 'onClick'");
        target.mAlipaySelect = Utils.castView(view, R.id.tv_addClub_alipaySelect, "field 'mAlipaySelect'", TextView.class);
        alipaySelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_addClub_payInfo, "field 'mPayInfo'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.et_addClub_name, "field 'mName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_addClub_phone, "field 'mPhone'", EditText.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_addClub_layout, "field 'mLayout'", LinearLayout.class);
        target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_addClub_payPrice, "field 'mPayPrice'", TextView.class);
        target.mPayInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_addClub_payInfo, "field 'mPayInfoLayout'", LinearLayout.class);
        // Back and add have no field in the activity; their views are kept only to detach
        // listeners in unbind.
        view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addClub_add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        JoinClubActivity target = this.target;
        // A second unbind throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mLogo = null;
        target.mClubName = null;
        target.mClubIntrofuction = null;
        target.mAttentionSum = null;
        target.mInfo = null;
        target.mWxSelect = null;
        target.mAlipaySelect = null;
        target.mPayInfo = null;
        target.mName = null;
        target.mPhone = null;
        target.mLayout = null;
        target.mPayPrice = null;
        target.mPayInfoLayout = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // activity.
        wxSelectView.setOnClickListener(null);
        wxSelectView = null;
        alipaySelectView.setOnClickListener(null);
        alipaySelectView = null;
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;

        // The parent unbind runs last, after this class has cleared its own bindings.
        super.unbind();
    }
}
