// Stand-in backend's form endpoints for login, the profile, system messages, addresses and the app shell (versions, posters, banners).
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static photoserver.FormApi.*;

class FormUser {

    static void register() {
        on("validateCode/send.json", c -> {
            if (!c.s("mobile").matches("1\\d{10}")) fail("请输入正确的手机号");
            S().sendCode(c.s("mobile"));
            c.msg = "验证码已发送";
            return null;
        });
        on("login/mobileLogin.json", c -> {
            String mobile = c.s("mobile");
            if (!S().checkCode(mobile, c.s("validateCode"))) fail("验证码错误或已失效");
            JsonObject u = S().userByMobile(mobile);
            if (u == null) u = S().createUser(mobile);
            // the WeChat bind flow binds the openId to the account
            if (!c.s("openId").isEmpty()) u.addProperty("openId", c.s("openId"));
            c.msg = "登录成功";
            return o("token", S().newToken(L(u, "vipInfoId")));
        });
        // No WeChat here: the code stands for the WeChat user who granted it, so the same code gives the same openId.
        on("login/wechatLogin.json", c -> {
            if (c.s("code").isEmpty()) fail("微信授权无效，请使用手机号登录");
            String openId = "o" + ServiceApi.md5("wechat:" + c.s("code"));
            JsonObject r = o("openId", openId, "accessToken", code(32));
            // an account that holds the openId is logged in as well
            for (JsonObject u : S().rows("users", u -> openId.equals(str(u, "openId")))) r.addProperty("token", S().newToken(L(u, "vipInfoId")));
            return r;
        });
        on("vip/getVipInfo.json", c -> userInfo(c.uid()));
        on("vip/updateNick.json", c -> {
            String nick = c.s("nickname");
            if (nick.isEmpty()) fail("昵称不能为空");
            c.me().addProperty("nickname", nick);
            c.me().addProperty("nickName", nick);
            return null;
        });
        on("vip/updateMobile.json", c -> {
            String mobile = c.s("mobile");
            JsonObject other = S().userByMobile(mobile);
            if (other != null && other != c.me()) fail("该手机号已被使用");
            if (!S().checkCode(mobile, c.s("validateCode"))) fail("验证码错误或已失效");
            c.me().addProperty("mobile", mobile);
            return null;
        });
        on("vip/updateHeadImg.json", c -> {
            c.me().addProperty("headimgurl", upload(c, "headImg"));
            return null;
        });
        on("vip/updateVipInfo.json", c -> {
            JsonObject me = c.me();
            for (String k : new String[]{"nickname", "headimgurl", "country", "province", "city"}) {
                if (!c.s(k).isEmpty()) me.addProperty(k, c.s(k));
            }
            me.addProperty("nickName", str(me, "nickname"));
            return userInfo(c.uid());
        });
        on("vip/modifySecretPassword.json", c -> {
            if (c.s("newPassword").length() < 4) fail("密码至少4位");
            c.me().addProperty("secretPassword", c.s("newPassword"));
            return null;
        });
        on("phSysHeadimg/getList.json", c -> o("list", S().seed().get("sysHeadImgs")));

        on("sysMsg/getPage.json", c -> o("sysMsgPage", page(c, msgs(c.uid()), m -> m)));
        on("sysMsg/markAsRead.json", c -> {
            long id = c.l("id");
            for (JsonObject m : msgs(c.uid())) {
                if (id == 0 || L(m, "id") == id) m.addProperty("isRead", true);
            }
            return null;
        });

        on("common/getAppVersion", c -> S().seed().get("appVersion"));
        on("appVersion/getAppVersion.json", c -> o("versionInfo", S().seed().get("appVersion")));
        on("phIndexPoster/getList.json", c -> o("phIndexPosterList", S().seed().get("indexPosters")));
        on("banner/getList.json", c -> S().seed().get("banners"));
        on("banner/getPropagateInfo.json", c -> {
            JsonObject b = FormShop.find(S().seed().getAsJsonArray("banners"), "id", c.l("id"));
            if (b == null || !b.has("content")) fail("内容不存在");
            return o("content", b.get("content"));
        });
        on("poster/getPosterInfoList.json", c -> {
            JsonObject me = c.me();
            JsonElement list = S().seed().getAsJsonObject("sharePosters").get(c.s("type"));
            return o("posterList", list == null ? new JsonArray() : list, "nickname", str(me, "nickname"), "inviteH5Link", inviteLink(me));
        });
        on("suggestShare/suggestShareList.json", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : S().seed().getAsJsonArray("suggestShares")) all.add(e.getAsJsonObject());
            return o("suggestSharePage", page(c, all, s -> s));
        });
        on("zoneInfo/getList.json", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : S().seed().getAsJsonArray("zones")) {
                if (L(e.getAsJsonObject(), "parentZoneId") == c.l("parentZoneId")) out.add(e);
            }
            return o("zoneList", out);
        });

        on("address/getPage.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = S().rows("addresses", a -> L(a, "uid") == uid && B(a, "isDefault"));
            all.addAll(S().rows("addresses", a -> L(a, "uid") == uid && !B(a, "isDefault")));
            return o("addressPage", page(c, all, a -> a));
        });
        on("address/add.json", c -> saveAddress(c, null));
        on("address/update.json", c -> saveAddress(c, address(c)));
        on("address/delete.json", c -> {
            S().table("addresses").remove(L(address(c), "id"));
            return null;
        });
    }

    /** The caller's cached user info (UserModel keys) with the counts that follow the other tables. */
    static JsonObject userInfo(long uid) {
        JsonObject u = S().user(uid).deepCopy();
        u.remove("secretPassword");
        long count = 0, bytes = 0;
        for (JsonObject p : S().rows("photos", p -> L(p, "uid") == uid && L(p, "batchId") != 0)) {
            count++;
            bytes += L(p, "size");
        }
        u.addProperty("photoCount", count);
        // the storage quota and the used space, in G
        u.addProperty("photoSizeSum", S().seed().get("photoQuotaG").getAsLong());
        u.addProperty("photoCurCount", count);
        u.addProperty("photoCurSizeSum", Math.round(bytes / 10737418.24) / 100d);
        u.addProperty("validCouponCnt", FormShop.coupons(uid, true).size());
        u.addProperty("orderCount", S().rows("orders", r -> L(r, "uid") == uid).size());
        u.addProperty("hasUnreadMsg", msgs(uid).stream().anyMatch(m -> !B(m, "isRead")));
        u.addProperty("inviteNewTips", "邀请好友注册，好友开通会员后你可获得奖励");
        return u;
    }

    static String inviteLink(JsonObject u) {
        return S().baseUrl() + "/wsc/invite?vipInfoId=" + L(u, "vipInfoId");
    }

    static List<JsonObject> msgs(long uid) {
        List<JsonObject> out = S().rows("sysMsgs", m -> L(m, "uid") == uid);
        java.util.Collections.reverse(out);
        return out;
    }

    /** A system message to the user (MessageModel keys). */
    static void notify(long uid, String title, String content, String busiType, long target) {
        S().insert("sysMsgs", o("uid", uid, "title", title, "content", content, "busiType", busiType,
                "targetBusiId", String.valueOf(target), "time", Store.now(), "isRead", false));
    }

    private static JsonObject address(C c) {
        JsonObject a = S().row("addresses", c.l("addressId"));
        if (a == null || L(a, "uid") != c.uid()) fail("地址不存在");
        return a;
    }

    private static Object saveAddress(C c, JsonObject a) {
        if (c.s("name").isEmpty() || c.s("mobile").isEmpty() || c.s("address").isEmpty()) fail("请填写完整的收货信息");
        long uid = c.uid();
        List<JsonObject> mine = S().rows("addresses", x -> L(x, "uid") == uid);
        if (a == null) a = S().insert("addresses", o("uid", uid));
        for (String k : new String[]{"name", "mobile", "address", "provinceName", "cityName", "areaName"}) a.addProperty(k, c.s(k));
        for (String k : new String[]{"provinceId", "cityId", "areaId"}) a.addProperty(k, c.l(k));
        a.addProperty("addressId", L(a, "id"));
        // the first address is the default one; a new default clears the old
        boolean def = c.s("isDefault").equals("true") || c.s("isDefault").equals("1") || mine.stream().noneMatch(x -> B(x, "isDefault"));
        if (def) {
            for (JsonObject x : mine) x.addProperty("isDefault", false);
        }
        a.addProperty("isDefault", def);
        return null;
    }
}
