// Stand-in backend, events: activities and their registrations, clubs, and photo lives with groups, photos, photographers and invite codes.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static photoserver.ServiceApi.*;

/**
 * Seeded: sponsors (clubs, with sponsor_commu_list), activities {sponsor_id, activity_start/end_time, activity_person limit,
 * join_price, is_suggest, lib {group name: [{url, width, height}]} (its photos)}. Tables: parts {uid, kind a activity|c club, target, part_status 1 awaiting payment|2 registered|3 cancelled};
 * lives {uid, live_title, live_cover_img, live_img_watermark, is_public, live_invite_code}; liveUsers {live_id, uid} (photographers);
 * liveGrps {live_id, live_grp_name, live_grp_sort}; liveImgs {live_id, uid, url, width, height, size, source_name}; liveLinks {img_id, grp_id}.
 */
class ServiceCircle {

    static void reg() {
        CODES.put("APP_BANNER_INFO", (u, p, r) -> json(ServiceShoot.banners(i(p, "bannerTabType"))));
        CODES.put("SPONSOR_LIST", (u, p, r) -> {
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject x : rows("sponsors", x -> true)) {
                JsonObject v = sponsor(x, u);
                (i(v, "is_part") == 1 ? in : out).add(v);
            }
            return obj("focus_sponsor", in, "suggest_list", out);
        });
        CODES.put("SPONSOR_INFO", (u, p, r) -> sponsor(need("sponsors", l(p, "keyId"), "俱乐部"), u));
        CODES.put("APP_ACTIVITY_INFO", (u, p, r) -> activities(u, x -> (l(p, "sponsorId") == 0 || l(x, "sponsor_id") == l(p, "sponsorId"))
                && s(x, "activity_name").contains(s(p, "activityName").trim())));
        CODES.put("APP_ACTIVITY_SUGGEST", (u, p, r) -> activities(u, x -> i(x, "is_suggest") == 1 && status(x) < 2));
        CODES.put("APP_ACTIVITY_DETAILS", (u, p, r) -> activity(need("activities", l(p, "keyId"), "活动"), u));
        CODES.put("APP_ACTIVITY_LIB", (u, p, r) -> {
            long lib = l(actLib(need("activities", l(p, "keyId"), "活动")), "id");
            JsonArray list = new JsonArray();
            for (JsonObject g : rows("grps", g -> l(g, "libId") == lib)) {
                JsonArray ps = new JsonArray();
                for (JsonObject k : rows("grpPhotos", k -> l(k, "grpId") == l(g, "id"))) {
                    JsonObject ph = row("photos", l(k, "photoId"));
                    ps.add(obj("ph_grp_photo_id", l(k, "id"), "photo_id", l(ph, "id"), "ph_grp_id", l(g, "id"), "ph_lib_id", lib, "url", s(ph, "url"),
                            "original_url", s(ph, "url"), "width", l(ph, "width"), "height", l(ph, "height"), "size", l(ph, "size")));
                }
                list.add(obj("grp_name", s(g, "grpName"), "gpPhotoList", ps));
            }
            return obj("lib_id", lib, "lib_photo_num", count("grpPhotos", k -> l(k, "libId") == lib), "activity_list", list);
        });
        CODES.put("APP_ACTIVITY_PHONE_CODE", (u, p, r) -> {
            if (!s(p, "phoneNumber").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            st().sendCode(s(p, "phoneNumber"));
            return null;
        });
        CODES.put("APP_ACTIVITY_PART", (u, p, r) -> {
            boolean club = i(p, "partType") == 1;
            String kind = club ? "c" : "a";
            long id = l(p, "activityId");
            JsonObject x = need(club ? "sponsors" : "activities", id, club ? "俱乐部" : "活动");
            String name = str(s(p, "partName")), mobile = str(s(p, "partMobile"));
            if (!club) {
                if (status(x) >= 2) throw new Fail("活动已结束");
                if (!st().checkCode(mobile, s(p, "phoneCode"))) throw new Fail("验证码错误");
                if (i(x, "activity_person") > 0 && partNum(kind, id) >= i(x, "activity_person")) throw new Fail("报名人数已满");
            }
            JsonObject old = part(u, kind, id);
            if (old != null && i(old, "part_status") == 2) throw new Fail("您已报名");
            del("parts", o -> l(o, "uid") == u && s(o, "kind").equals(kind) && l(o, "target") == id);
            add("parts", obj("uid", u, "kind", kind, "target", id, "part_name", name, "part_mobile", mobile, "part_status", d(x, "join_price") > 0 ? 1 : 2, "add_time", now()));
            return null;
        });
        CODES.put("VIP_ACTIVITY_PART", (u, p, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(rows("parts", o -> l(o, "uid") == u && s(o, "kind").equals("a")))) {
                JsonObject v = activity(row("activities", l(o, "target")), u);
                put(v, obj("id", l(o, "id"), "activity_id", l(o, "target"), "part_status", i(o, "part_status"), "part_name", s(o, "part_name"),
                        "part_mobile", s(o, "part_mobile"), "add_time", s(o, "add_time")));
                out.add(v);
            }
            return json(out);
        });
        CODES.put("VIP_CANCEL_ACTIVITY", (u, p, r) -> {
            JsonObject o = part(u, "a", l(p, "activityId"));
            if (o == null) throw new Fail("未报名该活动");
            o.addProperty("part_status", 3);
            return null;
        });

