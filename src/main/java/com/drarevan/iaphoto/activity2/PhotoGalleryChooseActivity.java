/*
 * Shows two tabs, index 0 for the cloud photo list and index 1 for local photos, and swaps the
 * matching fragment into the container whenever a tab is clicked. Both fragment instances are
 * created once in initData and reused, so every tab switch puts the same object back into the
 * container. The activity stays open until an EventBus message asking it to quit arrives.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Typeface;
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
import com.drarevan.iaphoto.fragment2.CloudPhotoSimpleListFragment;
import com.drarevan.iaphoto.fragment2.LocalPhotoFragment;
import com.drarevan.iaphoto.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoGalleryChooseActivity extends BaseActivity {

    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;

    /**
     * Order must match radioButtons, because position i in fragmentActive selects both button i
     * and fragment i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;
    private FragmentManager fm;
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_gallery_choose_v2;
    }

    @Override
    protected void initData() {
        CloudPhotoSimpleListFragment cloudPhotoSimpleListFragment = new CloudPhotoSimpleListFragment();
        LocalPhotoFragment localPhotoFragment = new LocalPhotoFragment();
        // Set on the instance before it is ever attached, so the flag is in place when the local
        // tab first shows.
        localPhotoFragment.choosingForTarget = true;

        fragments.add(cloudPhotoSimpleListFragment);
        fragments.add(localPhotoFragment);

    }

    @Override
    protected void initView(Bundle bundle) {
        DialogUtils.msg(mContext, "请选择照片");

        // tabIndex is a final copy made on each pass, so each listener keeps its own index.
        for (int i = 0; i < radioButtons.size(); i++) {
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentActive(tabIndex);
                }
            });
        }

        // Shows the cloud tab first, since currentTab starts at 0.
        fragmentActive(currentTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume behind an isRegistered check, so repeated resumes do not register
        // twice; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventActionSheet(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_QUIT_ACTIVITY)) {
            // finish is posted, so it runs after this subscriber returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Resets every tab to the normal typeface, then checks and bolds the one at position and
     * records it in currentTab. Finally it replaces the container's fragment with
     * fragments[position]. A position outside 0..1 leaves every tab plain, and fragments.get then
     * throws.
     */
    private void fragmentActive(int position) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton rb = radioButtons.get(i);
            rb.setTypeface(Typeface.DEFAULT);
            if (i == position) {
                rb.setChecked(true);
                rb.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = position;

                Logger.d("Clicked tab " + rb.getText());
            }
        }

        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(position));
        transaction.commit();

    }
}
