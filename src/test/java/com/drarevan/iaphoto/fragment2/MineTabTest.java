/*
 * Opens the fourth tab ("我的") and checks the coins, the VIP prompt and the storage line. The mine
 * helper waits on the coins text so later reads find the loaded dashboard.
 */
package com.drarevan.iaphoto.fragment2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 4 "我的": the dashboard and the screens its menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Signs in, taps tab 4 and waits until "时光币：0" shows; it returns the main screen.
     */
    static Activity mine(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.await(() -> AppHost.visibleTexts(main).contains("时光币：0"));
        return main;
    }

    @Test
    public void dashboardShowsCoinsAndVipState() throws Exception {
        Activity main = mine("13900100001");
        // A new user sees the 立即开通 prompt and a storage line of 0.00G used of 10G, 0.0%.
        assertTrue(AppHost.visibleTexts(main).contains("立即开通"));
        assertTrue(AppHost.visibleTexts(main).contains("0.00G/10G   0.0%"));
    }
}
