/*
 * Drives the square tab end to end under Robolectric: users sign in through AppHost and publish
 * photo posts through the release screens, then the tests read the feed, a post's detail screen,
 * search and the phone-photo picker back through visible texts and view counts. Screens started by
 * a tap are picked up with AppHost.awaitNext. Anything that loads asynchronously is polled with
 * AppHost.await instead of being checked at once. The static helpers signIn, openPost,
 * publishPhoto and shown are package-private and are shared by all four tests.
 */
package com.drarevan.iaphoto.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.release.LocalPhotoSelectActivity;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.square.release.ReleaseSelectPhotoActivity;
import com.drarevan.iaphoto.square.release.TopicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Tab 0: publishing to the square and reading it back. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    /** The square's "+" -> 晒图: a phone photo, a caption and a topic, then the post in the refreshed feed. */
    @Test
    public void publishedPhotoPostShowsInTheSquare() throws Exception {
        Activity main = signIn("13500000201");
        publishPhoto(main, "街头一瞥");
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        // The refresh reloads the feed asynchronously, so the caption is polled for. The topic
        // name is checked only after that; it is the topic publishPhoto chose by tapping the first
        // one in the list.
        AppHost.await(() -> shown(main, "街头一瞥"));
        assertTrue(shown(main, "城市街拍"));
        // a one-photo post's row holds that one photo, no empty cells beside it
        assertEquals(1, ((RecyclerView) SquareMoreTest.row(main.findViewById(R.id.rv_square), "街头一瞥").findViewById(R.id.rv_square_content)).getChildCount());
    }

    /** Another user opens the post from the square, likes it, follows its author and comments; the comment stays with the post. */
    @Test
    public void readerLikesFollowsAndComments() throws Exception {
        // One user publishes and a second, different user reads, so the like, the follow and the
        // comment all come from someone other than the author.
        publishPhoto(signIn("13500000202"), "湖边晨光");
        Activity main = signIn("13500000203");
        Activity detail = openPost(main, "湖边晨光");
        assertEquals(SquarePhotoDetailActivity.class, detail.getClass());
        AppHost.await(() -> shown(detail, "湖边晨光"));
        detail.findViewById(R.id.rl_squarePhoto_live).performClick();
        // A new post liked once by its only reader must show exactly 1.
        AppHost.await(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_squarePhoto_loveSum)).getText().toString()));
        AppHost.idleFor(100);
        detail.findViewById(R.id.tv_squarePhoto_attention).performClick();
        // Following hides the follow button, so the test waits for the button to disappear.
        AppHost.await(() -> !detail.findViewById(R.id.tv_squarePhoto_attention).isShown());

        AppHost.idleFor(100);
        detail.findViewById(R.id.rl_squarePhoto_comment).performClick();
        // The comment list opens in a popup window, which Robolectric records as the application's
        // latest popup.
        View comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHost.idleFor(100);
        comments.findViewById(R.id.tv_comment_comment).performClick();
        // Tapping comment in the list opens a second popup, the composer; comments still points at
        // the list, whose count header is read once the comment is sent.
        View composer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) composer.findViewById(R.id.et_releaseComment_content)).setText("光线真好");
        Thread.sleep(600); // typing; the send button ignores taps within 500 ms of the last
        AppHost.idleFor(100);
        composer.findViewById(R.id.tv_releaseComment_send).performClick();
        // The comparison is exact, so the header must read character for character as written
        // here, with the count of 1 inside.
        AppHost.await(() -> "热门评论（1)".equals(((TextView) comments.findViewById(R.id.tv_commment_commetSum)).getText().toString()));

        // Opening the post again from the feed builds a new detail screen, so finding the comment
        // there shows it was kept with the post and not only added to the open popup.
        Activity again = openPost(main, "湖边晨光");
        AppHost.await(() -> shown(again, "光线真好"));
    }

    /** Search from the square's title box: results, then the term in the history, then history cleared. */
    @Test
    public void searchKeepsAndClearsHistory() throws Exception {
        Activity main = signIn("13500000204");
        publishPhoto(main, "雪山日落");
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_square_title).performClick();
        Activity search = AppHost.awaitNext();
        EditText box = search.findViewById(R.id.et_search_search);
        box.setText("雪山");
        // Enter, sent as a key-down event to the box, runs the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppHost.await(() -> shown(search, "雪山日落"));
        AppHost.idleFor(100);
        // Clearing the box brings back the history. visibleTexts(...).contains needs a whole text
        // equal to 雪山, the stored term, while shown matches substrings, so no text may still hold
        // the result caption.
        search.findViewById(R.id.iv_search_deleteTitle).performClick();
        AppHost.await(() -> AppHost.visibleTexts(search).contains("雪山") && !shown(search, "雪山日落"));
        AppHost.idleFor(100);
        // Tapping the history label clears the history, after which no visible text equals the
        // term.
        search.findViewById(R.id.tv_search_searchHistory).performClick();
        AppHost.await(() -> !AppHost.visibleTexts(search).contains("雪山"));
    }

    /** 晒图's phone picker: a picture saved while a folder is open joins the grid once; nothing shows twice. */
    @Test
    public void pickerShowsEachPhonePhotoOnceAfterANewOne() throws Exception {
        // Two pictures are put on the phone before the picker opens; with the camera tile that
        // makes the 3 grid items awaited below.
        PhotoTest.phone("a.jpg", "b.jpg");
        // Read permission is granted before the picker opens, so the picker's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = signIn("13500000205");
        main.findViewById(R.id.iv_squareRelease_enter).performClick();
        AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_photo).performClick();
        RecyclerView photos = AppHost.awaitNext().findViewById(R.id.rv_releasePhoto_photos);
        AppHost.await(() -> photos.findViewHolderForAdapterPosition(0) != null);
        // Position 0 of an empty release grid holds the add tile, which opens the folder list.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_releasePhoto_add).performClick();
        ListView folders = PhotoTest.open(ReleaseSelectPhotoActivity.class).findViewById(R.id.listview);
        AppHost.await(() -> folders.getChildCount() > 0);
        AppHost.tapRow(folders.getChildAt(0));
        RecyclerView grid = PhotoTest.open(LocalPhotoSelectActivity.class).findViewById(R.id.rv_localPhoto_content);
        AppHost.await(() -> grid.getAdapter().getItemCount() == 3); // the camera tile and two photos
        // the camera app saves a new picture; the phone's picture store tells its readers
        String saved = PhotoTest.picture("c.jpg");
        // The row uses MediaStore's column names: _data is the file path, date_added is in seconds
        // and _size is the file's length in bytes.
        ContentValues v = new ContentValues();
        v.put("_data", saved);
        v.put("_display_name", "c.jpg");
        v.put("date_added", 1700000002);
        v.put("_size", new File(saved).length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        // Observers of the images URI are told of the change; this is the signal the open grid is
        // expected to pick up.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // The test waits for any change and then demands exactly 4 (the camera tile plus three
        // photos). A missing new picture fails, and so does a reload that appends the old photos
        // again, which would give 1 + 2 + 3 = 6.
        AppHost.await(() -> grid.getAdapter().getItemCount() != 3);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    /** Signs in afresh, past whatever the last user's screens had started. */
    static Activity signIn(String mobile) throws Exception {
        // Robolectric's record of started activities is emptied first, so intents left by the last
        // user's screens are not taken for screens this sign-in starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppHost.signIn(mobile);
    }

    /** Refreshes the square and taps the row whose text holds the caption. */
    static Activity openPost(Activity main, String caption) throws Exception {
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        RecyclerView feed = main.findViewById(R.id.rv_square);
        // A one-element array lets the lambda keep the matching row. The loop has no break, so
        // when several rows hold the caption, the last one laid out wins.
        View[] row = new View[1];
        AppHost.await(() -> {
            // Only rows the RecyclerView has laid out are its children, so the post must be in the
            // visible part of the feed.
            for (int i = 0; i < feed.getChildCount(); i++) {
                View v = feed.getChildAt(i);
                if (((TextView) v.findViewById(R.id.tv_square_content)).getText().toString().contains(caption)) {
                    row[0] = v;
                }
            }
            return row[0] != null;
        });
        // The tap goes to the row's rl_squaregoods_layout, whose click starts the screen returned
        // by awaitNext, not to the row view itself.
        row[0].findViewById(R.id.rl_squaregoods_layout).performClick();
        return AppHost.awaitNext();
    }

    /**
     * Publishes a one-photo post with the first topic through the square's "+" and 晒图. The photo
     * reaches the release screen by EventBus instead of through the picker. Returns once that
     * screen is finishing.
     */
    static void publishPhoto(Activity main, String caption) throws Exception {
        main.findViewById(R.id.iv_squareRelease_enter).performClick();
        AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_photo).performClick();
        Activity release = AppHost.awaitNext();
        assertEquals(ReleasePhotoActivity.class, release.getClass());
        // A 40x30 JPEG is written to the release screen's cache directory under the same name on
        // every call, so each post overwrites the last file.
        File photo = new File(release.getCacheDir(), "phone.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // what the phone-photo picker posts on 完成
        SelectPhotoMeessageBean picked = new SelectPhotoMeessageBean();
        picked.setType("local");
        picked.setStringList(Collections.singletonList(photo.getPath()));
        // Posted only after awaitNext has returned the release screen, which is the screen
        // expected to take the event.
        EventBus.getDefault().post(picked);
        RecyclerView photos = release.findViewById(R.id.rv_releasePhoto_photos);
        // 2 items: the picked photo and the add tile.
        AppHost.await(() -> photos.getAdapter().getItemCount() == 2);
        ((EditText) release.findViewById(R.id.et_releasePhoto_title)).setText(caption);
        release.findViewById(R.id.tv_releasePhoto_topic).performClick();
        Activity topic = AppHost.awaitNext();
        RecyclerView topics = topic.findViewById(R.id.rv_topic_content);
        AppHost.await(() -> topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not hand a finished screen's result back by itself, so the topic
        // screen's result code and intent are delivered to the release screen's onActivityResult
        // here.
        shadowOf(release).receiveResult(new Intent(release, TopicActivity.class), shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        release.findViewById(R.id.tv_relasePhoto_release).performClick();
        // The release screen finishing marks the end of publishing.
        AppHost.await(release::isFinishing);
    }

    /**
     * Matches substrings over all visible texts, so shown(x, "雪山") is also true while 雪山日落 is on
     * screen.
     */
    static boolean shown(Activity activity, String text) {
        for (String s : AppHost.visibleTexts(activity)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
