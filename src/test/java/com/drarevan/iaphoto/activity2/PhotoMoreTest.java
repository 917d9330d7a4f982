/*
 * Robolectric tests cover the cloud photo viewer's original-size, download and share buttons,
 * library and circle settings, the library row menu, face search over uploaded photos, and the
 * phone picture folder with its delete and upload. Each step taps a control, finds the started
 * activity with open, acts there, and waits with AppHost.await for a visible text, title or toast.
 * rest is called between taps that would otherwise fall within the app's click debounce. The face
 * tests write their own pictures with ImageIO and run in native graphics mode. pickFace plays the
 * crop screen's part by copying its input to the requested output and passing both results back by
 * hand.
 */
package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.activity2.PhotoGalleryTest.dialog;
import static com.drarevan.iaphoto.activity2.PhotoGalleryTest.firstPhoto;
import static com.drarevan.iaphoto.activity2.PhotoGalleryTest.title;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.open;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.FaceDetectActivity;
import com.drarevan.iaphoto.activity.PhotoChooseActivity;
import com.drarevan.iaphoto.activity.PhotoDetectActivity;
import com.drarevan.iaphoto.activity.PhotoGalleryCreateDialogActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.activity2.mine.PhotoActivity;
import com.drarevan.iaphoto.service.DownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Photo viewer download and share, library settings, face search, phone photos and their upload. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMoreTest {

    static void toast(String text) throws InterruptedException {
        // Waits until the latest toast has exactly this text, for example "操作成功" after a pin.
        AppHost.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the phone tab of the storage screen and the folder of the pictures. */
    static PhotoLocalListActivity folder(PhotoActivity storage) throws Exception {
        // The phone tab lists picture folders asynchronously, so the "Camera" row must be visible
        // before it can be tapped.
        storage.findViewById(R.id.btn_tab_1).performClick();
        AppHost.await(() -> AppHost.visibleTexts(storage).contains("Camera"));
        tap(storage, "Camera");
        return open(PhotoLocalListActivity.class);
    }

    /** Enters selection mode through "…" and selects the first n pictures of the first date. */
    static void select(PhotoLocalListActivity list, int n) throws Exception {
        // Waits for the pictures before the "…" menu switches on selection mode; the grid is then
        // fetched again.
        firstPhoto(list);
        list.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "选择照片");
        AppHost.idleFor(100);
        GridView grid = (GridView) firstPhoto(list).getParent();
        for (int i = 0; i < n; i++) PhotoGalleryTest.cell(grid, i).findViewById(R.id.btn_select).performClick();
        AppHost.await(() -> title(list).equals("已选择" + n + "张照片"));
    }

    /** Writes a dark picture with its left (or else its top) half light to the path. */
    public static void halfLight(String path, boolean left) throws Exception {
        // A new BufferedImage starts with every pixel 0, which is black, so only the painted half
        // is light: with left, columns 0–31 of 64, otherwise rows 0–23 of 48.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) if (left ? x < 32 : y < 24) img.setRGB(x, y, 0xe0e0e0);
        // JPEG is lossy, so the saved pixels are close to these values but not exact.
        ImageIO.write(img, "jpg", new File(path));
    }

    /** Picks the first of the phone's pictures (all of them listed) as the face to search for, through the album and the crop screen. */
    public static void pickFace(Activity face, int pictures) throws Exception {
        // The retry button opens the same album action sheet that upload uses.
        face.findViewById(R.id.btn_retry).performClick();
        tap(open(ActionSheetDialogActivity.class), "从本地相册中选择");
        PhotoChooseActivity chooser = open(PhotoChooseActivity.class);
        GridView grid = chooser.findViewById(R.id.gridview);
        // Only the first picture is selected, but the wait still needs the full count so that the
        // list has finished loading.
        AppHost.await(() -> grid.getAdapter().getCount() == pictures);
        PhotoGalleryTest.cell(grid, 0).findViewById(R.id.btn_select).performClick();
        chooser.findViewById(R.id.btn_nav_right).performClick();
        // the crop screen saves the picture where it was asked to and answers with it
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri out = UCrop.getOutput(crop);
        // Copying the crop's input file to its output path makes the "cropped" face byte-identical
        // to the picked picture.
        Files.copy(new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath()).toPath(), new File(out.getPath()).toPath());
        // The crop result must reach the chooser first, because the chooser's own result, read on
        // the next line, is only set after that.
        shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(face).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Opens the library's face search and picks the first of the phone's pictures as the face. */
    static FaceDetectActivity faceSearch(PhotoGalleryDetailActivity detail, int pictures) throws Exception {
        // The menu tap follows earlier taps closely, so the debounce is waited out first.
        rest();
        detail.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "人脸搜索");
        FaceDetectActivity face = open(FaceDetectActivity.class);
        pickFace(face, pictures);
        return face;
    }

    /** The phone's two pictures uploaded to the new library Trip, searched for the first one's face. */
    static PhotoDetectActivity searchTrip(PhotoGalleryDetailActivity detail) throws Exception {
        PhotoGalleryTest.upload(detail, 2);
        AppHost.await(() -> title(detail).equals("Trip（2张）"));
        FaceDetectActivity face = faceSearch(detail, 2);
        // Both the replaced-face button label and the library name must show before the search is
        // started.
        AppHost.await(() -> AppHost.visibleTexts(face).contains("替换照片") && AppHost.visibleTexts(face).contains("Trip"));
        rest();
        face.findViewById(R.id.btn_start).performClick();
        return open(PhotoDetectActivity.class);
    }

    /** Waits out the app's click debounce before the next tap. */
    static void rest() throws InterruptedException {
        // The sleep passes real time beyond the 500 ms in which the app drops a second tap, and
        // idleFor runs the looper so that work the last tap posted has finished.
        Thread.sleep(600);
        AppHost.idleFor(600);
    }

    /** Opens the settings of a library or circle screen through its "…" menu. */
    static PhotoGallerySettingActivity settings(Activity detail) throws Exception {
        rest();
        detail.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "设置");
        return open(PhotoGallerySettingActivity.class);
    }

    /** Answers the prompt the tap opened with the text. */
    static void prompt(View row, String text) throws Exception {
        // The row opens a text prompt, and its OK button submits the entered text.
        row.performClick();
        PromptDialogActivity prompt = open(PromptDialogActivity.class);
        ((EditText) prompt.findViewById(R.id.input_value)).setText(text);
        prompt.findViewById(R.id.btn_ok).performClick();
    }

    /** The storage list's texts after a pull down. */
    static List<String> pulled(PhotoActivity storage) throws Exception {
        ListView list = storage.findViewById(R.id.listview);
        ((SmartRefreshLayout) storage.findViewById(R.id.refresh_layout)).autoRefresh();
        // Idling lets the refresh begin; otherwise isRefreshing could still be false before the
        // refresh starts, and the wait below would pass at once with stale rows.
        AppHost.idleFor(100);
        AppHost.await(() -> !((SmartRefreshLayout) storage.findViewById(R.id.refresh_layout)).isRefreshing());
        return PhotoTest.rows(list);
    }

    @Test
    public void librarySettingsRenamePinAndDelete() throws Exception {
        PhotoActivity storage = PhotoTest.storage("13450000004");
        PhotoGalleryDetailActivity trip = PhotoTest.create(storage, "Trip");
        PhotoGallerySettingActivity set = settings(trip);
        // Renaming in settings also changes the open detail screen's title, with the count
        // unchanged.
        prompt(set.findViewById(R.id.layout_name), "Holiday");
        AppHost.await(() -> title(trip).equals("Holiday（0张）"));
        rest();
        PhotoTest.create(storage, "Best"); // the newer library, listed first until the other is pinned
        ((Switch) set.findViewById(R.id.switch_sticky)).performClick();
        toast("操作成功");
        List<String> rows = pulled(storage);
        // Holiday must exist and come before Best; checking index >= 0 rules out a missing
        // Holiday, whose -1 would also be less than Best's index.
        assertTrue(rows.toString(), rows.indexOf("Holiday（0张）") >= 0 && rows.indexOf("Holiday（0张）") < rows.indexOf("Best（0张）"));
        rest();
        set.findViewById(R.id.btn_remove).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting from settings finishes both the settings screen and the library screen it came
        // from.
        AppHost.await(() -> trip.isFinishing() && set.isFinishing());
        rows = pulled(storage);
        assertTrue(rows.toString(), rows.contains("Best（0张）") && !rows.contains("Holiday（0张）"));
    }

    @Test
    public void libraryRowMenuPinsAndRenames() throws Exception {
        PhotoActivity storage = PhotoTest.storage("13450000007");
        PhotoTest.create(storage, "Trip");
        rest();
        PhotoTest.create(storage, "Best"); // the newer library, listed first until the other is pinned
        ListView list = storage.findViewById(R.id.listview);
        // Before pinning, Best, the newer library, sits above Trip.
        AppHost.await(() -> PhotoTest.rows(list).indexOf("Trip（0张）") > PhotoTest.rows(list).indexOf("Best（0张）"));
        // Idling lets the list lay out its child views, so child 1 is Trip's row.
        AppHost.idleFor(100);
        assertEquals("Trip（0张）", ((TextView) list.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
        list.getChildAt(1).findViewById(R.id.btn_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "置顶");
        // Pinning moves Trip to index 0; the edit below then renames that top row in place.
        AppHost.await(() -> PhotoTest.rows(list).indexOf("Trip（0张）") == 0);
        rest();
        list.getChildAt(0).findViewById(R.id.btn_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "编辑");
        PhotoGalleryCreateDialogActivity edit = open(PhotoGalleryCreateDialogActivity.class);
        ((EditText) edit.findViewById(R.id.input_name)).setText("Holiday");
        edit.findViewById(R.id.btn_ok).performClick();
        AppHost.await(() -> PhotoTest.rows(list).indexOf("Holiday（0张）") == 0);
    }

    @Test
    public void circleNicknameIsSaved() throws Exception {
        CircleDetailActivity circle = PrivateCircleTest.create(PrivateCircleTest.circles("13450000005"), "Family");
        PhotoGallerySettingActivity set = settings(circle);
        prompt(set.findViewById(R.id.layout_circle_nickname), "Dad");
        AppHost.await(() -> ((TextView) set.findViewById(R.id.txt_nickname)).getText().toString().equals("Dad"));
        // Closing and reopening settings shows the nickname was stored and not just shown in the
        // open screen.
        set.finish();
        assertEquals("Dad", ((TextView) settings(circle).findViewById(R.id.txt_nickname)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app sends the face picture as drawn on its screen
    public void faceSearchFindsTheLibrarysOwnPhotoAsExactAndRemovesIt() throws Exception {
        // The phone's default pictures are overwritten so the two have known, different contents.
        String[] paths = PhotoTest.phone("a.jpg", "b.jpg");
        // two different pictures: the left half light, and the top half light
        halfLight(paths[0], true);
        halfLight(paths[1], false);
        PhotoGalleryDetailActivity detail = PhotoTest.library("13450000006", "Trip");
        PhotoDetectActivity found = searchTrip(detail);
        // the picked picture comes back as 非常相似; the other one is not like it
        AppHost.await(() -> AppHost.visibleTexts(found).contains("共搜索到1张照片"));
        GridView exact = found.findViewById(R.id.gridview_exact);
        // Opening the single exact match in the viewer must work before its grid is selected and
        // removed.
        AppHost.tapRow(exact.getChildAt(0));
        open(PhotoDetectDetailActivity.class);
        found.findViewById(R.id.btn_select_all_exact).performClick();
        rest();
        found.findViewById(R.id.btn_remove).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Only the picked picture was matched, so one of the two photos stays in Trip.
        AppHost.await(() -> title(detail).equals("Trip（1张）"));
    }

    @Test
    public void photoShowsItsOriginalAndDownloads() throws Exception {
        String[] paths = PhotoTest.phone("a.jpg");
        Application app = RuntimeEnvironment.getApplication();
        // the system hands the app's download service to the viewer when it binds it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        PhotoGalleryDetailActivity detail = PhotoTest.library("13450000001", "Trip");
        PhotoGalleryTest.upload(detail, 1);
        AppHost.await(() -> title(detail).equals("Trip（1张）"));
        AppHost.tapRow(firstPhoto(detail));
        PhotoDetailActivity photo = open(PhotoDetailActivity.class);
        Button org = photo.findViewById(R.id.btn_view_org);
        // The label carries a size in parentheses, matched as one or more characters after "查看原图".
        AppHost.await(() -> org.getText().toString().matches("查看原图\\(.+\\)"));
        org.performClick();
        // Once the original is shown, the button is hidden.
        assertEquals(View.GONE, org.getVisibility());
        AppHost.idleFor(600);
        photo.findViewById(R.id.btn_download).performClick();
        toast("下载成功");
        // The download folder must hold exactly one file, and its bytes must equal the uploaded
        // phone picture, so the original file is what gets downloaded.
        File[] got = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, got.length);
        assertArrayEquals(Files.readAllBytes(new File(paths[0]).toPath()), Files.readAllBytes(got[0].toPath()));
        AppHost.idleFor(600);
        photo.findViewById(R.id.btn_share_wechat_circle).performClick();
        // Sharing fails with this toast in the test environment.
        toast("请先安装微信");
    }

    @Test
    public void phonePhotosBrowsedByFolderAndDeleted() throws Exception {
        PhotoTest.phone("a.jpg", "b.jpg");
        PhotoLocalListActivity list = folder(PhotoTest.storage("13450000002"));
        AppHost.await(() -> title(list).equals("Camera（2张）"));
        AppHost.tapRow(firstPhoto(list));
        PhotoLocalDetailActivity one = open(PhotoLocalDetailActivity.class);
        // The folder opens the first of its two pictures, counted as "1/2".
        assertEquals("1/2", ((TextView) one.findViewById(R.id.txt_page_count)).getText().toString());
        one.findViewById(R.id.btn_share_wechat).performClick();
        toast("请先安装微信");
        AppHost.idleFor(600);
        // One picture is selected and deleted, so the folder's count falls from 2 to 1.
        select(list, 1);
        list.findViewById(R.id.btn_remove).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.idleFor(1000);
        AppHost.await(() -> title(list).equals("Camera（1张）"));
    }

    @Test
    public void phonePhotosUploadToALibrary() throws Exception {
        PhotoTest.phone("a.jpg", "b.jpg");
        PhotoActivity storage = PhotoTest.storage("13450000003");
        PhotoGalleryDetailActivity detail = PhotoTest.create(storage, "Trip");
        PhotoLocalListActivity list = folder(storage);
        select(list, 2);
        list.findViewById(R.id.btn_upload).performClick();
        PhotoEditActivity edit = open(PhotoEditActivity.class);
        AppHost.await(() -> AppHost.visibleTexts(edit).contains("Trip"));
        tap(edit, "Trip");
        // The picker asks for confirmation with the chosen library's name in the text.
        assertEquals("是否要将所选照片上传到「Trip」？", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> title(detail).equals("Trip（2张）"));
        // The two uploaded pictures stay in the phone folder, which still counts 2.
        AppHost.await(() -> title(list).equals("Camera（2张）"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceSearchKeepsAnotherGridsUnremovablePhotoFromRemoval() throws Exception {
        String[] paths = PhotoTest.phone("a.jpg");
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // Only columns 0–7 of the black 64 by 48 picture are made light.
        for (int y = 0; y < 48; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, 0xe0e0e0);
        // a dark picture with a light left edge: it comes back 非常相似, the project's plain grey pictures 其他相似
        ImageIO.write(img, "jpg", new File(paths[0]));
        // Joining the circle gives the search a second place to look, the project "城市摄影节", whose
        // photos are not the user's.
        PrivateCircleMoreTest.join("13450000008", "CITY24", CircleActivityDetailActivity.class);
        PhotoGalleryDetailActivity detail = PhotoTest.library("13450000008", "Trip");
        PhotoGalleryTest.upload(detail, 1);
        AppHost.await(() -> title(detail).equals("Trip（1张）"));
        FaceDetectActivity face = faceSearch(detail, 1);
        AppHost.await(() -> AppHost.visibleTexts(face).contains("城市摄影节"));
        tap(face, "城市摄影节");
        rest();
        face.findViewById(R.id.btn_start).performClick();
        PhotoDetectActivity found = open(PhotoDetectActivity.class);
        // The search finds one exact match, the user's own photo, and two vague ones from the
        // project.
        AppHost.await(() -> AppHost.visibleTexts(found).containsAll(Arrays.asList("共搜索到1张照片", "其他相似照片（2张）")));
        PhotoGalleryTest.cell(found.findViewById(R.id.gridview_vague), 0).findViewById(R.id.btn_select).performClick(); // a project photo: not the user's
        found.findViewById(R.id.btn_select_all_exact).performClick();
        // With the project photo in the selection, remove is disabled even though the exact photo
        // is selectable.
        assertFalse(found.findViewById(R.id.btn_remove).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoRemovedInTheFaceSearchsViewerLeavesTheSelectedOneFound() throws Exception {
        String[] paths = PhotoTest.phone("a.jpg", "b.jpg");
        halfLight(paths[0], true);
        halfLight(paths[1], true); // the same picture twice: both come back 非常相似
        PhotoGalleryDetailActivity detail = PhotoTest.library("13450000009", "Trip");
        PhotoDetectActivity found = searchTrip(detail);
        AppHost.await(() -> AppHost.visibleTexts(found).contains("共搜索到2张照片"));
        GridView exact = found.findViewById(R.id.gridview_exact);
        // The second exact match is selected before the first one is opened in the viewer.
        exact.getChildAt(1).findViewById(R.id.btn_select).performClick();
        AppHost.idleFor(100); // the grid lays out its selection before the next tap
        AppHost.tapRow(exact.getChildAt(0));
        // Removing from the viewer takes out the first photo, the one that was not selected.
        open(PhotoDetectDetailActivity.class).findViewById(R.id.btn_remove).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> title(detail).equals("Trip（1张）"));
        // After the removal, the selection still holds the other photo, counted as one.
        assertEquals("已选择1张照片", ((TextView) found.findViewById(R.id.txt_result_exact)).getText().toString());
    }
}
