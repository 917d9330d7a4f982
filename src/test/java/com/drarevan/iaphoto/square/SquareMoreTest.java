/*
 * Tests tab 0 end to end: users are signed in with SquareTest's helpers, then publish photo posts
 * or essays and check themes, topics, home pages, editing, deleting, sharing and reporting through
 * what is shown. The static helpers at the bottom are shared: rowNow finds an attached list row by
 * its joined texts, row waits for it, and tap clicks a view inside it. page finds a fragment by
 * class, menu returns the content of the latest popup, and publishEssay chains write, picked and
 * the topic screen. The square, essay and topic screens do not return their results on their own
 * here, so the tests feed each child's result code and intent to the parent with receiveResult.
 */
package com.drarevan.iaphoto.square;

import static com.drarevan.iaphoto.square.SquareTest.publishPhoto;
import static com.drarevan.iaphoto.square.SquareTest.shown;
import static com.drarevan.iaphoto.square.SquareTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.UserHomePageActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.ReportActivity;
import com.drarevan.iaphoto.fragment2.userhomepage.MyPraiseFragment;
import com.drarevan.iaphoto.fragment2.userhomepage.PortfolioFragment;
import com.drarevan.iaphoto.square.fragments.AttentionFragment;
import com.drarevan.iaphoto.square.fragments.RecommendFragment;
import com.drarevan.iaphoto.square.bean.SelectPhotoMeessageBean;
import com.drarevan.iaphoto.square.release.EssayEditTextActivity;
import com.drarevan.iaphoto.square.release.ReleaseEssayActivity;
import com.drarevan.iaphoto.square.release.ReleasePhotoActivity;
import com.drarevan.iaphoto.square.release.ReleaseSelectPhotoActivity;
import com.drarevan.iaphoto.square.release.TopicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Tab 0: themes, topics, home pages, essays, editing, sharing and reporting. */
@RunWith(RobolectricTestRunner.class)
public class SquareMoreTest {

    /** After following an author from the feed, the 关注 theme lists their post; the 推荐 tab's 摄影 sub-tag lists it too. */
    @Test
    public void themeShowsPeopleIFollowAndSubTags() throws Exception {
        // The author publishes first so the second user's refreshed feed contains a post to
        // follow.
        publishPhoto(signIn("13900000211"), "古镇小巷");
        Activity main = signIn("13900000212");
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        AppHost.idleFor(100);
        tap(main, R.id.rv_square, "古镇小巷", R.id.tv_square_attention);
        // The follow button hides once the follow is done; the theme tap waits for that.
        AppHost.await(() -> !main.findViewById(R.id.tv_square_attention).isShown());
        tap(main, R.id.rv_theme, "关注", R.id.ll_squareType_layout);
        FragmentActivity type = (FragmentActivity) AppHost.awaitNext();
        // The theme screen opens on its second page, index 1, which is the attention list.
        assertEquals(1, ((ViewPager) type.findViewById(R.id.vp_square_content)).getCurrentItem());
        row(page(type, AttentionFragment.class).getView().findViewById(R.id.rv_attention_content), "古镇小巷");
        Fragment recommend = page(type, RecommendFragment.class);
        // texts ends each title with a newline, so this checks the first two sub-tags in order:
        // 摄影, then 图文.
        assertTrue(texts(recommend.getView().findViewById(R.id.tbl_recommend_title)).startsWith("摄影\n图文"));
        // The recommend page's first child fragment belongs to the first sub-tag, 摄影, and must
        // list the post too.
        Fragment photos = recommend.getChildFragmentManager().getFragments().get(0);
        row(photos.getView().findViewById(R.id.rv_recommendChild_content), "古镇小巷");
    }

    /** A hot topic from the square's row lists the posts filed under it. */
    @Test
    public void hotTopicListsItsPosts() throws Exception {
        publishPhoto(signIn("13900000213"), "夜市灯火");
        Activity main = signIn("13900000214");
        // Taps the 城市街拍 row in the hot-topic list; the topic screen must list the new post and
        // show the topic name.
        tap(main, R.id.rv_topic, "城市街拍", R.id.riv_hottopic_content);
        Activity topic = AppHost.awaitNext();
        assertEquals(HotTopicActivity.class, topic.getClass());
        AppHost.await(() -> shown(topic, "夜市灯火"));
        assertTrue(shown(topic, "城市街拍"));
    }

