/*
 * Robolectric tests of a live's team. The owner finds a user by mobile on the people screen, adds
 * him as a photographer, then deletes him. A second photographer joins a live with its six-digit
 * invite code and quits it from the upload menu. people() opens the people screen from the upload
 * screen's menu. Each test builds its live with BuildLiveTest helpers on a new bus.
 */
package com.drarevan.iaphoto.circle;

import static com.drarevan.iaphoto.circle.BuildLiveTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The owner adds a photographer by search and removes him; a photographer joins by invite code and leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveTeamTest {

    @Before
    public void newBus() throws Exception {
        new BuildLiveTest().newBus();
    }

    @Test
    public void ownerAddsAPhotographerBySearchAndRemovesHim() throws Exception {
        // The user to be added signs in first, so his account exists to be found. The owner signs
        // in after him, so the screens used are the owner's.
        signIn("13900000612");
        Activity main = signedInPhotographer("13900000611");
        create(main, "毕业典礼", false);
        Activity people = people(openLive(liveScreen(main), "毕业典礼"));
        // The invite code is ready once it reads as exactly six digits.
        AppHost.await(() -> text(people, R.id.tv_personManage_invitationCode).matches("\\d{6}"));
        ((EditText) people.findViewById(R.id.et_personManage_nick)).setText("13900000612");
        tap(people.findViewById(R.id.tv_personManage_search));
        AppHost.await(() -> popup() != null && popup().isShowing());
        // The popup shows the found user's name, here 用户 followed by the last four digits of his
        // number.
        assertEquals("用户0612", text(popup().getContentView(), R.id.tv_personManage_nick));
        tap(popup().getContentView().findViewById(R.id.tv_personManage_confirm));
        AppHost.await(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The photographer count goes to one.
        assertEquals("摄影师 (1位)", text(people, R.id.tv_personManage_photographerSum));
        assertTrue(AppHost.visibleTexts(people).contains("用户0612"));
        RecyclerView list = people.findViewById(R.id.rv_personManage_photographer);
        tap(list.getChildAt(0).findViewById(R.id.iv_photographer_delete));
        AppHost.await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // With no photographers left, the count label is hidden rather than showing zero.
        assertEquals(View.GONE, people.findViewById(R.id.tv_personManage_photographerSum).getVisibility());
    }

    @Test
    public void photographerJoinsWithTheInviteCodeAndLeaves() throws Exception {
        Activity owner = signedInPhotographer("13900000613");
        create(owner, "马拉松终点", false);
        Activity people = people(openLive(liveScreen(owner), "马拉松终点"));
        AppHost.await(() -> text(people, R.id.tv_personManage_invitationCode).matches("\\d{6}"));
        // Read once it is ready, so the second photographer can type it.
        String code = text(people, R.id.tv_personManage_invitationCode);

        // The joining photographer's live screen, where tab 1 holds the join-by-code form.
        Activity build = liveScreen(signedInPhotographer("13900000614"));
        ((TabLayout) build.findViewById(R.id.tl_buildPhoto_title)).getTabAt(1).select();
        ((EditText) build.findViewById(R.id.et_participage_code)).setText(code);
        tap(build.findViewById(R.id.tv_participage_search));
        AppHost.await(() -> popup() != null && popup().isShowing());
        assertEquals("马拉松终点", text(popup().getContentView(), R.id.tv_photographerLive_nick));
        tap(popup().getContentView().findViewById(R.id.tv_photographerLive_confirm));
        Activity upload = openLive(build, "马拉松终点");
        // A photographer who joined has no button to add groups.
        assertEquals(View.GONE, upload.findViewById(R.id.rl_photoUpload_addGroup).getVisibility());
        menu(upload, R.id.tv_liveOperate_quitActivity);
        AppHost.await(upload::isFinishing);
        // Quitting closes the upload screen and removes the live from his list.
        assertFalse(AppHost.visibleTexts(build).contains("马拉松终点"));
    }

    /** The upload screen's menu → 人员管理. */
    static Activity people(Activity upload) throws Exception {
        menu(upload, R.id.tv_liveOperate_personManage);
        return open(PersonManageActivity.class);
    }
}
