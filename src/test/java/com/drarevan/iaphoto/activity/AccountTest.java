/*
 * Drives the account screens end to end under Robolectric, against the loopback server that
 * AppHost starts. Each test signs in or builds LoginActivity, taps real views, and then checks
 * toasts, the next started activity, the server's Store or the app's shared preferences. WeChat's
 * part is played by sending a SendAuth answer into WXEntryActivity, which posts the code on the
 * event bus for the screen that waits for it. SMS codes are read from the server's log, so each
 * test waits for a fresh code before typing it.
 */
package com.drarevan.iaphoto.activity;

import static com.drarevan.iaphoto.activity2.StartTest.of;
import static com.drarevan.iaphoto.activity2.StartTest.open;
import static com.drarevan.iaphoto.activity2.StartTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.LaunchActivity;
import com.drarevan.iaphoto.activity2.MainActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.UserModel;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import photoserver.Store;

/** The account screens: login errors, WeChat, the profile, binding WeChat, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void idle() {
        // Runs whatever the test left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text. */
    private static boolean tap(View view, String text) {
        // Walks the view tree depth first and clicks the first TextView whose whole text equals
        // the given text; false means no view matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sends an SMS code to the mobile on the screen and types it in. */
    private static void smsCode(Activity screen, String mobile) throws InterruptedException {
        // The code already in the log for this mobile, such as the one from signing in. The wait
        // below needs a different code, so a stale one is never typed.
        String before = AppHost.smsCode(mobile);
        ((EditText) screen.findViewById(R.id.input_mobile)).setText(mobile);
        screen.findViewById(R.id.btn_sms_send).performClick();
        AppHost.await(() -> AppHost.smsCode(mobile) != null && !AppHost.smsCode(mobile).equals(before));
        ((EditText) screen.findViewById(R.id.input_vcode)).setText(AppHost.smsCode(mobile));
    }

    /** Opens 我的资料 from the Mine tab. */
    private static ActivityController<MyProfileActivity> myProfile(String mobile) throws Exception {
        Activity main = AppHost.signIn(mobile);
        main.findViewById(R.id.btn_tab_4).performClick();
        // A short idle lets the tab switch run before its profile row is tapped.
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_myprofile).performClick();
        // The started intent is taken and the screen is built here, so the caller keeps the
        // controller and can pause and resume the profile later.
        Intent intent = started(of(MyProfileActivity.class));
        return Robolectric.buildActivity(MyProfileActivity.class, intent).setup();
    }

    @Test
    public void loginRefusesBadCodes() throws Exception {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        smsCode(login, "13900000201");
        String code = AppHost.smsCode("13900000201");
        ((EditText) login.findViewById(R.id.input_vcode)).setText("123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // the app drops a second tap on a view within 500 ms
        Thread.sleep(600);
        // The debounce is undone by a posted task, so the looper's clock must move on as well.
        AppHost.idleFor(600);
        ((EditText) login.findViewById(R.id.input_vcode)).setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        login.findViewById(R.id.btn_login).performClick();
        AppHost.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the wrong code did not sign in.
        assertNull(AppHost.next());
    }

    @Test
    public void wechatLoginNeedsWeChatThenBindsAMobile() throws Exception {
        AppHost.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_with_wechat).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // WeChat answers the login request by opening the app's entry screen with the granted code
        grantedByWeChat(login, "0a1B2c3D4e5F202");
        // The intent carries an openId extra; the last line expects the server to have stored that
        // same value for the mobile that was bound.
        LoginBindMobileActivity bind = (LoginBindMobileActivity) AppHost.awaitNext();
        String openId = bind.getIntent().getStringExtra("openId");
        smsCode(bind, "13900000202");
        bind.findViewById(R.id.btn_login).performClick();
        open(MainActivity.class);
        assertEquals(openId, Store.get().userByMobile("13900000202").get("openId").getAsString());
    }

    /** Sends the app the SendAuth answer with the code, the way WeChat hands it to the app's WXEntryActivity, and opens that screen. */
    private static void grantedByWeChat(Activity from, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An answer with ERR_OK and a code is the only kind that WXEntryActivity turns into a
        // login event.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.content = "weixin://sendresp?appid=" + Constant.WECHAT_APP_ID;
        args.bundle = answer;
        // AppHost.next builds the started entry screen with setup, which runs onCreate, so the
        // answer is handled before the assertion.
        assertTrue(MMessageActV2.send(from, args));
        assertEquals(WXEntryActivity.class, AppHost.next().getClass());
    }

    @Test
    public void editProfileNicknameMobileAndAvatar() throws Exception {
        ActivityController<MyProfileActivity> profile = myProfile("13900000203");
        profile.get().findViewById(R.id.menu_user_nickname).performClick();
        MyProfileEditNickNameActivity nick = open(MyProfileEditNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.input_name)).setText("晨光");
        nick.findViewById(R.id.btn_nav_right).performClick();
        AppHost.await(nick::isFinishing);

        profile.get().findViewById(R.id.menu_user_mobile).performClick();
        MyProfileEditMobileActivity mobile = open(MyProfileEditMobileActivity.class);
        smsCode(mobile, "13900000213");
        mobile.findViewById(R.id.btn_confirm).performClick();
        AppHost.await(mobile::isFinishing);

        // Pausing and resuming the profile makes it show the edits; the wait then checks the new
        // nickname and mobile together.
        profile.pause().resume();
        AppHost.await(() -> AppHost.visibleTexts(profile.get()).containsAll(Arrays.asList("晨光", "13900000213")));

        profile.get().findViewById(R.id.layout_avatar).performClick();
        ActionSheetDialogActivity sheet = open(ActionSheetDialogActivity.class);
        // The sheet entry that starts PhotoChooseActivity, found by its exact text.
        assertTrue(tap(sheet.getWindow().getDecorView(), "从本地相册中选择"));
        Intent choose = started(of(PhotoChooseActivity.class));
        File photo = File.createTempFile("avatar", ".png");
        // The bytes decoded from the inline Base64 text, written to a temp file with a .png
        // suffix.
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mO4gQMwDC0JAEx5ogGM2JMfAAAAAElFTkSuQmCC"));
        // The picker is answered directly: the profile receives the result code and a "photos"
        // list holding the file's path, as if the picker had returned.
        shadowOf(profile.get()).receiveResult(choose, Constant.RESULT_CODE_CHOOSE_PHOTO,
                new Intent().putStringArrayListExtra("photos", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The avatar counts as uploaded once the user cached in shared preferences has a head
        // image URL containing /files/.
        AppHost.await(() -> cachedUser(profile.get()).headimgurl.contains("/files/"));
    }

    private static UserModel cachedUser(Activity activity) {
        // Parses the user JSON stored under SP_KEY_USER_INFO into a UserModel, so the test sees
        // what the app itself cached.
        return new UserModel(JSONObject.parseObject(String.valueOf(SharedPreferencesUtils.getInstance(activity).objectForKey(Constant.SP_KEY_USER_INFO, ""))));
    }

    @Test
    public void bindWeChatToMyAccount() throws Exception {
        ActivityController<MyProfileActivity> profile = myProfile("13900000204");
        // Waiting for the unbound WeChat text means the profile has loaded the user before its row
        // is tapped.
        AppHost.await(() -> AppHost.visibleTexts(profile.get()).contains("去绑定"));
        profile.get().findViewById(R.id.menu_user_wechat).performClick();
        grantedByWeChat(profile.get(), "0a1B2c3D4e5F204");
        LoginBindMobileActivity bind = open(LoginBindMobileActivity.class);
        // The extra is the string "false" and the signed-in mobile is already filled in, so the
        // screen binds an account instead of signing in.
        assertEquals("false", bind.getIntent().getStringExtra("isLogin"));
        assertEquals("13900000204", ((EditText) bind.findViewById(R.id.input_mobile)).getText().toString());
        // This is the same mobile as the sign-in, so smsCode waits for a code that differs from
        // the sign-in one.
        smsCode(bind, "13900000204");
        bind.findViewById(R.id.btn_login).performClick();
        AppHost.await(bind::isFinishing);
        profile.pause().resume();
        AppHost.await(() -> AppHost.visibleTexts(profile.get()).contains("已绑定"));
    }

    @Test
    public void settingsShowAboutAndLogOut() throws Exception {
        Activity main = AppHost.signIn("13900000205");
        main.findViewById(R.id.btn_tab_4).performClick();
        AppHost.idleFor(100);
        main.findViewById(R.id.tv_mine_setting).performClick();
        MySettingsActivity settings = open(MySettingsActivity.class);
        settings.findViewById(R.id.btn_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        // The about screen shows the app name with the version text joined directly after it.
        String name = about.getString(R.string.app_name) + "3.4.0";
        assertTrue(AppHost.visibleTexts(about).contains(name));
        about.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Constant.URL_PAGE_PRIVACY_POLICY, open(WebviewActivity.class).getIntent().getStringExtra("url"));

        settings.findViewById(R.id.btn_logout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        open(LoginActivity.class);
        // After logging out, both the main screen and the settings screen are finishing, so
        // neither stays behind the login screen.
        assertTrue(main.isFinishing() && settings.isFinishing());

        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(main);
        // These preferences are preset so that, with the user logged out, a fresh launch is
        // expected to end on the login screen.
        sp.setObject(Constant.SP_KEY_USER_AGREE_PRIVACY_POLICY, "YES");
        sp.setObject(Constant.SP_KEY_USER_WELCOME_STARTED, "1");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Two seconds of looper time let the launch screen's delayed posts run.
        AppHost.idleFor(2000);
        open(LoginActivity.class);
    }
}
