/*
 * Robolectric tests for the start flow: the privacy consent, a returning user's launch, the update
 * prompt, the first-login profile and the storage guide. started drains the application's queue of
 * started intents until one matches, and open builds that activity with the matched intent, so
 * each test follows the screens the app itself starts in order. Intents drained before the match
 * are discarded, so a test has to open screens in the order they start. After each test the main
 * looper is idled.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.MyProfileActivity;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity.WebviewActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.function.Predicate;

import photoserver.Store;

/** The start screens: consent, a returning user, the update prompt, completing the profile, the guides. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Waits for an activity the app started that matches, skipping the others it started before it. */
    public static Intent started(Predicate<Intent> match) throws InterruptedException {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        Intent[] hit = new Intent[1];
        AppHost.await(() -> {
            Intent i;
            // Each pass drains the queue, and non-matching intents are consumed for good; when the
            // queue runs dry the pass returns false and await polls again.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    public static Predicate<Intent> of(Class<?> type) {
        // Matches by component class name; implicit intents with no component, such as
        // ACTION_VIEW, never match.
        return i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
    }

    /** Opens the next activity of the type the app started. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        // The activity is built from the intent the app started, so its extras reach it, and setup
        // runs it through create, start and resume.
        return Robolectric.buildActivity(type, started(of(type))).setup().get();
    }

    /** Lets ButterKnife's click debounce (one static flag, set back by a post) end before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rejectingTheConsentClosesTheApp() throws Exception {
        // Launching without stored consent brings up the consent screen, taken with AppHost.next.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Activity consent = AppHost.next();
        TextView tip = consent.findViewById(R.id.txt_tip);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constant.URL_PAGE_PROTOCOL, page.getStringExtra("url"));

        SecurityManager before = System.getSecurityManager();
        // Permission checks are allowed, while exit throws instead, so the app's System.exit
        // becomes a catchable exception carrying its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.findViewById(R.id.btn_reject).performClick();
            // Reached only if the reject click returned without calling exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored in every case, so later tests run unchanged.
            System.setSecurityManager(before);
        }
        assertTrue(launch.isFinishing() && consent.isFinishing());
        // Rejecting stores no consent, so the preference still reads the empty default.
        assertEquals("", SharedPreferencesUtils.getInstance(launch).objectForKey(Constant.SP_KEY_USER_AGREE_PRIVACY_POLICY, ""));
    }

    @Test
    public void returningUserGoesStraightToTheMainScreen() throws Exception {
        Activity main = AppHost.signIn("13900000101");
        // The first-login profile screen is consumed from the queue here, so the launch below is
        // checked on its own.
        open(PerfectingUserInfoActivity.class);
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(main);
        sp.setObject(Constant.SP_KEY_USER_AGREE_PRIVACY_POLICY, "YES");
        // Consent given and the welcome guide marked as seen are the stored flags a returning user
        // has.
        sp.setObject(Constant.SP_KEY_USER_WELCOME_STARTED, "1");

        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Idling 2000 ms covers the launch screen's wait before it moves on to the main screen.
        AppHost.idleFor(2000);
        open(MainActivity.class);
    }

    @Test
    public void firstLoginCompletesTheProfile() throws Exception {
        AppHost.signIn("13900000102");
        PerfectingUserInfoActivity perfect = open(PerfectingUserInfoActivity.class);
        GridView grid = perfect.findViewById(R.id.gridview);
        // More than two grid children means the choices have loaded; the item at index 1 is
        // picked.
        AppHost.await(() -> grid.getChildCount() > 2);
        AppHost.tapRow(grid.getChildAt(1));
        ((EditText) perfect.findViewById(R.id.input_name)).setText("林小满");
        perfect.findViewById(R.id.btn_submit).performClick();
        AppHost.await(perfect::isFinishing);

        // A fresh profile screen must show the name submitted.
        Activity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        AppHost.await(() -> AppHost.visibleTexts(profile).contains("林小满"));
    }

    @Test
    public void optionalUpdateCanBeDismissed() throws Exception {
        Activity update = updateOffered(0, "13900000103");
        assertTrue(AppHost.visibleTexts(update).contains("修复了已知问题"));
        update.findViewById(R.id.btn_cancel).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void forcedUpdateStaysOpenAndOpensTheDownload() throws Exception {
        Activity update = updateOffered(1, "13900000104");
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
        update.findViewById(R.id.btn_ok).performClick();
        Intent view = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertTrue(view.getDataString().endsWith("/files/iaphoto.apk"));
        AppHost.idleFor(100);
        // A forced prompt stays open after starting the download.
        assertTrue(!update.isFinishing());
    }

    /** Signs in while the server offers a newer version, and opens the prompt the main screen starts. */
    private static Activity updateOffered(int forced, String mobile) throws Exception {
        AppHost.server();
        // The seed's appVersion is edited in place, and a deep copy keeps the original.
        JsonObject version = Store.get().seed().getAsJsonObject("appVersion");
        JsonObject old = version.deepCopy();
        // A higher version code, a download URL served by the test server, a description and the
        // forced flag (0 or 1) make up the offer.
        version.addProperty("verCode", 30500);
        version.addProperty("downloadUrl", "http://127.0.0.1:" + AppHost.server().port() + "/files/iaphoto.apk");
        version.addProperty("verDesc", "修复了已知问题");
        version.addProperty("forcedUpdate", forced);
        try {
            AppHost.signIn(mobile);
            return open(AppUpdateDialogActivity.class);
        } finally {
            // The original appVersion is put back even if sign-in fails, so later tests see no
            // update.
            Store.get().seed().add("appVersion", old);
        }
    }

    @Test
    public void storageGuideShowsOnce() throws Exception {
        Activity main = AppHost.signIn("13900000105");
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_storage).performClick();
        // Opening storage starts the photo screen and then the guide, so both are taken from the
        // queue in that order.
        open(com.drarevan.iaphoto.activity2.mine.PhotoActivity.class);
        UserGuideActivity guide = open(UserGuideActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.layout_user_guide_0).getVisibility());
        guide.findViewById(R.id.btn_create_photo_lib).performClick();
        // The create-library button starts the name prompt and closes the guide.
        started(of(PromptDialogActivity.class));
        AppHost.idleFor(100);
        assertTrue(guide.isFinishing());

        Robolectric.buildActivity(com.drarevan.iaphoto.activity2.mine.PhotoActivity.class).setup();
        AppHost.idleFor(100);
        Intent again;
        // Every intent started by the second photo screen is drained, and none may be the guide.
        while ((again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(!of(UserGuideActivity.class).test(again));
        }
    }
}
