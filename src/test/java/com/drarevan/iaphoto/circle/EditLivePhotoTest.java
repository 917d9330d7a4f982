/*
 * Robolectric tests of the live owner's photo editing screen. They cover linking photos to a
 * group, deleting them from the grid or from the full-screen view, refusing actions when nothing
 * is picked, and downloading all photos through the download service. live() builds a
 * photographer's live with BuildLiveTest helpers, adds a group and uploads three phone photos.
 * edit() opens the editing screen from the upload menu once its grid and group tab show, and
 * link() drives the group popup. Tests count grid rows to see photos leave the all-photos tab.
 */
package com.drarevan.iaphoto.circle;

import static com.drarevan.iaphoto.circle.BuildLiveTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.service.DownloadMultiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The owner curates his live's photos on 编辑照片: links them to a group, deletes them, downloads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class EditLivePhotoTest {

    /** A new bus; the phone binds the app's download service as the system would. */
    @Before
    public void setUp() throws Exception {
        // Each test starts on a new bus from BuildLiveTest, as the other live tests do.
        new BuildLiveTest().newBus();
        Application app = RuntimeEnvironment.getApplication();
        // Binding the service's component hands back the binder of a service built by
        // setupService, so the screen's bindService reaches a running DownloadMultiService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadMultiService.class),
                Robolectric.setupService(DownloadMultiService.class).onBind(null));
    }

    @Test
    public void ownerLinksAPhotoToAGroupAndDeletesAnother() throws Exception {
        Activity upload = live("13480000701");
        Activity edit = edit(upload);
        RecyclerView grid = grid(edit);
        // A photo is picked with its select icon, not by tapping the row.
        tap(grid.getChildAt(0).findViewById(R.id.iv_livePhoto_select));
        // Popup row 1 is the group to link to. Row 0 is what the refusal test uses.
        link(edit, 1);
        AppHost.await(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));
        // Linking takes the photo off the all-photos grid: three rows become two, and after the
        // delete below, one.
        AppHost.await(() -> grid.getChildCount() == 2);
        tap(grid.getChildAt(0).findViewById(R.id.iv_livePhoto_select));
        tap(edit.findViewById(R.id.tv_editLivePhoto_delete));
        tap(popup().getContentView().findViewById(R.id.tv_livePhoto_confirm));
        AppHost.await(() -> grid.getChildCount() == 1);

        // Reopening reads the counts afresh. Three photos were uploaded and one deleted, leaving 2
        // in all, and one of those 2 is linked to the group.
        Activity again = edit(upload);
        assertTrue(AppHost.visibleTexts(again).contains("合影(1)"));
        assertTrue(AppHost.visibleTexts(again).contains("全部(2)"));
    }

    @Test
    public void onePhotoFullScreenIsLinkedThenDeleted() throws Exception {
        Activity edit = edit(live("13480000702"));
        RecyclerView grid = grid(edit);
        // The row's file name is kept so the test can check that it is gone at the end.
        String name = text(grid.getChildAt(1), R.id.tv_livePhoto_name);
        tap(grid.getChildAt(1));
        // Tapping the row itself, not its select icon, opens the full-screen view.
        LivePhotoDragActivity drag = open(LivePhotoDragActivity.class);
        Thread.sleep(600); // its groups arrive
        AppHost.idleFor(0);
        tap(drag.findViewById(R.id.tv_photoDrag_associate));
        RecyclerView groups = popup().getContentView().findViewById(R.id.rv_associate_groupTitle);
        // The popup's group list has two rows, as in link().
        AppHost.await(() -> groups.getChildCount() == 2);
        tap(groups.getChildAt(1));
        tap(popup().getContentView().findViewById(R.id.tv_associate_confirm));
        AppHost.await(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(drag.findViewById(R.id.tv_photoDrag_delete));
        tap(popup().getContentView().findViewById(R.id.tv_livePhoto_confirm));
        // Deleting from the full-screen view closes it. The grid then settles at two rows without
        // this photo's name.
        AppHost.await(drag::isFinishing);
        AppHost.await(() -> grid.getChildCount() == 2);
        assertFalse(AppHost.visibleTexts(edit).contains(name));
    }

    /** 关联 from the grid takes the linked photo off it; the others go on showing. */
    @Test
    public void aPhotoLinkedFromTheGridLeavesTheRestShowing() throws Exception {
        Activity edit = edit(live("13480000704"));
        RecyclerView grid = grid(edit);
        String name = text(grid.getChildAt(1), R.id.tv_livePhoto_name);
        tap(grid.getChildAt(1).findViewById(R.id.iv_livePhoto_select));
        link(edit, 1);
        AppHost.await(() -> "关联成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.await(() -> grid.getChildCount() == 2);
        // Idling another second shows that a later refresh neither brings the photo back nor drops
        // the others.
        AppHost.idleFor(1000);
        assertFalse(AppHost.visibleTexts(edit).contains(name));
        // Counts distinct .jpg names on screen, which must be the two photos left unlinked.
        assertEquals(2, AppHost.visibleTexts(edit).stream().filter(t -> t.endsWith(".jpg")).distinct().count());
    }

    @Test
    public void nothingPickedIsRefusedAndAllPickedAreDownloaded() throws Exception {
        Activity edit = edit(live("13480000703"));
        tap(edit.findViewById(R.id.tv_editLivePhoto_delete));
        assertEquals("请选择删除的图片", ShadowToast.getTextOfLatestToast());
        // Popup row 0 is refused with a re-select toast. link() skips the confirm for that row,
        // and the popup is then cancelled by hand.
        link(edit, 0);
        assertEquals("请重新选择", ShadowToast.getTextOfLatestToast());
        tap(popup().getContentView().findViewById(R.id.tv_associate_cancle));

        // Select-all flips its own label to cancel.
        tap(edit.findViewById(R.id.tv_editLivePhoto_all));
        assertEquals("取消", text(edit, R.id.tv_editLivePhoto_all));
        tap(edit.findViewById(R.id.tv_editLivePhoto_download));
        // All three photos are queued, and the toast counts them.
        assertEquals("3个文件已加入到下载队列", ShadowToast.getTextOfLatestToast());
        AppHost.await(() -> "全部下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each photo lands as one file in the public downloads directory, three in all.
        File[] got = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(3, got.length);
    }

    /** A photographer's live with a group 合影 and three phone photos a, b, c uploaded to it; returns its upload screen. */
    private static Activity live(String mobile) throws Exception {
        // Stages three phone photos for pickPhotos(3) to pick.
        phone("a.jpg", "b.jpg", "c.jpg");
        Activity main = signedInPhotographer(mobile);
        create(main, "毕业典礼", false);
        Activity upload = openLive(liveScreen(main), "毕业典礼");
        tap(upload.findViewById(R.id.rl_photoUpload_addGroup));
        // Adds the group on the classify screen. The link popup later lists two rows.
        PhotoClassifyTest.add(open(PhotoClassifyActivity.class), "合影");
        menu(upload, R.id.tv_liveOperate_localUpload);
        pickPhotos(3);
        AppHost.await(() -> "上传列表：3张".equals(text(upload, R.id.tv_photoUpload_listSum)));
        return upload;
    }

    /** Upload screen menu → 编辑照片, once its grid of all photos shows them. */
    private static Activity edit(Activity upload) throws Exception {
        // A wall-clock pause so background work from the previous step can finish before the menu
        // is used.
        Thread.sleep(600);
        menu(upload, R.id.tv_liveOperate_editPhoto);
        Activity edit = open(EditLivePhotoActivity.class);
        // The screen is ready once the grid has rows and the group tab title with its count shows.
        AppHost.await(() -> grid(edit).getChildCount() > 0 && AppHost.visibleTexts(edit).stream().anyMatch(t -> t.startsWith("合影(")));
        return edit;
    }

    /** The photo grid of the tab 全部. */
    private static RecyclerView grid(Activity edit) {
        // The first fragment is taken as the all-photos tab, whose view holds the grid.
        View tab = ((FragmentActivity) edit).getSupportFragmentManager().getFragments().get(0).getView();
        return tab.findViewById(R.id.rv_livePhoto_image);
    }

    /** 关联 on the edit screen, then the group at this row of its popup. */
    private static void link(Activity edit, int row) throws Exception {
        tap(edit.findViewById(R.id.tv_editLivePhoto_link));
        RecyclerView groups = popup().getContentView().findViewById(R.id.rv_associate_groupTitle);
        AppHost.await(() -> groups.getChildCount() == 2);
        tap(groups.getChildAt(row));
        // Only a group row past row 0 is confirmed. Row 0 is left for the caller to see refused.
        if (row > 0) tap(popup().getContentView().findViewById(R.id.tv_associate_confirm));
    }
}
