/*
 * Shows two tabs of partner members, each backed by its own MyPartnerMemberFragment set to type 1
 * or type 2. The fragments list and the radioButtons list share indexes, so tab i shows
 * fragments.get(i). fragmentActive keeps the checked button and the displayed fragment in step. It
 * is called once from initView for tab 0 and then from each button's click listener.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.fragment2.MyPartnerMemberFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerMemberActivity extends BaseActivity {
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;

    private List<Fragment> fragments = new ArrayList<>();

    private MyPartnerMemberFragment fragmentRegistered, fragmentPaid;

    private FragmentManager fm;
    private FragmentTransaction transaction;

    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_member;
    }

    @Override
    protected void initData() {
        this.fragmentRegistered = new MyPartnerMemberFragment();
        this.fragmentPaid = new MyPartnerMemberFragment();
        this.fragmentRegistered.setType(1);
        this.fragmentPaid.setType(2);
        // The order of the add calls must match the @BindViews id order: fragmentRegistered at
        // index 0 for btn_tab_0 and fragmentPaid at index 1 for btn_tab_1.
        this.fragments.add(this.fragmentRegistered);
        this.fragments.add(this.fragmentPaid);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置标题
        this.setNavTitle(R.string.nav_title_my_partner_member);

        // 加载fragment
        this.fragmentActive(0);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < radioButtons.size(); i++) {
            // The anonymous listener can only capture an effectively final local, so i is copied
            // first; each button then passes its own index, 0 or 1.
            final int index = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(index);
                }
            });
        }
    }

    /**
     * 当前fragment激活
     *
     * @param index
     */
    private void fragmentActive(int index) {

        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            // Every button is unchecked first and only the one at index is checked again, so
            // exactly one tab shows as checked whatever the earlier state was.
            rb.setChecked(false);
            if (i == index) {
                rb.setChecked(true);
                this.currentTab = index;
                Logger.d("Clicked tab " + rb.getText());
            }
        }

        this.fm = getSupportFragmentManager();
        this.transaction = this.fm.beginTransaction();
        // replace removes whatever fragment is in layout_fragment and adds the chosen one. The
        // same two instances are reused, so tapping tab 1 and then tab 0 adds fragmentRegistered
        // back instead of creating a new fragment.
        this.transaction.replace(R.id.layout_fragment, this.fragments.get(index));
        this.transaction.commit();
    }
}
