/*
 * Hosts five order-list tabs, each a MyPictureOrdersFragment given its own status type, and swaps
 * the shown fragment when a radio button is clicked. initData builds the fragments and reads the
 * starting tab from the intent, and initView gives each button a click listener that shows its
 * fragment. onResume shows currentTab again and registers with EventBus, and onDestroy
 * unregisters, so a payment-success event can mark every fragment for refresh while the activity
 * exists.
 */
package com.drarevan.iaphoto.activity2.mine;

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
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment.MyPictureOrdersFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPictureOrdersActivity extends BaseActivity {
    /**
     * ButterKnife fills this list in the order of the ids, so button i is tab i and matches
     * fragment i in fragments.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_tab_2, R.id.btn_tab_3, R.id.btn_tab_4})
    List<RadioButton> radioButtons;

    private MyPictureOrdersFragment fragmentWaitPay,
            fragmentWaitShoot,
            fragmentWaitEvaluation,
            fragmentDone,
            fragmentCancelled;
    /**
     * Index order is the tab order: NOT_PAY, WAIT_SHOT, WAIT_EVALUATION, FINISH, CANCELLED.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_orders;
    }

    @Override
    protected void initData() {
        // The tab extra must be a decimal string from 0 to 4; a null or non-numeric value makes
        // Integer.valueOf throw, and an index outside that range fails at fragments.get in
        // fragmentActive.
        currentTab = Integer.valueOf(getIntent().getStringExtra("tab"));
        fragmentWaitPay = new MyPictureOrdersFragment();
        fragmentWaitPay.type = "NOT_PAY";
        fragmentWaitShoot = new MyPictureOrdersFragment();
        fragmentWaitShoot.type = "WAIT_SHOT";
        fragmentWaitEvaluation = new MyPictureOrdersFragment();
        fragmentWaitEvaluation.type = "WAIT_EVALUATION";
        fragmentDone = new MyPictureOrdersFragment();
        fragmentDone.type = "FINISH";
        fragmentCancelled = new MyPictureOrdersFragment();
        fragmentCancelled.type = "CANCELLED";
        fragments.add(fragmentWaitPay);
        fragments.add(fragmentWaitShoot);
        fragments.add(fragmentWaitEvaluation);
        fragments.add(fragmentDone);
        fragments.add(fragmentCancelled);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_picture_orders);

        for (int i = 0; i < radioButtons.size(); i++) {
            // A per-iteration final copy of i, because the anonymous listener can only capture
            // effectively final locals.
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Showing currentTab again brings back the last tab picked, since fragmentActive stores
        // each clicked index.
        fragmentActive(currentTab);
        // The isRegistered check stops a second register call on later resumes, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A payment success sets the flag to true on all five fragments, whichever tab is shown.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_PAYMENT_SUCCESS)) {
            fragmentWaitPay.dataNeedToBeRefreshed = true;
            fragmentDone.dataNeedToBeRefreshed = true;
            fragmentCancelled.dataNeedToBeRefreshed = true;
            fragmentWaitShoot.dataNeedToBeRefreshed = true;
            fragmentWaitEvaluation.dataNeedToBeRefreshed = true;
        }
    }

    /**
     * The parameter shadows the field, and this.currentTab only changes when the index matches a
     * button; every button is unchecked first so at most one stays checked, then the chosen
     * fragment replaces whatever fills layout_fragment.
     */
    private void fragmentActive(int currentTab) {
        for (int i = 0; i < radioButtons.size(); i++) {
            final RadioButton rb = radioButtons.get(i);
            rb.setChecked(false);
            if (i == currentTab) {
                rb.setChecked(true);
                this.currentTab = currentTab;
                Logger.d("Clicked tab " + rb.getText());
            }
        }
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(currentTab));
        transaction.commit();
    }
}
