package com.drarevan.iaphoto.activity2.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import javax.imageio.ImageIO;

/** Mine -> 存储: cloud photo libraries and phone photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /** Opens the next started activity of the type, opening (and passing) any other the app started first. */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Object[] a = new Object[1];
        AppHost.await(() -> {
            Intent n = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (n != null && n.getComponent() == null) { // a system screen (settings, camera): passed
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return type.isInstance(a[0] = AppHost.next());
        });
        return type.cast(a[0]);
    }

    /** The phone's picture store as the app's queries read it: one table of MediaStore image rows. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data, _display_name, date_added, _size)");
            return true;
        }

        static String where(Uri uri, String s) {
            String id = uri.getLastPathSegment().matches("\\d+") ? "_id = " + uri.getLastPathSegment() : null;
            return id == null ? s : s == null ? id : id + " and (" + s + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            Cursor c = db.query("images", p, where(uri, s), a, null, null, o);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return ContentUris.withAppendedId(uri, db.insert("images", "_data", v));
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return db.update("images", v, where(uri, s), a);
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            int n = db.delete("images", where(uri, s), a);
            getContext().getContentResolver().notifyChange(uri, null);
            return n;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A phone with storage granted and these small JPEG pictures in DCIM/Camera; returns their paths. */
    public static String[] phone(String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = picture(names[i]);
            ContentValues v = new ContentValues();
            v.put("_data", paths[i]);
            v.put("_display_name", names[i]);
            v.put("date_added", 1700000000 + i);
            v.put("_size", new File(paths[i]).length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        return paths;
    }

    /** Writes a small real JPEG file in DCIM/Camera and returns its path. */
    public static String picture(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }

    /** Taps the visible view that shows the text, or the row or list item holding it. */
    public static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + AppHost.visibleTexts(a));
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.isClickable()) {
            v.performClick();
        } else {
            AppHost.tapRow(v);
        }
    }

    /** The texts of every item of the list, as each shows when scrolled to. */
    public static List<String> rows(AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), texts);
        return texts;
    }

    static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Signs in, opens Mine -> 存储, creates a cloud library with the name and returns its screen. */
    public static PhotoGalleryDetailActivity library(String mobile, String name) throws Exception {
        return create(storage(mobile), name);
    }

    /** Creates a cloud library with the name on the storage screen and returns the library's screen. */
    public static PhotoGalleryDetailActivity create(PhotoActivity photo, String name) throws Exception {
        photo.findViewById(R.id.btn_nav_create_gallery).performClick();
        PromptDialogActivity prompt = open(PromptDialogActivity.class);
        ((EditText) prompt.findViewById(R.id.input_value)).setText(name);
        prompt.findViewById(R.id.btn_ok).performClick();
        return open(PhotoGalleryDetailActivity.class);
    }

    /** Signs in on a fresh event bus, so the screens earlier tests left open hear nothing of this one. */
    public static Activity signIn(String mobile) throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return AppHost.signIn(mobile);
    }

    public static PhotoActivity storage(String mobile) throws Exception {
        Activity main = signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_storage).performClick();
        return open(PhotoActivity.class);
    }

    @Test
    public void createdLibraryOpensAndIsListed() throws Exception {
        PhotoActivity photo = storage("13911000001");
        photo.findViewById(R.id.btn_nav_create_gallery).performClick();
        PromptDialogActivity prompt = open(PromptDialogActivity.class);
        ((EditText) prompt.findViewById(R.id.input_value)).setText("Trip");
        prompt.findViewById(R.id.btn_ok).performClick();
        PhotoGalleryDetailActivity detail = open(PhotoGalleryDetailActivity.class);
        assertTrue(AppHost.visibleTexts(detail).contains("Trip（0张）"));
        AppHost.await(() -> AppHost.visibleTexts(photo).contains("Trip（0张）"));
        // a finger's tap on the library's row (off its buttons) opens the library again
        View row = find(photo.getWindow().getDecorView(), "Trip（0张）");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AppHost.tapRow(row);
        assertTrue(AppHost.visibleTexts(open(PhotoGalleryDetailActivity.class)).contains("Trip（0张）"));
    }

    /** The library names the storage list shows, in order. */
    static List<String> libraries(ListView list) {
        List<String> names = new ArrayList<>();
        for (String t : rows(list)) if (t.endsWith("张）")) names.add(t);
        return names;
    }

    /** A finger's drag over the view from x, y by dy, in 20 moves. */
    public static void drag(View v, float x, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.idleFor(1500);
    }

    /** A finger scrolls the screen's list to its end, then pulls it up once more. */
    public static void pullUp(Activity screen) {
        pullUp(screen, R.id.listview);
    }

    /** The same for the screen's list of the given id. */
    public static void pullUp(Activity screen, int listId) {
        View refresh = screen.findViewById(R.id.refresh_layout);
        View list = screen.findViewById(listId);
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) drag(refresh, x, y, 10 - y);
        drag(refresh, x, y, 10 - y);
    }

    @Test
    public void librariesPastOnePageAreListedOnceAfterANewOne() throws Exception {
        PhotoActivity photo = storage("13911000002");
        ListView list = photo.findViewById(R.id.listview);
        AppHost.await(() -> AppHost.visibleTexts(photo).contains("暂无相册")); // the first load is in
        for (int i = 1; i <= 21; i++) {
            String name = "L" + i + "（0张）";
            create(photo, "L" + i);
            AppHost.await(() -> libraries(list).contains(name));
            Thread.sleep(600); // the app drops a second tap on the same control within 500 ms
        }
        assertEquals(20, libraries(list).size());
        pullUp(photo);
        AppHost.await(() -> libraries(list).size() == 21);
        create(photo, "L22");
        AppHost.await(() -> libraries(list).contains("L22（0张）"));
        pullUp(photo); // the reload took in every library: nothing more comes, and nothing twice
        AppHost.await(() -> !((SmartRefreshLayout) photo.findViewById(R.id.refresh_layout)).isLoading());
        List<String> names = libraries(list);
        assertEquals(names.toString(), 22, names.size());
        assertEquals(names.toString(), 22, new HashSet<>(names).size());
    }
}
