/*
 * Covers the partner programme against AppHost's server and its Store. Payments never complete
 * here, so payPartnerOrder marks the partner order paid by calling the server's FormShop.paid
 * through reflection; partner chains sign-in, order and payment into one step, and centre opens
 * the partner centre and waits for the user's own code. Tests build inviter and invitee chains
 * starting from SEEDED_CODE, and amounts follow from the ¥199 fee: an inviter's ¥19.90 drives the
 * withdrawal and commission checks.
 */
package com.drarevan.iaphoto.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ShareDialogActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.service.DownloadMultiService;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import photoserver.Store;

/** The partner programme: joining with an invite code, the partner centre and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /** Taps a view as a person would: after a pause, and not twice within the app's 500 ms click debounce. */
    static void click(Activity a, int id) throws InterruptedException {
        // The idle runs queued app work, and the real sleep lets wall-clock time pass too, so two
        // calls in a row are more than 600 ms apart either way.
        AppHost.idleFor(600);
        Thread.sleep(600);
        a.findViewById(id).performClick();
    }

    static boolean shows(Activity a, String text) {
        return AppHost.visibleTexts(a).contains(text);
    }

    /** Taps the view that shows the text. */
    static boolean tap(View v, String text) {
        // Depth-first: a view matches only when it is a TextView with exactly this text, and its
        // performClick result is returned; otherwise each child of a ViewGroup is searched in
        // order and the first match wins, and false means nothing matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Signs in, opens tab 4 and taps 合伙人; returns the screen it opens. */
    static Activity partnerEntry(Activity main) throws Exception {
        click(main, R.id.btn_tab_4);
        // The Mine tab has loaded once some text starts with 时光币：; clearing the started-activity
        // queue before tapping 合伙人 drops the intents of screens started earlier.
        AppHost.await(() -> AppHost.visibleTexts(main).stream().anyMatch(t -> t.startsWith("时光币：")));
        shadowOf(main.getApplication()).clearNextStartedActivities();
        click(main, R.id.tv_mine_partner);
        return AppHost.awaitNext();
    }

    /** WeChat and Alipay stay unpaid here: the test marks the user's open partner order paid in the server. */
    static void payPartnerOrder(String mobile) throws Exception {
        // The user's vipInfoId is the uid orders are keyed by; the first order of type 7 with
        // status 60 is paid, and with none get(0) throws IndexOutOfBoundsException. paid is looked
        // up as a declared static method, so setAccessible and a null receiver are used.
        long uid = Store.get().userByMobile(mobile).get("vipInfoId").getAsLong();
        List<JsonObject> open = Store.get().rows("orders", r -> r.get("uid").getAsLong() == uid && r.get("orderType").getAsInt() == 7
                && r.get("orderStatus").getAsInt() == 60);
        Method paid = Class.forName("photoserver.FormShop").getDeclaredMethod("paid", JsonObject.class, String.class);
        paid.setAccessible(true);
        paid.invoke(null, open.get(0), "测试");
    }

    /** The invite code of the partner the back office made (seed.json), as it hands it out. */
    static final String SEEDED_CODE = "TGHHR1";

    /** A partner invited by the code: the order is placed as the app's client does, then marked paid. */
    static Activity partner(String mobile, String inviteCode) throws Exception {
        Activity main = AppHost.signIn(mobile);
        HashMap<String, Object> order = new HashMap<>();
        order.put("orderType", 7);
        order.put("buyCount", 1);
        order.put("agencyInviteCode", inviteCode);
        // The map holds type 7, one copy and the inviter's code; the Store is then polled until a
        // type 7 order for this user's uid exists before it is paid.
        HttpRequest.request(main, "post", ApiConstant.CREATE_ORDER, true, order, null, null, null, null);
        AppHost.await(() -> !Store.get().rows("orders", r -> r.get("orderType").getAsInt() == 7
                && r.get("uid").getAsLong() == Store.get().userByMobile(mobile).get("vipInfoId").getAsLong()).isEmpty());
        payPartnerOrder(mobile);
        return main;
    }

    static Activity centre(Activity main, String mobile) throws Exception {
        Activity centre = partnerEntry(main);
        // In these tests a paid partner reaches MyPartnerCenterActivity, while a user who has not
        // joined gets MyConvertCardActivity, as becomePartnerWithInviteCode shows; the centre
        // counts as loaded once it shows 邀请码： with the user's own code.
        assertEquals(MyPartnerCenterActivity.class, centre.getClass());
        AppHost.await(() -> shows(centre, "邀请码：" + code(mobile)));
        return centre;
    }

    static String code(String mobile) {
        // Reads the user's own invite code from the Store, so it can be given to the next partner
        // in a chain.
        return Store.get().userByMobile(mobile).get("agencyInviteCode").getAsString();
    }

    @Test
    public void becomePartnerWithInviteCode() throws Exception {
        Activity main = AppHost.signIn("13430000001");
        Activity convert = partnerEntry(main);
        assertEquals(MyConvertCardActivity.class, convert.getClass());
        ((EditText) convert.findViewById(R.id.input_code)).setText("XXXXXX");
        click(convert, R.id.btn_next);
        // A wrong code is refused with the 错误的邀请码 toast; the seeded code then leads to the package
        // page at ¥199.
        AppHost.await(() -> "错误的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) convert.findViewById(R.id.input_code)).setText(SEEDED_CODE);
        click(convert, R.id.btn_next);
        Activity make = AppHost.awaitNext();
        AppHost.await(() -> shows(make, "¥199"));
        assertTrue(shows(make, "时光合伙人礼包"));
        click(make, R.id.btn_apply);
        Activity pay = AppHost.awaitNext();
        assertEquals(MyPartnerPayActivity.class, pay.getClass());
        assertTrue(shows(pay, "¥199"));
        click(pay, R.id.btn_pay);
        // Paying ends in the not-complete toast with no new screen, so the order stays unpaid
        // until payPartnerOrder marks it; signing in again then reaches the centre. The inviter's
        // share is ¥199 × 10% = ¥19.90.
        AppHost.await(() -> "支付未完成：本环境没有支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AppHost.next());

        payPartnerOrder("13430000001");
        centre(AppHost.signIn("13430000001"), "13430000001");
        // the inviter earns 10% of the fee
        Activity inviter = centre(AppHost.signIn("13800000088"), "13800000088");
        assertTrue(shows(inviter, "¥19.90"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void partnerCentreShowsBenefitsAndOpensItsEntries() throws Exception {
        Activity centre = centre(partner("13430000011", SEEDED_CODE), "13430000011");
        // The Store's contractEndDate must follow 有效期至：. entries and screens are paired by index,
        // and each tap must start the screen at the same index, taken by awaitNext before the next
        // tap.
        assertTrue(shows(centre, "有效期至：" + Store.get().userByMobile("13430000011").get("contractEndDate").getAsString()));
        assertTrue(shows(centre, "豪华大礼包"));
        int[] entries = {R.id.btn_partner_member, R.id.btn_partner_invite, R.id.btn_partner_recruit, R.id.btn_partner_card};
        Class<?>[] screens = {MyPartnerMemberActivity.class, MyPosterActivity.class, MyPartnerRecruitActivity.class, MyPartnerCardActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(centre, entries[i]);
            assertEquals(screens[i], AppHost.awaitNext().getClass());
        }
    }

    @Test
    public void buyVipCardsInBulkPaidWithCoins() throws Exception {
        Activity centre = centre(partner("13430000021", SEEDED_CODE), "13430000021");
        click(centre, R.id.btn_partner_card);
        Activity card = AppHost.awaitNext();
        // Worked total: one card is ¥68.00, btn_plus makes two, 2 × 68 = ¥136.00, checked at once
        // without waiting. Confirming before any address is refused with the 请选择收货地址 toast.
        AppHost.await(() -> shows(card, "合计：¥68.00"));
        click(card, R.id.btn_plus);
        assertTrue(shows(card, "合计：¥136.00"));
        click(card, R.id.btn_buy);
        Activity order = AppHost.awaitNext();
        assertEquals(MyPartnerCardOrderActivity.class, order.getClass());
        AppHost.await(() -> order.findViewById(R.id.layout_no_address).getVisibility() == View.VISIBLE);
        click(order, R.id.btn_confirm);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The first address comes from AlbumOrderTest.address and the second straight from the
        // API, so the Store must hold exactly two before the chooser opens.
        AlbumOrderTest.address(order);
        AppHost.await(() -> shows(order, "¥136.00"));
        // a finger's tap on a second address's round check chooses it, as the rest of its row does
        HashMap<String, Object> second = new HashMap<>();
        second.put("name", "李四");
        second.put("mobile", "13900139000");
        second.put("address", "光华路8号");
        HttpRequest.request(order, "post", ApiConstant.ADD_USER_ADDRESS, true, second, null, null, null, null);
        AppHost.await(() -> Store.get().rows("addresses", r -> true).size() == 2);
        click(order, R.id.layout_user_address);
        Activity chooser = AppHost.awaitNext();
        ListView list = chooser.findViewById(R.id.listview);
        AppHost.await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1), check = row.findViewById(R.id.btn_check);
        // The tap point is the centre of the second row's check in the list's coordinates: getLeft
        // and getTop are relative to the parent, so adding the row's and the check's offsets holds
        // while the check sits directly in the row. After 200 of idle time the chooser must be
        // finishing.
        float x = row.getLeft() + check.getLeft() + check.getWidth() / 2f, y = row.getTop() + check.getTop() + check.getHeight() / 2f;
        AppHost.touch(list, x, y);
        AppHost.idleFor(200);
        assertTrue(chooser.isFinishing());
        AppHost.await(() -> shows(order, "李四"));
        // coins come only from daily sign-ins; the test gives this partner some at once
        Store.get().userByMobile("13430000021").addProperty("coinAmt", 200);
        // With coinAmt set to 200, paying by coins reaches SuccessActivity, and the Store then
        // holds two card secrets for this partner, one per card bought.
        click(order, R.id.btn_confirm);
        Activity pay = AppHost.awaitNext();
        click(pay, R.id.layout_coinpay);
        click(pay, R.id.btn_confirm);
        assertEquals(com.drarevan.iaphoto.activity.SuccessActivity.class, AppHost.awaitNext().getClass());
        assertEquals(2, Store.get().rows("cardSecrets", r -> r.get("partnerUid").getAsLong()
                == Store.get().userByMobile("13430000021").get("vipInfoId").getAsLong()).size());
    }

    @Test
    public void invitedMembersRegisteredAndPaid() throws Exception {
        // The second partner joins with the first's own code, so the first has one invitee who
        // both registered and paid, listed with a masked mobile.
        partner("13430000031", SEEDED_CODE);
        partner("13430000032", code("13430000031"));
        Activity centre = centre(AppHost.signIn("13430000031"), "13430000031");
        click(centre, R.id.btn_partner_member);
        Activity members = AppHost.awaitNext();
        AppHost.await(() -> shows(members, "您已成功邀请1位好友注册") && shows(members, "134****0032"));
        click(members, R.id.btn_tab_1);
        AppHost.await(() -> shows(members, "您已成功邀请1位好友付费"));
    }

    /** The recruit page's script calls a handler through the bridge, as the H5 page does. */
    static void page(MyPartnerRecruitActivity recruit, String handler) throws Exception {
        // The bridge is the JavaScript interface the recruit WebView registered under _JsBridge;
        // call is invoked with the handler name, empty arguments and callback id cb_1, and
        // setAccessible lets the reflective call go through even when the bridge's class is not
        // public.
        Object bridge = shadowOf((WebView) recruit.findViewById(R.id.webview)).getJavascriptInterface("_JsBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, handler, "", "cb_1");
    }

    @Test
    public void recruitPageSharesAndLeadsToCommissions() throws Exception {
        partner("13430000041", SEEDED_CODE);
        partner("13430000042", code("13430000041"));
        Activity centre = centre(AppHost.signIn("13430000041"), "13430000041");
        click(centre, R.id.btn_partner_recruit);
        MyPartnerRecruitActivity recruit = (MyPartnerRecruitActivity) AppHost.awaitNext();
        WebView web = recruit.findViewById(R.id.webview);
        // The page is driven only after the WebView has loaded the recruit URL; getRewardInfo
        // answers by evaluating script that, with backslashes removed, must show one invitee and a
        // reward of 19.9.
        AppHost.await(() -> Constant.URL_PAGE_PARTNER_RECRUIT.equals(shadowOf(web).getLastLoadedUrl()));
        page(recruit, "getRewardInfo");
        AppHost.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).replace("\\", "").contains("{\"inviteCount\":1,\"rewardAmt\":19.9}"));
        page(recruit, "openShareDialog");
        Activity share = AppHost.awaitNext();
        assertEquals(ShareDialogActivity.class, share.getClass());
        // The share screen's url extra must end with this partner's vipInfoId.
        assertTrue(share.getIntent().getStringExtra("url").endsWith("vipInfoId=" + Store.get().userByMobile("13430000041").get("vipInfoId")));
        page(recruit, "openRewardDetail");
        Activity commissions = AppHost.awaitNext();
        assertEquals(MyPartnerCommissionActivity.class, commissions.getClass());
        // The +19.90 commission shows on tab 1, is absent on tab 2, and on tab 1 again carries its
        // description; its first row opens a detail with the same description.
        AppHost.await(() -> shows(commissions, "+19.90"));
        click(commissions, R.id.btn_tab_2);
        AppHost.await(() -> !shows(commissions, "+19.90"));
        click(commissions, R.id.btn_tab_1);
        AppHost.await(() -> shows(commissions, "用户0042购买时光合伙人礼包"));
        RecyclerView list = commissions.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        Activity detail = AppHost.awaitNext();
        assertEquals(MyPartnerCommissionDetailActivity.class, detail.getClass());
        assertTrue(shows(detail, "用户0042购买时光合伙人礼包"));
    }

    /** Adds a card on the add screen: holder, number, and the bank picked from the list. */
    static void addCard(Activity add, String number) throws Exception {
        ((EditText) add.findViewById(R.id.input_name)).setText("张三");
        ((EditText) add.findViewById(R.id.input_card)).setText(number);
        // The bank list must hold two entries; the second is picked and its name must show on the
        // form, and the helper returns once the add screen is finishing.
        click(add, R.id.btn_bank_choose);
        RecyclerView banks = add.findViewById(R.id.recycler_view);
        AppHost.await(() -> banks.getChildCount() == 2);
        banks.getChildAt(1).performClick();
        assertTrue(shows(add, "招商银行"));
        click(add, R.id.btn_confirm);
        AppHost.await(add::isFinishing);
    }

    /** The user comes back to the screen after the one on top of it closed. */
    static void back(Activity a) {
        // Robolectric does not resume an activity when the one above it finishes, so its onPause
        // and onResume are run through instrumentation.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
    }

    @Test
    public void withdrawCommissionToANewBankCard() throws Exception {
        partner("13430000051", SEEDED_CODE);
        partner("13430000052", code("13430000051"));
        Activity centre = centre(AppHost.signIn("13430000051"), "13430000051");
        // Worked balance: the centre shows ¥19.90 from one invitee. 5 is below the 10 minimum and
        // refused; 15 goes through, the result names the bank with the card's last four digits,
        // 5678, and the centre drops to 19.90 − 15 = ¥4.90. Done also finishes the start screen.
        AppHost.await(() -> shows(centre, "¥19.90"));
        click(centre, R.id.btn_withdraw);
        Activity start = AppHost.awaitNext();
        AppHost.await(() -> shows(start, "添加银行卡") && shows(start, "(单笔提现金额不得小于10元)"));
        click(start, R.id.btn_bankcard);
        addCard(AppHost.awaitNext(), "6225880012345678");
        AppHost.await(() -> shows(start, "招商银行(5678)"));
        ((EditText) start.findViewById(R.id.input_amount)).setText("5");
        click(start, R.id.btn_withdraw);
        assertEquals("单笔提现金额不得小于10元", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.input_amount)).setText("15");
        click(start, R.id.btn_withdraw);
        Activity result = AppHost.awaitNext();
        assertEquals(MyPartnerWithdrawResultActivity.class, result.getClass());
        assertTrue(shows(result, "招商银行(5678)") && shows(result, "15元"));
        AppHost.await(() -> shows(centre, "¥4.90"));
        click(result, R.id.btn_done);
        assertTrue(start.isFinishing());
    }

    @Test
    public void manageBankCardsAddAndUnbind() throws Exception {
        Activity centre = centre(partner("13430000061", SEEDED_CODE), "13430000061");
        click(centre, R.id.btn_bankcard);
        Activity cards = AppHost.awaitNext();
        assertEquals(MyBankcardActivity.class, cards.getClass());
        click(cards, R.id.btn_add);
        addCard(AppHost.awaitNext(), "6225880012349999");
        // back makes the card list reload after the add screen closed, so 尾号9999 shows; after
        // unbinding through the sheet's 解除绑定, the same call makes it drop the card, and the Store
        // must keep no card ending in 9999.
        back(cards);
        AppHost.await(() -> shows(cards, "尾号9999"));
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        Activity detail = AppHost.awaitNext();
        assertTrue(shows(detail, "招商银行") && shows(detail, "尾号9999"));
        click(detail, R.id.btn_unbind);
        Activity sheet = AppHost.awaitNext();
        assertTrue(tap(sheet.getWindow().getDecorView(), "解除绑定"));
        AppHost.await(detail::isFinishing);
        back(cards);
        AppHost.await(() -> !shows(cards, "尾号9999"));
        assertTrue(Store.get().rows("bankCards", r -> true).stream().noneMatch(r -> r.get("bankAccountNo").getAsString().endsWith("9999")));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void promoContentCopiedAndSaved() throws Exception {
        Activity main = partner("13430000071", SEEDED_CODE);
        // the system hands the app's download service to the centre when it binds it
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadMultiService.class),
                Robolectric.buildService(DownloadMultiService.class).create().get().onBind(null));
        // The binder is registered before the centre opens, so the centre's bind to
        // DownloadMultiService receives what a real instance returns from onBind.
        Activity centre = centre(main, "13430000071");
        click(centre, R.id.btn_tab_1);
        AppHost.await(() -> shows(centre, "把照片做成相册，一起留住好时光。"));
        // Tab 1 holds the promo text; 复制 puts it on the clipboard with a toast, and the
        // clipboard's first item must be that exact text. 保存 then queues two files for download.
        assertTrue(tap(centre.getWindow().getDecorView(), "复制"));
        assertEquals("文案已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("把照片做成相册，一起留住好时光。", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(tap(centre.getWindow().getDecorView(), "保存"));
        assertEquals("2个文件已加入到下载队列", ShadowToast.getTextOfLatestToast());
    }
}
