/*
 * Robolectric tests of a photographer's work screen, reached through work(), which taps the first
 * recommended item on the booking tab and waits for the work's description. One test likes the
 * work, posts a comment through two stacked popups, then reopens the work to read the saved
 * comment and like count; the other goes from the head photo to the photographer and on to a
 * seven-day schedule. Popups are read from Robolectric's latest popup window, so each one must be
 * fetched while it is the newest.
 */
package com.drarevan.iaphoto.appointment.camerist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/** A photographer's work: its photos, likes and comments, and keeping it among favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PhotographerWorkTest {

    /** Booking home, first recommended item (a work): its detail screen, loaded. */
    static Activity work(Activity main) throws Exception {
        main.findViewById(R.id.btn_tab_1).performClick();
        // The null check comes first so the condition can be evaluated before the list view
        // exists.
        AppHost.await(() -> main.findViewById(R.id.rv_agreementPhoto_content) != null && ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(0).findViewById(R.id.rl_photoGoods_layout).performClick();
        Activity work = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(work).contains("秋日午后的街头人像。"));
        AppHost.idleFor(100);
        return work;
    }

    /**
     * Casts without a check, so a missing or non-TextView id fails with an exception rather than
     * an assertion message.
     */
    static String text(Object v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void workShowsPhotosTakesALikeAndAComment() throws Exception {
        Activity main = AppHost.signIn("13913000001");
        Activity work = work(main);
        assertTrue(AppHost.visibleTexts(work).contains("林舟摄影"));
        assertEquals(2, ((Banner) work.findViewById(R.id.banner_cameristWorks_photo)).getRealCount());
        // Reads the starting count so the check works for any seed value; for example, 3 before
        // the tap must read 4 after it.
        int likes = Integer.parseInt(text(work.findViewById(R.id.tv_cameristWorks_love)));
        work.findViewById(R.id.tv_cameristWorks_love).performClick();
        AppHost.await(() -> text(work.findViewById(R.id.tv_cameristWorks_love)).equals(String.valueOf(likes + 1)));

        AppHost.idleFor(100);
        work.findViewById(R.id.tv_cameristWorks_comment).performClick();
        // Must be read before the composer opens, since getLatestPopupWindow then returns the
        // composer instead.
        View comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String sum = text(comments.findViewById(R.id.tv_commment_commetSum));
        AppHost.idleFor(100);
        comments.findViewById(R.id.tv_comment_comment).performClick();
        View composer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) composer.findViewById(R.id.et_releaseComment_content)).setText("构图很舒服");
        Thread.sleep(600); // typing; the send button ignores taps within 500 ms of the last
        AppHost.idleFor(100);
        composer.findViewById(R.id.tv_releaseComment_send).performClick();
        // comments still refers to the first popup's view, so this waits for that popup's count to
        // change after the send.
        AppHost.await(() -> !text(comments.findViewById(R.id.tv_commment_commetSum)).equals(sum));

        // A fresh screen for the same work, so the checks below see what was stored rather than
        // the first screen's local state.
        Activity again = work(main);
        // the comments come in a reply of their own; the popup shows the list as it is when opened
        Field loaded = again.getClass().getDeclaredField("commentInfoListBeans");
        // The field is read by reflection, and setAccessible allows that regardless of its access
        // modifier.
        loaded.setAccessible(true);
        List<?> loadedComments = (List<?>) loaded.get(again);
        AppHost.await(() -> !loadedComments.isEmpty());
        again.findViewById(R.id.tv_cameristWorks_commentSum).performClick();
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.await(() -> ((RecyclerView) list.findViewById(R.id.rv_comment_content)).getChildCount() > 0);
        // Only the first row is checked, so the new comment has to come first in the list.
        assertEquals("构图很舒服", text(((RecyclerView) list.findViewById(R.id.rv_comment_content)).getChildAt(0).findViewById(R.id.tv_comResponse_comment)));
        assertEquals(String.valueOf(likes + 1), text(again.findViewById(R.id.tv_cameristWorks_love)));
    }

    @Test
    public void photographerScheduleShowsAWeekOfFreeSlots() throws Exception {
        Activity work = work(AppHost.signIn("13913000003"));
        work.findViewById(R.id.iv_cameristWorks_head).performClick();
        Activity camerist = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(camerist).contains("林舟摄影"));
        camerist.findViewById(R.id.tv_camerist_dq).performClick();
        Activity schedule = AppHost.awaitNext();
        TabLayout days = schedule.findViewById(R.id.tl_schedule_date);
        // One tab per day; waiting for all seven keeps the test from selecting a tab before they
        // exist.
        AppHost.await(() -> days.getTabCount() == 7);
        // Tab 1 is the second day, the one whose slot and status text the assertions expect.
        days.getTabAt(1).select();
        AppHost.await(() -> AppHost.visibleTexts(schedule).contains("09:00-10:00"));
        assertTrue(AppHost.visibleTexts(schedule).contains("可预约"));
    }
}