    /** The author's avatar opens a home page with counts, works and likes; following from there. */
    @Test
    public void userHomePageShowsWorksAndLikes() throws Exception {
        Activity author = signIn("13900000215");
        publishPhoto(author, "海边栈道");
        ((SmartRefreshLayout) author.findViewById(R.id.srl_square_refresh)).autoRefresh();
        AppHost.idleFor(100);
        // The author likes their own post; rowNow is used because the row already exists and only
        // its like count, which must read "1", is awaited.
        tap(author, R.id.rv_square, "海边栈道", R.id.tv_square_praiseSum);
        AppHost.await(() -> "1".equals(((TextView) rowNow(author.findViewById(R.id.rv_square), "海边栈道").findViewById(R.id.tv_square_praiseSum)).getText().toString()));
        Activity main = signIn("13900000216");
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        AppHost.idleFor(100);
        // The second user opens the author's home page from the post's avatar; the counts 作品(1)
        // and 喜欢(1) reflect the one post and the one like.
        tap(main, R.id.rv_square, "海边栈道", R.id.iv_square_head);
        Activity home = AppHost.awaitNext();
        assertEquals(UserHomePageActivity.class, home.getClass());
        AppHost.await(() -> shown(home, "作品(1)"));
        assertTrue(shown(home, "喜欢(1)"));
        FragmentActivity homePage = (FragmentActivity) home;
        // The post must appear in both the works page and the likes page of the home page.
        row(page(homePage, PortfolioFragment.class).getView().findViewById(R.id.recyclerView), "海边栈道");
        row(page(homePage, MyPraiseFragment.class).getView().findViewById(R.id.recyclerView), "海边栈道");
        AppHost.idleFor(100);
        home.findViewById(R.id.btn_follow).performClick();
        AppHost.await(() -> shown(home, "已关注"));
    }

    /** 随笔: cover from the phone, title, a heading and a paragraph, a topic; the essay then reads back in order. */
    @Test
    public void publishedEssayReadsBackInOrder() throws Exception {
        Activity main = signIn("13900000217");
        // publishEssay returns the editor; once it finishes, the publish was accepted.
        Activity essay = publishEssay(main, "山间小记", "第一章", "清晨的雾气很浓");
        AppHost.await(essay::isFinishing);
        Activity detail = SquareTest.openPost(main, "山间小记");
        assertEquals(SquareEssayDetailActivity.class, detail.getClass());
        AppHost.await(() -> shown(detail, "清晨的雾气很浓"));
        // publishEssay adds the paragraph before the heading, yet the joined texts must show the
        // heading first.
        String all = texts(detail.getWindow().getDecorView());
        assertTrue(all.indexOf("第一章") < all.indexOf("清晨的雾气很浓"));
        // 城市街拍 is the first topic row, the one publishEssay picks.
        assertTrue(all.contains("城市街拍"));
    }

    /** Waits for the list row whose texts hold the text, and taps its view with the id. */
    static void tap(Activity activity, int list, String text, int target) throws Exception {
        View row = row(activity.findViewById(list), text);
        row.findViewById(target).performClick();
    }

