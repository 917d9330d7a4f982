package com.drarevan.iaphoto.circle.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** E05: the activity's photo tab finds the user's face in its photos and downloads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class EActivityPhotoTest {

    @Test
    public void faceSearchFindsTheActivityPhotos() throws Exception {
        Activity detail = openPhotos("13900000331");
        detail.findViewById(R.id.tv_activityPhoto_discriminate).performClick();
        Activity face = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(face).contains("外滩夜景扫街"));
        face.findViewById(R.id.btn_start).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(0);

        face.findViewById(R.id.btn_retry).performClick();
        Activity sheet = AppHost.awaitNext();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        withText(sheet.getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        AppHost.await(() -> (camera[0] = shadowOf(face).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].intent.getAction()));
        // the camera app takes the picture and the media store tells where it is
        File shot = new File(app.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return shot.getPath();
            }
        });
        shadowOf(face).receiveResult(camera[0].intent, Activity.RESULT_OK, null);
        AppHost.await(() -> AppHost.visibleTexts(face).contains("替换照片"));
        Thread.sleep(600);
        AppHost.idleFor(0);
        face.findViewById(R.id.btn_start).performClick();

        Activity found = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(found).contains("其他相似照片（3张）"));
    }

    @Test
    public void allPhotosAreDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadMultiService.class),
                Robolectric.setupService(DownloadMultiService.class).onBind(null));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = openPhotos("13900000332");
        detail.findViewById(R.id.tv_activityPhoto_download).performClick();
        Activity download = AppHost.awaitNext();
        AppHost.await(() -> ((ViewGroup) download.findViewById(R.id.rv_photoDownload_content)).getChildCount() == 3);
        download.findViewById(R.id.tv_photoDownload_download).performClick();
        assertEquals("请选择要下载的照片", ShadowToast.getTextOfLatestToast());
        download.findViewById(R.id.tv_photoDownload_all).performClick();
        assertTrue(AppHost.visibleTexts(download).contains("下载(3)"));
        Thread.sleep(600);
        AppHost.idleFor(0);
        download.findViewById(R.id.tv_photoDownload_download).performClick();
        assertEquals("3个文件已加入到下载队列", ShadowToast.getTextOfLatestToast());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        AppHost.await(() -> new File(dir, "act1_p3.png").length() > 0);
        assertTrue(new File(dir, "act1_p1.png").length() > 0);
    }

    /** The registered activity screen (as its deep link opens it) on its photo tab, with the groups shown. */
    private static Activity openPhotos(String mobile) throws Exception {
        AppHost.signIn(mobile);
        Activity detail = Robolectric.buildActivity(ActivityDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("夜景作品"));
        assertTrue(AppHost.visibleTexts(detail).contains("集合合影"));
        // the main screen's own prompts (profile) are left unopened
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return detail;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
