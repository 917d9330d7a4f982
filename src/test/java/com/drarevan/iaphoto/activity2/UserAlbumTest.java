/*
 * Drives the album tab through Robolectric to check the user's album list. One test shows an album
 * made in the editor with its size, opens it in the template editor, deletes it from a long-press
 * menu and then finds the list empty. The other fills the list past one page by posting creation
 * requests directly, then pulls down for 20 rows and pulls up for 21. The static myAlbums and open
 * helpers reach the list from the MainActivity registered in MyApplication.activityList, so other
 * tests can reuse them.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.constant.ApiConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** My albums listed from the album tab, one opened in the editor, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class UserAlbumTest {

    @After
    public void settle() {
        // After every test the app idles briefly, so work still queued by the last tap runs before
        // the next test starts.
        AppHost.idleFor(10);
    }

    /** The album tab's "my albums" screen of a user who has made one album. */
    static Activity myAlbums(String mobile) throws Exception {
        // The editor helper leaves the user with one album; open then walks from the main screen
        // to its list.
        AlbumEditTest.editor(mobile);
        return open();
    }

    static Activity open() throws Exception {
        Activity main = null;
        // A MainActivity must already be in the activity list; if there are several, the last one
        // found is used.
        for (Activity a : MyApplication.activityList) if (a instanceof MainActivity) main = a;
        main.findViewById(R.id.iv_portfolio).performClick();
        // iv_portfolio starts the user album screen, which is returned once it opens.
        return AlbumMakeTest.open(UserAlbumActivity.class);
    }

    @Test
    public void listOpenAndDelete() throws Exception {
        Activity mine = myAlbums("13410000003");
        RecyclerView list = mine.findViewById(R.id.rv_user_album);
        // The row's view holder must be bound, not just its text shown, before it can be clicked
        // below.
        AppHost.await(() -> AppHost.visibleTexts(mine).contains("宝宝相册") && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(AppHost.visibleTexts(mine).contains("750*1000"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_new_album).performClick();
        // Tapping a new-style row opens the template editor, whose title shows the album name and
        // its page count 1/1.
        Activity edit = AlbumMakeTest.open(AlbumTplEditActivity.class);
        assertTrue(AppHost.visibleTexts(edit).contains("宝宝相册 (1/1)"));
        // listed once: as a new-style album, not again as an old-style one
        assertEquals(1, list.getAdapter().getItemCount());

        // A long press shows a popup menu; its first item is chosen by calling the popup's click
        // listener directly.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_new_album).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AppHost.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list is then opened afresh from the main screen, and the new screen must show the
        // empty-list text.
        AlbumEditTest.pause();
        Activity again = open();
        AppHost.await(() -> AppHost.visibleTexts(again).contains("暂无作品集"));
    }

    @Test
    public void pulledDownAndUpListsEveryAlbum() throws Exception {
        Activity main = AppHost.signIn("13410000006");
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> main.findViewById(R.id.iv_portfolio) != null);
        Activity mine = open();
        // This user starts with no albums, as the empty-list text shows.
        AppHost.await(() -> AppHost.visibleTexts(mine).contains("暂无作品集"));
        // 21 albums made meanwhile, through the app's own request
        for (int i = 0; i < 21; i++) {
            Map<String, Object> tmpl = new HashMap<>();
            tmpl.put("phTmplId", 2);
            // Each request uses template id 2 and is sent from the list screen, which only shows
            // the new albums after a pull down.
            AppHost.post(mine, ApiConstant.CREATE_USER_ALBUM, tmpl);
        }
        RecyclerView list = mine.findViewById(R.id.rv_user_album);
        View refresh = mine.findViewById(R.id.refresh_layout);
        // The first drag starts near the top (y 10) and moves down by y-10, a pull down; the
        // second starts near the bottom and moves up by 10-y, a pull up. For a layout 1000 high, y
        // is 990, so the drags move +980 and -980.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        PhotoTest.drag(refresh, x, 10, y - 10);
        // The first page holds 20 of the 21 albums, and the pull up brings in the 21st.
        AppHost.await(() -> list.getAdapter().getItemCount() == 20);
        PhotoTest.drag(refresh, x, y, 10 - y);
        AppHost.await(() -> list.getAdapter().getItemCount() == 21);
        assertFalse(AppHost.visibleTexts(mine).contains("暂无作品集"));
    }
}
