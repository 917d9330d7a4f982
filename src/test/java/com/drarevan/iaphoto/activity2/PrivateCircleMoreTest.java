/*
 * Robolectric tests that drive the private-circle screens by clicking views and then polling with
 * AppHost.await until the loaded UI reaches the expected state. The helpers chain together:
 * circles and create from PrivateCircleTest make a circle, and copyCode reads its invite code.
 * offer puts a code on the clipboard and signs in another number so the main screen proposes
 * joining, and join accepts that offer and opens the screen it starts. shown and collect flatten
 * the texts of a view tree, building adapter items on demand, and position turns a text into an
 * adapter position. Each test signs in with its own mobile numbers, and the user names asserted
 * follow their last four digits, so 13460000031 shows as 用户0031.
 */
package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.activity2.PrivateCircleTest.circles;
import static com.drarevan.iaphoto.activity2.PrivateCircleTest.create;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.open;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.rows;
import static com.drarevan.iaphoto.activity2.mine.PhotoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.activity.ShareDialogActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.utils.ClipboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Private circles: invite and join, trend likes and comments, members, project circles. */
@RunWith(RobolectricTestRunner.class)
public class PrivateCircleMoreTest {

    /**
     * The application's system clipboard, which the app under test also reads, so a code set here
     * is what the main screen finds after sign-in.
     */
    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Opens the circle's invite screen once its code has come. */
    static CircleInviteActivity invite(Activity circle) throws Exception {
        // The invite button only starts CircleInviteActivity; open then builds that screen from
        // the started intent so the test can reach its views.
        circle.findViewById(R.id.btn_invite).performClick();
        CircleInviteActivity invite = open(CircleInviteActivity.class);
        // The label holds a six-character prefix followed by the code, so a length above 6 means
        // at least one character of the code has arrived from the server.
        AppHost.await(() -> ((TextView) invite.findViewById(R.id.txt_code)).getText().length() > 6);
        return invite;
    }

    /** Copies the circle's code on its invite screen and returns it. */
    static String copyCode(Activity circle) throws Exception {
        CircleInviteActivity invite = invite(circle);
        // Copying is clicked so the clipboard holds the code as the app puts it there, which
        // clipboardCodeJoinsTheCircle relies on.
        invite.findViewById(R.id.btn_copy).performClick();
        // Strips the fixed label prefix; inviteScreenCopiesTheCodeAndSharesTheLink checks that the
        // label is exactly prefix plus copied code, so the remainder equals the clipboard text.
        return ((TextView) invite.findViewById(R.id.txt_code)).getText().toString().substring("圈子邀请码：".length());
    }

    /** Signs in with the code on the clipboard and returns the main screen's offer to join. */
    static MaterialDialog offer(String mobile, String code) throws Exception {
        // The clip must be in place before signing in, because the offer is made by the main
        // screen that the sign-in opens.
        clipboard().setPrimaryClip(ClipData.newPlainText("text", code));
        PhotoTest.signIn(mobile);
        // Other dialogs may show after sign-in, so only a showing MaterialDialog whose content
        // mentions this exact code counts as the join offer.
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(code));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Accepts the offer with its positive button and opens the screen the app then starts; callers
     * pass CircleDetailActivity for an ordinary circle and CircleActivityDetailActivity for a
     * project code such as CITY24.
     */
    static <T extends Activity> T join(String mobile, String code, Class<T> screen) throws Exception {
        offer(mobile, code).getActionButton(DialogAction.POSITIVE).performClick();
        return open(screen);
    }

