package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import photoserver.Store;

/** The partner programme: joining with an invite code, the partner centre and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class JPartnerTest {

    /** Taps a view as a person would: after a pause, and not twice within the app's 500 ms click debounce. */
    static void click(Activity a, int id) throws InterruptedException {
        AppHost.idleFor(600);
        Thread.sleep(600);
        a.findViewById(id).performClick();
    }

    static boolean shows(Activity a, String text) {
        return AppHost.visibleTexts(a).contains(text);
    }

    /** Signs in, opens tab 4 and taps 合伙人; returns the screen it opens. */
    static Activity partnerEntry(Activity main) throws Exception {
        click(main, R.id.btn_tab_4);
        AppHost.await(() -> AppHost.visibleTexts(main).stream().anyMatch(t -> t.startsWith("时光币：")));
        shadowOf(main.getApplication()).clearNextStartedActivities();
        click(main, R.id.tv_mine_partner);
        return AppHost.awaitNext();
    }

    /** WeChat and Alipay stay unpaid here: the test marks the user's open partner order paid in the server. */
    static void payPartnerOrder(String mobile) throws Exception {
        long uid = Store.get().userByMobile(mobile).get("vipInfoId").getAsLong();
        List<JsonObject> open = Store.get().rows("orders", r -> r.get("uid").getAsLong() == uid && r.get("orderType").getAsInt() == 7
                && r.get("orderStatus").getAsInt() == 60);
        Method paid = Class.forName("photoserver.FormShop").getDeclaredMethod("paid", JsonObject.class, String.class);
        paid.setAccessible(true);
        paid.invoke(null, open.get(0), "测试");
    }

    /** A partner with no inviter (the first one): the order is placed as the app's client does, then marked paid. */
    static Activity firstPartner(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        HashMap<String, Object> order = new HashMap<>();
        order.put("orderType", 7);
        order.put("buyCount", 1);
        HttpRequest.request(main, "post", ApiConstant.CREATE_ORDER, true, order, null, null, null, null);
        AppHost.await(() -> !Store.get().rows("orders", r -> r.get("orderType").getAsInt() == 7
                && r.get("uid").getAsLong() == Store.get().userByMobile(mobile).get("vipInfoId").getAsLong()).isEmpty());
        payPartnerOrder(mobile);
        return main;
    }

    static Activity centre(Activity main, String mobile) throws Exception {
        Activity centre = partnerEntry(main);
        assertEquals(MyPartnerCenterActivity.class, centre.getClass());
        AppHost.await(() -> shows(centre, "邀请码：" + code(mobile)));
        return centre;
    }

    static String code(String mobile) {
        return Store.get().userByMobile(mobile).get("agencyInviteCode").getAsString();
    }

    @Test
    public void becomePartnerWithInviteCode() throws Exception {
        AppHost.signIn("13430000001");
        firstPartner("13430000002");
        Activity main = AppHost.signIn("13430000001");
        Activity convert = partnerEntry(main);
        assertEquals(MyConvertCardActivity.class, convert.getClass());
        ((EditText) convert.findViewById(R.id.input_code)).setText("XXXXXX");
        click(convert, R.id.btn_next);
        AppHost.await(() -> "错误的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) convert.findViewById(R.id.input_code)).setText(code("13430000002"));
        click(convert, R.id.btn_next);
        Activity make = AppHost.awaitNext();
        AppHost.await(() -> shows(make, "¥199"));
        assertTrue(shows(make, "时光合伙人礼包"));
        click(make, R.id.btn_apply);
        Activity pay = AppHost.awaitNext();
        assertEquals(MyPartnerPayActivity.class, pay.getClass());
        assertTrue(shows(pay, "¥199"));
        click(pay, R.id.btn_pay);
        AppHost.await(() -> "支付未完成：本环境没有支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AppHost.next());

        payPartnerOrder("13430000001");
        centre(AppHost.signIn("13430000001"), "13430000001");
        // the inviter earns 10% of the fee
        Activity inviter = centre(AppHost.signIn("13430000002"), "13430000002");
        assertTrue(shows(inviter, "¥19.90"));
    }
}
