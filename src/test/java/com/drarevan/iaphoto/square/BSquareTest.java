package com.drarevan.iaphoto.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.square.release.TopicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Tab 0: publishing to the square and reading it back. */
@RunWith(RobolectricTestRunner.class)
public class BSquareTest {

    /** The square's "+" -> 晒图: a phone photo, a caption and a topic, then the post in the refreshed feed. */
    @Test
    public void publishedPhotoPostShowsInTheSquare() throws Exception {
        Activity main = AppHost.signIn("13900000201");
        publishPhoto(main, "街头一瞥");
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        AppHost.await(() -> shown(main, "街头一瞥"));
        assertTrue(shown(main, "城市街拍"));
    }

    static void publishPhoto(Activity main, String caption) throws Exception {
        main.findViewById(R.id.iv_squareRelease_enter).performClick();
        AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_photo).performClick();
        Activity release = AppHost.awaitNext();
        assertEquals(ReleasePhotoActivity.class, release.getClass());
        File photo = new File(release.getCacheDir(), "phone.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what the phone-photo picker posts on 完成
        SelectPhotoMeessageBean picked = new SelectPhotoMeessageBean();
        picked.setType("local");
        picked.setStringList(Collections.singletonList(photo.getPath()));
        EventBus.getDefault().post(picked);
        RecyclerView photos = release.findViewById(R.id.rv_releasePhoto_photos);
        AppHost.await(() -> photos.getAdapter().getItemCount() == 2);
        ((EditText) release.findViewById(R.id.et_releasePhoto_title)).setText(caption);
        release.findViewById(R.id.tv_releasePhoto_topic).performClick();
        Activity topic = AppHost.awaitNext();
        RecyclerView topics = topic.findViewById(R.id.rv_topic_content);
        AppHost.await(() -> topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(release).receiveResult(new Intent(release, TopicActivity.class), shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        release.findViewById(R.id.tv_relasePhoto_release).performClick();
        AppHost.await(release::isFinishing);
    }

    static boolean shown(Activity activity, String text) {
        for (String s : AppHost.visibleTexts(activity)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
