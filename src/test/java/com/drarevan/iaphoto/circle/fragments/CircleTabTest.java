/*
 * Signs a user in, opens the third tab and waits for an activity title, then opens the my-circle
 * entry and waits for a club name.
 */
package com.drarevan.iaphoto.circle.fragments;

import android.app.Activity;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The circle tab shows the activities, the suggested one and the clubs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CircleTabTest {

    @Test
    public void circleTabShowsActivitiesAndClubs() throws Exception {
        // The tab button and the my-circle row are tapped in order; each await confirms that the
        // content behind it loaded.
        Activity main = AppHost.signIn("13900000301");
        main.findViewById(R.id.btn_tab_3).performClick();
        AppHost.await(() -> AppHost.visibleTexts(main).contains("棚拍用光工作坊"));
        main.findViewById(R.id.rl_circle_myCircle).performClick();
        AppHost.await(() -> AppHost.visibleTexts(main).contains("光影研习社"));
    }

}
