package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.activity2.mine.GPhotoTest.open;
import static com.drarevan.iaphoto.activity2.mine.GPhotoTest.tap;
import static org.junit.Assert.assertEquals;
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
import com.drarevan.iaphoto.activity2.mine.GPhotoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A cloud library's screen: upload, browse by date, open, copy/move, remove, settings. */
@RunWith(RobolectricTestRunner.class)
public class GPhotoGalleryTest {

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_nav_title)).getText().toString();
    }

    /** The grid's cell at the position, as the grid shows it when scrolled there. */
    static View cell(GridView grid, int i) {
        return grid.getAdapter().getView(i, null, grid);
    }

    /** Uploads the phone pictures (all of them) to the library through 从本地相册中选择. */
    static void upload(PhotoGalleryDetailActivity detail, int count) throws Exception {
        detail.findViewById(R.id.btn_nav_upload).performClick();
        tap(open(ActionSheetDialogActivity.class), "从本地相册中选择");
        AppHost.idleFor(400);
        PhotoChooseActivity chooser = open(PhotoChooseActivity.class);
        GridView grid = chooser.findViewById(R.id.gridview);
        AppHost.await(() -> grid.getAdapter().getCount() == count);
        for (int i = 0; i < count; i++) cell(grid, i).findViewById(R.id.btn_select).performClick();
        chooser.findViewById(R.id.btn_nav_right).performClick();
        shadowOf(detail).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** The first photo cell of the library's first date row. */
    static View firstPhoto(Activity detail) throws Exception {
        ListView dates = detail.findViewById(R.id.listview);
        AppHost.await(() -> dates.getChildCount() > 1 && ((GridView) dates.getChildAt(0).findViewById(R.id.gridview)).getChildCount() > 0);
        return ((GridView) dates.getChildAt(0).findViewById(R.id.gridview)).getChildAt(0);
    }

    @Test
    public void uploadedPhotosAreListedByDateAndOpen() throws Exception {
        GPhotoTest.phone("a.jpg", "b.jpg");
        PhotoGalleryDetailActivity detail = GPhotoTest.library("13911000011", "Trip");
        upload(detail, 2);
        AppHost.await(() -> title(detail).equals("Trip（2张）"));

        View cell = firstPhoto(detail);
        GridView grid = (GridView) cell.getParent();
        grid.performItemClick(cell, 0, 0);
        PhotoDetailActivity photo = open(PhotoDetailActivity.class);
        AppHost.await(() -> ((TextView) photo.findViewById(R.id.txt_photo_dimen)).getText().toString().equals("尺寸：8 x 6"));
        assertEquals("1/2", ((TextView) photo.findViewById(R.id.txt_page_count)).getText().toString());
    }
}
