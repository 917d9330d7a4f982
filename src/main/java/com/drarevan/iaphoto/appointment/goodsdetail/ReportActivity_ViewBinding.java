/*
 * Assigns ReportActivity's seven view fields by looking each one up by id, failing if any is
 * absent. These are the reason text box, reason radio group, title, store name, meal photo, meal
 * name and price. Debounced clicks on the back button and the confirm label both go to the
 * activity's single onClick, which tells them apart by view id. unbind nulls those fields,
 * detaches both listeners and calls the base unbind, and a second call throws.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ReportActivity target;

    private View view2131296443;

    private View view2131298091;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        // The base binding runs first, so fields declared in BaseActivity are bound before this
        // class's own.
        super(target, source);

        this.target = target;

        View view;
        target.mIntroReason = Utils.findRequiredViewAsType(source, R.id.et_report_introReason, "field 'mIntroReason'", EditText.class);
        target.mRgReason = Utils.findRequiredViewAsType(source, R.id.rg_report_reason, "field 'mRgReason'", RadioGroup.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTitle'", TextView.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_report_storeName, "field 'mStoreName'", TextView.class);
        target.mIvMealphoto = Utils.findRequiredViewAsType(source, R.id.iv_report_mealPhoto, "field 'mIvMealphoto'", ImageView.class);
        target.mMealName = Utils.findRequiredViewAsType(source, R.id.tv_report_mealName, "field 'mMealName'", TextView.class);
        target.mMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_report_mealPrice, "field 'mMealPrice'", TextView.class);
        // The back and confirm views are not stored on the activity; these fields exist only so
        // unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_confirm, "method 'onClick'");
        view2131298091 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, which limits
        // double submissions from repeated taps on confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroReason = null;
        target.mRgReason = null;
        target.mTitle = null;
        target.mStoreName = null;
        target.mIvMealphoto = null;
        target.mMealName = null;
        target.mMealPrice = null;

        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131298091.setOnClickListener(null);
        view2131298091 = null;

        // The base unbind runs last, after this class has released its own views and listeners.
        super.unbind();
    }
}
