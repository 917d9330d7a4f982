/*
 * Exercises the VIP part of the Mine tab, each test with its own user signed in by AppHost.mine: a
 * card purchase that stays unpaid, a card code that works once, and the invite poster. open and
 * tap come from AppHost, while text and redeem wrap reads and steps the tests repeat.
 */
package com.drarevan.iaphoto.activity2;

import static com.drarevan.iaphoto.AppHost.mine;
import static com.drarevan.iaphoto.AppHost.open;
import static com.drarevan.iaphoto.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine's VIP screens: buying a card, redeeming one, the invite poster. */
@RunWith(RobolectricTestRunner.class)
public class MineVipTest {

    /**
     * The view must be a TextView; any other type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the redeem screen, checks its result layer starts hidden, types the code and presses
     * activate; the caller waits for the outcome, which differs between the first and second use
     * of a code.
     */
    static Activity redeem(Activity main, String code) throws Exception {
        Activity redeem = open(main, R.id.tv_mine_cardexchange);
        assertEquals(VipRedeemActivity.class, redeem.getClass());
        assertEquals(View.GONE, redeem.findViewById(R.id.layer).getVisibility());
        ((EditText) redeem.findViewById(R.id.input_code)).setText(code);
        tap(redeem, R.id.btn_active);
        return redeem;
    }

    @Test
    public void vipCardByAlipayOrWechatStaysUnpaid() throws Exception {
        Activity main = mine("13420000101");
        Activity vip = open(main, R.id.btn_vip_center);
        assertEquals(MyVipActivity.class, vip.getClass());
        // The pay button is awaited until it shows the yearly price; btn_activity_0 is then
        // refused for a non-member with a toast.
        AppHost.await(() -> text(vip, R.id.btn_pay).equals("98.0元/年  开通会员"));
        tap(vip, R.id.btn_activity_0);
        assertEquals("您还不是会员", ShadowToast.getTextOfLatestToast());
        Activity renew = open(vip, R.id.btn_pay);
        assertEquals(MyVipRenewActivity.class, renew.getClass());
        assertEquals("¥98", text(renew, R.id.txt_amount));
        // Both payment buttons are tried, with 1000 of idle time between; the second ends in the
        // not-complete toast and no new screen. Reopening the VIP centre must still offer 98.0元/年,
        // so the user is still not a member.
        tap(renew, R.id.btn_payment_wxpay);
        tap(renew, R.id.btn_pay);
        AppHost.idleFor(1000);
        tap(renew, R.id.btn_payment_alipay);
        tap(renew, R.id.btn_pay);
        AppHost.await(() -> "支付未完成：本环境没有支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHost.next());
        Activity again = open(main, R.id.btn_vip_center);
        AppHost.await(() -> text(again, R.id.btn_pay).startsWith("98.0元/年"));
    }

    @Test
    public void redeemCardMakesMemberOnce() throws Exception {
        Activity main = mine("13420000102");
        Activity redeem = redeem(main, "VIP3R9W6X2Z");
        AppHost.await(() -> redeem.findViewById(R.id.layer).getVisibility() == View.VISIBLE
                && AppHost.visibleTexts(redeem).contains("兑换成功"));
        // After the success layer the app idles 600, and the main screen's refresh layout is
        // refreshed by hand so the Mine tab reloads and shows 查看会员. Redeeming the same code again
        // gets the invalid-or-used toast.
        AppHost.idleFor(600);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        AppHost.await(() -> AppHost.visibleTexts(main).contains("查看会员"));
        redeem(main, "VIP3R9W6X2Z");
        AppHost.await(() -> "卡密无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitePosterPicksCoverAndSharesWithoutWechat() throws Exception {
        Activity main = mine("13420000103");
        Activity poster = open(main, R.id.tv_mine_invite);
        assertEquals(MyPosterActivity.class, poster.getClass());
        ViewGroup thumbs = poster.findViewById(R.id.layout_photos);
        AppHost.await(() -> thumbs.getChildCount() == 2);
        // The expected nickname is 用户 followed by the mobile's last four digits, here 0103.
        assertEquals("用户0103", text(poster, R.id.txt_user_nickname));
        AppHost.idleFor(600);
        // Tapping the second thumbnail moves the selected mark from the first to it; the right nav
        // button shows the share layer, and sharing with the app not installed toasts and hides
        // the layer again.
        thumbs.getChildAt(1).findViewById(R.id.img).performClick();
        assertEquals(View.GONE, thumbs.getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.VISIBLE, thumbs.getChildAt(1).findViewById(R.id.img_selected).getVisibility());
        tap(poster, R.id.btn_nav_right);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.layer).getVisibility());
        tap(poster, R.id.btn_share_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(poster.findViewById(R.id.layer).getVisibility() == View.GONE);
    }
}
