/*
 * Robolectric tests of an album's editor and its preview. editor() chains the AlbumMakeTest
 * helpers: sign in, pick the 宝宝成长记 template, create the 家庭 library, make the album and choose one
 * photo. It then returns the AlbumTplEditActivity that opens. The tests then tap canvas views,
 * edit text in a popup, save, preview, share and order, and one leaves the preview mid-load. Waits
 * use AppHost.await, and pause() sleeps real time between taps on the same screen.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.TemplateAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** An album's page edited (photo replaced, text rewritten, saved) and previewed. */
@RunWith(RobolectricTestRunner.class)
public class AlbumEditTest {

    @After
    public void settle() {
        // Idles the looper after each test, as AlbumMakeTest's settle does.
        AppHost.idleFor(10);
    }

    /** Lets the 500 ms per-view click debounce pass before the next tap. */
    static void pause() throws InterruptedException {
        Thread.sleep(600);
        AppHost.idleFor(10);
    }

    /** Signs in, makes an album of the free one-page baby template with one local photo and opens its editor. */
    static Activity editor(String mobile) throws Exception {
        Activity first = AppHost.signIn(mobile);
        // Sign-in may land on another screen, in which case MainActivity is taken from the started
        // activities.
        Activity main = first instanceof MainActivity ? first : AlbumMakeTest.open(MainActivity.class);
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> main.findViewById(R.id.recycler_view_template) != null);
        RecyclerView strip = main.findViewById(R.id.recycler_view_template);
        // the strip puts the most used template first, so the free one is found by its name
        AppHost.await(() -> strip.getAdapter().getItemCount() == 2);
        TemplateAdapter tmpls = (TemplateAdapter) strip.getAdapter();
        // The template is chosen by name: index 0 if it is 宝宝成长记, else 1.
        int at = tmpls.getItem(0).getName().equals("宝宝成长记") ? 0 : 1;
        strip.scrollToPosition(at);
        AppHost.await(() -> strip.findViewHolderForAdapterPosition(at) != null);
        strip.findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity preview = AppHost.awaitNext();
        // The library must exist before making, because the chooser waits for 家庭 to be listed.
        AlbumMakeTest.library(preview);
        AlbumMakeTest.make(preview, "宝宝相册");
        Activity chooser = AlbumMakeTest.chooseOnePhoto();
        AppHost.idleFor(10);
        chooser.findViewById(R.id.tv_ok).performClick();
        return AlbumMakeTest.open(AlbumTplEditActivity.class);
    }

    /** The first view of the type under v, or null. */
    static <T extends View> T first(View v, Class<T> type) {
        // Depth-first in child order, returning v itself when it matches; non-groups end the loop
        // at once.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    static void tap(View v) {
        // Delivers a touch at 5,5 inside the view rather than calling performClick.
        AppHost.touch(v, 5, 5);
    }

    @Test
    public void replacePhotoEditTextAndSave() throws Exception {
        Activity edit = editor("13410000001");
        View decor = edit.getWindow().getDecorView();
        // Waits for the template's 快快长大 text and for a Button on the canvas to exist.
        AppHost.await(() -> TemplateTest.find(decor, "快快长大") != null && first(edit.findViewById(R.id.layout_canvas), Button.class) != null);
        // Selecting the canvas photo slot first makes the next strip tap fill that slot.
        tap(first(edit.findViewById(R.id.layout_canvas), Button.class));
        AppHost.idleFor(10);
        ((LinearLayout) edit.findViewById(R.id.layout_photos_list)).getChildAt(1).performClick();
        // Filling the slot reopens the editor as a new activity.
        Activity again = AlbumMakeTest.open(AlbumTplEditActivity.class);
        TextView badge = ((LinearLayout) again.findViewById(R.id.layout_photos_list)).getChildAt(1).findViewById(R.id.txt_badge);
        // The badge on the strip's photo counts its uses on the album: one.
        assertEquals("1", badge.getText().toString());

        View decor2 = again.getWindow().getDecorView();
        AppHost.await(() -> TemplateTest.find(decor2, "快快长大") != null);
        TemplateTest.find(decor2, "快快长大").performClick();
        // Tapping the text opens the text-edit popup, the latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_custom_text)).setText("宝宝一岁啦");
        AppHost.idleFor(10);
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        pause();
        again.findViewById(R.id.img_save).performClick();
        // Saving is confirmed only by the toast.
        AppHost.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        pause();
        again.findViewById(R.id.img_preview).performClick();
        Activity preview = AlbumMakeTest.open(WorkPreviewActivity.class);
        // The preview shows the rewritten text, so the saved edit reached it.
        AppHost.await(() -> AppHost.visibleTexts(preview).contains("宝宝一岁啦"));
    }

    @Test
    public void previewShareAndOrder() throws Exception {
        Activity edit = editor("13410000002");
        edit.findViewById(R.id.img_preview).performClick();
        Activity preview = AlbumMakeTest.open(WorkPreviewActivity.class);
        AppHost.await(() -> AppHost.visibleTexts(preview).contains("快快长大"));
        preview.findViewById(R.id.tv_workPreview_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.idleFor(10);
        share.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        // No WeChat in the test environment gives this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        pause();
        preview.findViewById(R.id.tv_workPreview_modelBuy).performClick();
        Activity order = AlbumMakeTest.open(com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity.class);
        // The order screen shows the album's name and the price ¥198.00.
        assertTrue(AppHost.visibleTexts(order).containsAll(java.util.Arrays.asList("宝宝相册", "¥198.00")));
    }

    @Test
    public void previewLeftWhilePagesLoad() throws Exception {
        Activity edit = editor("13410000004");
        edit.findViewById(R.id.img_preview).performClick();
        // A one-element array lets the lambda keep the intent it found.
        Intent[] shown = new Intent[1];
        // Started activities are taken one at a time until the preview's intent comes up; others
        // are dropped.
        AppHost.await(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && shown[0].getComponent().getClassName().equals(WorkPreviewActivity.class.getName()));
        // Built from that intent with a controller, so the test can run the preview's pause, stop
        // and destroy itself.
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, shown[0]).setup();
        Activity preview = screen.get();
        AppHost.await(() -> AppHost.visibleTexts(preview).contains("快快长大"));
        // the pages are in, their snapshots wait some seconds under a loading dialog; the user goes back
        Dialog loading = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.iv_workPreview_back).performClick();
        screen.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Sleeps real time past the snapshot wait, then runs what became due.
        Thread.sleep(4500);
        AppHost.idleFor(10);
        // The page-curl view stays hidden after leaving, so nothing late shows it.
        assertEquals(View.GONE, preview.findViewById(R.id.curl).getVisibility());
    }
}
