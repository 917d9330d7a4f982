package com.drarevan.iaphoto.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumNewTplPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D01: the album tab shows the featured goods and the template strip, and a template opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class DAlbumHomeTest {

    @Test
    public void albumTabShowsGoodsAndTemplates() throws Exception {
        Activity main = AppHost.signIn("13911000001");
        main.findViewById(R.id.btn_tab_2).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.btn_tab_2)).isChecked());
        AppHost.await(() -> AppHost.visibleTexts(main).contains("¥59.0") && AppHost.visibleTexts(main).toString().contains("方册照片书"));
        RecyclerView strip = main.findViewById(R.id.recycler_view_template);
        AppHost.await(() -> strip.getAdapter().getItemCount() == 2 && strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        Activity preview = AppHost.awaitNext();
        assertEquals(AlbumNewTplPreviewActivity.class, preview.getClass());
        System.out.println("Preview: " + AppHost.visibleTexts(preview));
    }
}
