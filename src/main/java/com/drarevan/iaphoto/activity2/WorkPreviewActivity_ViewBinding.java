/*
 * Connects WorkPreviewActivity to its layout. Seven fields get their views, among them a CurlView
 * and a TurnPageCheduleView, and three clickable views get listeners. The buy view is both a field
 * and a click target. The back and share views both call the activity's single onClick(View) and
 * pass it the clicked view. unbind may run once and reverses every assignment before the base
 * binding.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;
import com.drarevan.iaphoto.turepageview.CurlView;
import com.drarevan.iaphoto.turepageview.TurnPageCheduleView;

public class WorkPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkPreviewActivity target;

    private View view7f090776;
    private View view7f09028f;
    private View view7f090777;

    public WorkPreviewActivity_ViewBinding(WorkPreviewActivity target) {
        // Searches the window's decor view, so every id below must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public WorkPreviewActivity_ViewBinding(WorkPreviewActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class, so layout
        // and field types must stay in step.
        target.mCurlView = Utils.findRequiredViewAsType(source, R.id.curl, "field 'mCurlView'", CurlView.class);
        target.mScheduleView = Utils.findRequiredViewAsType(source, R.id.tpcv_workPreview_schedule, "field 'mScheduleView'", TurnPageCheduleView.class);
        target.mTurnLayout = Utils.findRequiredViewAsType(source, R.id.rl_workPreview_turn, "field 'mTurnLayout'", RelativeLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_workPreview_layout, "field 'mLayout'", RelativeLayout.class);
        target.mivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mivBg'", ImageView.class);
        View view;
        // Looked up as a plain View, then cast to TextView for the field, so one object serves as
        // both the field value and the listener target.
        view = Utils.findRequiredView(source, R.id.tv_workPreview_modelBuy, "field 'mivBuy' and method 'BuyOnclick'");
        target.mivBuy = Utils.castView(view, R.id.tv_workPreview_modelBuy, "field 'mivBuy'", TextView.class);
        view7f090776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BuyOnclick();
            }
        });
        // Bound after the buy view; the order among these lookups does not affect the result,
        // since each one only reads from source.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_workPreview_contentLayout, "field 'mContentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_workPreview_back, "method 'onClick'");
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onClick receives the back view itself.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_workPreview_share, "method 'onClick'");
        view7f090777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same handler as the back view; here onClick receives the share view.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkPreviewActivity target = this.target;
        // A second unbind finds target null and throws rather than touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurlView = null;
        target.mScheduleView = null;
        target.mTurnLayout = null;
        target.mLayout = null;
        target.mivBg = null;
        target.mivBuy = null;
        target.mContentLayout = null;

        // Listeners are removed from all three clickable views and the references dropped, so they
        // no longer hold the activity.
        view7f090776.setOnClickListener(null);
        view7f090776 = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f090777.setOnClickListener(null);
        view7f090777 = null;

        super.unbind();
    }
}
