/*
 * Walks a shoot order from booking to a finished review. book() fills in the booking form and
 * stops at a cancelled Alipay payment, so the order stays unpaid. The test then edits the stored
 * order directly, setting its status to 1 and its date to yesterday. toReview() goes from Mine
 * through 我的约拍 to the order under 待评价. The review form is submitted three times, with submit()
 * checking each toast: first blank, then text only, then text with ratings from rate(). The
 * reviewed order is then checked under the third tab, and its evaluation row is deleted at the
 * end.
 */
package com.drarevan.iaphoto.activity2.shootorder;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.agreephoto.BookShootTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import photoserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Reviewing a finished shoot from its order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class ShootReviewTest {

    /** Books 林舟摄影 from the home's first work for an hour, leaving the order unpaid. */
    static void book(Activity main, String mobile) throws Exception {
        main.findViewById(R.id.btn_tab_1).performClick();
        // At least one child is needed because the first row's layout is tapped next.
        AppHost.await(() -> main.findViewById(R.id.rv_agreementPhoto_content) != null && ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(0).findViewById(R.id.rl_photoGoods_layout).performClick();
        Activity work = AppHost.awaitNext();
        // Waiting for the photographer's name makes sure the work page has loaded before its head
        // image is tapped.
        AppHost.await(() -> AppHost.visibleTexts(work).contains("林舟摄影"));
        work.findViewById(R.id.iv_cameristWorks_head).performClick();
        // The photographer's page opens, and its tv_camerist_yp control opens the booking form.
        AppHost.awaitNext().findViewById(R.id.tv_camerist_yp).performClick();
        Activity form = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(form).contains("林舟摄影"));
        ((EditText) form.findViewById(R.id.edit_contact_name)).setText("韩梅梅");
        ((EditText) form.findViewById(R.id.edit_contact_phone)).setText(mobile);
        ((EditText) form.findViewById(R.id.edit_photo_location)).setText("衡山路");
        // Reads the form's private durationPickerView field by reflection. The test waits until it
        // is set before tapping the type and time pickers, and a rename of that field breaks this
        // lookup.
        java.lang.reflect.Field durations = form.getClass().getDeclaredField("durationPickerView");
        durations.setAccessible(true);
        AppHost.await(() -> {
            try {
                return durations.get(form) != null;
            } catch (IllegalAccessException e) {
                // The checked exception is rethrown unchecked so that it can leave the lambda.
                throw new IllegalStateException(e);
            }
        });
        Thread.sleep(600);
        AppHost.idleFor(100);
        form.findViewById(R.id.t_photo_type).performClick();
        // Each picker control opens a picker, and BookShootTest.pick makes the choice in it.
        BookShootTest.pick();
        form.findViewById(R.id.t_photo_time).performClick();
        BookShootTest.pick();
        form.findViewById(R.id.btn_buy_now).performClick();
        // Buying opens a popup window. Its Alipay option is tapped, and the 取消支付 toast shows that
        // the payment did not go through.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_paypp_zhifubao).performClick();
        AppHost.await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the given star of a rating bar. */
    public static void rate(Activity a, int bar, int star) {
        View v = a.findViewById(bar);
        // Touches the middle of the chosen fifth of the bar. For example, a 250 px bar with star 4
        // gives x = 50 × 3.5 = 175, which lies inside the 150–200 span of the fourth star.
        float x = v.getWidth() / 5f * (star - 0.5f);
        AppHost.touch(v, x, 5);
    }

    /** From Mine, 我的约拍 opens the orders waiting for a review and the first one's detail, which offers 写评价. */
    public static Activity toReview(Activity main) throws Exception {
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(500);
        main.findViewById(R.id.tv_mine_pictureOrders).performClick();
        Activity orders = AppHost.awaitNext();
        // The second tab is the one the next wait expects to show 待评价.
        orders.findViewById(R.id.btn_tab_2).performClick();
        // the tab's label and the order's state
        AppHost.await(() -> Collections.frequency(AppHost.visibleTexts(orders), "待评价") > 1);
        ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Activity detail = AppHost.awaitNext();
        // The detail screen is returned only once it offers 写评价.
        AppHost.await(() -> AppHost.visibleTexts(detail).contains("写评价"));
        return detail;
    }

    static void submit(Activity evaluate, String toast) throws Exception {
        // Sleeps past 500 ms of real time, since the same btn_evaluate is tapped up to three times
        // in a row.
        Thread.sleep(600);
        AppHost.idleFor(100);
        evaluate.findViewById(R.id.btn_evaluate).performClick();
        // Success is judged only by the latest toast's text matching.
        AppHost.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void finishedShootIsReviewedWithStarsAndText() throws Exception {
        Activity main = AppHost.signIn("13915000001");
        book(main, "13915000001");
        // The one exception to paying through the app: the shoot is marked paid, and its day set in the past.
        JsonObject order = Store.get().rows("shootOrders", o -> "13915000001".equals(o.get("contact_mobile").getAsString())).get(0);
        // The edits are made on the JsonObject that rows() returned, with no write-back call. The
        // shoot date is now minus 86,400,000 ms, which is 24 hours, formatted as yyyy-MM-dd, so it
        // is yesterday.
        order.addProperty("order_status", 1);
        order.addProperty("shoot_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)));

        Activity detail = toReview(main);
        detail.findViewById(R.id.btn_pay).performClick();
        Activity evaluate = AppHost.awaitNext();

        // A blank form gives the empty-text toast, so the text is checked before the ratings.
        submit(evaluate, "评价内容不能为空");
        ((EditText) evaluate.findViewById(R.id.edit_evalution)).setText("拍得很自然");
        // With text but no stars, the toast asks for every rating.
        submit(evaluate, "请为每一项评分");
        rate(evaluate, R.id.ratingbar_shoot, 5);
        rate(evaluate, R.id.ratingbar_service, 4);
        rate(evaluate, R.id.ratingbar_response, 5);
        // The success toast is followed by a new screen, which the test takes as the order list.
        submit(evaluate, "成功");
        Activity done = AppHost.awaitNext();
        // The third tab's rows show 再来一单, and the first of them is the reviewed order.
        done.findViewById(R.id.btn_tab_3).performClick();
        AppHost.await(() -> AppHost.visibleTexts(done).contains("再来一单"));
        ((RecyclerView) done.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Activity reviewed = AppHost.awaitNext();
        AppHost.await(() -> AppHost.visibleTexts(reviewed).contains("拍得很自然"));
        // The reviewed order shows both the review text and the 已完成 state.
        assertTrue(AppHost.visibleTexts(reviewed).contains("已完成"));
        // other tests count the photographer's reviews from none
        Store.get().table("evaluations").values().removeIf(e -> e.get("order_no").equals(order.get("order_no")));
    }
}
