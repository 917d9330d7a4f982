/*
 * Robolectric tests that drive the circle tab's activity flows end to end. They cover searching
 * activities, opening a free one and registering with an SMS code issued by the test store, trying
 * to pay for a priced one, showing a post tied to an activity, and keeping the detail screen
 * intact across recreation and backgrounding. Each test signs in a fresh mobile number through
 * AppHost and moves between screens by clicking views, taking each newly started screen from
 * AppHost.awaitNext. The tests wait on texts shown on screen rather than fixed delays. Popups are
 * read as the application's latest popup window, so a check only ever sees the most recent one.
 */
package com.drarevan.iaphoto.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.ActivityRegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import photoserver.Store;

/** Search an activity, open it, register with an SMS code; a priced one stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CircleActivityTest {

    @Test
    public void searchOpensTheActivityAndRegistersForFree() throws Exception {
        Activity main = AppHost.signIn("13900000311");
        // Tab 3 is the circle tab. The short idle lets its content settle before the nav back
        // button, which on this tab starts the search screen.
        main.findViewById(R.id.btn_tab_3).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.btn_nav_back).performClick();
        Activity search = AppHost.awaitNext();
        // The list reference is kept across all three searches, so later checks see the same
        // RecyclerView re-bound with each result set.
        RecyclerView list = search.findViewById(R.id.rv_search_activity);
        ((EditText) search.findViewById(R.id.et_search_search)).setText("工作坊");
        // Search runs on an Enter key-down sent to the field, not on a text change, and only the
        // down event is sent.
        search.findViewById(R.id.et_search_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.await(() -> AppHost.visibleTexts(search).contains("棚拍用光工作坊"));
        ((EditText) search.findViewById(R.id.et_search_search)).setText("无此活动");
        search.findViewById(R.id.et_search_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.await(() -> list.getChildCount() == 0); // a term matching nothing shows no rows
        ((EditText) search.findViewById(R.id.et_search_search)).setText("外滩");
        search.findViewById(R.id.et_search_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.await(() -> AppHost.visibleTexts(search).contains("外滩夜景扫街"));
        // Confirms that the new search replaced the earlier results instead of adding to them.
        assertTrue(!AppHost.visibleTexts(search).contains("棚拍用光工作坊"));
        // Row 0 is taken as the matched free activity.
        list.getChildAt(0).performClick();

        Activity detail = AppHost.awaitNext();
        // An activity the user has not yet registered for opens the unregistered detail variant.
        assertEquals(ActivityDetailUnResigterActivity.class, detail.getClass());
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("免费"));
        // Before this user registers, the fixture activity shows zero participants.
        assertTrue(AppHost.visibleTexts(detail).contains("0人参与"));
        detail.findViewById(R.id.tv_activityDetail_enter).performClick();

        Activity reg = AppHost.awaitNext();
        ((EditText) reg.findViewById(R.id.edit_name)).setText("林一");
        ((EditText) reg.findViewById(R.id.edit_phone)).setText("13900000312");
        reg.findViewById(R.id.btnSend).performClick();
        // The code is looked up by the phone typed into the form, not by the signed-in mobile.
        AppHost.await(() -> AppHost.smsCode("13900000312") != null);
        ((EditText) reg.findViewById(R.id.edit_sms)).setText(AppHost.smsCode("13900000312"));
        reg.findViewById(R.id.btn_confirm).performClick();
        // Success shows as a popup rather than a new screen. popup() returns null until one
        // appears, hence the null check before isShowing.
        AppHost.await(() -> popup() != null && popup().isShowing());
        assertEquals("报名成功", ((TextView) popup().getContentView().findViewById(R.id.tv_joinClub_success)).getText().toString());
        // Closing the success popup leads to the registered detail screen, which is checked next.
        popup().getContentView().findViewById(R.id.tv_joinClub_close).performClick();

        Activity joined = AppHost.awaitNext();
        assertEquals(ActivityDetailActivity.class, joined.getClass());
        AppHost.await(() -> AppHost.visibleTexts(joined).contains("外滩夜景扫街"));
    }

    @Test
    public void pricedActivityPaidWithAlipayStaysUnpaid() throws Exception {
        // Opens the detail directly with intent id "2", the priced fixture, and skips the search.
        AppHost.signIn("13900000313");
        Activity detail = Robolectric.buildActivity(ActivityDetailUnResigterActivity.class,
                new Intent().putExtra("id", "2")).setup().get();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("¥ 49.9"));
        detail.findViewById(R.id.tv_activityDetail_enter).performClick();
        Activity reg = AppHost.awaitNext();
        ((EditText) reg.findViewById(R.id.edit_name)).setText("林二");
        ((EditText) reg.findViewById(R.id.edit_phone)).setText("13900000314");
        // Picks the alternative payment option before asking for the code. The expected end is the
        // cancelled-payment toast, so the registration stays unpaid.
        reg.findViewById(R.id.tv_registration_alipaySelect).performClick();
        reg.findViewById(R.id.btnSend).performClick();
        // Waiting until the send button is disabled marks the code request as handled before the
        // code is read.
        AppHost.await(() -> !reg.findViewById(R.id.btnSend).isEnabled());
        ((EditText) reg.findViewById(R.id.edit_sms)).setText(AppHost.smsCode("13900000314"));
        reg.findViewById(R.id.btn_confirm).performClick();
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    static PopupWindow popup() {
        // Returns the most recent popup shown in the app, or null if none has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void activityWithADynamicPostShowsThePost() throws Exception {
        AppHost.signIn("13900000315");
        // The post needs the signed-in user's id as its author, read back from the store by
        // mobile.
        long uid = Store.get().userByMobile("13900000315").get("id").getAsLong();
        long now = System.currentTimeMillis();
        // The post is inserted straight into the store before the detail is built, so the detail's
        // first load already includes it. Both of its times are set to the current time.
        Store.get().insert("posts", JsonParser.parseString("{pc_type:3, plazt_type_id:1, plaza_cont:'集合点在外白渡桥', plaza_img:['"
                + Store.get().baseUrl() + "/static/act1_p1.png'], topics:[], add_id:" + uid + ", add_time:" + now + ", release_time:" + now
                + ", share_num:0, browse_num:0}").getAsJsonObject());
        Activity detail = Robolectric.buildActivity(ActivityDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // The posts tab's title shows once the detail has loaded, and tab 1 then holds the posts.
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("活动动态"));
        ((TabLayout) detail.findViewById(R.id.tbl_detailPhoto_title)).getTabAt(1).view.performClick();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("集合点在外白渡桥"));
    }

    @Test
    public void activityDetailSurvivesTurningThePhone() throws Exception {
        AppHost.signIn("13900000316");
        // setup() runs create, start and resume. The controller is kept so the same detail can be
        // recreated.
        ActivityController<ActivityDetailActivity> c = Robolectric.buildActivity(ActivityDetailActivity.class, new Intent().putExtra("id", "1")).setup();
        AppHost.await(() -> AppHost.visibleTexts(c.get()).contains("活动照片"));
        c.recreate(); // the framework rebuilds the detail's pages from their saved state
        // After recreation, c.get() returns the new instance, so this check runs on the rebuilt
        // screen.
        AppHost.await(() -> AppHost.visibleTexts(c.get()).contains("外滩夜景扫街"));
    }

    @Test
    public void activityDetailLoadedWhileInTheBackgroundShowsOnReturn() throws Exception {
        AppHost.signIn("13900000317");
        ActivityController<ActivityDetailUnResigterActivity> c = Robolectric.buildActivity(ActivityDetailUnResigterActivity.class,
                new Intent().putExtra("id", "1")).setup();
        c.pause().stop(); // the user goes to the home screen before the detail arrives
        // The test waits while the screen is stopped, so the data arrives in the background.
        AppHost.await(() -> AppHost.visibleTexts(c.get()).contains("免费"));
        // Restart, start and resume form the return from the home screen. The registered count
        // must then show from data that arrived earlier.
        c.restart().start().resume();
        AppHost.await(() -> AppHost.visibleTexts(c.get()).contains("已报名0人"));
    }
}
