/*
 * Drives album print orders end to end under Robolectric, from a goods spec popup or from a user's
 * album to the payment screen, then checks the totals shown and the rows the server's Store keeps.
 * The static helpers form one chain: spec opens the popup, make picks values and taps make,
 * address fills the order screen's first address, and started keeps a controller for a screen that
 * has to be resumed by hand. PartnerTest reuses address for its card order.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.AlbumCustomizeOrderActivity;
import com.drarevan.iaphoto.activity.PaymentActivity;
import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photoserver.Store;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** Printing an album goods spec from my album or a template, my own photos, and my album through a print package. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOrderTest {

    /**
     * Runs after each test and idles the app a little longer, so work started by the last step can
     * run before the next test begins.
     */
    @After
    public void settle() {
        AppHost.idleFor(10);
    }

    /**
     * Scans the app's own list of live activities and returns the first MainActivity in it, or
     * null when none is open; spec would then fail on its first findViewById.
     */
    static Activity main() {
        for (Activity a : MyApplication.activityList) if (a instanceof MainActivity) return a;
        return null;
    }

    /**
     * True only when this exact text is one of the visible texts, so a price inside a longer label
     * does not count.
     */
    static boolean shows(Activity a, String text) {
        return AppHost.visibleTexts(a).contains(text);
    }

    /**
     * Calls AlbumEditTest.pause before each click; most taps in this class go through here, while
     * spec and a few list rows call performClick directly.
     */
    static void click(View v) throws InterruptedException {
        AlbumEditTest.pause();
        v.performClick();
    }

    /** The album goods' spec popup, opened from the album tab's goods list by the button. */
    static PopupWindow spec(Activity main, int button) throws Exception {
        // Switches main to the album tab; the next line waits until that tab's more link exists
        // before tapping it to open the page with all goods.
        main.findViewById(R.id.btn_tab_2).performClick();
        AppHost.await(() -> main.findViewById(R.id.t_album_more) != null);
        main.findViewById(R.id.t_album_more).performClick();
        Activity all = AlbumMakeTest.open(TemplateAllActivity.class);
        // Takes the goods list at index 1 and waits until the 方册照片书 row can be found before
        // tapping it.
        RecyclerView goods = TemplateTest.list(all, 1);
        AppHost.await(() -> TemplateTest.find(goods, "方册照片书") != null);
        TemplateTest.find(goods, "方册照片书").performClick();
        Activity detail = AlbumMakeTest.open(TemplateDetailActivity.class);
        RecyclerView info = detail.findViewById(R.id.rv_goodsDetail_content);
        // More than three rows in the detail content is taken as the sign that the goods detail
        // has loaded before the spec button is pressed.
        AppHost.await(() -> info.getAdapter().getItemCount() > 3);
        detail.findViewById(button).performClick();
        // The popup is not reached through a view, so it is read back as the latest PopupWindow
        // the shadowed application saw.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView price = pop.getContentView().findViewById(R.id.t_price);
        // Before any value is picked the popup must read ￥59.0; the first test's 750*1000 pick
        // later leads to ¥99.00 per copy on the order screen.
        AppHost.await(() -> price.getText().toString().equals("￥59.0"));
        return pop;
    }

    /** Picks the spec values in the popup and taps make. */
    static void make(PopupWindow pop, String... values) throws Exception {
        // Each value is awaited, clicked and followed by an idle, so values are picked in the
        // order given and each sees the popup as the last pick left it; with no values, make is
        // tapped on the popup's defaults.
        for (String v : values) {
            AppHost.await(() -> TemplateTest.find(pop.getContentView(), v) != null);
            TemplateTest.find(pop.getContentView(), v).performClick();
            AppHost.idleFor(10);
        }
        click(pop.getContentView().findViewById(R.id.tv_make));
    }

    /** Adds the first address on the order screen, as its "no address" row leads to. */
    static void address(Activity order) throws Exception {
        // Precondition: the order screen must show its no-address row; the helper waits for it and
        // taps it, and the next activity started is the add form.
        AppHost.await(() -> order.findViewById(R.id.layout_no_address).getVisibility() == View.VISIBLE);
        click(order.findViewById(R.id.layout_no_address));
        Activity add = AppHost.awaitNext();
        ((EditText) add.findViewById(R.id.txt_name)).setText("张三");
        ((EditText) add.findViewById(R.id.txt_mobile)).setText("13800138000");
        ((EditText) add.findViewById(R.id.txt_address)).setText("衡山路1号");
        // The area picker is pressed again on every poll, with 100 of idle time after it, until a
        // dialog is showing, so a press that opened nothing is simply repeated.
        AppHost.await(() -> {
            add.findViewById(R.id.btn_area_picker).performClick();
            AppHost.idleFor(100);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The newest dialog is the area picker; tapping its 确定 keeps the area it shows by default,
        // and the helper ends once the order screen lists the new address's name.
        Dialog areas = ShadowDialog.getLatestDialog();
        TemplateTest.find(areas.getWindow().getDecorView(), "确定").performClick();
        click(add.findViewById(R.id.btn_save));
        AppHost.await(() -> shows(order, "张三"));
    }

    /** Builds the next activity of the type the app started, keeping its controller to resume it later. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) throws InterruptedException {
        // A one-slot array lets the lambda hand out the intent it polled, since a lambda can only
        // read effectively final locals; getNextStartedActivity removes each intent it returns, so
        // intents for other screens are dropped while waiting for this type.
        Intent[] i = new Intent[1];
        AppHost.await(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(i[0].getComponent().getClassName()));
        // setup() creates, starts and resumes the screen from the found intent; the controller is
        // returned so a test can pause and resume it, as privateCustomOfMyPhonePhoto does after
        // its chooser closes.
        return Robolectric.buildActivity(type, i[0]).setup();
    }

    @Test
    public void printMyAlbumWithAddressQuantityAndCoupon() throws Exception {
        Activity edit = AlbumEditTest.editor("13470000001");
        // The coupon with couponInfoId 1 is claimed before the order exists, so the order screen
        // has one coupon to count.
        AppHost.post(edit, ApiConstant.GET_COUPON, new HashMap<>(Collections.singletonMap("couponInfoId", 1)));
        // Buys with the 750*1000 spec; the selection screen must show 作品集 and 宝宝相册 before its
        // right nav button moves on to the order.
        make(spec(main(), R.id.tv_meal_buy), "750*1000");
        Activity select = AlbumMakeTest.open(TemplateSelectActivity.class);
        AppHost.await(() -> shows(select, "作品集") && shows(select, "宝宝相册"));
        click(select.findViewById(R.id.btn_nav_right));
        Activity order = AlbumMakeTest.open(AlbumCustomizeOrderActivity.class);
        assertTrue(AppHost.visibleTexts(order).containsAll(Arrays.asList("方册照片书", "750*1000,软封", "¥99.00")));

        address(order);
        // Worked totals: one copy at ¥99.00 shows 0张可用; btn_plus makes two copies, ¥198.00, and
        // the same coupon then counts as 1张可用. Picking it brings the total to ¥178.00, 20 off, and
        // payment must show that same amount.
        AppHost.await(() -> shows(order, "0张可用"));
        click(order.findViewById(R.id.btn_plus));
        AppHost.await(() -> shows(order, "¥198.00") && shows(order, "1张可用"));
        click(order.findViewById(R.id.layout_choose_coupon));
        Activity coupons = AppHost.awaitNext();
        ListView list = coupons.findViewById(R.id.listview);
        AppHost.await(() -> list.getChildCount() == 1);
        AppHost.tapRow(list.getChildAt(0));
        // The 600 of idle time lets the coupon list close and the order screen update before its
        // text is checked.
        AppHost.idleFor(600);
        AppHost.await(() -> shows(order, "已选1张") && shows(order, "¥178.00"));
        click(order.findViewById(R.id.btn_confirm));
        Activity pay = AlbumMakeTest.open(PaymentActivity.class);
        AppHost.await(() -> shows(pay, "¥178.00"));
    }

    @Test
    public void specWithoutMyAlbumOfItsSizeOffersTemplates() throws Exception {
        // Another user buys on the popup's default spec; the selection screen then lists 热门, 旅行
        // and 旅行手记, and moving on opens the new-template preview, which must contain 我的旅行.
        make(spec(AppHost.signIn("13470000004"), R.id.tv_meal_buy));
        Activity select = AlbumMakeTest.open(TemplateSelectActivity.class);
        AppHost.await(() -> AppHost.visibleTexts(select).containsAll(Arrays.asList("热门", "旅行", "旅行手记")));
        click(select.findViewById(R.id.btn_nav_right));
        Activity preview = AlbumMakeTest.open(AlbumNewTplPreviewActivity.class);
        AppHost.await(() -> TemplateTest.find(preview.getWindow().getDecorView(), "我的旅行") != null);
    }

    @Test
    public void privateCustomOfMyPhonePhoto() throws Exception {
        Activity main = AppHost.signIn("13470000002");
        // PhotoTest.phone is given p1.jpg before the popup opens; the gallery later lists one
        // photo, which is the one picked.
        PhotoTest.phone("p1.jpg");
        PopupWindow pop = spec(main, R.id.tv_private_custom);
        ((EditText) pop.getContentView().findViewById(R.id.et_albumName)).setText("我的写真");
        make(pop);
        ActivityController<PrivateCustomizePhotosActivity> back = started(PrivateCustomizePhotosActivity.class);
        Activity photos = back.get();
        assertTrue(AppHost.visibleTexts(photos).containsAll(Arrays.asList("请选择1~3张照片", "我的写真", "¥59.00")));
        click(photos.findViewById(R.id.btn_confirm));
        // Confirming with no photos is refused with a toast; the grid then holds one cell, the one
        // with the add button.
        assertEquals("请至少上传1张照片", ShadowToast.getTextOfLatestToast());
        GridView grid = photos.findViewById(R.id.gridview);
        AppHost.await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.btn_add).performClick();
        Activity gallery = AppHost.awaitNext();
        // The gallery's tab 1 is awaited until its listview is a ListView with one row; that row
        // opens a chooser grouped by day, which must show one day holding one photo.
        gallery.findViewById(R.id.btn_tab_1).performClick();
        AppHost.await(() -> gallery.findViewById(R.id.listview) instanceof ListView && ((ListView) gallery.findViewById(R.id.listview)).getChildCount() == 1);
        AppHost.tapRow(((ListView) gallery.findViewById(R.id.listview)).getChildAt(0));
        Activity chooser = AppHost.awaitNext();
        ListView days = chooser.findViewById(R.id.listview);
        AppHost.await(() -> days.getChildCount() == 1 && ((GridView) days.getChildAt(0).findViewById(R.id.gridview)).getChildCount() == 1);
        GridView cells = days.getChildAt(0).findViewById(R.id.gridview);
        AppHost.tapRow(cells.getChildAt(0));
        click(chooser.findViewById(R.id.btn_confirm));
        // Robolectric does not resume the photo screen when the chooser above it finishes, so the
        // kept controller does it; the grid then has two cells, the picked photo and the add
        // button.
        back.pause().resume();
        AppHost.await(() -> grid.getChildCount() == 2);
        click(photos.findViewById(R.id.btn_confirm));
        // Each poll idles 100 and takes the next started activity, dropping any that is not the
        // order screen, until AlbumCustomizeOrderActivity turns up.
        Activity[] order = new Activity[1];
        // the upload's dialog closes half a second after the last photo, then the order opens
        AppHost.await(() -> {
            AppHost.idleFor(100);
            return (order[0] = AppHost.next()) instanceof AlbumCustomizeOrderActivity;
        });
        assertTrue(AppHost.visibleTexts(order[0]).containsAll(Arrays.asList("我的写真", "750*750,软封")));
        address(order[0]);
        AppHost.await(() -> shows(order[0], "¥59.00"));
        click(order[0].findViewById(R.id.btn_confirm));
        Activity pay = AlbumMakeTest.open(PaymentActivity.class);
        AppHost.await(() -> shows(pay, "¥59.00"));
        // The first order's photoIds must equal the id of exactly one photos row, so the order
        // carries the one picked photo.
        String ids = Store.get().rows("orders", r -> true).get(0).get("photoIds").getAsString();
        assertEquals(1, Store.get().rows("photos", p -> ids.equals(p.get("id").getAsString())).size());
    }

    @Test
    public void printMyAlbumThroughAPackage() throws Exception {
        // UserAlbumTest.myAlbums opens this user's album list, and the first row, 宝宝相册, is printed
        // through its print button.
        Activity mine = UserAlbumTest.myAlbums("13470000003");
        RecyclerView list = mine.findViewById(R.id.rv_user_album);
        AppHost.await(() -> shows(mine, "宝宝相册") && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_print).performClick();
        Activity packages = AlbumMakeTest.open(AlbumCustomizeActivity.class);
        assertTrue(shows(packages, "选择印制DIY相册套餐"));
        ViewPager cards = packages.findViewById(R.id.card_viewpager);
        // The pager must hold two package cards; its children are searched one by one and each
        // whose views contain DIY相册印制 is tapped.
        AppHost.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2 && TemplateTest.find(cards, "DIY相册印制") != null);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (TemplateTest.find(cards.getChildAt(i), "DIY相册印制") != null) cards.getChildAt(i).performClick();
        }
        Activity detail = AlbumMakeTest.open(AlbumCustomizeDetailActivity.class);
        // The package detail must show its name, ¥198.00 and its paper and print line before
        // confirming.
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("DIY相册印制", "¥198.00", "乐凯专业级人像绒纹纸;意大利激光冲印")));
        click(detail.findViewById(R.id.btn_confirm));
        Activity order = AlbumMakeTest.open(AlbumCustomizeOrderActivity.class);
        address(order);
        AppHost.await(() -> shows(order, "¥198.00") && shows(order, "相册整本印制"));
        click(order.findViewById(R.id.btn_confirm));
        Activity pay = AlbumMakeTest.open(PaymentActivity.class);
        AppHost.await(() -> shows(pay, "¥198.00"));
        // The placed order must have orderType 6 and, as sourceId, the id of the first vipAlbums
        // row.
        JsonObject placed = Store.get().rows("orders", r -> true).get(0);
        assertEquals(6, placed.get("orderType").getAsInt());
        assertEquals(Store.get().rows("vipAlbums", a -> true).get(0).get("id").getAsLong(), placed.get("sourceId").getAsLong());
    }
}
