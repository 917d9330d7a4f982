/*
 * Calls HttpRequest.request directly against the server AppHost sets up, and checks the JSON
 * handed to the callback. An SMS code and a mobile login yield a token. With that token stored in
 * shared preferences, a login-only call returns the user. A request signed with another key is
 * answered with success false.
 */
package com.drarevan.iaphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.AppHost;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The OkGo path: the signed form post, the envelope and the token, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous Block store the reply for post to return.
     */
    private final JSONObject[] reply = new JSONObject[1];

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private JSONObject post(String action, boolean isLogin, HashMap<String, Object> data) throws Exception {
        // Cleared first so await waits for this call's reply, not the previous one.
        reply[0] = null;
        // The same Block fills both callback slots, so a refused request also ends the wait with
        // its reply.
        Block keep = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject param) {
                reply[0] = param;
            }
        };
        HttpRequest.request(context, "post", action, isLogin, data, null, keep, keep, null);
        AppHost.await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void smsLoginGivesATokenThatLaterCallsCarry() throws Exception {
        HashMap<String, Object> send = new HashMap<>();
        send.put("mobile", "13800000001");
        assertEquals(true, post(ApiConstant.SMS_CODE_SEND, false, send).getBoolean("success"));

        HashMap<String, Object> login = new HashMap<>();
        login.put("mobile", "13800000001");
        login.put("validateCode", AppHost.smsCode("13800000001"));
        String token = post(ApiConstant.MOBILE_LOGIN, false, login).getJSONObject("data").getString("token");
        assertNotNull(token);

        // The token is saved under the user-token key before the isLogin call, for request to send
        // it along.
        SharedPreferencesUtils.getInstance(context).setObject(Constant.SP_KEY_USER_TOKEN, token);
        JSONObject info = post(ApiConstant.GET_USER_INFO, true, new HashMap<>());
        assertEquals(true, info.getBoolean("success"));
        assertEquals("13800000001", info.getJSONObject("data").getString("mobile"));
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        String key = ApiConstant.API_SIGN_KEY;
        // The static key is swapped and restored in finally, so a failing assertion cannot leave
        // later tests signing with the wrong key.
        ApiConstant.API_SIGN_KEY = "another key";
        try {
            HashMap<String, Object> send = new HashMap<>();
            send.put("mobile", "13800000002");
            assertEquals(false, post(ApiConstant.SMS_CODE_SEND, false, send).getBoolean("success"));
        } finally {
            ApiConstant.API_SIGN_KEY = key;
        }
    }
}
