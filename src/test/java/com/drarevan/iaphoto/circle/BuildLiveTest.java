package com.drarevan.iaphoto.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MainActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.appointment.bean.PhotographRequestBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.square.release.LocalPhotoSelectActivity;
import com.drarevan.iaphoto.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A photographer creates a photo live from Mine → 摄影直播, then edits its title and cover. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class BuildLiveTest {

    /** Screens of earlier tests are never destroyed and stay on the app's event bus; each test starts with a new bus. */
    @Before
    public void newBus() throws Exception {
        java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void photographerCreatesALiveWithACoverAndEditsIt() throws Exception {
        phone("cover.jpg");
        Activity main = signedInPhotographer("13900000601");
        Activity create = create(main, "春季婚礼直播", true);
        assertTrue(create.isFinishing());
        Activity build = liveScreen(main);
        Activity upload = openLive(build, "春季婚礼直播");
        menu(upload, R.id.tv_liveOperate_activityInfo);
        BuildLiveActivity edit = open(BuildLiveActivity.class);
        AppHost.await(() -> "春季婚礼直播".equals(text(edit, R.id.et_buildLive_activityTitle)));
        assertEquals("编辑直播", text(edit, R.id.txt_nav_title));
        ((EditText) edit.findViewById(R.id.et_buildLive_activityTitle)).setText("春季婚礼直播·终场");
        tap(edit.findViewById(R.id.tv_buildLive_complete));
        AppHost.await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.await(() -> AppHost.visibleTexts(build).contains("春季婚礼直播·终场"));
    }

    /** Signs in and becomes a photographer, then opens the Mine tab. */
    static Activity signedInPhotographer(String mobile) throws Exception {
        Activity main = signIn(mobile);
        photographer(main);
        tap(main.findViewById(R.id.btn_tab_4));
        AppHost.await(() -> "0".equals(text(main, R.id.t_follow_number)));
        return main;
    }

    /** Signs in on the login screen, dropping screens an earlier user left to open. */
    static Activity signIn(String mobile) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity a = AppHost.signIn(mobile);
        return a instanceof MainActivity ? a : open(MainActivity.class);
    }

    /** Mine → 摄影直播 (BuildPhotoLiveActivity). */
    static Activity liveScreen(Activity main) throws Exception {
        Thread.sleep(600);
        AppHost.idleFor(600);
        tap(main.findViewById(R.id.tv_mine_pictureLive));
        return open(BuildPhotoLiveActivity.class);
    }

    /** Mine → 摄影直播 → 创建直播: the title, a cover from the phone if asked, 完成. */
    static Activity create(Activity main, String title, boolean cover) throws Exception {
        Activity build = liveScreen(main);
        tap(build.findViewById(R.id.tv_buildLive_build));
        Activity create = open(BuildLiveActivity.class);
        assertEquals("创建直播", text(create, R.id.txt_nav_title));
        if (cover) {
            tap(create.findViewById(R.id.iv_buildLive_bg));
            tap(popup().getContentView().findViewById(R.id.tv_selectPhoto_localPhoto));
            pickPhotos(1);
            AppHost.await(() -> create.findViewById(R.id.tv_buildLive_add).getVisibility() == View.GONE);
        }
        ((EditText) create.findViewById(R.id.et_buildLive_activityTitle)).setText(title);
        tap(create.findViewById(R.id.tv_buildLive_complete));
        AppHost.await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        return create;
    }

    /** Taps the live on the 摄影直播 list (创建 or 参与 tab) and opens its upload screen. */
    static Activity openLive(Activity build, String title) throws Exception {
        AppHost.await(() -> AppHost.visibleTexts(build).contains(title));
        tap(find(build.getWindow().getDecorView(), title));
        return open(LivePhotoUploadActivity.class);
    }

    /** The list row showing the text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the upload screen's menu and taps the entry. */
    static void menu(Activity upload, int entry) {
        tap(upload.findViewById(R.id.iv_photoUpload_moreSelect));
        tap(popup().getContentView().findViewById(entry));
    }

    /** On the phone-photo picker the app opened: the Camera folder, then the first n photos, then 完成. */
    static void pickPhotos(int n) throws Exception {
        Activity dirs = open(PhotoLiveLocalPhotoSelectActivity.class);
        ListView folders = dirs.findViewById(R.id.listview);
        AppHost.await(() -> folders.getChildCount() > 0);
        AppHost.tapRow(folders.getChildAt(0));
        Activity pick = open(LocalPhotoSelectActivity.class);
        RecyclerView grid = pick.findViewById(R.id.rv_localPhoto_content);
        AppHost.await(() -> grid.getChildCount() >= n);
        for (int i = 0; i < n; i++) {
            tap(grid.getChildAt(i).findViewById(R.id.tv_localPhoto_position));
        }
        tap(pick.findViewById(R.id.tv_cloudPhoto_confirm));
    }

    /** Opens the next started activity of the type, opening (and passing) any other the app started first. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Object[] a = new Object[1];
        AppHost.await(() -> type.isInstance(a[0] = AppHost.next()));
        return type.cast(a[0]);
    }

    /** Taps the view once ButterKnife's one-tap-per-frame guard has reset. */
    static void tap(View v) {
        AppHost.idleFor(0);
        v.performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text a TextView of the window shows, "" while it is not there. */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View in, int id) {
        TextView v = in.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /** Sends the photographer application as ApplyForPhotographerActivity submits it, identity filled; the server approves it at once. */
    static void photographer(Activity a) throws Exception {
        PhotographRequestBean bean = new PhotographRequestBean();
        bean.setIdentityName("林摄");
        bean.setIdentityCard("310101199001011234");
        bean.setIdentityFrontImg("front.png");
        bean.setIdentityReverseImg("back.png");
        bean.setStorePhone("13900000000");
        bean.setIdentityType(1);
        bean.setShootAuthType(1);
        bean.setWorkAge(3);
        boolean[] done = new boolean[1];
        RequestUtil.authPhotograph(a, ToolUtils.dataSign(bean, ApiConstant.USER_SHOOT_AUTH), new SubscriberObserver<String>(a) {
            @Override
            public void onSuccess(String s, String msg) {
                done[0] = true;
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHost.await(() -> done[0]);
    }

    /** A phone with storage granted and these small JPEGs in DCIM/Camera, listed in its picture store. */
    static void phone(String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PhotoTest.Media.class, MediaStore.AUTHORITY);
        for (int i = 0; i < names.length; i++) {
            File f = new File(PhotoTest.picture(names[i]));
            ContentValues v = new ContentValues();
            v.put("_data", f.getPath());
            v.put("_display_name", names[i]);
            v.put("date_added", 1700000000 + i);
            v.put("_size", f.length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }
}
