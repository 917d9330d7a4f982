/*
 * Robolectric tests for the private-circle list, which is reached from the mine tab, and for
 * creating circles and publishing trends into their feed. circles and create are shared with
 * PrivateCircleMoreTest and return the screens they open, so tests chain them. The last test
 * writes trends straight into the server Store and then checks the paged feed through refresh,
 * load-more and a publish.
 */
package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.activity2.mine.PhotoTest.open;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.pullUp;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoserver.Store;

/** Private circles (亲密圈): list, create, trends. */
@RunWith(RobolectricTestRunner.class)
public class PrivateCircleTest {

    /**
     * Signs in, switches to tab 4 and opens the private-circle entry; the short idle lets that
     * tab's views appear before the entry is clicked.
     */
    static CircleHomeActivity circles(String mobile) throws Exception {
        Activity main = PhotoTest.signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_privateCircle).performClick();
        return open(CircleHomeActivity.class);
    }

    /**
     * Names the circle through the prompt dialog; OK opens the new circle's detail screen
     * directly.
     */
    static CircleDetailActivity create(CircleHomeActivity home, String name) throws Exception {
        home.findViewById(R.id.btn_nav_create).performClick();
        PromptDialogActivity prompt = open(PromptDialogActivity.class);
        ((EditText) prompt.findViewById(R.id.input_value)).setText(name);
        prompt.findViewById(R.id.btn_ok).performClick();
        return open(CircleDetailActivity.class);
    }

    @Test
    public void createdCircleOpensAndIsListed() throws Exception {
        CircleHomeActivity home = circles("13911000101");
        CircleDetailActivity circle = create(home, "Family");
        assertEquals("Family", ((TextView) circle.findViewById(R.id.txt_nav_title)).getText().toString());
        // The home list is polled because it only shows the new circle once it reloads.
        AppHost.await(() -> rows(home.findViewById(R.id.listview)).contains("Family"));
    }

    @Test
    public void publishedTrendShowsInTheFeed() throws Exception {
        CircleDetailActivity circle = create(circles("13911000102"), "Family");
        circle.findViewById(R.id.btn_nav_create).performClick();
        CircleTrendPublishActivity publish = open(CircleTrendPublishActivity.class);
        ((EditText) publish.findViewById(R.id.txt_content)).setText("Hello circle");
        publish.findViewById(R.id.btn_nav_right).performClick();
        // Waiting for the publish screen to finish confirms the trend was saved before the feed is
        // refreshed.
        AppHost.await(publish::isFinishing);
        ((SmartRefreshLayout) circle.findViewById(R.id.refresh_layout)).autoRefresh(); // pulled down
        ListView feed = circle.findViewById(R.id.listview);
        AppHost.await(() -> rows(feed).contains("Hello circle"));
    }

    @Test
    public void feedReadToItsEndShowsEachTrendOnceAfterAPublish() throws Exception {
        CircleDetailActivity circle = create(circles("13911000103"), "Family");
        // Looks up the user's id and the first lib that user owns in the Store, which the test
        // treats as the circle just created.
        long uid = Store.get().userByMobile("13911000103").get("id").getAsLong();
        long lib = Store.get().rows("libs", l -> l.get("ownerId").getAsLong() == uid).get(0).get("id").getAsLong();
        // 25 trends are inserted directly, bypassing the app, with text Trend 1 to Trend 25, no
        // photos and the current time.
        for (int i = 1; i <= 25; i++) { // the circle's earlier trends
            JsonObject trend = new JsonObject();
            trend.addProperty("libId", lib);
            trend.addProperty("uid", uid);
            trend.addProperty("content", "Trend " + i);
            trend.add("photoIds", new JsonArray());
            trend.addProperty("ts", System.currentTimeMillis());
            Store.get().insert("moments", trend);
        }
        SmartRefreshLayout refresh = circle.findViewById(R.id.refresh_layout);
        ListView feed = circle.findViewById(R.id.listview);
        // The feed does not see rows added behind its back, so it is refreshed on each pass until
        // Trend 6 appears.
        AppHost.await(() -> { // pulled down until they show
            if (rows(feed).contains("Trend 6")) return true;
            refresh.autoRefresh();
            return false;
        });
        // Trend 1 appears only after loading more, meaning the first page ends before it.
        pullUp(circle);
        AppHost.await(() -> rows(feed).contains("Trend 1"));
        // Publishing reloads the feed from the first page, and the next load-more must not repeat
        // trends already shown.
        PrivateCircleMoreTest.publish(circle, "Hello circle"); // the feed reloads
        pullUp(circle);
        AppHost.idleFor(300);
        // The short idle lets the load start, and the wait then lets it end before counting.
        AppHost.await(() -> !refresh.isLoading());
        // 27 is the 25 seeded trends, the 1 published and one footer item.
        assertEquals(27, feed.getAdapter().getCount()); // 26 trends, each once, and the footer
    }
}
