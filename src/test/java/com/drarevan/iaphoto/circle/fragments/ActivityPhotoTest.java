/*
 * Tests the activity detail screen's photo tab: a face search that returns the one photo matching
 * a picture from the phone, and a bulk download of all three photos. Both tests start from
 * openPhotos, which signs a user in, opens the detail screen for activity "1", and clears the
 * starts that the main screen queues. The face test changes the stored photo rows so that one of
 * the activity's photos is the same image as the phone picture. The download test binds a real
 * DownloadMultiService first so the app's download queue can run.
 */
package com.drarevan.iaphoto.circle.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import com.drarevan.iaphoto.activity2.PhotoMoreTest;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import android.view.ViewGroup;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.circle.ActivityDetailActivity;
import com.drarevan.iaphoto.service.DownloadMultiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import photoserver.Store;

/** The activity's photo tab finds the user's face in its photos and downloads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ActivityPhotoTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app sends the face picture as drawn on its screen
    public void faceSearchFindsTheActivityPhotos() throws Exception {
        // Opens the tab and taps the face-search entry; the next started screen is the face
        // screen, which shows the activity's name.
        Activity detail = openPhotos("13900000331");
        detail.findViewById(R.id.tv_activityPhoto_discriminate).performClick();
        Activity face = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(face).contains("外滩夜景扫街"));
        // Starting before a picture is chosen only shows the 请上传照片 toast and opens nothing.
        face.findViewById(R.id.btn_start).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(0);

        // a picture on the phone, the left half light, is also one of the activity's photos (集合合影)
        String[] paths = PhotoTest.phone("me.jpg");
        // Writes a phone picture whose left half is light; the same bytes are stored below as the
        // server's photo.
        PhotoMoreTest.halfLight(paths[0], true);
        // saveFile stores the bytes and returns their URL; the act1_p1.png photo row is then
        // pointed at that URL, so the search target and the phone picture are the same image.
        String mine = Store.get().saveFile("me.jpg", Files.readAllBytes(new File(paths[0]).toPath()));
        Store.get().rows("photos", p -> p.get("url").getAsString().endsWith("act1_p1.png")).get(0).addProperty("url", mine);
        // Picks the phone picture on the face screen; 替换照片 shows once a picture is set.
        PhotoMoreTest.pickFace(face, 1);
        AppHost.await(() -> AppHost.visibleTexts(face).contains("替换照片"));
        // Waits in real time and then on the main looper before starting again, so the start tap
        // lands after the picture has been handled.
        Thread.sleep(600);
        AppHost.idleFor(600);
        face.findViewById(R.id.btn_start).performClick();

        // The result screen reports a count; exactly 1 means only the matching photo came back.
        Activity found = AppHost.awaitNext();
        // that photo comes back as 非常相似; the other two are not like it
        AppHost.await(() -> AppHost.visibleTexts(found).contains("共搜索到1张照片"));
    }

    @Test
    public void allPhotosAreDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binding the service's component name to the binder from a set-up DownloadMultiService
        // lets the app's bindService reach a working service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadMultiService.class),
                Robolectric.setupService(DownloadMultiService.class).onBind(null));
        // Granting write access up front keeps a permission prompt from blocking the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = openPhotos("13900000332");
        detail.findViewById(R.id.tv_activityPhoto_download).performClick();
        Activity download = AppHost.awaitNext();
        // Waits until all three of the activity's photos are rows in the download list.
        AppHost.await(() -> ((ViewGroup) download.findViewById(R.id.rv_photoDownload_content)).getChildCount() == 3);
        // Downloading with nothing selected only shows a toast; select-all then marks all three,
        // so the button reads 下载(3).
        download.findViewById(R.id.tv_photoDownload_download).performClick();
        assertEquals("请选择要下载的照片", ShadowToast.getTextOfLatestToast());
        download.findViewById(R.id.tv_photoDownload_all).performClick();
        assertTrue(AppHost.visibleTexts(download).contains("下载(3)"));
        // A real-time pause before the download button is tapped a second time.
        Thread.sleep(600);
        AppHost.idleFor(0);
        download.findViewById(R.id.tv_photoDownload_download).performClick();
        assertEquals("3个文件已加入到下载队列", ShadowToast.getTextOfLatestToast());
        // The files land in the public Downloads directory; the test waits for act1_p3.png and
        // then expects act1_p1.png to be there as well.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        AppHost.await(() -> new File(dir, "act1_p3.png").length() > 0);
        assertTrue(new File(dir, "act1_p1.png").length() > 0);
    }

    /** The registered activity screen (as its deep link opens it) on its photo tab, with the groups shown. */
    private static Activity openPhotos(String mobile) throws Exception {
        AppHost.signIn(mobile);
        // Builds the detail screen directly with the intent extra id "1", then waits for the group
        // names "夜景作品" and "集合合影".
        Activity detail = Robolectric.buildActivity(ActivityDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("夜景作品"));
        assertTrue(AppHost.visibleTexts(detail).contains("集合合影"));
        // the main screen's own prompts (profile) are left unopened
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return detail;
    }
}
