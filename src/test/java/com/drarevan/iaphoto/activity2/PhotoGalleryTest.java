/*
 * Robolectric tests drive a library's detail screen through upload, selection, copy and move,
 * removal and the photo viewer, and they check each result in the nav title, which carries the
 * library name and its photo count, such as "Trip（2张）". The helpers build on one another: upload
 * goes through the action sheet and the picture chooser, firstPhoto waits for the date list to lay
 * out, and select uses firstPhoto before and after it switches on selection mode. Screens update
 * asynchronously, so the tests wait with AppHost.await for the expected text instead of asserting
 * at once.
 */
package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.activity2.mine.PhotoTest.open;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoChooseActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A cloud library's screen: upload, browse by date, open, copy/move, remove, settings. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * Tests compare this text against counts, for example "Trip（1张）" after one of two photos is
     * removed, or "已选择2张照片" while two are selected.
     */
    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_nav_title)).getText().toString();
    }

    /** The grid's cell at the position, as the grid shows it when scrolled there. */
    static View cell(GridView grid, int i) {
        // A null convertView makes the adapter build and bind a new view for the position, so the
        // position need not be laid out on screen for its select button to be clicked.
        return grid.getAdapter().getView(i, null, grid);
    }

    /** Uploads the phone pictures (all of them) to the library through 从本地相册中选择. */
    static void upload(PhotoGalleryDetailActivity detail, int count) throws Exception {
        detail.findViewById(R.id.btn_nav_upload).performClick();
        // The action sheet's row starts the picture chooser, which is then picked up by open.
        tap(open(ActionSheetDialogActivity.class), "从本地相册中选择");
        AppHost.idleFor(400);
        PhotoChooseActivity chooser = open(PhotoChooseActivity.class);
        GridView grid = chooser.findViewById(R.id.gridview);
        // The chooser lists pictures asynchronously, so selection waits until every one of the
        // count pictures is in the adapter; a wrong count never satisfies the wait.
        AppHost.await(() -> grid.getAdapter().getCount() == count);
        // Selects positions 0 to count-1, which is every picture, since the wait above fixed the
        // adapter size at count.
        for (int i = 0; i < count; i++) cell(grid, i).findViewById(R.id.btn_select).performClick();
        chooser.findViewById(R.id.btn_nav_right).performClick();
        // Robolectric does not route a result between activities, so the chooser's request intent,
        // result code and data are handed to the detail screen by hand, as if it had returned.
        shadowOf(detail).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** The first photo cell of the library's first date row. */
    static View firstPhoto(Activity detail) throws Exception {
        ListView dates = detail.findViewById(R.id.listview);
        // A one-element array lets the lambda below store the grid it found, because a lambda may
        // capture only effectively final locals.
        GridView[] grid = new GridView[1];
        // The checks short-circuit left to right: a date row exists, it holds a grid, and that
        // grid has cells. The assignment inside the condition makes the returned grid the same one
        // that passed.
        AppHost.await(() -> dates.getChildCount() > 0 && (grid[0] = dates.getChildAt(0).findViewById(R.id.gridview)) != null && grid[0].getChildCount() > 0);
        return grid[0].getChildAt(0);
    }

    /** Enters selection mode through the "…" menu and selects the first photos of the first date. */
    static void select(PhotoGalleryDetailActivity detail, int n) throws Exception {
        // Waits for the photos to appear before the menu is opened.
        firstPhoto(detail);
        detail.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "选择照片");
        AppHost.idleFor(100);
        // The grid is looked up again after selection mode starts rather than reusing the one
        // found above.
        GridView grid = (GridView) firstPhoto(detail).getParent();
        for (int i = 0; i < n; i++) cell(grid, i).findViewById(R.id.btn_select).performClick();
        // With n = 2 this waits for the title "已选择2张照片".
        AppHost.await(() -> title(detail).equals("已选择" + n + "张照片"));
    }

    static MaterialDialog dialog() {
        // Casts the most recent dialog, so the step before must have shown a MaterialDialog or
        // this throws.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void movedPhotoLeavesForTheOtherLibrary() throws Exception {
        PhotoTest.phone("a.jpg", "b.jpg");
        PhotoActivity storage = PhotoTest.storage("13911000012");
        PhotoGalleryDetailActivity detail = PhotoTest.create(storage, "Trip");
        upload(detail, 2);
        AppHost.await(() -> title(detail).equals("Trip（2张）"));
        // A second library that serves as the destination.
        PhotoTest.create(storage, "Best");
        select(detail, 1);
        // The copy button's dialog, once confirmed, opens the library picker, whose list must hold
        // both libraries before "Best" is tapped.
        detail.findViewById(R.id.btn_copy).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        PhotoEditActivity edit = open(PhotoEditActivity.class);
        ListView libs = edit.findViewById(R.id.listview);
        AppHost.await(() -> libs.getAdapter().getCount() == 2);
        tap(edit, "Best");
        // The confirmation wording "剪切到「Best」" shows the action is a move, so the source drops
        // from 2 to 1 and Best's row in the storage list shows 1.
        assertTrue(dialog().getContentView().getText().toString().contains("剪切到「Best」"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> title(detail).equals("Trip（1张）"));
        AppHost.await(() -> PhotoTest.rows(storage.findViewById(R.id.listview)).contains("Best（1张）"));
    }

    /** The user's new library Trip, with two phone photos uploaded into it. */
    static PhotoGalleryDetailActivity twoPhotos(String mobile) throws Exception {
        PhotoTest.phone("a.jpg", "b.jpg");
        PhotoGalleryDetailActivity detail = PhotoTest.library(mobile, "Trip");
        upload(detail, 2);
        AppHost.await(() -> title(detail).equals("Trip（2张）"));
        return detail;
    }

    @Test
    public void removedPhotosLeaveTheLibrary() throws Exception {
        // Each test passes its own mobile number.
        PhotoGalleryDetailActivity detail = twoPhotos("13911000013");
        // Both photos are selected, so removing them takes Trip from 2 to 0.
        select(detail, 2);
        detail.findViewById(R.id.btn_remove).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> title(detail).equals("Trip（0张）"));
    }

    @Test
    public void uploadedPhotosAreListedByDateAndOpen() throws Exception {
        PhotoGalleryDetailActivity detail = twoPhotos("13911000011");
        AppHost.tapRow(firstPhoto(detail));
        PhotoDetailActivity photo = open(PhotoDetailActivity.class);
        // The viewer fills in the picture's dimensions asynchronously; the page counter "1/2"
        // shows the first of the two photos is open.
        AppHost.await(() -> ((TextView) photo.findViewById(R.id.txt_photo_dimen)).getText().toString().equals("尺寸：8 x 6"));
        assertEquals("1/2", ((TextView) photo.findViewById(R.id.txt_page_count)).getText().toString());
    }

    @Test
    public void secondRemoveInThePhotoTakesTheOtherPhoto() throws Exception {
        PhotoGalleryDetailActivity detail = twoPhotos("13911000014");
        AppHost.tapRow(firstPhoto(detail));
        PhotoDetailActivity photo = open(PhotoDetailActivity.class);
        // Each pass removes the photo on screen and waits for the count to fall. The second pass
        // reaching 0 shows the viewer moved on to the remaining photo after the first removal.
        for (String left : new String[]{"Trip（1张）", "Trip（0张）"}) {
            Thread.sleep(600); // the app drops a tap within 500 ms of the last one
            photo.findViewById(R.id.btn_remove).performClick();
            dialog().getActionButton(DialogAction.POSITIVE).performClick();
            AppHost.await(() -> title(detail).equals(left));
        }
    }
}
