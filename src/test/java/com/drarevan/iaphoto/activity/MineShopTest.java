/*
 * Robolectric tests of the Mine tab's commerce flows: addresses, daily sign-in coins, coin top-up,
 * paying an order with coins, and the member-only invite poster. open() signs in, shows tab 4,
 * waits for its content, and clears the queue of started activities so that awaitNext returns the
 * screen the entry opens. find, texts and tap walk the view tree by text, shows searches an
 * activity's whole decor view, and MineMoreTest reuses clickRow and shows. Coin balances are read
 * and set directly on the user's row in the Store.
 */
package com.drarevan.iaphoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MySignInResultActivity;
import com.drarevan.iaphoto.activity2.MyTaskCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photoserver.Store;

/** Mine's commerce: addresses, messages, coins, orders and payment. */
@RunWith(RobolectricTestRunner.class)
public class MineShopTest {

    /** Signs in, opens tab 4 and taps the menu entry; returns the screen it opens. */
    static Activity open(String mobile, int entry) throws Exception {
        Activity main = AppHost.signIn(mobile);
        click(main, R.id.btn_tab_4);
        // 立即开通 appearing means tab 4 has loaded its content.
        AppHost.await(() -> AppHost.visibleTexts(main).contains("立即开通"));
        // Clearing the queue drops the activities started during sign-in, so awaitNext returns the
        // entry's screen.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        return AppHost.awaitNext();
    }

    /** Taps a view, letting the main looper run first as a person's pause would (ButterKnife drops a second tap in one turn). */
    static void click(Activity a, int id) {
        AppHost.idleFor(50);
        a.findViewById(id).performClick();
    }