        CODES.put("CREATR_PHOTO_LIVE", (u, p, r) -> {
            if (ServiceShoot.authStatus(u) != 2) throw new Fail("认证摄影师后才能创建直播");
            String code;
            do {
                code = String.format("%06d", Store.RANDOM.nextInt(1000000));
            } while (byCode(code) != null);
            add("lives", edit(obj("uid", u, "live_invite_code", code, "add_time", now()), p));
            return null;
        });
        CODES.put("LIVE_INFO_EDIT", (u, p, r) -> {
            edit(own(u, l(p, "id")), p);
            return null;
        });
        CODES.put("MY_PHOTO_LIVE_LIST", (u, p, r) -> lives(rows("lives", x -> l(x, "uid") == u)));
        CODES.put("MY_JOIN_PHOTO_LIVE_LIST", (u, p, r) -> lives(rows("lives", x -> count("liveUsers", m -> l(m, "live_id") == l(x, "id") && l(m, "uid") == u) > 0)));
        CODES.put("LIVE_HOME_SHOW", (u, p, r) -> {
            String code = s(p, "inviteCode").trim();
            return lives(rows("lives", x -> code.isEmpty() ? i(x, "is_public") == 1 : s(x, "live_invite_code").equals(code)));
        });
        CODES.put("USER_APPLY_JOIN_PHOTO_LIVE", (u, p, r) -> join(byCode(s(p, "inviteCode").trim()), u));
        CODES.put("INVITE_USER_JOIN_PHOTO_LIVE", (u, p, r) -> {
            JsonObject lv = byCode(s(p, "inviteCode").trim());
            if (lv == null || l(lv, "uid") != u) throw new Fail("只有直播创建者可以邀请摄影师");
            user(l(p, "userId"));
            return join(lv, l(p, "userId"));
        });
        CODES.put("GET_PHOTO_LIVE_INVITE", (u, p, r) -> {
            JsonObject lv = need("lives", l(p, "liveInfoId"), "直播");
            List<JsonObject> us = new ArrayList<>();
            for (JsonObject m : rows("liveUsers", m -> l(m, "live_id") == l(lv, "id"))) us.add(who(l(m, "uid")));
            return obj("live_invite_code", s(lv, "live_invite_code"), "live_info_id", l(lv, "id"), "shoot_user_list", us);
        });
        CODES.put("QUERU_USER_INFO", (u, p, r) -> {
            String q = str(s(p, "searchInfo"));
            List<JsonObject> us = new ArrayList<>();
            for (JsonObject x : rows("users", x -> s(x, "mobile").equals(q) || nick(x).contains(q))) us.add(who(l(x, "id")));
            return obj("user_list", us);
        });
        CODES.put("LIVE_USER_DEL", (u, p, r) -> {
            own(u, l(p, "liveInfoId"));
            del("liveUsers", m -> l(m, "live_id") == l(p, "liveInfoId") && l(m, "uid") == l(p, "userId"));
            return null;
        });
        CODES.put("EXIT_LIVE_INFO", (u, p, r) -> {
            long id = l(p, "id");
            if (i(p, "joinType") != 1) {
                del("liveUsers", m -> l(m, "live_id") == id && l(m, "uid") == u);
                return null;
            }
            own(u, id);
            t("lives").remove(id);
            for (String k : new String[]{"liveUsers", "liveGrps", "liveImgs"}) del(k, x -> l(x, "live_id") == id);
            del("liveLinks", x -> row("liveImgs", l(x, "img_id")) == null);
            return null;
        });
        CODES.put("CREATA_PHOTO_LIVE_GROUP", (u, p, r) -> {
            long id = l(own(u, l(p, "liveInfoId")), "id");
            add("liveGrps", obj("live_id", id, "live_grp_name", str(s(p, "liveGrpName")), "live_grp_sort", count("liveGrps", g -> l(g, "live_id") == id)));
            return null;
        });
        CODES.put("DELETE_PHOTO_LIVE_GROUP", (u, p, r) -> {
            long g = l(grp(u, l(p, "id")), "id");
            t("liveGrps").remove(g);
            del("liveLinks", x -> l(x, "grp_id") == g);
            return null;
        });
        CODES.put("EDIT_PHOTO_LIVE_GROUP_BY", (u, p, r) -> {
            for (JsonElement e : arr(p, "grpSortArr")) grp(u, l(e.getAsJsonObject(), "id")).addProperty("live_grp_sort", i(e.getAsJsonObject(), "liveGrpSort"));
            return null;
        });
        CODES.put("GET_LIVE_GRP_INFO", (u, p, r) -> groups(l(need("lives", l(p, "liveInfoId"), "直播"), "id")));
        CODES.put("GET_LIVE_PHOTOLIST", (u, p, r) -> {
            JsonObject lv = need("lives", l(p, "liveInfoId"), "直播"), v = groups(l(lv, "id")), a = user(l(lv, "uid")), info = lv.deepCopy();
            put(info, obj("nick_name", nick(a), "headimgurl", s(a, "headimgurl"), "mobile", s(a, "mobile"), "img_num", v.get("grp_all_num"),
                    "activity_status", 1, "liveType", i(lv, "is_public")));
            v.add("live_info", info);
            v.addProperty("share_url", "");
            v.add("grp_img_list", page(images(l(lv, "id"), l(p, "grpId")), p));
            return v;
        });
        CODES.put("PHOTOMAP_GROUP_PREP", (u, p, r) -> {
            long live = l(member(u, l(p, "liveInfoId")), "id"), g = l(p, "grpId");
            JsonObject to = need("liveGrps", g, "分组");
            if (l(to, "live_id") != live) throw new Fail("分组不存在");
            for (JsonObject im : picked(live, p, "grpImgLibJoinArr")) {
                if (count("liveLinks", x -> l(x, "img_id") == l(im, "id") && l(x, "grp_id") == g) == 0) add("liveLinks", obj("img_id", l(im, "id"), "grp_id", g));
            }
            return null;
        });
        CODES.put("DELETE_PHOTOMAP_PHOTO", (u, p, r) -> {
            long live = l(member(u, l(p, "liveInfoId")), "id"), g = l(p, "currGrpId");
            for (JsonObject im : picked(live, p, "grpImgLibArr")) {
                long id = l(im, "id");
                if (g == 0) t("liveImgs").remove(id);
                del("liveLinks", x -> l(x, "img_id") == id && (g == 0 || l(x, "grp_id") == g));
            }
            return null;
        });
        CODES.put("LIVE_LIB_IMG", (u, p, r) -> {
            List<String> names = new ArrayList<>();
            for (JsonObject im : rows("liveImgs", x -> l(x, "live_id") == l(p, "liveInfoId"))) names.add(s(im, "source_name"));
            return obj("live_img_list", names);
        });
        CODES.put("live_img", (u, p, r) -> {
            long live = l(member(u, l(p, "liveInfoId")), "id"), g = l(p, "grpId");
            if (g != 0 && (row("liveGrps", g) == null || l(row("liveGrps", g), "live_id") != live)) throw new Fail("分组不存在");
            JsonArray out = new JsonArray();
            for (Request.Upload f : files(r)) {
                String url = ServiceSocial.save(f), name = s(p, "fileName");
                try {
                    if (name.isEmpty()) name = URLDecoder.decode(f.filename, "UTF-8");
                } catch (Exception e) {
                    name = f.filename;
                }
                int[] wh = size(f.data);
                JsonObject im = add("liveImgs", obj("live_id", live, "uid", u, "url", url, "original_url", url, "width", wh[0], "height", wh[1],
                        "size", f.data.length, "source_name", name, "is_public", 1, "add_time", now()));
                if (g != 0) add("liveLinks", obj("img_id", l(im, "id"), "grp_id", g));
                out.add(obj("status", 10000, "source_name", name, "imgUrl", url, "pic_id", l(im, "id"), "upload_index", out.size()));
            }
            return out;
        });
    }

    /** 0 not started, 1 running, 2 over. */
    static int status(JsonObject x) {
        String now = now();
        return now.compareTo(s(x, "activity_start_time")) < 0 ? 0 : now.compareTo(s(x, "activity_end_time")) <= 0 ? 1 : 2;
    }

    /** The activity's photo library (libs, grps, photos, grpPhotos of no user; face search reads it), made once from its seeded "lib". */
    static JsonObject actLib(JsonObject x) {
        if (x.has("lib_id")) return row("libs", l(x, "lib_id"));
        long lib = l(add("libs", obj("libName", s(x, "activity_name"), "libType", 2, "libCate", "ACTIVITY", "libPoster", s(x, "activity_img"), "ownerId", 0,
                "createDate", now(), "projectInfoId", 0, "inviteCode", FormApi.code(8))), "id");
        x.addProperty("lib_id", lib);
        for (Map.Entry<String, JsonElement> e : (x.has("lib") ? x.getAsJsonObject("lib") : new JsonObject()).entrySet()) {
            long g = l(add("grps", obj("libId", lib, "grpName", e.getKey(), "uid", 0, "createDate", now())), "id");
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                JsonObject ph = add("photos", put(f.getAsJsonObject().deepCopy(), obj("uid", 0, "size", 0, "shotTime", s(x, "activity_start_time"),
                        "uploadTime", System.currentTimeMillis(), "batchId", 0)));
                add("grpPhotos", obj("photoId", l(ph, "id"), "libId", lib, "grpId", g, "uid", 0, "time", System.currentTimeMillis(), "feeling", ""));
            }
        }
        return row("libs", lib);
    }

    /** The caller's registration that is not cancelled, or null. */
    static JsonObject part(long u, String kind, long target) {
        List<JsonObject> ps = rows("parts", o -> l(o, "uid") == u && s(o, "kind").equals(kind) && l(o, "target") == target && i(o, "part_status") != 3);
        return ps.isEmpty() ? null : ps.get(0);
    }

    static int partNum(String kind, long target) {
        return count("parts", o -> s(o, "kind").equals(kind) && l(o, "target") == target && i(o, "part_status") == 2);
    }

    static JsonObject sponsor(JsonObject x, long u) {
        JsonObject v = x.deepCopy(), mine = part(u, "c", l(x, "id"));
        v.addProperty("part_num", partNum("c", l(x, "id")));
        v.addProperty("is_part", mine != null && i(mine, "part_status") == 2 ? 1 : 0);
        v.addProperty("share_url", "");
        return v;
    }

    static JsonObject activity(JsonObject x, long u) {
        JsonObject v = x.deepCopy(), sp = row("sponsors", l(x, "sponsor_id")), mine = part(u, "a", l(x, "id"));
        for (String k : new String[]{"sponsor_name", "sponsor_logo", "sponsor_memo"}) v.addProperty(k, s(sp, k));
        put(v, obj("part_num", partNum("a", l(x, "id")), "is_part", mine != null && i(mine, "part_status") == 2 ? 1 : 0, "activity_status", status(x),
                "is_pay", d(x, "join_price") > 0 ? 1 : 0, "brow_num", l(x, "brow_num"), "share_url", ""));
        return v;
    }

    static JsonElement activities(long u, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows("activities", which)) out.add(activity(x, u));
        return json(out);
    }

    static JsonObject byCode(String code) {
        List<JsonObject> ls = rows("lives", x -> s(x, "live_invite_code").equals(code));
        return ls.isEmpty() ? null : ls.get(0);
    }

    static JsonObject edit(JsonObject lv, JsonObject p) {
        lv.addProperty("live_title", str(s(p, "liveTitle")));
        lv.addProperty("is_public", i(p, "isPublic"));
        lv.addProperty("live_cover_img", s(p, "liveCoverImg"));
        lv.addProperty("live_img_watermark", s(p, "liveImgWatermark"));
        return lv;
    }

    static JsonObject own(long u, long live) {
        JsonObject lv = need("lives", live, "直播");
        if (l(lv, "uid") != u) throw new Fail("只有直播创建者可以操作");
        return lv;
    }

    static JsonObject member(long u, long live) {
        JsonObject lv = need("lives", live, "直播");
        if (l(lv, "uid") != u && count("liveUsers", m -> l(m, "live_id") == live && l(m, "uid") == u) == 0) throw new Fail("您不是该直播的摄影师");
        return lv;
    }

    static JsonObject grp(long u, long id) {
        JsonObject g = need("liveGrps", id, "分组");
        own(u, l(g, "live_id"));
        return g;
    }

    static JsonElement join(JsonObject lv, long who) {
        if (lv == null) throw new Fail("邀请码无效");
        if (l(lv, "uid") == who) throw new Fail("创建者无需加入");
        if (count("liveUsers", m -> l(m, "live_id") == l(lv, "id") && l(m, "uid") == who) > 0) throw new Fail("已加入该直播");
        add("liveUsers", obj("live_id", l(lv, "id"), "uid", who));
        return null;
    }

    static JsonElement lives(List<JsonObject> ls) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lv : newestFirst(ls)) {
            JsonObject v = lv.deepCopy();
            v.addProperty("num", count("liveImgs", x -> l(x, "live_id") == l(lv, "id")));
            v.addProperty("activity_status", 1);
            out.add(v);
        }
        return json(out);
    }

    /** Newest first; grp 0 = every image of the live. */
    static List<JsonObject> images(long live, long grp) {
        return newestFirst(rows("liveImgs", x -> l(x, "live_id") == live && (grp == 0 || count("liveLinks", k -> l(k, "img_id") == l(x, "id") && l(k, "grp_id") == grp) > 0)));
    }

    static List<JsonObject> picked(long live, JsonObject p, String key) {
        if (i(p, "isAll") == 1) return images(live, l(p, "currGrpId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(p, key)) {
            JsonObject im = row("liveImgs", e.getAsLong());
            if (im != null && l(im, "live_id") == live) out.add(im);
        }
        return out;
    }

    static JsonObject groups(long live) {
        List<JsonObject> gs = rows("liveGrps", g -> l(g, "live_id") == live), out = new ArrayList<>();
        gs.sort((a, b) -> i(a, "live_grp_sort") != i(b, "live_grp_sort") ? i(a, "live_grp_sort") - i(b, "live_grp_sort") : Long.compare(l(a, "id"), l(b, "id")));
        for (JsonObject g : gs) {
            List<JsonObject> ims = images(live, l(g, "id"));
            out.add(obj("grp_id", l(g, "id"), "live_grp_name", s(g, "live_grp_name"), "live_grp_sort", i(g, "live_grp_sort"), "grp_num", ims.size(),
                    "live_grp_cover", ims.isEmpty() ? "" : s(ims.get(0), "url")));
        }
        return obj("grp_list", out, "grp_all_num", images(live, 0).size());
    }
}
