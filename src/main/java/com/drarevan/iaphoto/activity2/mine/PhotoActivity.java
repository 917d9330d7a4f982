/*
 * Hosts two tabs, cloud photos and local photos, by swapping the matching fragment into
 * layout_fragment when a tab button is clicked or the activity resumes. initData creates both
 * fragments and initView wires the buttons and may launch a first-time user guide. Index i in
 * radioButtons pairs with index i in fragments. currentTab remembers the last chosen tab so
 * onResume shows it again. Each resume also posts an event asking for the circle message count
 * and, once, passes the refresh flag on to the cloud fragment.
 */
package com.drarevan.iaphoto.activity2.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.UserGuideActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.CloudPhotoFragment;
import com.drarevan.iaphoto.fragment2.LocalPhotoFragment;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PhotoActivity extends BaseActivity {

    /**
     * The order of ids here fixes the tab index: btn_tab_0 is cloud and btn_tab_1 is local,
     * matching the order fragments are added in initData.
     */
    @BindViews({R.id.btn_tab_0, R.id.btn_tab_1})
    List<RadioButton> radioButtons;
    private FragmentTransaction transaction;
    private FragmentManager fm;
    /**
     * Starts true, so the first resume tells the cloud fragment to reload; later resumes do
     * nothing unless it is set true again.
     */
    public boolean dataNeedToBeRefreshed = true;
    private CloudPhotoFragment cloudPhotoFragment;
    private LocalPhotoFragment localPhotoFragment;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set by fragmentActive and reused by onResume to show the last chosen tab.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Logger.d("InitView " + this.getClass().toString());

        for (int i = 0; i < radioButtons.size(); i++) {
            // Copied into a final local so each anonymous listener captures its own index.
            final int tabIndex = i;
            radioButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragmentActive(tabIndex);
                }
            });
        }

        // Index 0 selects the photo guide preference key.
        showUserGuide(0);
    }

    @Override
    protected void initData() {
        super.initData();

        cloudPhotoFragment = new CloudPhotoFragment();
        localPhotoFragment = new LocalPhotoFragment();
        fragments.add(cloudPhotoFragment);
        fragments.add(localPhotoFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The fragment is replaced on every resume, even when the tab has not changed.
        fragmentActive(currentTab);

        //获取圈子动态消息数量
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_GET_CIRCLE_NEW_MSG));
        if (dataNeedToBeRefreshed) {
            cloudPhotoFragment.dataNeedToBeRefreshed = true;
            dataNeedToBeRefreshed = false;
        }
    }

    private void fragmentActive(int flagActive) {
        // An index with no matching fragment is ignored, including calls made before initData has
        // filled the list.
        if (flagActive < fragments.size()) {

            //刷新UI
            for (int i = 0; i < radioButtons.size(); i++) {
                RadioButton rb = radioButtons.get(i);
                // Every button is first reset to unchecked and normal weight; only the chosen one
                // is then checked and set bold.
                rb.setChecked(false);
                rb.setTypeface(Typeface.DEFAULT);
                if (i == flagActive) {
                    rb.setChecked(true);
                    rb.setTypeface(Typeface.DEFAULT_BOLD);
                    currentTab = flagActive;
                    Logger.d("Clicked tab " + rb.getText());
                }

            }

            //刷新页面内容
            fm = mContext.getSupportFragmentManager();
            transaction = fm.beginTransaction();
            // The same fragment instances are reused on each swap, so values kept in their fields,
            // such as the refresh flag, survive tab changes.
            transaction.replace(R.id.layout_fragment, fragments.get(flagActive));
            transaction.commit();

        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Maps index 0 to 3 to a preference key (any other index leaves an empty key) and shows the
     * guide page for that index unless the stored value is "YES". For example, on first launch the
     * key is missing, the default "" is not "YES", so the guide is posted and "YES" is saved at
     * once; later calls skip it.
     */
    protected void showUserGuide(int index) {
        String guideDisplayedKey = "";
        switch (index) {
            case 0: {
                guideDisplayedKey = Constant.SP_KEY_USER_GUIDE_PHOTO_DISPLAYED;
                break;
            }
            case 1: {
                guideDisplayedKey = Constant.SP_KEY_USER_GUIDE_ALBUM_DISPLAYED;
                break;
            }

            case 2: {
                guideDisplayedKey = Constant.SP_KEY_USER_GUIDE_CIRCLE_DISPLAYED;
                break;
            }

            case 3: {
                guideDisplayedKey = Constant.SP_KEY_USER_GUIDE_MY_DISPLAYED;
                break;
            }

            default:
                break;
        }
        SharedPreferencesUtils spu = SharedPreferencesUtils.getInstance(mContext);
        // Formatting with %s turns whatever is stored into a string for the comparison below.
        String bGuideDisplayed = String.format("%s", spu.objectForKey(guideDisplayedKey, ""));
        Boolean flagToShowUserGuide = false;
        if (!StringUtils.equals(bGuideDisplayed, "YES")) {
            flagToShowUserGuide = true;
        }
        if (flagToShowUserGuide) {
            final int finalIndex = index;
            // Posting to the handler starts the guide only after the current call has returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    IntentUtils.showIntent(mContext, UserGuideActivity.class, new String[]{"page"}, new String[]{String.valueOf(finalIndex)});
                }
            });

            spu.setObject(guideDisplayedKey, "YES");
        }
    }
}
