/*
 * Connects TemplateDetailActivity to its layout. The constructor finds each required view by id,
 * casts it to the field's type, assigns it to the activity, and routes three views' clicks to the
 * activity's onClick(View) through debouncing listeners. Those three views are kept in fields so
 * unbind can detach their listeners, null every bound field and clear the target; a second unbind
 * then throws.
 */
package com.drarevan.iaphoto.activity2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity_ViewBinding;

public class TemplateDetailActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private TemplateDetailActivity target;

    private View view2131297889;
    private View view2131298067;
    private View view2131297983;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.mRVContent = Utils.findRequiredViewAsType(source, R.id.rv_goodsDetail_content, "field 'mRVContent'", RecyclerView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_goodsDetail_layout, "field 'mLayout'", RelativeLayout.class);
        // This view is both a field and a click source, so it is found once, cast, and kept for
        // unbind.
        view2131298067 = Utils.findRequiredView(source, R.id.tv_private_custom, "field 'mPrivateCustom' and method 'onClick'");
        target.mPrivateCustom = Utils.castView(view2131298067, R.id.tv_private_custom, "field 'mPrivateCustom'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // then forwards the clicked view to onClick.
        view2131298067.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view2131297889 = Utils.findRequiredView(source, R.id.tv_custom_service, "field 'mCustomService' and method 'onClick'");
        target.mCustomService = Utils.castView(view2131297889, R.id.tv_custom_service, "field 'mCustomService'", TextView.class);
        view2131297889.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.mRightButton = Utils.findRequiredViewAsType(source, R.id.btn_nav_right, "field 'mRightButton'", Button.class);
        target.layer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'layer'", RelativeLayout.class);
        target.mShareWechat = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat, "field 'mShareWechat'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_nav_title, "field 'mTvTitle'", TextView.class);
        target.mShareWechatCircle = Utils.findRequiredViewAsType(source, R.id.btn_share_wechat_circle, "field 'mShareWechatCircle'", LinearLayout.class);
        // tv_meal_buy has no field; only its click is bound.
        view2131297983 = Utils.findRequiredView(source, R.id.tv_meal_buy, "method 'onClick'");
        view2131297983.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        TemplateDetailActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRVContent = null;
        target.mLayout = null;
        target.mPrivateCustom = null;
        target.mCustomService = null;
        target.mRightButton = null;
        target.layer = null;
        target.mShareWechat = null;
        target.mTvTitle = null;
        target.mShareWechatCircle = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listener classes.
        view2131298067.setOnClickListener(null);
        view2131298067 = null;
        view2131297889.setOnClickListener(null);
        view2131297889 = null;
        view2131297983.setOnClickListener(null);
        view2131297983 = null;

        super.unbind();
    }
}
