/*
 * Robolectric tests for clubs on the circle tab. They cover a club's page with its intro, notice,
 * images and activities; joining a free club; the phone check and payment attempt for a priced
 * club; and the publish screen's web page, which carries the user's token. circleClubs signs in a
 * fresh mobile, opens the "my circles" list and waits until it holds two clubs, and every test
 * starts from that list. Joining success is read from the latest popup. The publish check maps the
 * URL's token back to the user's id in the test store.
 */
package com.drarevan.iaphoto.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import photoserver.Store;

/** A club's page, joining a club (free; priced stays unpaid with Alipay), publishing an activity on the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ClubTest {

    @Test
    public void clubShowsIntroAnnouncementImagesAndActivities() throws Exception {
        Activity main = circleClubs("13900000341");
        ((RecyclerView) main.findViewById(R.id.rv_circle_circleContent)).getChildAt(0).performClick();
        Activity club = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(club).contains("外滩夜景扫街"));
        assertTrue(AppHost.visibleTexts(club).containsAll(Arrays.asList("城市漫步摄影俱乐部", "免费", "每周末城市扫街", "本周六外滩扫街集合通知")));

        // The club screen's views stay clickable after each new screen starts, so each link is
        // tried in turn from the same page.
        club.findViewById(R.id.tv_clubDetail_detail).performClick();
        Activity notes = AppHost.awaitNext();
        assertTrue(AppHost.visibleTexts(notes).containsAll(Arrays.asList("俱乐部公告", "本周六外滩扫街集合通知")));
        club.findViewById(R.id.tv_clubActivity_more).performClick();
        Activity more = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(more).contains("外滩夜景扫街"));
        ((RecyclerView) club.findViewById(R.id.rv_clubDetail_clubImages)).getChildAt(0).performClick();
        // Tapping a club image opens the image screen.
        assertEquals(ClubImageActivity.class, AppHost.awaitNext().getClass());
    }

    @Test
    public void freeClubIsJoinedFromItsPage() throws Exception {
        Activity main = circleClubs("13900000342");
        RecyclerView clubs = main.findViewById(R.id.rv_circle_circleContent);
        clubs.getChildAt(0).performClick();
        Activity club = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(club).contains("免费"));
        club.findViewById(R.id.tv_clubDetail_joinClub).performClick();
        Activity join = AppHost.awaitNext();
        ((EditText) join.findViewById(R.id.et_addClub_name)).setText("林四");
        ((EditText) join.findViewById(R.id.et_addClub_phone)).setText("13900000343");
        join.findViewById(R.id.tv_addClub_add).performClick();
        AppHost.await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_joinClub_close).performClick();
        // Closing the success popup finishes the join screen and leaves a joined toast.
        assertTrue(join.isFinishing());
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());

        // the circle tab reloads its clubs: the joined one is now the only one of mine
        AppHost.await(() -> clubs.getChildCount() == 1);
        assertEquals("城市漫步摄影俱乐部", ((TextView) clubs.getChildAt(0).findViewById(R.id.tv_circleContent_name)).getText().toString());
    }

    @Test
    public void pricedClubPaidWithAlipayStaysUnpaid() throws Exception {
        Activity main = circleClubs("13900000344");
        ((RecyclerView) main.findViewById(R.id.rv_circle_circleContent)).getChildAt(1).findViewById(R.id.iv_circleContent_add).performClick();
        Activity join = AppHost.awaitNext();
        assertTrue(AppHost.visibleTexts(join).containsAll(Arrays.asList("光影研习社", "¥ 99.00")));
        ((EditText) join.findViewById(R.id.et_addClub_name)).setText("林五");
        ((EditText) join.findViewById(R.id.et_addClub_phone)).setText("1390000034");
        join.findViewById(R.id.tv_addClub_add).performClick();
        assertEquals("请格式正确的手机号", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work left by the refusal before the form is retried.
        AppHost.idleFor(0);
        ((EditText) join.findViewById(R.id.et_addClub_phone)).setText("13900000345");
        join.findViewById(R.id.tv_addClub_alipaySelect).performClick();
        // A wall-clock pause followed by idling the looper, so work finished off the main thread
        // is delivered before the second submit.
        Thread.sleep(600);
        AppHost.idleFor(0);
        join.findViewById(R.id.tv_addClub_add).performClick();
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishOpensTheWebPageWithMyToken() throws Exception {
        Activity main = circleClubs("13900000346");
        main.findViewById(R.id.btn_nav_right).performClick();
        Activity release = AppHost.awaitNext();
        assertTrue(AppHost.visibleTexts(release).contains("发布活动"));
        // The URL is read from the web view's shadow as the last one loaded.
        String url = shadowOf((WebView) release.findViewById(R.id.wv_release_activity)).getLastLoadedUrl();
        assertTrue(url.startsWith("https://iaphoto.example/wx/postActivity?token="));
        // The token is everything after the first '=', and the store must map it to this user's
        // id.
        assertEquals(Store.get().userByMobile("13900000346").get("id").getAsLong(), (long) Store.get().userIdForToken(url.substring(url.indexOf('=') + 1)));
    }

    /** Signs in and opens the circle tab's "my circles" side with the clubs loaded. */
    private static Activity circleClubs(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_3).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.rl_circle_myCircle).performClick();
        AppHost.idleFor(0);
        // Both fixture clubs must be listed before any test picks rows by position.
        AppHost.await(() -> ((RecyclerView) main.findViewById(R.id.rv_circle_circleContent)).getChildCount() == 2);
        // the main screen's own prompts (profile) are left unopened
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Returned with the circle tab open on "my circles" and the clubs loaded.
        return main;
    }

    private static PopupWindow popup() {
        // Returns the latest popup shown in the app, or null before any has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
