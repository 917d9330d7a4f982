/*
 * Tests the album tab: one test reads the goods and the two-item template strip and opens a
 * template preview; the other seeds an animated GIF banner and waits for the banner to get a
 * height. Both sign in through AppHost and wait on visible texts or view state, not on network
 * calls.
 */
package com.drarevan.iaphoto.fragment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.AlbumNewTplPreviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import photoserver.Store;

/** The album tab shows the featured goods and the template strip, and a template opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTabTest {

    @Test
    public void albumTabShowsGoodsAndTemplates() throws Exception {
        // Tapping the second tab must leave its radio button checked.
        Activity main = AppHost.signIn("13911000001");
        main.findViewById(R.id.btn_tab_2).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.btn_tab_2)).isChecked());
        // The price must be a visible text of its own; the title is searched in the text list's
        // string form, so a match inside a longer text also counts.
        AppHost.await(() -> AppHost.visibleTexts(main).contains("¥59.0") && AppHost.visibleTexts(main).toString().contains("方册照片书"));
        RecyclerView strip = main.findViewById(R.id.recycler_view_template);
        // Waits until the strip's adapter holds two templates and at least one row is laid out, so
        // getChildAt(0) has a row to tap.
        AppHost.await(() -> strip.getAdapter().getItemCount() == 2 && strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        Activity preview = AppHost.awaitNext();
        // The first template opens AlbumNewTplPreviewActivity.
        assertEquals(AlbumNewTplPreviewActivity.class, preview.getClass());
        System.out.println("Preview: " + AppHost.visibleTexts(preview));
    }

    @Test
    public void animatedBannerShowsOnAlbumTab() throws Exception {
        // Starts the server before the store is used, so the file saved below can be served.
        AppHost.server();
        // Encodes a blank 320 by 160 image as a GIF and saves it; the returned URL replaces
        // banner_img on the first seeded svBanners entry.
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB), "gif", gif);
        String url = Store.get().saveFile("banner.gif", gif.toByteArray());
        ((JsonObject) Store.get().seed().getAsJsonArray("svBanners").get(0)).addProperty("banner_img", url);
        Activity main = AppHost.signIn("13911000004");
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> AppHost.visibleTexts(main).contains("¥59.0"));
        View banner = main.findViewById(R.id.banner);
        // Waits until the banner view gets a height greater than zero, the test's sign that the
        // GIF banner was laid out.
        AppHost.await(() -> banner.getLayoutParams().height > 0);
    }
}
