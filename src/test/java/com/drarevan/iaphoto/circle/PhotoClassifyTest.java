/*
 * Checks that a live's owner can add photo groups and delete one, and that the live's upload
 * screen then shows only the groups that remain. The test uses BuildLiveTest's static helpers to
 * sign in a photographer, create and open a live, tap, and read the latest popup. The add helper
 * fills the add-group popup once for each name. The @Before step must run first so each test
 * starts on a fresh bus.
 */
package com.drarevan.iaphoto.circle;

import static com.drarevan.iaphoto.circle.BuildLiveTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The owner adds photo groups to his live and deletes one; the upload screen then has a tab per group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PhotoClassifyTest {

    /**
     * Runs before every test and delegates to BuildLiveTest's own newBus, so this class starts
     * from the same state as that one.
     */
    @Before
    public void newBus() throws Exception {
        new BuildLiveTest().newBus();
    }

    @Test
    public void ownerAddsAndDeletesPhotoGroups() throws Exception {
        // The photographer creates the live "公司年会" and opens its upload screen, which holds the
        // add-group entry.
        Activity main = signedInPhotographer("13900000641");
        create(main, "公司年会", false);
        Activity upload = openLive(liveScreen(main), "公司年会");
        tap(upload.findViewById(R.id.rl_photoUpload_addGroup));
        // The add-group tap starts PhotoClassifyActivity; open hands that screen to the test.
        Activity groups = open(PhotoClassifyActivity.class);
        add(groups, "入场");
        add(groups, "颁奖");
        // Deletes the first shown row, which holds "入场" because that group was added first.
        RecyclerView list = groups.findViewById(R.id.rv_photoClassify_classify);
        tap(list.getChildAt(0).findViewById(R.id.iv_photoClassify_del));
        // Waits for "入场" to drop off the screen; "颁奖" must still be listed.
        AppHost.await(() -> !AppHost.visibleTexts(groups).contains("入场"));
        assertTrue(AppHost.visibleTexts(groups).contains("颁奖"));

        // Reopens the live from a fresh live screen so the tabs are rebuilt; each tab reads as the
        // group name with its photo count, here "颁奖(0)".
        Activity again = openLive(liveScreen(main), "公司年会");
        AppHost.await(() -> AppHost.visibleTexts(again).contains("颁奖(0)"));
        assertFalse(AppHost.visibleTexts(again).contains("入场(0)"));
    }

    /**
     * Adds one group: waits 600 ms of real time before the next tap, opens the popup from the
     * right nav button, types the name, confirms, then waits until the name is visible.
     */
    static void add(Activity groups, String name) throws Exception {
        Thread.sleep(600);
        tap(groups.findViewById(R.id.btn_nav_right));
        ((EditText) popup().getContentView().findViewById(R.id.et_photoClassify_title)).setText(name);
        tap(popup().getContentView().findViewById(R.id.tv_photoClassify_confirm));
        AppHost.await(() -> AppHost.visibleTexts(groups).contains(name));
    }
}
