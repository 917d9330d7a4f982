/*
 * A Robolectric test that follows a live from photographer to guest. Two phone photos are picked
 * and uploaded. A second user then finds the live on the circle tab with its photo count, opens
 * its detail, browses a photo, tries sharing and opens the activity info screen. The live is built
 * with BuildLiveTest helpers on a new bus.
 */
package com.drarevan.iaphoto.circle;

import static com.drarevan.iaphoto.circle.BuildLiveTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity2.PhotoBrowseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A photographer uploads phone photos to his live; a guest finds it on the circle tab and watches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LiveUploadTest {

    @Before
    public void newBus() throws Exception {
        new BuildLiveTest().newBus();
    }

    @Test
    public void photographerUploadsPhonePhotosAndAGuestWatchesThem() throws Exception {
        // Two staged phone photos, matching pickPhotos(2) below.
        phone("a.jpg", "b.jpg");
        Activity main = signedInPhotographer("13900000621");
        create(main, "樱花摄影会", false);
        Activity upload = openLive(liveScreen(main), "樱花摄影会");
        assertTrue(!upload.isFinishing()); // the live's screen stays open once its tabs are built
        menu(upload, R.id.tv_liveOperate_localUpload);
        pickPhotos(2);
        AppHost.await(() -> "上传列表：2张".equals(text(upload, R.id.tv_photoUpload_listSum)));
        RecyclerView uploaded = upload.findViewById(R.id.rv_photoUpload_photo);
        // Both uploads show as rows before the guest signs in.
        AppHost.await(() -> uploaded.getChildCount() == 2);

        Activity guest = signIn("13900000622");
        tap(guest.findViewById(R.id.btn_tab_3));
        AppHost.await(() -> AppHost.visibleTexts(guest).contains("樱花摄影会"));
        // The live's strip is found on the guest's screen by its title text, and its count reads
        // two pictures.
        View strip = find(guest.getWindow().getDecorView(), "樱花摄影会");
        assertEquals("2张图片", text(strip, R.id.tv_pictureLive_sum));
        tap(strip);
        PhotoLiveDetailActivity detail = open(PhotoLiveDetailActivity.class);
        AppHost.await(() -> "樱花摄影会".equals(text(detail, R.id.tv_detail_title)));
        assertEquals("用户0621", text(detail, R.id.tv_detail_sponsor));
        RecyclerView photos = detail.findViewById(R.id.rv_detail_livePhoto);
        AppHost.await(() -> photos.getChildCount() == 2);
        // Tapping row 1 opens the photo browser.
        tap(photos.getChildAt(1));
        open(PhotoBrowseActivity.class);
        tap(detail.findViewById(R.id.btn_nav_right));
        tap(popup().getContentView().findViewById(R.id.tv_share_wechat));
        // Sharing with the app not installed ends in a toast asking to install it first.
        AppHost.await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.findViewById(R.id.tv_detail_activityInfo));
        // The activity info link opens the face detection screen, which shows the live's title.
        Activity face = open(FaceDetectActivity.class);
        AppHost.await(() -> AppHost.visibleTexts(face).contains("樱花摄影会"));
    }
}