    /** On my own post the "…" menu edits it (the detail shows the new caption) and deletes it (gone from the square). */
    @Test
    public void editThenDeleteMyPost() throws Exception {
        Activity main = signIn("13900000218");
        publishPhoto(main, "初稿文字");
        Activity detail = SquareTest.openPost(main, "初稿文字");
        AppHost.await(() -> shown(detail, "初稿文字"));
        // On the user's own post the menu hides 举报 and offers editing.
        View menu = menu(detail, R.id.iv_squarePhoto_share);
        assertFalse(menu.findViewById(R.id.tv_share_report).isShown());
        menu.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHost.awaitNext();
        assertEquals(ReleasePhotoActivity.class, edit.getClass());
        EditText caption = edit.findViewById(R.id.et_releasePhoto_title);
        assertEquals("初稿文字", caption.getText().toString());
        // the harmless mistake: every photo removed, then 发布; the add tile stays and a new photo goes in
        RecyclerView photos = edit.findViewById(R.id.rv_releasePhoto_photos);
        AppHost.await(() -> photos.findViewHolderForAdapterPosition(1) != null);
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_releasePhoto_delete).performClick();
        AppHost.idleFor(100);
        edit.findViewById(R.id.tv_relasePhoto_release).performClick();
        AppHost.idleFor(100);
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_releasePhoto_add).performClick();
        // Clears the picker start queued by the add tile, so that start does not come out of a
        // later awaitNext.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the photo picker, answered below
        // Posting the bean from picked on the bus adds one phone photo, bringing the count back to
        // two.
        EventBus.getDefault().post(picked(edit));
        AppHost.await(() -> photos.getAdapter().getItemCount() == 2);
        caption.setText("改后文字");
        Thread.sleep(600); // the app ignores a second tap on 发布 within 500 ms
        AppHost.idleFor(100);
        edit.findViewById(R.id.tv_relasePhoto_release).performClick();
        AppHost.await(edit::isFinishing);
        // Hands the editor's result code back to the detail screen, which then shows the new
        // caption.
        shadowOf(detail).receiveResult(new Intent(detail, ReleasePhotoActivity.class), shadowOf(edit).getResultCode(), null);
        AppHost.await(() -> shown(detail, "改后文字"));

        // Deleting closes the detail screen; after the feed refresh has finished, the caption must
        // be gone from the square.
        menu(detail, R.id.iv_squarePhoto_share).findViewById(R.id.tv_delete).performClick();
        AppHost.await(detail::isFinishing);
        ((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).autoRefresh();
        AppHost.await(() -> !((SmartRefreshLayout) main.findViewById(R.id.srl_square_refresh)).isRefreshing());
        assertFalse(shown(main, "改后文字"));
    }

    /** 分享 on a post: WeChat is not on this phone, so the app says so and sends nothing. */
    @Test
    public void shareWithoutWechatSaysSo() throws Exception {
        publishPhoto(signIn("13900000219"), "分享一下");
        Activity detail = SquareTest.openPost(signIn("13900000220"), "分享一下");
        AppHost.await(() -> shown(detail, "分享一下"));
        // This is the share button, not the "…" button; its sheet shows a title.
        View menu = menu(detail, R.id.rl_squarePhoto_share);
        assertTrue(menu.findViewById(R.id.tv_share_title).isShown());
        // Tapping the share target shows the 请先安装微信 toast and closes the sheet.
        menu.findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** 举报 on someone else's post: a reason is required, then the complaint is taken. */
    @Test
    public void reportNeedsAReason() throws Exception {
        publishPhoto(signIn("13900000221"), "可疑内容");
        Activity detail = SquareTest.openPost(signIn("13900000222"), "可疑内容");
        AppHost.await(() -> shown(detail, "可疑内容"));
        View menu = menu(detail, R.id.iv_squarePhoto_share);
        // On someone else's post the menu hides editing and offers 举报; the report screen names the
        // post's author.
        assertFalse(menu.findViewById(R.id.tv_edit).isShown());
        menu.findViewById(R.id.tv_share_report).performClick();
        Activity report = AppHost.awaitNext();
        assertEquals(ReportActivity.class, report.getClass());
        assertTrue(shown(report, "用户0221"));
        // Confirming with no reason chosen only shows a toast; the fourth radio button is then
        // checked and a note is typed.
        report.findViewById(R.id.tv_report_confirm).performClick();
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ((RadioGroup) report.findViewById(R.id.rg_report_reason)).getChildAt(3)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_report_introReason)).setText("图片不雅");
        Thread.sleep(600); // choosing; the app ignores a second tap on a view within 500 ms
        AppHost.idleFor(100);
        report.findViewById(R.id.tv_report_confirm).performClick();
        AppHost.await(report::isFinishing);
        assertEquals("提交成功，我们会尽快审核", ShadowToast.getTextOfLatestToast());
    }

    /** My essay's menu opens the editor filled with its blocks; a new title is saved and shown. */
    @Test
    public void editMyEssay() throws Exception {
        Activity main = signIn("13900000223");
        // Publishes the essay and waits for its editor to finish, all in one step.
        AppHost.await(publishEssay(main, "旧的标题", "小节", "一段正文")::isFinishing);
        Activity detail = SquareTest.openPost(main, "旧的标题");
        AppHost.await(() -> shown(detail, "一段正文"));
        menu(detail, R.id.iv_squarePhoto_share).findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHost.awaitNext();
        EditText title = edit.findViewById(R.id.ed_releaseEssay_title);
        assertEquals("旧的标题", title.getText().toString());
        // The editor opens filled with the heading block and the topic.
        AppHost.await(() -> shown(edit, "小节") && shown(edit, "城市街拍"));
        ((RecyclerView) edit.findViewById(R.id.rv_eleaseEssay_content)).scrollToPosition(1);
        AppHost.await(() -> shown(edit, "一段正文"));
        title.setText("新的标题");
        edit.findViewById(R.id.iv_releaseEssay_release).performClick();
        AppHost.await(edit::isFinishing);
        // Feeds the editor's result to the detail screen, which then shows the new title.
        shadowOf(detail).receiveResult(new Intent(detail, ReleaseEssayActivity.class), shadowOf(edit).getResultCode(), null);
        AppHost.await(() -> shown(detail, "新的标题"));
    }

    /** The essay editor asks for content, then a cover, before sending; titles stop at 40 characters. */
    @Test
    public void essayNeedsContentCoverAndShortTitle() throws Exception {
        Activity main = signIn("13900000224");
        // "+" then 随笔 opens an empty essay editor.
        main.findViewById(R.id.iv_squareRelease_enter).performClick();
        AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_essay).performClick();
        Activity essay = AppHost.awaitNext();
        // Publishing an empty essay is refused with a toast; once a paragraph is added, the
        // refusal asks for a cover instead.
        essay.findViewById(R.id.iv_releaseEssay_release).performClick();
        assertEquals("请添加文章内容", ShadowToast.getTextOfLatestToast());
        write(essay, R.id.tv_releaseEssay_addText, "只有正文");
        Thread.sleep(600);
        AppHost.idleFor(100);
        essay.findViewById(R.id.iv_releaseEssay_release).performClick();
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        EditText title = essay.findViewById(R.id.ed_releaseEssay_title);
        // The typed text has 44 characters, ten four times over plus four more; only the first 40
        // are kept and a toast says so.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出的字");
        assertEquals(40, title.getText().length());
        assertEquals("最多输入40字", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the detail screen's "…" or share button and returns the sheet it shows. */
    static View menu(Activity detail, int button) {
        // Idles before the tap to let pending work finish, and after it so the popup is showing
        // before it is read.
        AppHost.idleFor(100);
        detail.findViewById(button).performClick();
        AppHost.idleFor(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The square's "+" -> 随笔, filled in as a user does; taps 发布 and returns the editor. */
    static Activity publishEssay(Activity main, String title, String heading, String text) throws Exception {
        main.findViewById(R.id.iv_squareRelease_enter).performClick();
        AppHost.awaitNext().findViewById(R.id.tv_releaseSelect_essay).performClick();
        Activity essay = AppHost.awaitNext();
        // The cover tap must start ReleaseSelectPhotoActivity; reading the next started intent
        // also takes it off the queue.
        essay.findViewById(R.id.iv_releaseEssay_cover).performClick();
        assertEquals(ReleaseSelectPhotoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Posts the picker's 完成 bean on the bus; the cover stretches to MATCH_PARENT width once
        // the photo is set.
        EventBus.getDefault().post(picked(essay));
        View cover = essay.findViewById(R.id.iv_releaseEssay_cover);
        AppHost.await(() -> cover.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT);
        ((EditText) essay.findViewById(R.id.ed_releaseEssay_title)).setText(title);
        // Adds the paragraph first and then the heading.
        write(essay, R.id.tv_releaseEssay_addText, text);
        write(essay, R.id.tv_releaseEssay_addTitle, heading);
        AppHost.idleFor(100);
        essay.findViewById(R.id.tv_releaseEssay_topic).performClick();
        Activity topic = AppHost.awaitNext();
        // Waits for the topic list to bind, taps the first topic, and passes the topic screen's
        // result intent to the editor.
        RecyclerView topics = topic.findViewById(R.id.rv_topic_content);
        AppHost.await(() -> topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(essay).receiveResult(new Intent(essay, TopicActivity.class), shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        AppHost.idleFor(100);
        // Taps 发布 without waiting; callers wait for the editor to finish.
        essay.findViewById(R.id.iv_releaseEssay_release).performClick();
        return essay;
    }

    /** Opens the add menu, taps the block kind, types in the text editor and taps 完成. */
    static void write(Activity essay, int kind, String text) throws Exception {
        // Each tap is preceded by an idle so the add menu and then the text editor are ready.
        AppHost.idleFor(100);
        essay.findViewById(R.id.iv_releaseEssay_add).performClick();
        AppHost.idleFor(100);
        essay.findViewById(kind).performClick();
        Activity edit = AppHost.awaitNext();
        ((EditText) edit.findViewById(R.id.et_essayEdit_text)).setText(text);
        // The right nav button is the editor's 完成; its result code and intent are then passed back
        // to the essay screen.
        edit.findViewById(R.id.btn_nav_right).performClick();
        shadowOf(essay).receiveResult(new Intent(essay, EssayEditTextActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** What the phone-photo picker posts on 完成: one photo on the phone. */
    static SelectPhotoMeessageBean picked(Activity activity) throws Exception {
        // Writes a 40 by 30 JPEG at quality 90 into the cache directory and returns a "local" bean
        // listing only its path.
        File photo = new File(activity.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SelectPhotoMeessageBean bean = new SelectPhotoMeessageBean();
        bean.setType("local");
        bean.setStringList(Collections.singletonList(photo.getPath()));
        return bean;
    }

    /**
     * Waits until a matching row is attached, then looks it up again and returns it.
     */
    static View row(RecyclerView list, String text) throws Exception {
        AppHost.await(() -> rowNow(list, text) != null);
        return rowNow(list, text);
    }

    /**
     * Checks only the rows attached to the list, in child order, so rows scrolled out of view are
     * never found. A row matches when its joined texts contain the text as a substring; the first
     * match wins, and null means no match.
     */
    static View rowNow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of the
     * class; if there is none, it throws an AssertionError naming the class.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** The texts under a view, joined. */
    static String texts(View view) {
        // Walks the tree depth first, adding each TextView's text followed by a newline, so texts
        // keep their on-screen order; a view with no TextView inside gives an empty string.
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
