/*
 * Robolectric tests of the Mine screens' messages, coupons and coin payment. Each test signs a
 * user in through AppHost.mine and seeds data either through the app's own order request
 * (templateOrder) or as rows put straight into the photoserver Store. It then drives the screens
 * and waits with AppHost.await for rows, texts or toasts. The row helpers come from MineShopTest
 * and the pull-up from PhotoTest. The 1500dp-high screen lets lists lay out more rows at once, and
 * the waits on getChildCount count only laid-out rows.
 */
package com.drarevan.iaphoto.activity;

import static com.drarevan.iaphoto.AppHost.mine;
import static com.drarevan.iaphoto.AppHost.open;
import static com.drarevan.iaphoto.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.constant.ApiConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import photoserver.Store;

/** Mine's system messages, coupons, and paying by coins without enough of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class MineMoreTest {

    /** An order for the first template, as the album tab's template screen makes it. */
    static void templateOrder(Activity a, int template) throws Exception {
        // The body mirrors the template screen's order: orderType 2, one copy, and the template's
        // number as sourceId, posted through AppHost.post from the given activity.
        HashMap<String, Object> order = new HashMap<>();
        order.put("orderType", 2);
        order.put("buyCount", 1);
        order.put("sourceId", template);
        AppHost.post(a, ApiConstant.CREATE_ORDER, order);
    }

    /**
     * Reads the unread marker of the row'th laid-out child, not of an adapter position. The tests
     * treat VISIBLE as unread and GONE as read.
     */
    static int dot(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.img_is_read).getVisibility();
    }

    @Test
    public void messagesOpenOrderAndMarkOneThenAllRead() throws Exception {
        Activity main = mine("13420000201");
        // a redeemed card makes a member; a member takes two templates free (an order message each)
        Activity redeem = open(main, R.id.tv_mine_cardexchange);
        ((EditText) redeem.findViewById(R.id.input_code)).setText("VIP8K2M4Q7T");
        tap(redeem, R.id.btn_active);
        // Ordering only after the Store shows isVip keeps both orders from racing the redemption,
        // which is what makes them free.
        AppHost.await(() -> Store.get().userByMobile("13420000201").get("isVip").getAsBoolean());
        templateOrder(main, 1);
        templateOrder(main, 2);

        Activity msgs = open(main, R.id.menu_my_message);
        ListView list = msgs.findViewById(R.id.listview);
        // One system message per free template order, so exactly two rows.
        AppHost.await(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, dot(list, 0));
        MineShopTest.clickRow(msgs, 0);
        Activity order = AppHost.awaitNext();
        assertEquals(MyOrderDetailActivity.class, order.getClass());
        // The free order opens already paid, so its detail shows 交易成功.
        AppHost.await(() -> MineShopTest.shows(order, "交易成功"));
        // Opening the message marks only that row read; the check on row 1 below shows the other
        // one stays unread.
        AppHost.await(() -> dot(list, 0) == View.GONE);
        assertEquals(View.VISIBLE, dot(list, 1));
        tap(msgs, R.id.btn_nav_right);
        // The nav-right button marks every message read, and the list still holds both rows
        // afterwards.
        AppHost.await(() -> list.getChildCount() == 2 && dot(list, 1) == View.GONE);
    }

    @Test
    public void coinPayWithTooFewCoinsLeavesOrderUnpaid() throws Exception {
        Activity main = mine("13420000202");
        templateOrder(main, 1);
        Activity orders = open(main, R.id.tv_mine_goodsOrders);
        // A fresh user has no coins, so the template order sits unpaid as 待支付.
        AppHost.await(() -> MineShopTest.shows(orders, "待支付"));
        MineShopTest.clickRow(orders, 0);
        Activity detail = AppHost.awaitNext();
        AppHost.await(() -> MineShopTest.shows(detail, "去支付"));
        // The order time must read as yyyy-MM-dd HH:mm:ss after its label; the assertion message
        // lists every visible text.
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).stream()
                .anyMatch(t -> t.matches("下单时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        Activity pay = open(detail, R.id.btn_action);
        assertEquals(PaymentActivity.class, pay.getClass());
        tap(pay, R.id.layout_coinpay);
        tap(pay, R.id.btn_confirm);
        AppHost.await(() -> "时光币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // No next activity means the payment screen did not move on to a success screen.
        assertNull(AppHost.next());
    }

    @Test
    public void couponClaimedAtAStoreIsUsable() throws Exception {
        Activity main = mine("13420000203");
        tap(main, R.id.btn_tab_1);
        // Tab 1's list is created lazily, so the wait covers both its existence and more than one
        // laid-out child before child 1 is used.
        AppHost.await(() -> main.findViewById(R.id.rv_agreementPhoto_content) != null
                && ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildCount() > 1);
        ((RecyclerView) main.findViewById(R.id.rv_agreementPhoto_content)).getChildAt(1).findViewById(R.id.iv_photoGoodsType2_headPhoto).performClick();
        Activity store = AppHost.awaitNext();
        RecyclerView offers = store.findViewById(R.id.rv_store_discount);
        AppHost.await(() -> offers.getChildCount() > 0 && offers.getChildAt(0).findViewById(R.id.rl_mealDiscount_platLayout).getVisibility() == View.VISIBLE);
        // Lets 600 ms of looper time pass before the offer row is tapped.
        AppHost.idleFor(600);
        offers.getChildAt(0).findViewById(R.id.rl_mealDiscount_platLayout).performClick();
        // The click on the offer row opens the coupon popup, so it is the latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView coupons = pop.getContentView().findViewById(R.id.rv_discount_layout);
        AppHost.await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        // The 成功 toast confirms the claim before the coupon list is checked from the Mine tab.
        AppHost.await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(main, R.id.btn_tab_4);
        Activity mine = open(main, R.id.tv_mine_coupon);
        assertEquals(MyCouponActivity.class, mine.getClass());
        // The claimed store coupon appears as a 满减券 worth ￥50.
        AppHost.await(() -> MineShopTest.shows(mine, "满减券") && MineShopTest.shows(mine, "￥50"));
    }

    /** A pull refresh that fails leaves the shown messages tappable: a tap still marks one read. */
    @Test
    public void messageTappedAfterAFailedRefreshIsMarkedRead() throws Exception {
        Activity main = mine("13420000204");
        com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
        msg.addProperty("uid", Store.get().userByMobile("13420000204").get("id").getAsLong());
        msg.addProperty("title", "通知");
        msg.addProperty("isRead", false);
        // The message goes straight into the Store as unread, so the list shows one row with its
        // dot.
        Store.get().insert("sysMsgs", msg);
        Activity msgs = open(main, R.id.menu_my_message);
        ListView list = msgs.findViewById(R.id.listview);
        AppHost.await(() -> list.getChildCount() == 1);
        String host = ApiConstant.API_HOST;
        // Port 1 on localhost refuses the connection, so the refresh request fails.
        ApiConstant.API_HOST = "http://127.0.0.1:1/wsc";
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = msgs.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        AppHost.await(() -> !refresh.isRefreshing());
        // The host is restored before the tap, so the mark-read request reaches the server again.
        ApiConstant.API_HOST = host;
        AppHost.tapRow(list.getChildAt(0));
        // Even after the failed refresh the old row still reacts, and its dot goes.
        AppHost.await(() -> dot(list, 0) == View.GONE);
    }

    /** Past the first page of coupons a pull up lists the rest, and a store's coupon still once. */
    @Test
    public void couponsPastOnePageAreAllListedAfterAPullUp() throws Exception {
        Activity main = mine("13420000205");
        long uid = Store.get().userByMobile("13420000205").get("id").getAsLong();
        com.google.gson.JsonObject claimed = new com.google.gson.JsonObject();
        claimed.addProperty("uid", uid);
        claimed.addProperty("coupon_id", 1);
        claimed.addProperty("status", 0);
        // One store coupon already claimed (status 0), plus 21 card coupons below.
        Store.get().insert("userCoupons", claimed);
        for (int i = 0; i < 21; i++) {
            com.google.gson.JsonObject c = new com.google.gson.JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("couponInfoId", 1);
            c.addProperty("couponNo", "CP" + i);
            c.addProperty("status", 1);
            Store.get().insert("vipCoupons", c);
        }
        Activity coupons = open(main, R.id.tv_mine_coupon);
        RecyclerView list = coupons.findViewById(R.id.listview);
        // The first page holds 21 items.
        AppHost.await(() -> list.getAdapter().getItemCount() == 21);
        RecyclerView.Adapter<?> first = list.getAdapter(); // each coupon page comes with a new adapter
        com.drarevan.iaphoto.activity2.mine.PhotoTest.pullUp(coupons);
        // Waiting on the adapter itself, because the old adapter's count never changes.
        AppHost.await(() -> list.getAdapter() != first);
        // 21 card coupons plus the one store coupon gives 22, so the store coupon is listed
        // exactly once.
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