    /** Every text the view shows, lists included (each item as it shows when scrolled to). */
    static List<String> shown(View v) {
        // Texts come out in depth-first order, one entry per visible TextView, EditTexts and
        // buttons included.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden panels
        // add nothing.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // Each item is built fresh through getView with no convert view, so items scrolled out
            // of sight are read too; the adapter is checked for null on every pass, and an empty
            // adapter adds nothing.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), out);
        } else if (v instanceof ViewGroup) {
            // Reached only for groups that are not AdapterViews, so rows already laid out in a
            // list are not counted a second time.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The position of the list's item that shows the text. */
    static int position(AdapterView<?> list, String text) {
        // Returns the first position whose freshly built item shows the exact text, and fails the
        // test with an AssertionError when no item does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shown(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        throw new AssertionError("no " + text);
    }

    /** The trend row of the screen's feed, as it shows now. */
    static View trend(Activity a) {
        // The shared feed list is read rather than a laid-out child.
        ListView feed = a.findViewById(R.id.listview);
        // Item 0 is built anew from the adapter, so it reflects the latest data even before the
        // list has laid out again.
        return feed.getAdapter().getView(0, null, feed);
    }

    /**
     * Starts a refresh as if the user had pulled down, so the feed reloads from the server.
     */
    static void pull(Activity a) {
        ((SmartRefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
    }

    /**
     * Returns the same circle screen so calls can be chained; the publish screen is opened from
     * the intent that the create button starts.
     */
    static CircleDetailActivity publish(CircleDetailActivity circle, String text) throws Exception {
        circle.findViewById(R.id.btn_nav_create).performClick();
        CircleTrendPublishActivity publish = open(CircleTrendPublishActivity.class);
        ((EditText) publish.findViewById(R.id.txt_content)).setText(text);
        publish.findViewById(R.id.btn_nav_right).performClick();
        // the feed reloads on the publish screen's event
        AppHost.await(() -> shown(circle.findViewById(R.id.listview)).contains(text));
        return circle;
    }

    /**
     * Opens the comment screen the caller's last tap started, then waits until sending finishes
     * it, which means the comment was accepted.
     */
    static void comment(String text) throws Exception {
        CircleTrendCommentActivity screen = open(CircleTrendCommentActivity.class);
        ((EditText) screen.findViewById(R.id.input_comment)).setText(text);
        screen.findViewById(R.id.btn_send).performClick();
        AppHost.await(screen::isFinishing);
    }

    /**
     * Walks the invite screen from copying the code to the share sheet.
     */
    @Test
    public void inviteScreenCopiesTheCodeAndSharesTheLink() throws Exception {
        // The circle owner is 用户0001, which the share title below names.
        CircleInviteActivity invite = invite(create(circles("13460000001"), "Family"));
        invite.findViewById(R.id.btn_copy).performClick();
        String code = ClipboardUtils.getText(invite);
        assertEquals("圈子邀请码：" + code, ((TextView) invite.findViewById(R.id.txt_code)).getText().toString());
        // Idling lets the click debounce described in StartTest reset, so the second button click
        // is handled.
        AppHost.idleFor(100);
        invite.findViewById(R.id.btn_invite).performClick();
        ShareDialogActivity share = open(ShareDialogActivity.class);
        // The shared link carries the same code that was copied.
        assertTrue(share.getIntent().getStringExtra("url").endsWith("inviteCode=" + code));
        assertEquals("用户0001邀请你加入「Family」", share.getIntent().getStringExtra("title"));
        share.findViewById(R.id.btn_share_wechat).performClick();
        AppHost.await(share::isFinishing); // WeChat is not installed: nothing is sent
    }

    /**
     * Joins by clipboard code, lands on the circle and checks the code is used up.
     */
    @Test
    public void clipboardCodeJoinsTheCircle() throws Exception {
        String code = copyCode(create(circles("13460000011"), "Club"));
        CircleDetailActivity circle = join("13460000012", code, CircleDetailActivity.class);
        assertEquals("Club", ((TextView) circle.findViewById(R.id.txt_nav_title)).getText().toString());
        // After joining, the app leaves the clipboard empty, so the code cannot prompt a second
        // time.
        assertEquals("", ClipboardUtils.getText(circle));
    }

    /**
     * The negative button must also clear the code and open no circle.
     */
    @Test
    public void declinedCodeIsClearedAndNothingOpens() throws Exception {
        String code = copyCode(create(circles("13460000021"), "Club"));
        offer("13460000022", code).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("", ClipboardUtils.getText(RuntimeEnvironment.getApplication()));
        AppHost.idleFor(100);
        // Only the next started activity is inspected; it must not be a circle screen.
        assertFalse(PhotoTest.open(Activity.class) instanceof CircleDetailActivity); // only the profile prompt
    }

    /**
     * The owner likes, comments on and replies to their own trend, deletes the first comment and
     * removes the like again.
     */
    @Test
    public void trendIsLikedCommentedRepliedAndMyCommentDeleted() throws Exception {
        CircleDetailActivity circle = publish(create(circles("13460000031"), "Family"), "Hello");
        // The more button opens the like and comment panel on the circle screen itself, which is
        // why its views are found on circle rather than on the trend row.
        trend(circle).findViewById(R.id.btn_more).performClick();
        // Before any like, the panel offers liking; after a like the same label reads 取消, as
        // checked at the end.
        assertEquals("点赞", ((TextView) circle.findViewById(R.id.txt_like)).getText().toString());
        circle.findViewById(R.id.btn_like).performClick();
        AppHost.await(() -> trend(circle).findViewById(R.id.layout_liked).getVisibility() == View.VISIBLE);

        trend(circle).findViewById(R.id.btn_more).performClick();
        circle.findViewById(R.id.btn_comment).performClick();
        comment("Nice");
        // The comment screen finishing does not refresh the feed, so it is pulled down and polled
        // until the comment shows.
        pull(circle);
        AppHost.await(() -> shown(trend(circle)).contains("Nice"));

        // The laid-out child is used here instead of a fresh adapter item, because tapRow needs a
        // row attached to the window.
        ListView comments = ((ListView) circle.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.listview_comments);
        AppHost.tapRow(comments.getChildAt(0));
        CircleTrendCommentActivity reply = open(CircleTrendCommentActivity.class);
        // Tapping a comment starts a reply whose hint names the comment's author, here the owner
        // 用户0031.
        assertEquals("回复用户0031：", ((EditText) reply.findViewById(R.id.input_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.input_comment)).setText("Thanks");
        reply.findViewById(R.id.btn_send).performClick();
        AppHost.await(reply::isFinishing);
        pull(circle);
        // Replies are shown with the hint text as prefix, so the row reads the hint followed by
        // the reply.
        AppHost.await(() -> shown(trend(circle)).contains("回复用户0031：Thanks"));
        ListView both = ((ListView) circle.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.listview_comments);
        // Two children with the last one's bottom at the list's height means the nested list was
        // sized to fit both comments.
        assertEquals(2, both.getChildCount()); // both comments laid out, the second not cut off
        assertEquals(both.getHeight(), both.getChildAt(1).getBottom());

        // The adapter's item 0 is the first comment, Nice, so its remove button targets that
        // comment, and the dialog's positive button confirms.
        ListView list = trend(circle).findViewById(R.id.listview_comments);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> !shown(trend(circle)).contains("Nice"));
        // Deleting one comment leaves the reply in place.
        assertTrue(shown(trend(circle)).contains("回复用户0031：Thanks"));

        AppHost.idleFor(100);
        trend(circle).findViewById(R.id.btn_more).performClick();
        // The label has switched, so the next tap on the like button removes the like and the
        // liked row goes GONE.
        assertEquals("取消", ((TextView) circle.findViewById(R.id.txt_like)).getText().toString());
        Thread.sleep(600);
        circle.findViewById(R.id.btn_like).performClick();
        AppHost.await(() -> trend(circle).findViewById(R.id.layout_liked).getVisibility() == View.GONE);
    }

    /**
     * A second user joins the owner's circle, opens the owner from the member list and sees the
     * owner's trend.
     */
    @Test
    public void memberListOpensAMembersTrends() throws Exception {
        CircleDetailActivity owners = publish(create(circles("13460000041"), "Family"), "From the owner");
        CircleDetailActivity circle = join("13460000042", copyCode(owners), CircleDetailActivity.class);
        // Tab 2 swaps the member list into the same listview id that the feed uses.
        circle.findViewById(R.id.btn_tab_2).performClick();
        AppHost.idleFor(100);
        ListView members = circle.findViewById(R.id.listview);
        // The joining user's own name showing means the member list has loaded before the owner's
        // row is looked up.
        AppHost.await(() -> rows(members).contains("用户0042"));
        AppHost.tapRow(members.getChildAt(position(members, "用户0041")));
        CircleMemberDetailActivity member = open(CircleMemberDetailActivity.class);
        assertEquals("用户0041", ((TextView) member.findViewById(R.id.txt_nav_title)).getText().toString());
        AppHost.await(() -> shown(member.findViewById(R.id.listview)).contains("From the owner"));
    }

    /**
     * The owner removes 用户0052 through the settings and then hands the circle to the only
     * remaining member, 用户0053.
     */
    @Test
    public void ownerRemovesAMemberAndHandsOverTheCircle() throws Exception {
        String code = copyCode(create(circles("13460000051"), "Team"));
        join("13460000052", code, CircleDetailActivity.class);
        join("13460000053", code, CircleDetailActivity.class);
        // Signing in again as the owner reopens the circle list, and the circle is reached from
        // its row rather than the join flow.
        CircleHomeActivity home = circles("13460000051");
        ListView circleList = home.findViewById(R.id.listview);
        AppHost.await(() -> rows(circleList).contains("Team"));
        AppHost.tapRow(circleList.getChildAt(position(circleList, "Team")));
        CircleDetailActivity circle = open(CircleDetailActivity.class);
        circle.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "设置");
        PhotoGallerySettingActivity setting = open(PhotoGallerySettingActivity.class);

        setting.findViewById(R.id.layout_remove_member).performClick();
        CircleMemberChooseActivity remove = open(CircleMemberChooseActivity.class);
        ListView members = remove.findViewById(R.id.listview);
        AppHost.await(() -> rows(members).contains("用户0053"));
        // The owner is left out of the candidate list.
        assertFalse(rows(members).contains("用户0051")); // not the owner himself
        AppHost.tapRow(members.getChildAt(position(members, "用户0052")));
        remove.findViewById(R.id.btn_action).performClick();
        // The chooser stays open and reloads, so it is polled until the removed member is gone.
        AppHost.await(() -> !rows(members).contains("用户0052"));

        setting.findViewById(R.id.layout_transfer_member).performClick();
        CircleMemberChooseActivity transfer = open(CircleMemberChooseActivity.class);
        ListView candidates = transfer.findViewById(R.id.listview);
        // Transfer candidates must match the removal list after the removal, which leaves only
        // 用户0053, the row tapped next.
        AppHost.await(() -> rows(candidates).equals(rows(members)));
        AppHost.tapRow(candidates.getChildAt(0));
        transfer.findViewById(R.id.btn_action).performClick();
        // Confirming the transfer closes the settings screen.
        AppHost.await(setting::isFinishing);
        circle.findViewById(R.id.btn_tab_2).performClick();
        AppHost.idleFor(100);
        ListView list = circle.findViewById(R.id.listview);
        AppHost.await(() -> rows(list).contains("用户0053"));
        // The adapter count of 3 is two members, the owner and 用户0053, plus one footer item.
        assertEquals(2, list.getAdapter().getCount() - 1); // and the footer
        View owner = list.getAdapter().getView(position(list, "用户0053"), null, list);
        // The new owner's row shows the owner badge.
        assertEquals(View.VISIBLE, owner.findViewById(R.id.layout_is_owner).getVisibility());
    }

    static String title(Activity a) {
        // Reads the navigation bar title of any screen that has one.
        return ((TextView) a.findViewById(R.id.txt_nav_title)).getText().toString();
    }

    @Test
    public void projectCircleShowsPicturesGroupsInfoAndGivesCoupons() throws Exception {
        // CITY24 opens a project circle, which starts CircleActivityDetailActivity instead of the
        // ordinary circle screen.
        CircleActivityDetailActivity project = join("13460000061", "CITY24", CircleActivityDetailActivity.class);
        assertEquals("城市摄影节", title(project));
        ViewPager cards = project.findViewById(R.id.card_viewpager);
        // Two picture cards are expected in the pager once its adapter is set.
        AppHost.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        GridView groups = project.findViewById(R.id.gridview);
        AppHost.await(() -> rows(groups).containsAll(Arrays.asList("开幕式", "街拍", "颁奖")));
        // Tapping a group opens the group screen titled with that group's name.
        AppHost.tapRow(groups.getChildAt(position(groups, "街拍")));
        assertEquals("街拍", title(open(CircleGroupDetailActivity.class)));

        // Tab 0 shows the project's HTML intro in a WebView, read through the Robolectric shadow
        // of its last loadDataWithBaseURL call.
        project.findViewById(R.id.btn_tab_0).performClick();
        AppHost.idleFor(100);
        WebView web = project.findViewById(R.id.webview);
        AppHost.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>城市摄影节：上传你的作品，与大家分享城市之美。</p>"));
        ListView coupons = project.findViewById(R.id.listview);
        AppHost.await(() -> rows(coupons).contains("可领取2张"));
        assertTrue(rows(coupons).contains("摄影节冲印券"));
        // Claiming the first coupon lowers its available count from 2 to 1.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.txt_getting).performClick();
        AppHost.await(() -> rows(coupons).contains("可领取1张"));
    }

    /**
     * A project member builds a share poster from their photos and then shares a styled link.
     */
    @Test
    public void projectCircleMakesAPosterAndAStyleLink() throws Exception {
        CircleActivityDetailActivity project = join("13460000071", "CITY24", CircleActivityDetailActivity.class);
        project.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "分享海报");
        CircleActivitySharePosterActivity poster = open(CircleActivitySharePosterActivity.class);
        assertEquals("用户0071", ((TextView) poster.findViewById(R.id.txt_user_nickname)).getText().toString());
        assertEquals("扫码查看更多我在城市摄影节的照片", ((TextView) poster.findViewById(R.id.txt_intro)).getText().toString());
        ViewGroup thumbs = poster.findViewById(R.id.layout_photos);
        // Waits for both photo thumbnails and for the QR code image to be set.
        AppHost.await(() -> thumbs.getChildCount() == 2 && ((ImageView) poster.findViewById(R.id.img_qrcode)).getDrawable() != null);
        // Tapping the second thumbnail moves the selection mark to it, leaving only one photo
        // marked.
        thumbs.getChildAt(1).findViewById(R.id.img).performClick();
        assertEquals(View.GONE, thumbs.getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.VISIBLE, thumbs.getChildAt(1).findViewById(R.id.img_selected).getVisibility());
        poster.findViewById(R.id.btn_nav_right).performClick();
        // The nav button reveals the share panel instead of starting a new screen.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.layout_share).getVisibility());
        AppHost.idleFor(100);
        poster.findViewById(R.id.btn_share_wechat).performClick();
        // The toast asks to install the sharing app first, which is the expected outcome when it
        // is missing from the device.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        AppHost.idleFor(100);
        project.findViewById(R.id.btn_photo_more).performClick();
        tap(open(PhotoMenuDialogActivity.class), "分享链接");
        CircleActivityShareStyleActivity style = open(CircleActivityShareStyleActivity.class);
        // Any earlier toast is cleared, so only a toast from the style screen can end the loop
        // below.
        ShadowToast.reset();
        AppHost.await(() -> { // tapped again until the link has come
            // Each pass idles 600 ms and taps again, so a tap made before the link has loaded is
            // simply retried.
            AppHost.idleFor(600);
            style.findViewById(R.id.btn_share_wechat).performClick();
            return "请先安装微信".equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
