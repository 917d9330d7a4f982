/*
 * Walks a fresh install to the main screen: the first LaunchActivity sends the user to the privacy
 * consent screen, a second launch after agreeing shows the poster pager, its start button opens
 * login, and an SMS code read back from AppHost completes sign-in.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: a fresh install goes from the launcher through consent, posters and login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallReachesTheSquareTab() throws Exception {
        // AppHost.server() is called before any screen is built.
        AppHost.server();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Activity consent = AppHost.next();
        assertEquals(UserPrivacyPolicyDialogActivity.class, consent.getClass());
        System.out.println("First screen: " + AppHost.visibleTexts(consent));
        consent.findViewById(R.id.btn_agree).performClick();

        // LaunchActivity is built a second time after consent; the 1000 of idle time and the wait
        // for layout_pager to be shown come before start is tapped.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppHost.idleFor(1000);
        AppHost.await(() -> launch.findViewById(R.id.layout_pager).isShown());
        launch.findViewById(R.id.btn_start).performClick();
        AppHost.idleFor(2000);

        Activity login = AppHost.awaitNext();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.input_mobile)).setText("13600000001");
        login.findViewById(R.id.btn_sms_send).performClick();
        // The code is awaited until AppHost has one for this number, and the same lookup then
        // fills the code field.
        AppHost.await(() -> AppHost.smsCode("13600000001") != null);
        ((EditText) login.findViewById(R.id.input_vcode)).setText(AppHost.smsCode("13600000001"));
        login.findViewById(R.id.btn_login).performClick();

        Activity main = AppHost.awaitNext();
        assertEquals(MainActivity.class, main.getClass());
        // The printed texts only go to the test log; the assertion needs the main screen to show
        // at least one text.
        System.out.println("Main screen: " + AppHost.visibleTexts(main));
        assertTrue(AppHost.visibleTexts(main).size() > 0);
    }
}
