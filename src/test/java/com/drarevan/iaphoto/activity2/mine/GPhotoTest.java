package com.drarevan.iaphoto.activity2.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine -> 存储: cloud photo libraries and phone photos. */
@RunWith(RobolectricTestRunner.class)
public class GPhotoTest {

    /** Opens the next started activity of the type, opening (and passing) any other the app started first. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Object[] a = new Object[1];
        AppHost.await(() -> type.isInstance(a[0] = AppHost.next()));
        return type.cast(a[0]);
    }

    static PhotoActivity storage(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_storage).performClick();
        return open(PhotoActivity.class);
    }

    @Test
    public void createdLibraryOpensAndIsListed() throws Exception {
        PhotoActivity photo = storage("13911000001");
        photo.findViewById(R.id.btn_nav_create_gallery).performClick();
        PromptDialogActivity prompt = open(PromptDialogActivity.class);
        ((EditText) prompt.findViewById(R.id.input_value)).setText("Trip");
        prompt.findViewById(R.id.btn_ok).performClick();
        PhotoGalleryDetailActivity detail = open(PhotoGalleryDetailActivity.class);
        assertTrue(AppHost.visibleTexts(detail).contains("Trip（0张）"));
        AppHost.await(() -> AppHost.visibleTexts(photo).contains("Trip（0张）"));
    }
}
