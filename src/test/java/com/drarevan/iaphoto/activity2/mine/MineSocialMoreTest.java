/*
 * Covers Mine's social screens and feedback on a tall screen, using real JPEG files written to
 * external storage. publish posts a picture from the square tab by posting a
 * SelectPhotoMeessageBean on EventBus, as the picker's 完成 does, and then chooses the first topic;
 * followsFansAndLikes and myPostsLikeAndOpen build on it. phone, feedback, chooser, pick and
 * confirm form a chain: they seed MediaStore, open feedback under a controller, walk the gallery
 * to the Camera folder, tap one day's photo, then confirm and resume feedback to read its grid.
 * The feedback tests check in the server Store that the sent feedback holds the uploaded photo's
 * url.
 */
package com.drarevan.iaphoto.activity2.mine;

import static com.drarevan.iaphoto.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.PhotoChooseActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryChooseActivity;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.square.SquarePhotoDetailActivity;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.release.TopicActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import photoserver.Store;

/** Mine's feedback with phone photos, follows, fans and likes, and my posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MineSocialMoreTest {

    static Activity mine(String mobile) throws Exception {
        // Clears the queued start intents, so later awaitNext calls return screens started after
        // this sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppHost.mine(mobile);
    }

    /** Opens the started activities until one of the type. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        // Started activities are taken in order, and each one not of the type is passed over and
        // no longer returned to later callers.
        Activity a = AppHost.awaitNext();
        while (!type.isInstance(a)) a = AppHost.awaitNext();
        return type.cast(a);
    }

    static boolean shown(Activity a, String text) {
        // Matches by substring, so a short text such as 已选择1 / 3张照片 is found inside a longer
        // label.
        for (String s : AppHost.visibleTexts(a)) if (s.contains(text)) return true;
        return false;
    }

    /** The square's "+" -> 晒图 with a picture and a caption (the picker's 完成 posts the paths), as tab 0 publishes. */
    static void publish(Activity main, String caption) throws Exception {
        tap(main.findViewById(R.id.btn_tab_0));
        AppHost.await(() -> main.findViewById(R.id.iv_squareRelease_enter) != null);
        tap(main.findViewById(R.id.iv_squareRelease_enter));
        tap(AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_photo));
        Activity release = AppHost.awaitNext();
        SelectPhotoMeessageBean picked = new SelectPhotoMeessageBean();
        picked.setType("local");
        // A real file is written first because the bean carries a path; the list holds exactly one
        // path.
        picked.setStringList(Collections.singletonList(picture(caption + ".jpg")));
        EventBus.getDefault().post(picked);
        RecyclerView photos = release.findViewById(R.id.rv_releasePhoto_photos);
        // The event has been handled once the photo list reaches two items.
        AppHost.await(() -> photos.getAdapter().getItemCount() == 2);
        ((EditText) release.findViewById(R.id.et_releasePhoto_title)).setText(caption);
        tap(release.findViewById(R.id.tv_releasePhoto_topic));
        Activity topic = AppHost.awaitNext();
        RecyclerView topics = topic.findViewById(R.id.rv_topic_content);
        // The first topic row must be bound before it is clicked.
        AppHost.await(() -> topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The topic screen's result is passed to the release screen through receiveResult, with a
        // request intent naming TopicActivity.
        shadowOf(release).receiveResult(new Intent(release, TopicActivity.class), shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        tap(release.findViewById(R.id.tv_relasePhoto_release));
        AppHost.await(release::isFinishing);
    }

    /** Writes a small real JPEG in DCIM/Camera and returns its path. */
    static String picture(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        f.getParentFile().mkdirs();
        // Writes a 40×30 RGB image, all pixels zero, encoded as JPEG by ImageIO.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }

    static boolean holds(View v, String text) {
        // Searches the view tree depth-first by substring; a null view fails both instanceof
        // checks and gives false.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row of a list whose texts hold the text, or null. */
    static View find(RecyclerView list, String text) {
        // Only laid-out children are checked, so rows outside the list's current layout are not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of a list whose texts hold the text, once shown. */
    static View row(RecyclerView list, String text) throws Exception {
        // Polls until the row is laid out, then looks it up again because the lambda cannot hand
        // the view back.
        AppHost.await(() -> find(list, text) != null);
        return find(list, text);
    }

    /** A reader likes a post and follows its author; Mine shows whom I follow and what I liked (unliked there), the author sees the fan and follows back from the fan's page. */
    @Test
    public void followsFansAndLikes() throws Exception {
        // The first user publishes 秋日银杏, and a second user then reads it.
        publish(mine("13440000001"), "秋日银杏");
        Activity main = mine("13440000002");
        tap(main.findViewById(R.id.btn_tab_0));
        AppHost.await(() -> main.findViewById(R.id.srl_square_refresh) != null);
        SmartRefreshLayout feed = main.findViewById(R.id.srl_square_refresh);
        // The feed is refreshed so the new post is listed before its row is searched for.
        feed.autoRefresh();
        tap(row(main.findViewById(R.id.rv_square), "秋日银杏").findViewById(R.id.rl_squaregoods_layout));
        Activity post = open(SquarePhotoDetailActivity.class);
        AppHost.await(() -> shown(post, "秋日银杏"));
        tap(post.findViewById(R.id.rl_squarePhoto_live));
        // Liking raises the count to 1, and following then hides the follow button.
        AppHost.await(() -> "1".equals(((TextView) post.findViewById(R.id.tv_squarePhoto_loveSum)).getText().toString()));
        tap(post.findViewById(R.id.tv_squarePhoto_attention));
        AppHost.await(() -> !post.findViewById(R.id.tv_squarePhoto_attention).isShown());

        tap(main.findViewById(R.id.btn_tab_4));
        // Mine's follow list shows the author as 已关注.
        Activity follows = AppHost.open(main, R.id.ll_follow);
        assertTrue(shown(follows, "我的关注"));
        AppHost.await(() -> shown(follows, "用户0001") && shown(follows, "已关注"));

        Activity likes = AppHost.open(main, R.id.ll_likes);
        RecyclerView liked = likes.findViewById(R.id.recyclerView);
        tap(row(liked, "秋日银杏").findViewById(R.id.t_like));
        // Unliking from the liked list shows the toast and leaves the list empty.
        AppHost.await(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()) && liked.getAdapter().getItemCount() == 0);

        // Back as the author, the fan list offers +关注 for the reader.
        Activity fans = AppHost.open(mine("13440000001"), R.id.ll_fans);
        assertTrue(shown(fans, "我的粉丝"));
        RecyclerView fanList = fans.findViewById(R.id.recycler_view);
        AppHost.await(() -> shown(fans, "+关注"));
        tap(row(fanList, "用户0002").findViewById(R.id.ll_fans));
        Activity home = open(UserHomePageActivity.class);
        TextView follow = home.findViewById(R.id.btn_follow);
        // The reader's page shows 关注 until the author follows back.
        AppHost.await(() -> shown(home, "用户0002") && "关注".equals(follow.getText().toString()));
        tap(follow);
        AppHost.await(() -> "已关注".equals(follow.getText().toString()));
        ((SmartRefreshLayout) fans.findViewById(R.id.refresh_layout)).autoRefresh();
        // After a refresh, the fan row shows 已关注 and no +关注 is left.
        AppHost.await(() -> find(fanList, "用户0002") != null && shown(fans, "已关注") && !shown(fans, "+关注"));
    }

    /** Mine 发布 lists my post; liking it there counts (a second tap takes it back), and the post opens its detail. */
    @Test
    public void myPostsLikeAndOpen() throws Exception {
        Activity main = mine("13440000003");
        publish(main, "海边小屋");
        tap(main.findViewById(R.id.btn_tab_4));
        Activity posts = AppHost.open(main, R.id.ll_deploy);
        RecyclerView list = posts.findViewById(R.id.rv_square_content);
        TextView praise = row(list, "海边小屋").findViewById(R.id.tv_square_praiseSum);
        // A new post starts with 0 likes.
        assertEquals("0", praise.getText().toString());
        tap(praise);
        // find runs on each poll, so it reads whichever view currently shows the row.
        AppHost.await(() -> holds(find(list, "海边小屋").findViewById(R.id.tv_square_praiseSum), "1"));
        tap(find(list, "海边小屋").findViewById(R.id.rl_squaregoods_layout));
        Activity detail = open(SquarePhotoDetailActivity.class);
        AppHost.await(() -> shown(detail, "海边小屋"));
        // The detail screen shows the same count of 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_squarePhoto_loveSum)).getText().toString());
        // The list screen is still held under the detail, and a second tap on its praise count
        // takes the like back to 0.
        tap(find(list, "海边小屋").findViewById(R.id.tv_square_praiseSum));
        AppHost.await(() -> holds(find(list, "海边小屋").findViewById(R.id.tv_square_praiseSum), "0"));
    }

    /** A phone with storage granted and these pictures in DCIM/Camera, each taken on a day of its own. */
    static void phone(String... names) throws Exception {
        // Storage permission is granted and PhotoTest.Media is registered for the MediaStore
        // authority, so the inserts below go to it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PhotoTest.Media.class, MediaStore.AUTHORITY);
        for (int i = 0; i < names.length; i++) {
            ContentValues v = new ContentValues();
            v.put("_data", picture(names[i]));
            v.put("_display_name", names[i]);
            // date_added is in seconds, and each picture is 86400 seconds after the previous one,
            // so picture 1 is one day later than picture 0 and each falls on its own day.
            v.put("date_added", 1700000000 + i * 86400);
            // _size is the real length of the file just written.
            v.put("_size", new File(v.getAsString("_data")).length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    /** Mine 意见反馈, held by its controller so it can be resumed when the picker closes. */
    static ActivityController<FeedbackActivity> feedback(String mobile) throws Exception {
        Activity main = mine(mobile);
        tap(main.findViewById(R.id.tv_mine_feedback));
        // The started intent builds a FeedbackActivity under a controller, so confirm can later
        // pause and resume it.
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).setup();
    }

    /** The grid's add cell -> 本地相册 -> the Camera folder: the phone's photos by day. */
    static PhotoChooseActivity chooser(FeedbackActivity feedback) throws Exception {
        AbsListView grid = feedback.findViewById(R.id.gridview);
        // Waits until every adapter cell is laid out, so the last child is the add cell.
        AppHost.await(() -> grid.getChildCount() == grid.getAdapter().getCount());
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.btn_add));
        PhotoGalleryChooseActivity gallery = open(PhotoGalleryChooseActivity.class);
        tap(gallery.findViewById(R.id.btn_tab_1));
        AppHost.await(() -> gallery.findViewById(R.id.listview) != null && ((AbsListView) gallery.findViewById(R.id.listview)).getChildCount() == 1);
        AbsListView dirs = gallery.findViewById(R.id.listview);
        // The single folder must be Camera, where picture writes its files.
        assertTrue(MineSocialTest.shows(dirs, "Camera"));
        AppHost.tapRow(dirs.getChildAt(0));
        return open(PhotoChooseActivity.class);
    }

    /** Taps the photo of the day at the position in the chooser's list. */
    static void pick(PhotoChooseActivity choose, int day) throws Exception {
        AbsListView days = choose.findViewById(R.id.listview);
        // Days are list rows and day is a 0-based row index, so day+1 rows must be laid out.
        AppHost.await(() -> days.getChildCount() > day);
        AbsListView photos = days.getChildAt(day).findViewById(R.id.gridview);
        AppHost.tapRow(photos.getChildAt(0));
    }

    /** 确定 on the chooser closes the picker screens; feedback then shows the picked photos. */
    static AbsListView confirm(PhotoChooseActivity choose, ActivityController<FeedbackActivity> c) throws Exception {
        tap(choose.findViewById(R.id.btn_confirm));
        AppHost.await(choose::isFinishing);
        // Pausing and resuming makes feedback show the picked photos, so its grid holds the photos
        // plus the add cell.
        c.pause().resume();
        return c.get().findViewById(R.id.gridview);
    }

    /** Feedback needs a photo; a phone photo picked through the gallery is uploaded and sent once with the text. */
    @Test
    public void feedbackWithPhonePhoto() throws Exception {
        phone("bug.jpg");
        ActivityController<FeedbackActivity> c = feedback("13440000004");
        FeedbackActivity feedback = c.get();
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("相册加载慢");
        tap(feedback.findViewById(R.id.btn_submit_feedback));
        // Submitting with no photo is refused first, even though text is entered.
        assertEquals("请至少上传1张照片", ShadowToast.getTextOfLatestToast());

        PhotoChooseActivity choose = chooser(feedback);
        pick(choose, 0);
        AppHost.await(() -> shown(choose, "已选择1 / 3张照片"));
        // One photo plus the add cell gives 2 grid cells.
        assertEquals(2, confirm(choose, c).getAdapter().getCount());
        tap(feedback.findViewById(R.id.btn_submit_feedback));
        AppHost.await(() -> {
            AppHost.idleFor(100); // the dialog shows "上传完成" for 500 ms before the text is sent
            return feedback.isFinishing();
        });
        long uid = Store.get().userByMobile("13440000004").get("id").getAsLong();
        // Reads this user's first photo row and first feedback row from the Store; the feedback's
        // suggest_img must equal the photo's url.
        JsonObject photo = Store.get().rows("photos", p -> p.get("uid").getAsLong() == uid).get(0);
        JsonObject sent = Store.get().rows("feedbacks", f -> f.get("uid").getAsLong() == uid).get(0);
        assertEquals("相册加载慢", Store.str(sent, "suggest_cont"));
        assertEquals(Store.str(photo, "url"), Store.str(sent, "suggest_img"));
    }

    /** At most three photos: the picker refuses a fourth, the add cell refuses more, and a removed photo leaves the grid. */
    @Test
    public void feedbackTakesAtMostThreePhotos() throws Exception {
        phone("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        ActivityController<FeedbackActivity> c = feedback("13440000005");
        PhotoChooseActivity choose = chooser(c.get());
        // Photos from four days are tapped; the fourth is refused with the toast, and the count
        // stays at 3 / 3.
        for (int day = 0; day < 4; day++) pick(choose, day);
        assertEquals("最多只能选择3张照片", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(choose, "已选择3 / 3张照片"));
        AbsListView grid = confirm(choose, c);
        // Three photos plus the add cell make 4 children, and the add cell at index 3 refuses
        // more.
        AppHost.await(() -> grid.getChildCount() == 4);
        tap(grid.getChildAt(3).findViewById(R.id.btn_add));
        assertEquals("最多只能添加3张照片", ShadowToast.getTextOfLatestToast());
        tap(grid.getChildAt(0).findViewById(R.id.btn_remove));
        // Removing the first photo leaves 2 photos and the add cell, 3 cells in all.
        AppHost.await(() -> grid.getAdapter().getCount() == 3);
    }

    /** Feedback refused (no text) and sent again with text: the uploaded photo goes with it once. */
    @Test
    public void feedbackSentAgainKeepsOnePhoto() throws Exception {
        phone("slow.jpg");
        ActivityController<FeedbackActivity> c = feedback("13440000006");
        FeedbackActivity feedback = c.get();
        PhotoChooseActivity choose = chooser(feedback);
        pick(choose, 0);
        assertEquals(2, confirm(choose, c).getAdapter().getCount());
        tap(feedback.findViewById(R.id.btn_submit_feedback));
        AppHost.await(() -> {
            AppHost.idleFor(100);
            // With a photo but no text, submit is refused with 请填写完整信息.
            return "请填写完整信息".equals(ShadowToast.getTextOfLatestToast());
        });
        ((EditText) feedback.findViewById(R.id.edit_feedback)).setText("上传卡住");
        tap(feedback.findViewById(R.id.btn_submit_feedback));
        // The second submit finishes the screen, and the stored feedback still names the one
        // uploaded photo's url.
        AppHost.await(feedback::isFinishing);
        long uid = Store.get().userByMobile("13440000006").get("id").getAsLong();
        JsonObject photo = Store.get().rows("photos", p -> p.get("uid").getAsLong() == uid).get(0);
        assertEquals(Store.str(photo, "url"), Store.str(Store.get().rows("feedbacks", f -> f.get("uid").getAsLong() == uid).get(0), "suggest_img"));
    }
}
