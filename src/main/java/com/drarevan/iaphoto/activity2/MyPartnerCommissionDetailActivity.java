/*
 * Shows one PartnerCommissionModel passed in the "data" extra: initData reads it, and initView
 * closes the screen if it is absent, or otherwise writes its title and time into two text views.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.model.PartnerCommissionModel;

public class MyPartnerCommissionDetailActivity extends BaseActivity {

    private PartnerCommissionModel model;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_commission_detail;
    }

    @Override
    protected void initData() {
        // 获取传给我的参数
        if (this.getIntent().getSerializableExtra("data") instanceof PartnerCommissionModel) {
            // 获取参数
            this.model = (PartnerCommissionModel) this.getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (this.model == null) {
            // Returning here skips the setText calls below, which would dereference the null
            // model.
            this.finish(); return;
        }

        // 设置标题
        this.setNavTitle(R.string.nav_title_my_partner_commission_detail);

        // "%s" turns a null title or time into the text "null" instead of throwing.
        this.txtTitle.setText(String.format("%s", model.getTitle()));
        this.txtTime.setText(String.format("%s", model.getTime()));
    }


}
