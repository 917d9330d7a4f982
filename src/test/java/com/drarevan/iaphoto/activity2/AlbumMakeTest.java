/*
 * Robolectric tests of template preview, sharing and album making, with helpers that AlbumEditTest
 * reuses. preview() opens one of the two templates in tab 2's strip, and open() takes started
 * activities until one of a given type. library() and make() go through the app's own request and
 * popup. chooseOnePhoto() hands the chooser a phone picture through EventBus, as the phone's
 * picker would, and ticks it. The photo-limit test seeds 61 photos straight into the Store's libs,
 * photos and grpPhotos tables.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photoserver.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A template's pages previewed and shared; an album made from a template and filled with photos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMakeTest {

    /** Lets ButterKnife's click debouncer enable clicks again before the next test signs in. */
    @After
    public void settle() {
        AppHost.idleFor(10);
    }

    /** The preview of the home strip's template at the position. */
    static Activity preview(String mobile, int position) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> main.findViewById(R.id.recycler_view_template) != null);
        RecyclerView strip = main.findViewById(R.id.recycler_view_template);
        // Two templates and at least one laid-out item must be present before scrolling to the
        // position.
        AppHost.await(() -> strip.getAdapter().getItemCount() == 2 && strip.getChildCount() > 0);
        strip.scrollToPosition(position);
        // After scrolling, the holder appears only once laid out, so the wait covers that.
        AppHost.await(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppHost.awaitNext();
    }

    /** Opens the activities the app started until one of the type. */
    static Activity open(Class<?> type) throws Exception {
        Activity a = AppHost.awaitNext();
        while (!type.isInstance(a)) a = AppHost.awaitNext();
        return a;
    }

    /** A photo library 家庭 made through the app's own request, for the photo chooser to list. */
    static void library(Activity a) throws Exception {
        Map<String, Object> lib = new HashMap<>();
        lib.put("libName", "家庭");
        AppHost.post(a, ApiConstant.PHOTO_GALLERY_CREATE, lib);
    }

    /** Once the preview shows, 使用 opens the making form; the album is named and made. */
    static void make(Activity preview, String name) throws Exception {
        // A pager adapter means the preview's pages have loaded, which 使用 needs.
        AppHost.await(() -> ((ViewPager) preview.findViewById(R.id.view_pager)).getAdapter() != null);
        preview.findViewById(R.id.btn_use).performClick();
        // The 使用 click opens the making form as the latest popup window.
        PopupWindow make = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) make.getContentView().findViewById(R.id.et_albumName)).setText(name);
        AppHost.idleFor(10);
        make.getContentView().findViewById(R.id.tv_make).performClick();
    }

    @Test
    public void previewPagesAndShare() throws Exception {
        Activity preview = preview("13911000004", 0);
        AppHost.await(() -> TemplateTest.find(preview.getWindow().getDecorView(), "我的旅行") != null);
        ViewPager pager = preview.findViewById(R.id.view_pager);
        // The template at position 0 has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        preview.findViewById(R.id.btn_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idleFor(10);
        share.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The share popup closes after the share attempt.
        assertTrue(!share.isShowing());
    }

    /** The photo chooser that making opens, once it lists the library: one phone picture comes back from the phone's picker and is ticked. */
    static Activity chooseOnePhoto() throws Exception {
        Activity chooser = open(ChooseAllPhotoActivity.class);
        AppHost.await(() -> AppHost.visibleTexts(chooser).contains("家庭"));
        // A real 60×40 PNG in the cache directory stands as the phone picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baby.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectPhotoMeessageBean picked = new SelectPhotoMeessageBean();
        picked.setType("local");
        picked.setStringList(new java.util.ArrayList<>(Collections.singletonList(photo.getPath())));
        // The EventBus post delivers the chosen photo to the chooser, as a "local" pick.
        EventBus.getDefault().post(picked);
        RecyclerView grid = chooser.findViewById(R.id.rv_photo_content);
        // Two items in total, with the new photo at position 1.
        AppHost.await(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        // Tapping the position badge ticks the photo.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_localPhoto_position).performClick();
        return chooser;
    }

    @Test
    public void makeAlbumAndFillIt() throws Exception {
        Activity preview = preview("13911000005", 1);
        library(preview);
        make(preview, "宝宝相册");
        Activity chooser = chooseOnePhoto();
        chooser.findViewById(R.id.tv_ok).performClick();

        Activity edit = open(AlbumTplEditActivity.class);
        // The title shows the album's name and its page count, 1 of 1.
        assertTrue(AppHost.visibleTexts(edit).contains("宝宝相册 (1/1)"));
        LinearLayout strip = edit.findViewById(R.id.layout_photos_list);
        // The strip under the editor holds two entries.
        assertEquals(2, strip.getChildCount());
    }

    @Test
    public void selectAllStopsAtTheLimitAndLaterTapsNumberAfterIt() throws Exception {
        Activity preview = preview("13911000007", 1);
        library(preview);
        Store store = Store.get();
        long uid = store.userByMobile("13911000007").get("id").getAsLong();
        // The user's only library is the 家庭 one just created.
        long lib = store.rows("libs", l -> l.get("ownerId").getAsLong() == uid).get(0).get("id").getAsLong();
        // Every seeded photo points at the same empty file.
        String url = store.saveFile("p.png", new byte[0]);
        for (int i = 0; i < 61; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            JsonObject link = new JsonObject();
            link.addProperty("photoId", store.insert("photos", photo).get("id").getAsLong());
            link.addProperty("libId", lib);
            link.addProperty("time", Store.now());
            store.insert("grpPhotos", link);
        }
        make(preview, "宝宝相册");
        Activity chooser = open(ChooseAllPhotoActivity.class);
        RecyclerView grid = chooser.findViewById(R.id.rv_photo_content);
        // 61 seeded photos plus one more item gives 62; photos start at position 1.
        AppHost.await(() -> grid.getAdapter().getItemCount() == 62 && grid.findViewHolderForAdapterPosition(1) != null);
        AppHost.tap(chooser, R.id.btn_nav_right);
        // Select-all ticks 60 of the 61, stopping at the limit.
        assertEquals("已选中 60 张", ((TextView) chooser.findViewById(R.id.t_select_num)).getText().toString());

        // The first tap unticks photo 1, and the second ticks it again after the other 59.
        for (int tap = 0; tap < 2; tap++) {
            AppHost.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_localPhoto_position).performClick();
        }
        AppHost.await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        TextView badge = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_localPhoto_position);
        // Retaken, photo 1 is numbered 60, after all the others.
        assertEquals("60", badge.getText().toString());
    }

    @Test
    public void unboughtTemplateRefusedLeavesPreviewUsable() throws Exception {
        Activity preview = preview("13911000006", 0);
        make(preview, "旅行相册");
        // Position 0 is the unbought template, so making is refused with a toast.
        AppHost.await(() -> "请先购买该模板".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no dialog showing over the preview.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