    static void tap(View root, String text) {
        View v = find(root, text);
        // On failure the message lists every text under root, joined by '|'.
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        v.performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * text, including root itself.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Concatenates the texts in pre-order, each TextView's text followed by '|'. shows matches
     * substrings of this, so "30" matches any text containing 30.
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView) sb.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    static void clickRow(Activity a, int row) {
        // Uses the list with id listview and the row'th laid-out child; 100 ms of idle first lets
        // the rows lay out and settle.
        ListView list = a.findViewById(R.id.listview);
        AppHost.idleFor(100);
        AppHost.tapRow(list.getChildAt(row));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addAddressThenEditAndDeleteIt() throws Exception {
        Activity list = open("13900200001", R.id.tv_mine_address);
        click(list, R.id.btn_add);
        Activity add = AppHost.awaitNext();
        ((EditText) add.findViewById(R.id.txt_name)).setText("张三");
        ((EditText) add.findViewById(R.id.txt_mobile)).setText("13800138000");
        ((EditText) add.findViewById(R.id.txt_address)).setText("衡山路1号");
        // The picker click is repeated inside the wait until a dialog is showing, since a single
        // click can be dropped.
        AppHost.await(() -> {
            click(add, R.id.btn_area_picker);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming the picker unchanged gives the default area, 北京市 北京市 朝阳区, which the address
        // line below must show.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(add, R.id.btn_save);
        AppHost.await(() -> shows(list, "北京市 北京市 朝阳区 衡山路1号"));

        clickRow(list, 0);
        Activity edit = AppHost.awaitNext();
        assertEquals(MyAddressEditActivity.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.txt_address)).setText("光华路8号");
        click(edit, R.id.btn_save);
        AppHost.await(() -> shows(list, "光华路8号"));
        clickRow(list, 0);
        Activity edit2 = AppHost.awaitNext();
        click(edit2, R.id.btn_remove);
        // Lets the remove dialog come up, so it is the latest dialog when 确定 is tapped.
        AppHost.idleFor(100);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The no-data layout shows once the only address is deleted.
        AppHost.await(() -> list.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void dailySignInEarnsCoins() throws Exception {
        Activity task = open("13900200002", R.id.btn_sign_in);
        assertEquals(MyTaskCenterActivity.class, task.getClass());
        AppHost.await(() -> shows(task, "我的时光币：0"));
        click(task, R.id.btn_sign_in);
        Activity result = AppHost.awaitNext();
        assertEquals(MySignInResultActivity.class, result.getClass());
        // The result screen opens, and the task screen underneath updates to one day and one coin.
        AppHost.await(() -> shows(task, "已连续签到1天"));
        assertTrue(shows(task, "我的时光币：1"));
    }

    @Test
    public void coinTopUpByAlipayStaysUnpaid() throws Exception {
        Activity coins = open("13900200003", R.id.txt_coin_balance);
        // The top-up screen shows the amount 30 before confirming.
        AppHost.await(() -> shows(coins, "30"));
        click(coins, R.id.btn_confirm);
        Activity pay = AppHost.awaitNext();
        assertEquals(PaymentActivity.class, pay.getClass());
        // Paying for coins with coins is not offered.
        assertEquals(View.GONE, pay.findViewById(R.id.layout_coinpay).getVisibility());
        click(pay, R.id.layout_alipay);
        click(pay, R.id.btn_confirm);
        AppHost.await(() -> "支付未完成：本环境没有支付宝".equals(toast()));
        assertEquals(null, AppHost.next());
        click(coins, R.id.btn_nav_right);
        Activity trades = AppHost.awaitNext();
        // The failed Alipay payment leaves no trade record, so the trades screen shows no data.
        AppHost.await(() -> trades.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unpaidOrderPaidWithCoinsFromTheOrderDetail() throws Exception {
        Activity main = AppHost.signIn("13900200004");
        // a template order, as the album tab's template screen makes it
        java.util.HashMap<String, Object> order = new java.util.HashMap<>();
        order.put("orderType", 2);
        order.put("buyCount", 1);
        order.put("sourceId", 1);
        // Posts the order through the app's HttpRequest directly, with the remaining arguments
        // null.
        com.drarevan.iaphoto.utils.HttpRequest.request(main, "post", com.drarevan.iaphoto.constant.ApiConstant.CREATE_ORDER, true, order, null, null, null, null);
        click(main, R.id.btn_tab_4);
        AppHost.await(() -> AppHost.visibleTexts(main).contains("立即开通"));
        shadowOf(main.getApplication()).clearNextStartedActivities();
        click(main, R.id.tv_mine_goodsOrders);
        Activity orders = AppHost.awaitNext();
        AppHost.await(() -> shows(orders, "待支付"));
        clickRow(orders, 0);
        Activity detail = AppHost.awaitNext();
        AppHost.await(() -> shows(detail, "去支付"));
        click(detail, R.id.btn_action);
        Activity pay = AppHost.awaitNext();
        // coins come only from daily sign-ins; the test gives this user some at once
        Store.get().userByMobile("13900200004").addProperty("coinAmt", 20);
        click(pay, R.id.layout_coinpay);
        click(pay, R.id.btn_confirm);
        Activity done = AppHost.awaitNext();
        assertEquals(SuccessActivity.class, done.getClass());
        click(done, R.id.btn_view_order);
        Activity after = AppHost.awaitNext();
        AppHost.await(() -> shows(after, "交易成功"));
        // 20 − 10.1 = 9.9 coins were charged for the template order.
        assertEquals(10.1, Store.get().userByMobile("13900200004").get("coinAmt").getAsDouble(), 0.001);
    }

    @Test
    public void invitePosterStaysForMembers() throws Exception {
        Activity task = open("13900200005", R.id.btn_sign_in);
        AppHost.await(() -> shows(task, "我的时光币：0"));
        click(task, R.id.btn_activity_0);
        AppHost.idleFor(200);
        // A non-member tapping the invite activity gets only a toast, and no screen opens.
        assertEquals("您还不是会员", toast());
        assertEquals(null, AppHost.next());
    }
}
