/*
 * Hosts two child fragments, CloudPhotoFragment and LocalPhotoFragment, behind two radio-button
 * tabs and swaps them into R.id.layout_fragment. initData builds the children in tab order,
 * initView wires each button to fragmentActive with its own index, and fragmentActive checks and
 * bolds the chosen button, records currentTab and replaces the container's content. On each resume
 * the current tab is shown again, a MessageEvent is posted on the default EventBus, and a pending
 * refresh flag is handed down to the cloud page.
 */
package com.drarevan.iaphoto.fragment2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 云相册
 */

public class PhotoFragment extends BaseFragment {
    /**
     * The position in this list is the tab index used by fragmentActive and currentTab.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;

    private CloudPhotoFragment cloudPhotoFragment;
    private LocalPhotoFragment localPhotoFragment;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Order sets the tab index: 0 is cloudPhotoFragment and 1 is localPhotoFragment, matching the
     * button order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab shown again by onResume; changed only when fragmentActive gets an index within range.
     */
    private int currentTab = 0;

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_v2;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        //按钮切换
        for (int i = 0; i < radioButtons.size(); i++) {
            // Copied to a final local so each listener keeps its own index.
            final int tabIndex = i;
            radioButtons.get(tabIndex).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });

        }
        showUserGuide(0);
    }

    @Override
    protected void initData() {
        // The same two instances are reused on every tab switch; onResume relies on
        // cloudPhotoFragment being set here.
        cloudPhotoFragment = new CloudPhotoFragment();
        localPhotoFragment = new LocalPhotoFragment();
        fragments.add(cloudPhotoFragment); //云相册
        fragments.add(localPhotoFragment); //本地相册
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved tab on every resume, which replaces the container's content again.
        fragmentActive(currentTab);
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));

        // The flag is passed to the cloud page and cleared here, so only that child is told to
        // refresh; the local page is not.
        if (dataNeedToBeRefreshed) {
            cloudPhotoFragment.dataNeedToBeRefreshed = true;
            dataNeedToBeRefreshed = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换tab页
     */
    private void fragmentActive(int tab) {
        // An index at or past the number of pages is ignored, leaving the buttons and currentTab
        // unchanged.
        if (tab >= fragments.size()) {
            return;
        }
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            // Every button is reset first, then only the matching one is checked and bolded, so
            // only the chosen tab stays checked and bold.
            radioButton.setChecked(false);
            radioButton.setTypeface(Typeface.DEFAULT);
            if (i == tab) {
                radioButton.setChecked(true);
                radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                currentTab = tab;
                Logger.d("Clicked tab " + radioButton.getText());
            }
        }
        // The child manager keeps the swap inside this fragment; replace removes whatever page is
        // in the container before adding the chosen one, even when it is the same tab.
        fm = getChildFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.layout_fragment, fragments.get(tab));
        transaction.commit();
    }
}
