/*
 * Drives booking flows end to end on a tall screen: booking a photographer from a work in the home
 * feed, booking a package with a coupon, and paging through shoot orders. Helpers move through
 * screens with AppHost.awaitNext and store the signed-in main activity in the static field main,
 * which the tests later use to reach Mine and its shoot orders. pick and click confirm pickers by
 * searching a dialog's view tree for a 确定 label. chooseCoupon opens the coupon screen and reports
 * whether a usable coupon exists. Each booking cancels payment, so the order is left unpaid.
 */
package com.drarevan.iaphoto.activity2.agreephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;

import com.drarevan.iaphoto.activity2.mine.PhotoTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import photoserver.Store;

/** Booking a photographer from one of their works, and the shoot order it leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class BookShootTest {

    /**
     * Set from AppHost.signIn by bookingForm and by the tests, and shared with them, so it always
     * holds the main screen of the most recent sign-in.
     */
    static Activity main;

    /** Home, first work, its photographer, 约拍: the booking form. */
    static Activity bookingForm(String mobile) throws Exception {
        main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_1).performClick();
        // Waits until the home list has at least one laid-out row, because getChildAt(0) below
        // needs a child view and not just adapter data.
        AppHost.await(() -> rows(main, R.id.rv_agreementPhoto_content) > 0);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(0).findViewById(R.id.rl_photoGoods_layout).performClick();
        // Each tap starts a new activity that awaitNext returns: first the work detail, then the
        // photographer's page, then the booking form.
        Activity work = AppHost.awaitNext();
        assertEquals(CameristWorksDetailActivity.class, work.getClass());
        AppHost.await(() -> AppHost.visibleTexts(work).contains("秋日午后的街头人像。"));
        work.findViewById(R.id.iv_cameristWorks_head).performClick();
        Activity camerist = AppHost.awaitNext();
        camerist.findViewById(R.id.tv_camerist_yp).performClick();
        Activity form = AppHost.awaitNext();
        // The photographer's name shows on the form once its data has loaded.
        AppHost.await(() -> AppHost.visibleTexts(form).contains("林舟摄影"));
        return form;
    }

    static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Counts attached child views, so rows not yet laid out count as zero, and a list that is
        // not found also gives zero.
        return rv == null ? 0 : rv.getChildCount();
    }

    /** Taps 确定 on the picker that is showing, keeping its first choices. */
    public static void pick() throws Exception {
        // The dialog must be showing and have a content view before its buttons can be searched.
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), "确定");
        // Waits past the app's 500 ms tap throttle so the next tap is not dropped.
        Thread.sleep(600);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly, and clicks the
     * first match. It returns performClick's result, so a match with no click listener gives false
     * and the parent's loop goes on to the next child.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void bookingLeavesAnUnpaidOrderThatCanBeCancelled() throws Exception {
        Activity form = bookingForm("13912000001");
        ((EditText) form.findViewById(R.id.edit_contact_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.edit_contact_phone)).setText("13912000001");
        ((EditText) form.findViewById(R.id.edit_photo_location)).setText("衡山路");
        // durationPickerView is private, so it is read by reflection; a non-null value means the
        // durations have loaded and the picker can open.
        Field durations = ApplyForPhotoActivity.class.getDeclaredField("durationPickerView");
        durations.setAccessible(true);
        AppHost.await(() -> { // the durations load after the screen opens
            try {
                return durations.get(form) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown as an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
        // Waits past the tap throttle before the duration field is tapped.
        Thread.sleep(600);
        form.findViewById(R.id.t_photo_type).performClick();
        pick();
        // pick keeps the picker's first choice, so this is the first duration with its price.
        assertEquals("1小时 \uffe5199", ((TextView) form.findViewById(R.id.t_photo_type)).getText().toString());
        form.findViewById(R.id.t_photo_time).performClick();
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null);
        pick();
        String slot = ((TextView) form.findViewById(R.id.t_photo_time)).getText().toString();
        // Only the time part of the first slot is checked; the full slot text is kept to find the
        // order in the list below.
        assertTrue(slot, slot.endsWith("09:00-10:00"));
        form.findViewById(R.id.btn_buy_now).performClick();
        // btn_buy_now shows a payment popup window, and tapping its zhifubao icon ends in the 取消支付
        // toast, which leaves the order unpaid.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.iv_paypp_zhifubao).performClick();
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.btn_tab_4).performClick();
        // Gives the Mine tab time to lay out before its shoot-order entry is tapped.
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_pictureOrders).performClick();
        Activity orders = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(orders).contains("待支付"));
        List<String> texts = AppHost.visibleTexts(orders);
        // The unpaid order row carries the photographer, the chosen slot and the duration.
        assertTrue(texts.toString(), texts.contains("林舟摄影") && texts.contains(slot) && texts.contains("1小时"));

        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Activity detail = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("林舟摄影"));
        detail.findViewById(R.id.t_cancel).performClick();
        AppHost.await(detail::isFinishing);
        // This is the orders screen's own btn_tab_4, not the main screen's; the tab it selects
        // must list the order as 已取消.
        orders.findViewById(R.id.btn_tab_4).performClick();
        AppHost.await(() -> AppHost.visibleTexts(orders).contains("已取消"));
    }

    /** Opens the coupon screen of the order and picks its first usable coupon, or returns false when it lists none. */
    static boolean chooseCoupon(Activity buy) throws Exception {
        Thread.sleep(600); // the app drops a tap within 500 ms of the last one
        shadowOf(buy.getApplication()).clearNextStartedActivities(); // such as 完善资料 after the sign-in
        buy.findViewById(R.id.rl_buyMeal_coupon).performClick();
        Activity coupons = AppHost.awaitNext();
        AppHost.await(() -> coupons.findViewById(R.id.rv_orderDiscount_content) != null); // the 可用 page comes first
        RecyclerView usable = coupons.findViewById(R.id.rv_orderDiscount_content);
        // An empty usable page returns false at once; otherwise the first row must also be laid
        // out before it is clicked.
        if (usable.getAdapter().getItemCount() == 0) return false;
        AppHost.await(() -> usable.getChildCount() > 0);
        usable.getChildAt(0).performClick();
        return true;
    }

    @Test
    public void packageBookedWithACouponIsChargedTheCouponPrice() throws Exception {
        main = AppHost.signIn("13912000002");
        main.findViewById(R.id.btn_tab_1).performClick();
        // At least two rows are needed, because the second row, a package, is the one opened.
        AppHost.await(() -> rows(main, R.id.rv_agreementPhoto_content) > 1);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(1).findViewById(R.id.rl_photoGoods_layout).performClick();
        Activity pkg = AppHost.awaitNext();
        RecyclerView content = pkg.findViewById(R.id.rv_goodsDetail_content);
        // The package price of 499.0 shows before the coupon section is scrolled into view.
        AppHost.await(() -> AppHost.visibleTexts(pkg).contains("¥ 499.0"));
        // Each poll that does not yet see 平台满减券 scrolls the detail list 50 pixels further, so the
        // condition both waits and scrolls.
        AppHost.await(() -> {
            if (AppHost.visibleTexts(pkg).contains("平台满减券")) return true;
            content.scrollBy(0, 50);
            return false;
        });
        pkg.findViewById(R.id.rl_mealDiscount_platLayout).performClick();
        RecyclerView offered = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_discount_layout);
        // Exactly one platform coupon is offered; tapping it claims the coupon, which the 成功 toast
        // confirms.
        AppHost.await(() -> offered.getChildCount() == 1);
        offered.getChildAt(0).performClick();
        AppHost.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        pkg.findViewById(R.id.tv_meal_buy).performClick();
        Activity buy = AppHost.awaitNext();
        ((EditText) buy.findViewById(R.id.et_buyMeal_name)).setText("韩梅梅");
        ((EditText) buy.findViewById(R.id.et_buyMeal_mobile)).setText("13912000002");
        // tv_buyMeal_add raises the quantity to two packages, 2 × 499 = 998.
        buy.findViewById(R.id.tv_buyMeal_add).performClick();
        // With the coupon chosen, 998 reaches the 500 threshold and drops by 50, giving the 948.0
        // total asserted next.
        assertTrue(chooseCoupon(buy));
        // 满500减50 on two packages of 499
        assertEquals("合计：¥ 948.0", ((TextView) buy.findViewById(R.id.tv_buyMeal_total)).getText().toString());
        buy.findViewById(R.id.tv_buyMeal_buy).performClick();
        // Lets the payment popup window appear before its icon is looked up.
        AppHost.idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.iv_paypp_zhifubao).performClick();
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // Waits past the tap throttle so chooseCoupon's tap is not dropped.
        Thread.sleep(600);
        // the coupon went into that order: the next one has none to use
        assertFalse(chooseCoupon(buy));

        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_pictureOrders).performClick();
        Activity orders = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(orders).contains("待支付"));
        assertTrue(AppHost.visibleTexts(orders).toString(), AppHost.visibleTexts(orders).contains("￥948.0")); // the list's price is after the coupon too
        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Activity order = AppHost.awaitNext();
        // The order detail's pay button shows the same discounted 948.0.
        AppHost.await(() -> AppHost.visibleTexts(order).contains("立即付款￥948.0"));
    }

    /** Past the first page of shoot orders a pull up lists the rest. */
    @Test
    public void ordersPastOnePageAreAllListedAfterAPullUp() throws Exception {
        main = AppHost.signIn("13916000001");
        // The orders are written straight into the server Store rather than made through the app;
        // uid ties them to the signed-in user.
        long uid = Store.get().userByMobile("13916000001").get("id").getAsLong();
        for (int i = 0; i < 21; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("order_type", 2);
            o.addProperty("order_status", 0);
            o.addProperty("store_id", 2);
            o.addProperty("prod_id", 2);
            o.addProperty("order_price", 699);
            // Each order gets its own order_no, SO0 to SO20, and the price 699, which the list
            // shows as ￥699.
            o.addProperty("order_no", "SO" + i);
            Store.get().insert("shootOrders", o);
        }
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_pictureOrders).performClick();
        Activity orders = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(orders).contains("￥699"));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The first page holds 20 rows, so one of the 21 inserted orders is left for the pull up.
        assertEquals(20, list.getAdapter().getItemCount());
        PhotoTest.pullUp(orders, R.id.recyclerView);
        AppHost.await(() -> list.getAdapter().getItemCount() == 21);
    }
}
