/*
 * Hosts three commission-list fragments with types 0, 1 and 2, built in initData, and shows the
 * one whose radio button is tapped in a single container.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindViews;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.fragment2.MyPartnerCommissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的佣金：全部 / 收入 / 提现三个标签，各为一个 MyPartnerCommissionFragment（actionType 0、1、2）
 */
public class MyPartnerCommissionActivity extends BaseActivity {
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2})
    List<RadioButton> radioButtons;

    /**
     * The list index matches the radio button index and the type given to setType.
     */
    private List<MyPartnerCommissionFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_commission;
    }

    @Override
    protected void initData() {
        // initView calls fragmentActive(0), which reads this list, so it must be filled before
        // then.
        for (int i = 0; i < 3; i++) {
            MyPartnerCommissionFragment fragment = new MyPartnerCommissionFragment();
            fragment.setType(i);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("我的佣金");
        fragmentActive(0);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < radioButtons.size(); i++) {
            final int index = i;
            // index is copied into a final local so each listener keeps its own tab number.
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(index);
                }
            });
        }
    }

    private void fragmentActive(int index) {
        // Checking the button here keeps the radio buttons in step when the switch is made in
        // code, as with tab 0 at start.
        radioButtons.get(index).setChecked(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, fragments.get(index)).commit();
    }
}
