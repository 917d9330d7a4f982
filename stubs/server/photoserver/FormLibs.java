// Stand-in backend's form endpoints for photo libraries and circles: groups, members, invite codes, pinning, projects and moments.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static photoserver.FormApi.*;

class FormLibs {

    static void register() {
        on("phLib/query.json", c -> {
            long uid = c.uid();
            int type = c.i("searchType");
            String kw = c.s("searchKeywords");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : myLibs(uid)) {
                boolean project = str(l, "libCate").equals("PROJECT");
                boolean fits = type == 1 ? L(l, "libType") == 1 : type == 2 ? L(l, "libType") == 2 && !project : type != 3 || project;
                if (fits && str(l, "libName").contains(kw)) all.add(l);
            }
            return o("pageInfo", page(c, all, l -> libView(l, uid)));
        });
        on("phLib/getAllMyPhLibs.json", c -> {
            long uid = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : myLibs(uid)) out.add(libView(l, uid));
            return o("phLibList", out);
        });
        on("phLib/mainInfo.json", c -> {
            long uid = c.uid();
            JsonObject l = lib(c.l("phLibId"));
            if (L(l, "libType") == 1 && member(L(l, "id"), uid) == null) fail("无权查看该相册");
            return libView(l, uid);
        });
        on("phLib/create.json", c -> {
            if (c.s("libName").isEmpty()) fail("请输入名称");
            JsonObject l = newLib(c.uid(), c.s("libName"), c.i("libType") == 2 ? 2 : 1);
            c.msg = "创建成功";
            return o("phLibId", L(l, "id"));
        });
        on("phLib/update.json", c -> {
            JsonObject l = ownLib(c);
            if (!c.s("libName").isEmpty()) l.addProperty("libName", c.s("libName"));
            if (c.i("libType") == 1 || c.i("libType") == 2) l.addProperty("libType", c.i("libType"));
            if (!c.s("libPoster").isEmpty()) l.addProperty("libPoster", c.s("libPoster"));
            return null;
        });
        on("phLib/delete.json", c -> {
            long id = L(ownLib(c), "id");
            for (JsonObject g : S().rows("grpPhotos", g -> L(g, "libId") == id)) FormPhotos.dropLink(g);
            S().table("libs").remove(id);
            for (String t : new String[]{"grps", "phVips", "moments"}) S().table(t).values().removeIf(r -> L(r, "libId") == id);
            return null;
        });
        on("ontop/setOntop.json", c -> pin(c, true));
        on("ontop/cancelOntop.json", c -> pin(c, false));

        on("phGrp/getNormalPhGrps.json", c -> o("phGrpList", grps(c)));
        on("phGrp/getTreePhGrps.json", c -> o("phGrpList", grps(c)));
        on("phGrp/create.json", c -> {
            JsonObject l = memberLib(c, c.l("phLibId"));
            if (c.s("grpName").isEmpty()) fail("请输入分组名称");
            JsonObject g = S().insert("grps", o("libId", L(l, "id"), "grpName", c.s("grpName"), "uid", c.uid(), "createDate", Store.now()));
            return o("phGrpId", L(g, "id"));
        });
        on("phGrp/update.json", c -> {
            if (c.s("grpName").isEmpty()) fail("请输入分组名称");
            ownGrp(c).addProperty("grpName", c.s("grpName"));
            return null;
        });
        on("phGrp/delete.json", c -> {
            long id = L(ownGrp(c), "id");
            // the photos stay in the library
            for (JsonObject g : S().rows("grpPhotos", g -> L(g, "grpId") == id)) g.addProperty("grpId", 0);
            S().table("grps").remove(id);
            return null;
        });

        on("phVip/getPhVipPage.json", c -> {
            long uid = c.uid();
            JsonObject l = memberLib(c, c.l("phLibId"));
            int status = c.i("status") == 2 ? 2 : 1;
            List<JsonObject> all = S().rows("phVips", m -> L(m, "libId") == L(l, "id") && L(m, "status") == status);
            all.sort(Comparator.comparing(m -> L(m, "uid") != L(l, "ownerId")));
            return o("phVipPage", page(c, all, m -> memberView(m, l, uid)));
        });
        on("phVip/approveApply.json", c -> {
            JsonObject m = S().row("phVips", c.l("phVipId"));
            if (m == null || L(m, "status") != 2) fail("申请不存在");
            JsonObject l = lib(L(m, "libId"));
            if (L(l, "ownerId") != c.uid()) fail("只有圈主可以审核");
            boolean pass = c.s("action").equals("PASS");
            if (pass) m.addProperty("status", 1);
            else S().table("phVips").remove(L(m, "id"));
            FormUser.notify(L(m, "uid"), pass ? "加入申请已通过" : "加入申请未通过", "圈子：" + str(l, "libName"), "PH_PIB_APPLUY", L(l, "id"));
            return null;
        });
        on("phVip/addDirect.json", c -> {
            long uid = c.uid();
            JsonObject l = c.has("inviteCode") ? byCode(c.s("inviteCode")) : S().row("libs", c.l("phLibId"));
            if (l == null || L(l, "libType") != 2) fail("邀请码无效");
            if (member(L(l, "id"), uid) != null) c.msg = "您已在该圈子中";
            else {
                join(l, uid);
                c.msg = "加入成功";
                if (L(l, "ownerId") != 0) FormUser.notify(L(l, "ownerId"), "新成员加入", str(S().user(uid), "nickname") + "加入了" + str(l, "libName"), "PH_PIB_APPLUY", L(l, "id"));
            }
            return o("phLibId", L(l, "id"));
        });
        on("phVip/checkInviteCodePopup.json", c -> {
            JsonObject l = byCode(c.s("inviteCode"));
            return o("checkResult", l != null && L(l, "libType") == 2 && member(L(l, "id"), c.uid()) == null);
        });
        on("phVip/changeOwner.json", c -> {
            JsonObject l = ownLib(c);
            JsonObject m = S().row("phVips", c.l("newOwnerPhVipId"));
            if (m == null || L(m, "libId") != L(l, "id") || L(m, "status") != 1) fail("成员不存在");
            l.addProperty("ownerId", L(m, "uid"));
            FormUser.notify(L(m, "uid"), "您已成为圈主", "圈子：" + str(l, "libName"), "PH_PIB_APPLUY", L(l, "id"));
            return null;
        });
        on("phVip/delete.json", c -> {
            List<Long> ids = c.has("phVipIds") ? c.ids("phVipIds") : c.ids("phVipId");
            for (long id : ids) {
                JsonObject m = S().row("phVips", id);
                if (m == null) fail("成员不存在");
                JsonObject l = lib(L(m, "libId"));
                if (L(l, "ownerId") != c.uid()) fail("只有圈主可以移除成员");
                if (L(m, "uid") == c.uid()) fail("不能移除自己");
            }
            for (long id : ids) S().table("phVips").remove(id);
            return null;
        });
        on("phVip/quit.json", c -> {
            JsonObject l = lib(c.l("phLibId"));
            JsonObject m = member(L(l, "id"), c.uid());
            if (m == null) fail("您不在该圈子中");
            if (L(l, "ownerId") == c.uid()) fail("圈主不能退出，请先转让圈主");
            S().table("phVips").remove(L(m, "id"));
            return null;
        });
        on("phVip/update.json", c -> {
            ownMembership(c).addProperty("grpNick", c.s("grpNick"));
            return null;
        });
        on("phVip/updateLatestAccessTime.json", c -> {
            JsonObject m = ownMembership(c);
            m.addProperty("accessTime", System.currentTimeMillis());
            for (JsonObject k : unreadMomentComments(L(m, "libId"), c.uid())) k.addProperty("read", true);
            return null;
        });

        on("project/getById.json", c -> {
            JsonObject p = FormShop.find(S().seed().getAsJsonArray("projects"), "projectInfoId", c.l("projectInfoId"));
            if (p == null) fail("活动不存在");
            return p;
        });
        on("project/getBigPicList.json", c -> {
            JsonObject l = memberLib(c, c.l("phLibId"));
            JsonArray out = new JsonArray();
            for (JsonObject g : libLinks(L(l, "id"))) out.add(o("photoUrl", str(FormPhotos.photo(g), "url")));
            return o("bigpicList", out);
        });
        on("project/getProjectGrpList.json", c -> {
            JsonObject l = memberLib(c, c.l("phLibId"));
            JsonArray out = new JsonArray();
            for (JsonObject g : S().rows("grps", g -> L(g, "libId") == L(l, "id"))) {
                List<JsonObject> ps = S().rows("grpPhotos", p -> L(p, "grpId") == L(g, "id"));
                out.add(o("phGrpId", L(g, "id"), "grpName", str(g, "grpName"), "grpType", "NORMAL", "grpPhotoCnt", ps.size(), "grpPv", 0,
                        "posterImg", ps.isEmpty() ? str(l, "libPoster") : str(FormPhotos.photo(ps.get(ps.size() - 1)), "url")));
            }
            return o("grpList", out);
        });

        on("phMoment/create.json", c -> {
            JsonObject l = memberLib(c, c.l("phLibId"));
            JsonArray photos = new JsonArray();
            for (long id : c.ids("photoIds")) {
                JsonObject p = S().row("photos", id);
                boolean seen = p != null && (L(p, "uid") == c.uid() || S().rows("grpPhotos", g -> L(g, "photoId") == id).stream().anyMatch(g -> member(L(g, "libId"), c.uid()) != null));
                if (!seen) fail("照片不存在");
                photos.add(id);
            }
            if (c.s("content").isEmpty() && photos.size() == 0) fail("请输入内容或选择照片");
            S().insert("moments", o("libId", L(l, "id"), "uid", c.uid(), "content", c.s("content"), "photoIds", photos, "ts", System.currentTimeMillis()));
            c.msg = "发布成功";
            return null;
        });
        on("phMoment/addComments.json", c -> {
            long uid = c.uid();
            JsonObject mo = moment(c);
            int type = c.i("commentsType") == 2 ? 2 : 1;
            if (type == 2) {
                for (JsonObject k : momentComments(L(mo, "id"))) {
                    if (L(k, "commentsType") == 2 && L(k, "uid") == uid) return o("phCommentsId", L(k, "id"));
                }
            } else if (c.s("commentsContent").isEmpty()) fail("请输入评论内容");
            JsonObject k = FormPhotos.addComment(3, L(mo, "id"), type, c.s("commentsContent"), uid, 0, c.l("replyVipInfoId"), L(mo, "uid"));
            return o("phCommentsId", L(k, "id"));
        });
        on("phMoment/getPage.json", c -> {
            long uid = c.uid();
            JsonObject l = memberLib(c, c.l("phLibId"));
            JsonObject by = c.has("phVipId") ? S().row("phVips", c.l("phVipId")) : null;
            List<JsonObject> all = S().rows("moments", m -> L(m, "libId") == L(l, "id") && (by == null || L(m, "uid") == L(by, "uid")));
            Collections.reverse(all);
            return o("phMomentPage", page(c, all, m -> momentView(m, uid)));
        });
        on("phMoment/getById.json", c -> o("phMoment", momentView(moment(c), c.uid())));
        on("phMoment/delete.json", c -> {
            JsonObject mo = moment(c);
            if (L(mo, "uid") != c.uid() && L(lib(L(mo, "libId")), "ownerId") != c.uid()) fail("无权删除");
            S().table("comments").values().removeAll(momentComments(L(mo, "id")));
            S().table("moments").remove(L(mo, "id"));
            return null;
        });
        on("phMoment/newTips.json", c -> {
            long uid = c.uid();
            int n = 0;
            for (JsonObject l : myLibs(uid)) n += newMoments(l, uid) + unreadMomentComments(L(l, "id"), uid).size();
            return o("allData", o("renderType", "NUMBER", "cnt", n));
        });
    }

    /** The libraries of the project seed, made once per store (owned by no user). */
    static void ensureProjects() {
        if (S().projectsLoaded) return;
        S().projectsLoaded = true;
        for (JsonElement e : S().seed().getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject l = S().insert("libs", o("libName", str(p, "libName"), "libType", 2, "libCate", "PROJECT", "libPoster", str(p, "mainImg1"),
                    "ownerId", 0, "createDate", Store.now(), "projectInfoId", L(p, "projectInfoId"), "inviteCode", str(p, "inviteCode")));
            long grp = 0;
            for (JsonElement g : p.getAsJsonArray("grps")) {
                JsonObject row = S().insert("grps", o("libId", L(l, "id"), "grpName", g.getAsString(), "uid", 0, "createDate", Store.now()));
                if (grp == 0) grp = L(row, "id");
            }
            // the organiser's photos, in the first group
            for (JsonElement u : p.getAsJsonArray("photos")) {
                JsonObject ph = S().insert("photos", o("uid", 0, "url", u.getAsString(), "width", 750, "height", 500, "size", 0,
                        "shotTime", Store.now(), "uploadTime", System.currentTimeMillis(), "batchId", 0));
                S().insert("grpPhotos", o("photoId", L(ph, "id"), "libId", L(l, "id"), "grpId", grp, "uid", 0, "time", System.currentTimeMillis(), "feeling", ""));
            }
        }
    }

    static JsonObject newLib(long uid, String name, int type) {
        JsonObject l = S().insert("libs", o("libName", name, "libType", type, "libCate", "NORMAL", "libPoster", "", "ownerId", uid,
                "createDate", Store.now(), "projectInfoId", 0, "inviteCode", code(6)));
        join(l, uid);
        return l;
    }

    private static void join(JsonObject l, long uid) {
        S().insert("phVips", o("libId", L(l, "id"), "uid", uid, "status", 1, "grpNick", "", "joinTime", Store.now(),
                "accessTime", System.currentTimeMillis(), "onTop", false, "onTopTime", 0));
    }

    static JsonObject lib(long id) {
        return need("libs", id, "相册");
    }

    /** The user's membership row of the library (status 1), or null. */
    static JsonObject member(long libId, long uid) {
        for (JsonObject m : S().table("phVips").values()) {
            if (L(m, "libId") == libId && L(m, "uid") == uid && L(m, "status") == 1) return m;
        }
        return null;
    }

    static JsonObject memberLib(C c, long libId) {
        JsonObject l = lib(libId);
        if (member(libId, c.uid()) == null) fail("您不是该相册的成员");
        return l;
    }

    private static JsonObject ownLib(C c) {
        JsonObject l = lib(c.l("phLibId") != 0 ? c.l("phLibId") : c.l("sourceId"));
        if (L(l, "ownerId") != c.uid()) fail("只有创建者可以操作");
        return l;
    }

    private static JsonObject ownGrp(C c) {
        JsonObject g = need("grps", c.l("phGrpId"), "分组");
        if (L(lib(L(g, "libId")), "ownerId") != c.uid() && L(g, "uid") != c.uid()) fail("无权修改该分组");
        return g;
    }

    private static JsonObject ownMembership(C c) {
        JsonObject m = S().row("phVips", c.l("phVipId"));
        if (m == null || L(m, "uid") != c.uid()) fail("成员不存在");
        return m;
    }

    private static JsonObject byCode(String code) {
        for (JsonObject l : S().table("libs").values()) {
            if (str(l, "inviteCode").equalsIgnoreCase(code.trim())) return l;
        }
        return null;
    }

    /** The libraries the user is a member of: pinned ones first, then the newest. */
    static List<JsonObject> myLibs(long uid) {
        Map<JsonObject, JsonObject> mine = new LinkedHashMap<>();
        for (JsonObject m : S().rows("phVips", m -> L(m, "uid") == uid && L(m, "status") == 1)) {
            JsonObject l = S().row("libs", L(m, "libId"));
            if (l != null) mine.put(l, m);
        }
        List<JsonObject> out = new ArrayList<>(mine.keySet());
        out.sort(Comparator.comparing((JsonObject l) -> -L(mine.get(l), "onTopTime")).thenComparing(l -> -L(l, "id")));
        return out;
    }

    private static Object pin(C c, boolean on) {
        JsonObject m = member(c.l("sourceId"), c.uid());
        if (m == null) fail("您不是该相册的成员");
        m.addProperty("onTop", on);
        m.addProperty("onTopTime", on ? System.currentTimeMillis() : 0);
        return null;
    }

    /** The photos of a library, newest first, each photo once. */
    static List<JsonObject> libLinks(long libId) {
        Map<Long, JsonObject> seen = new LinkedHashMap<>();
        List<JsonObject> all = S().rows("grpPhotos", g -> L(g, "libId") == libId);
        Collections.reverse(all);
        for (JsonObject g : all) seen.putIfAbsent(L(g, "photoId"), g);
        return new ArrayList<>(seen.values());
    }

    /** MyPhotoGalleryModel and PhotoGalleryInfoModel keys for the user. */
    static JsonObject libView(JsonObject l, long uid) {
        long id = L(l, "id");
        JsonObject m = member(id, uid), owner = S().user(L(l, "ownerId"));
        List<JsonObject> links = libLinks(id);
        JsonArray recent = new JsonArray();
        List<String> heads = new ArrayList<>();
        for (JsonObject g : links) {
            if (recent.size() < 3) recent.add(str(FormPhotos.photo(g), "url"));
            String h = str(nick(L(g, "uid")), "headimgurl");
            if (heads.size() < 2 && !heads.contains(h)) heads.add(h);
        }
        while (heads.size() < 2) heads.add("");
        List<JsonObject> unread = m == null ? new ArrayList<>() : unreadMomentComments(id, uid);
        String ownerName = owner == null ? "主办方" : str(owner, "nickname");
        String invite = S().baseUrl() + "/wsc/invite?inviteCode=" + str(l, "inviteCode");
        String tips = links.isEmpty() ? "还没有照片" : str(nick(L(links.get(0), "uid")), "nickname") + "上传了照片";
        return o("phLibId", id, "libName", str(l, "libName"), "libType", L(l, "libType"), "libCate", str(l, "libCate"), "libPoster", str(l, "libPoster"),
                "createDate", str(l, "createDate"), "category", str(l, "libCate"), "canBeModified", L(l, "ownerId") == uid, "isLibOwner", L(l, "ownerId") == uid,
                "createNickname", ownerName, "ownerName", ownerName, "createHeadImg", owner == null ? "" : str(owner, "headimgurl"),
                "ownerHeadimg", owner == null ? "" : str(owner, "headimgurl"),
                "vipCount", S().rows("phVips", v -> L(v, "libId") == id && L(v, "status") == 1).size(),
                "phVipCount", S().rows("phVips", v -> L(v, "libId") == id && L(v, "status") == 1).size(),
                "photoCount", links.size(), "phGrpCount", S().rows("grps", g -> L(g, "libId") == id).size(), "recent3PhotoList", recent,
                "latestTips", tips, "latestUploadHeadimgUrl1", heads.get(0), "latestUploadHeadimgUrl2", heads.get(1),
                "onTop", m != null && B(m, "onTop"), "projectInfoId", L(l, "projectInfoId"), "hasNewMoments", m != null && newMoments(l, uid) > 0,
                "unreadCommentsCnt", unread.size(), "unreadCommentsHeadImg", unread.isEmpty() ? "" : str(nick(L(unread.get(unread.size() - 1), "uid")), "headimgurl"),
                "phVipId", m == null ? 0 : L(m, "id"), "grpNick", m == null ? "" : str(m, "grpNick"), "inviteCode", str(l, "inviteCode"),
                "inviteLink", invite, "inviteTitle", ownerName + "邀请你加入「" + str(l, "libName") + "」", "inviteSubTitle", "一起分享照片，记录美好时光",
                "personalShowTitle", str(l, "libName"), "personalShowSubTitle", "扫码查看我在「" + str(l, "libName") + "」的照片",
                "personalShowLink", S().baseUrl() + "/wsc/show?phLibId=" + id + "&phVipId=" + (m == null ? 0 : L(m, "id")));
    }

    private static List<JsonObject> grps(C c) {
        JsonObject l = memberLib(c, c.l("phLibId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : S().rows("grps", g -> L(g, "libId") == L(l, "id"))) {
            List<JsonObject> ps = S().rows("grpPhotos", p -> L(p, "grpId") == L(g, "id"));
            out.add(o("phGrpId", L(g, "id"), "grpName", str(g, "grpName"), "imgCount", ps.size(),
                    "mainImgUrl", ps.isEmpty() ? "" : str(FormPhotos.photo(ps.get(ps.size() - 1)), "url"),
                    "CanBeModified", L(l, "ownerId") == c.uid() || L(g, "uid") == c.uid()));
        }
        return out;
    }

    private static JsonObject memberView(JsonObject m, JsonObject l, long uid) {
        JsonObject u = nick(L(m, "uid"));
        return o("phVipId", L(m, "id"), "nickname", str(m, "grpNick").isEmpty() ? str(u, "nickname") : str(m, "grpNick"),
                "headimgurl", str(u, "headimgurl"), "applyMemo", str(m, "applyMemo"), "joinTime", str(m, "joinTime"),
                "applyTimeYmd", str(m, "joinTime").split(" ")[0], "isMe", L(m, "uid") == uid, "isLibOwner", L(m, "uid") == L(l, "ownerId"),
                "uploadPhotoCount", S().rows("grpPhotos", g -> L(g, "libId") == L(l, "id") && L(g, "uid") == L(m, "uid")).size());
    }

    // ---- moments ----

    private static JsonObject moment(C c) {
        JsonObject mo = need("moments", c.l("phMomentId"), "动态");
        memberLib(c, L(mo, "libId"));
        return mo;
    }

    private static List<JsonObject> momentComments(long id) {
        return S().rows("comments", k -> L(k, "sourceType") == 3 && L(k, "sourceId") == id);
    }

    private static int newMoments(JsonObject l, long uid) {
        JsonObject m = member(L(l, "id"), uid);
        return S().rows("moments", mo -> L(mo, "libId") == L(l, "id") && L(mo, "uid") != uid && L(mo, "ts") > L(m, "accessTime")).size();
    }

    /** Comments by others on the user's moments in the library, not yet seen. */
    private static List<JsonObject> unreadMomentComments(long libId, long uid) {
        return S().rows("comments", k -> {
            if (L(k, "sourceType") != 3 || B(k, "read") || L(k, "uid") == uid) return false;
            JsonObject mo = S().row("moments", L(k, "sourceId"));
            return mo != null && L(mo, "libId") == libId && L(mo, "uid") == uid;
        });
    }

    /** CircleTrendsModel keys. */
    private static JsonObject momentView(JsonObject mo, long uid) {
        JsonObject l = lib(L(mo, "libId")), author = nick(L(mo, "uid"));
        JsonObject am = member(L(l, "id"), L(mo, "uid"));
        JsonArray comments = new JsonArray(), photos = new JsonArray();
        long myLike = 0;
        for (JsonObject k : momentComments(L(mo, "id"))) {
            comments.add(FormPhotos.commentView(k, uid));
            if (L(k, "commentsType") == 2 && L(k, "uid") == uid) myLike = L(k, "id");
        }
        for (JsonElement e : mo.getAsJsonArray("photoIds")) {
            JsonObject p = S().row("photos", e.getAsLong());
            if (p != null) photos.add(o("photoId", L(p, "id"), "photoUrl", str(p, "url"), "origPhotoUrl", str(p, "url"),
                    "width", L(p, "width"), "height", L(p, "height")));
        }
        return o("phMomentId", L(mo, "id"), "phLibId", L(l, "id"), "phVipId", am == null ? 0 : L(am, "id"), "headimgurl", str(author, "headimgurl"),
                "nickname", am != null && !str(am, "grpNick").isEmpty() ? str(am, "grpNick") : str(author, "nickname"), "content", str(mo, "content"),
                "createDate", time(L(mo, "ts")), "canDelete", L(mo, "uid") == uid || L(l, "ownerId") == uid,
                "commentsList", comments, "grpPhotoList", photos, "myLikeId", myLike);
    }
}
