/*
 * Connects a GoodDetailActivity to its layout. The constructor looks up the content list, the
 * layout container and the collect label by resource id and assigns them to the activity's fields.
 * Clicks on the collect and buy views go to the activity's onClick through a debouncing listener.
 * unbind reverses this by clearing the fields and both listeners, and it may run only once per
 * binding.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class GoodDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GoodDetailActivity target;

    private View view2131297984;

    private View view2131297983;

    public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
        // The one-argument form searches the activity's whole window decor view, so each required
        // id must exist somewhere in that window or the lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRVContent = Utils.findRequiredViewAsType(source, R.id.rv_goodsDetail_content, "field 'mRVContent'", RecyclerView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_goodsDetail_layout, "field 'mLayout'", RelativeLayout.class);
        // The collect view is both a field and a click source, so it is found once as a plain View
        // and then cast. The same reference is kept here so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_meal_collect, "field 'mCollect' and method 'onClick'");
        target.mCollect = Utils.castView(view, R.id.tv_meal_collect, "field 'mCollect'", TextView.class);
        view2131297984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meal_buy, "method 'onClick'");
        view2131297983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodDetailActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding must be
        // paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVContent = null;
        target.mLayout = null;
        target.mCollect = null;

        view2131297984.setOnClickListener(null);
        view2131297984 = null;
        view2131297983.setOnClickListener(null);
        view2131297983 = null;

        super.unbind();
    }
}
