/*
 * Walks the photographer application form reached from Mine on a tall screen. It checks the
 * validation toasts in the order the form raises them, the area and type pickers, the device and
 * ID photos, and the sample works grid. slotPhoto and works drive the app's photo pickers and pass
 * their results back to the form, and submit taps apply and waits for an expected toast. The full
 * test then checks the stored application in the server Store and that Mine, once refreshed,
 * treats the user as a photographer. The other tests check the four-type limit and clearing the
 * chosen types.
 */
package com.drarevan.iaphoto.activity2.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoChooseActivity;
import com.drarevan.iaphoto.activity2.PhotoGalleryChooseActivity;
import com.drarevan.iaphoto.circle.BuildPhotoLiveActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photoserver.Store;

/** Applying to be a photographer from Mine: area, types, details, ID and device photos, 20 sample works from the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BecomePhotographerTest {

    /** The slot's 从本地相册中选择 with the phone's first photo: uploaded, the slot shows it instead of its icon. */
    static void slotPhoto(Activity form, int slot, int icon) throws Exception {
        // Tapping the slot opens an action sheet, whose 从本地相册中选择 item opens the single-photo
        // chooser.
        form.findViewById(slot).performClick();
        PhotoTest.tap(PhotoTest.open(ActionSheetDialogActivity.class), "从本地相册中选择");
        AppHost.idleFor(100);
        PhotoChooseActivity chooser = PhotoTest.open(PhotoChooseActivity.class);
        GridView grid = chooser.findViewById(R.id.gridview);
        AppHost.await(() -> grid.getAdapter().getCount() > 0);
        // A row view is built straight from the adapter for position 0 instead of being taken from
        // the laid-out grid; its btn_select marks the first photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_select).performClick();
        chooser.findViewById(R.id.btn_nav_right).performClick();
        // receiveResult passes the chooser's result code and data back to the form, with the
        // chooser's own starting intent as the request.
        shadowOf(form).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The slot's placeholder icon becomes GONE once the picked photo shows in its place.
        AppHost.await(() -> form.findViewById(icon).getVisibility() == View.GONE);
    }

    /** The works grid's add cell -> 本地相册 -> Camera: phone photos from..to-1 added, confirmed; the form then shows all picked. */
    static void works(ActivityController<ApplyForPhotographerActivity> c, int from, int to) throws Exception {
        AbsListView grid = c.get().findViewById(R.id.gridview);
        // The last grid cell is the add cell, and its btn_add opens the gallery chooser.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.btn_add).performClick();
        PhotoGalleryChooseActivity gallery = PhotoTest.open(PhotoGalleryChooseActivity.class);
        gallery.findViewById(R.id.btn_tab_1).performClick();
        // Tab 1 lists photo folders, and the phone holds exactly one.
        AppHost.await(() -> gallery.findViewById(R.id.listview) != null && ((AbsListView) gallery.findViewById(R.id.listview)).getChildCount() == 1);
        AbsListView dirs = gallery.findViewById(R.id.listview);
        AppHost.tapRow(dirs.getChildAt(0));
        com.drarevan.iaphoto.activity2.PhotoChooseActivity choose = PhotoTest.open(com.drarevan.iaphoto.activity2.PhotoChooseActivity.class);
        AbsListView days = choose.findViewById(R.id.listview);
        AppHost.await(() -> days.getChildCount() > 0);
        AbsListView photos = days.getChildAt(0).findViewById(R.id.gridview);
        // Photos from..to-1 of the first day group are tapped, and earlier picks persist: works(c,
        // 0, 19) makes 19 taps and shows 已选择19 / 40张照片, and works(c, 19, 20) then adds one more,
        // for 20.
        for (int i = from; i < to; i++) AppHost.tapRow(photos.getChildAt(i));
        assertEquals("已选择" + to + " / 40张照片", ((TextView) choose.findViewById(R.id.txt_choose_count)).getText().toString());
        choose.findViewById(R.id.btn_confirm).performClick();
        AppHost.await(choose::isFinishing);
        // Pausing and resuming through the controller makes the form show the picked photos, and
        // the grid then holds `to` photos plus the add cell, for example 20 cells after works(c,
        // 0, 19).
        c.pause().resume();
        assertEquals(to + 1, grid.getAdapter().getCount());
    }

    /** Mine → the photographer certification entry: the application form it opens. */
    static Activity form(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_certificationServices).performClick();
        return AppHost.awaitNext();
    }

    static void submit(Activity form, String toast) throws Exception {
        // Sleeps past the app's 500 ms tap throttle, then idles so pending work runs before apply
        // is tapped.
        Thread.sleep(600);
        AppHost.idleFor(100);
        form.findViewById(R.id.btn_apply_photograph).performClick();
        // The form checks one field at a time, and the toast names the first one still missing.
        AppHost.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void applicantBecomesAPhotographer() throws Exception {
        String[] shots = new String[20];
        // Twenty photos, exactly the minimum number of works the form requires.
        for (int i = 0; i < shots.length; i++) shots[i] = "p" + i + ".jpg";
        PhotoTest.phone(shots);
        Activity main = AppHost.signIn("13490000001");
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_certificationServices).performClick();
        // The form is built from the started intent under a controller so that works can pause and
        // resume it.
        ActivityController<ApplyForPhotographerActivity> c = Robolectric.buildActivity(ApplyForPhotographerActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        ApplyForPhotographerActivity form = c.get();

        form.findViewById(R.id.btn_area_picker).performClick();
        AppHost.idleFor(100);
        // Confirming the area picker keeps its first choices, which gives 北京市 - 北京市 - 朝阳区.
        PhotoTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 - 北京市 - 朝阳区", ((TextView) form.findViewById(R.id.btn_area_picker)).getText().toString());
        submit(form, "请选择拍摄类型");
        // the types load with the form; the popup lists styles then types
        form.findViewById(R.id.t_choose_type).performClick();
        View pop = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = pop.findViewById(R.id.fl_search_layout);
        // The popup lists styles first and types after them: child 0 is the style 日系, and child 3
        // is the first type, 个人写真.
        assertEquals("个人写真", ((TextView) tags.getChildAt(3)).getText().toString());
        tags.getChildAt(0).performClick();
        tags.getChildAt(3).performClick();
        pop.findViewById(R.id.t_complete).performClick();
        assertEquals("日系,个人写真", ((TextView) form.findViewById(R.id.t_choose_type)).getText().toString());

        type(form, R.id.edit_workage, "5");
        type(form, R.id.edit_brand, "佳能");
        type(form, R.id.edit_model, "EOS R5");
        type(form, R.id.edit_wechat, "zhouying");
        type(form, R.id.edit_phone, "13490000001");
        type(form, R.id.edit_actual_name, "周影");
        type(form, R.id.edit_certificate, "110105199001011234");
        // With every text field filled, the next missing item is the device photo.
        submit(form, "请上传完整的设备展示图片");
        slotPhoto(form, R.id.ll_upload_device_img, R.id.img_device);
        slotPhoto(form, R.id.ll_id_front, R.id.img_id_front);
        slotPhoto(form, R.id.ll_id_back, R.id.img_id_back);
        // 19 works is one short of the minimum, so submit still refuses; the next call adds one
        // more to reach 20.
        works(c, 0, 19);
        submit(form, "请至少上传20张照片");
        works(c, 19, 20);
        Thread.sleep(600);
        form.findViewById(R.id.btn_apply_photograph).performClick();
        AppHost.await(() -> {
            AppHost.idleFor(100); // "上传完成" shows for 500 ms before the application is sent
            return form.isFinishing();
        });
        // The first row of the Store's applications is read; its sample list must carry all 20
        // works.
        JsonObject sent = Store.get().rows("shootAuths", a -> true).get(0);
        assertEquals("北京市 - 北京市 - 朝阳区", Store.str(sent, "serviceAddr"));
        assertEquals(20, sent.getAsJsonArray("storeSample").size());

        // Mine, pulled down, knows the photographer: no second application, and photo live opens
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        // Waits for the refresh to finish so Mine holds the user's new photographer state.
        AppHost.await(() -> !((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
        // Waits past the tap throttle before the certification entry is tapped.
        Thread.sleep(600);
        main.findViewById(R.id.tv_mine_certificationServices).performClick();
        assertEquals("您已经是摄影师了", ShadowToast.getTextOfLatestToast());
        AppHost.idleFor(100);
        // Photo live now opens for the photographer.
        main.findViewById(R.id.tv_mine_pictureLive).performClick();
        PhotoTest.open(BuildPhotoLiveActivity.class);
    }

    @Test
    public void atMostFourShootingTypes() throws Exception {
        Activity form = form("13490000002");
        submit(form, "请选择服务区域");
        form.findViewById(R.id.t_choose_type).performClick();
        View pop = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = pop.findViewById(R.id.fl_search_layout);
        // All five tags are tapped; completing rejects them with the four-type toast and leaves
        // the field's hint in place.
        for (int i = 0; i < 5; i++) tags.getChildAt(i).performClick();
        pop.findViewById(R.id.t_complete).performClick();
        assertEquals("最多可选择4个类型哦", ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.hint_type_of_shooting), ((TextView) form.findViewById(R.id.t_choose_type)).getText().toString());
    }

    /** Types chosen, then the popup closed with none: the form asks for types again. */
    @Test
    public void typesClearedAskForTypesAgain() throws Exception {
        Activity form = form("13490000003");
        Thread.sleep(600); // the types load with the form
        AppHost.idleFor(100);
        form.findViewById(R.id.t_choose_type).performClick();
        View pop = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.findViewById(R.id.fl_search_layout)).getChildAt(0).performClick();
        pop.findViewById(R.id.t_complete).performClick();
        assertEquals("日系", ((TextView) form.findViewById(R.id.t_choose_type)).getText().toString());
        Thread.sleep(600); // the app drops a tap within 500 ms of the last one
        // The reopened popup is completed without tapping a tag, and the field falls back to its
        // hint.
        form.findViewById(R.id.t_choose_type).performClick();
        shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.t_complete).performClick();
        assertEquals(form.getString(R.string.hint_type_of_shooting), ((TextView) form.findViewById(R.id.t_choose_type)).getText().toString());
    }
}
