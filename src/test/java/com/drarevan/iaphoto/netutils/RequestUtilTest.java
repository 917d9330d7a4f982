/*
 * Calls RequestUtil.getMineInfo twice, with a body signed by ToolUtils.dataSign for the VIP home
 * page service. The first call, with a valid token, must fill the mine slot. The second call runs
 * after the saved token is set to "stale"; it must lead to LoginActivity and leave the saved token
 * empty. The shared mine array carries the reply from the observer callback to the test thread's
 * wait.
 */
package com.drarevan.iaphoto.netutils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.activity.LoginActivity;
import com.drarevan.iaphoto.appointment.bean.MineBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;
import com.drarevan.iaphoto.utils.ToolUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Retrofit path: the signed body with its service code, the token header, and a stale token sending the user to login. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {
    /**
     * A one-slot array so the anonymous observer can store the reply and the await lambda can read
     * it.
     */
    private final MineBean[] mine = new MineBean[1];

    /**
     * Builds the body {"type":"user"}, signs it with the VIP_HOME_PAGE code, and stores any
     * successful reply in mine; failures are not recorded.
     */
    private void getMineInfo(Activity activity) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "user");
        RequestUtil.getMineInfo(activity, ToolUtils.dataSign(body, ApiConstant.VIP_HOME_PAGE), new SubscriberObserver<MineBean>(activity) {
            @Override
            public void onSuccess(MineBean mineBean, String msg) {
                mine[0] = mineBean;
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    @Test
    public void aSignedInUserGetsTheReplyAndAStaleTokenOpensLogin() throws Exception {
        Activity main = AppHost.signIn("13700000001");
        getMineInfo(main);
        // Waits for a reply with a valid token.
        AppHost.await(() -> mine[0] != null);

        // Overwrites the saved token so the next request carries a token the server does not
        // accept.
        SharedPreferencesUtils.getInstance(main).setObject(Constant.SP_KEY_USER_TOKEN, "stale");
        getMineInfo(main);
        Activity opened = AppHost.awaitNext();
        // Skips the other started screens until LoginActivity appears; the loop blocks in
        // awaitNext if login never opens.
        while (!(opened instanceof LoginActivity)) {
            opened = AppHost.awaitNext(); // the main screen's own starts (e.g. profile completion) come first
        }
        // The stale token is cleared to an empty string, not removed, so the null default is not
        // returned.
        assertEquals("", SharedPreferencesUtils.getInstance(main).objectForKey(Constant.SP_KEY_USER_TOKEN, null));
    }
}
