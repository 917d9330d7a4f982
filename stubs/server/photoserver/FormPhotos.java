// Stand-in backend's form endpoints for photos: upload batches, library photos, dates, tags, face search, comments and likes.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static photoserver.FormApi.*;

class FormPhotos {

    static void register() {
        on("uploadBatch/create.json", c -> o("uploadBatchId", L(S().insert("batches", o("uid", c.uid())), "id")));
        on("photo/upload.json", c -> {
            JsonObject b = S().row("batches", c.l("uploadBatchId"));
            if (b == null || L(b, "uid") != c.uid()) fail("上传批次不存在");
            newPhoto(c, L(b, "id"));
            return null;
        });
        on("photo/uploadDirectly.json", c -> {
            JsonObject p = newPhoto(c, 0);
            return o("photo", o("photoId", L(p, "id"), "url", str(p, "url")));
        });
        on("photo/afterUpload.json", c -> {
            long uid = c.uid();
            JsonObject b = S().row("batches", c.l("uploadBatchId"));
            if (b == null || L(b, "uid") != uid) fail("上传批次不存在");
            List<long[]> targets = targets(c, "targetPhLibIds", "targetPhGrpIds");
            if (targets.isEmpty()) {
                JsonObject l = FormLibs.myLibs(uid).stream().filter(x -> L(x, "libType") == 1 && L(x, "ownerId") == uid).reduce((a, x) -> x)
                        .orElseGet(() -> FormLibs.newLib(uid, "我的云相册", 1));
                targets.add(new long[]{L(l, "id"), 0});
            }
            for (JsonObject p : S().rows("photos", p -> L(p, "batchId") == L(b, "id"))) {
                for (long[] t : targets) link(L(p, "id"), t, uid, "");
            }
            c.msg = "上传成功";
            return null;
        });

        on("grpPhoto/getPhotoPage.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = filtered(c, uid);
            boolean shot = c.s("sortType").equals("SHOT_TIME");
            if (!c.s("queryDate").isEmpty()) all.removeIf(g -> !day(g, shot).equals(c.s("queryDate")));
            return o("photoPage", page(c, all, g -> photoView(g, uid, shot)));
        });
        on("grpPhoto/getGrpPhotoQueryDatePage.json", c -> {
            boolean shot = c.s("sortType").equals("SHOT_TIME");
            Map<String, Integer> days = new LinkedHashMap<>();
            for (JsonObject g : filtered(c, c.uid())) days.merge(day(g, shot), 1, Integer::sum);
            List<JsonObject> list = new ArrayList<>();
            days.forEach((d, n) -> list.add(o("queryDate", d, "sortGrpName", d, "imgCount", n)));
            return o("queryDatePage", page(c, list, x -> x));
        });
        on("grpPhoto/getPhotoSummary.json", c -> {
            long uid = c.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : FormLibs.myLibs(uid)) {
                if (c.i("searchType") == 1 && L(l, "libType") != 1) continue;
                if (c.s("type").equals("GRP")) {
                    for (JsonObject g : S().rows("grps", g -> L(g, "libId") == L(l, "id"))) {
                        out.add(summary(L(g, "id"), str(g, "grpName"), S().rows("grpPhotos", p -> L(p, "grpId") == L(g, "id"))));
                    }
                } else out.add(summary(L(l, "id"), str(l, "libName"), FormLibs.libLinks(L(l, "id"))));
            }
            return o("list", out);
        });
        on("grpPhoto/getDetailById.json", c -> photoView(link(c, c.l("phGrpPhotoId")), c.uid(), false));
        on("grpPhoto/moveOrCopy.json", c -> {
            long uid = c.uid();
            List<long[]> targets = targets(c, "targetPhLibIds", "targetPhGrpIds");
            if (targets.isEmpty()) fail("请选择目标相册");
            boolean move = c.s("action").equals("MOVE");
            for (long id : c.ids("grpPhotoIds")) {
                JsonObject g = link(c, id);
                if (move && !canRemove(g, uid)) fail("无权移动该照片");
                for (long[] t : targets) link(L(g, "photoId"), t, uid, str(g, "feeling"));
                if (move && targets.stream().noneMatch(t -> t[0] == L(g, "libId") && t[1] == L(g, "grpId"))) dropLink(g);
            }
            return null;
        });
        on("grpPhoto/remove.json", c -> {
            List<JsonObject> links = new ArrayList<>();
            for (long id : c.ids("grpPhotoIds")) links.add(link(c, id));
            for (JsonObject g : links) {
                if (!canRemove(g, c.uid())) fail("无权移除该照片");
            }
            links.forEach(FormPhotos::dropLink);
            return null;
        });
        on("grpPhoto/delete.json", c -> {
            List<JsonObject> photos = new ArrayList<>();
            for (long id : c.ids("grpPhotoIds")) {
                JsonObject p = photo(link(c, id));
                if (L(p, "uid") != c.uid()) fail("只能删除自己上传的照片");
                photos.add(p);
            }
            for (JsonObject p : photos) {
                S().rows("grpPhotos", g -> L(g, "photoId") == L(p, "id")).forEach(FormPhotos::dropLink);
                S().table("photos").remove(L(p, "id"));
            }
            return null;
        });
        on("grpPhoto/saveFeeling.json", c -> {
            link(c, c.l("phGrpPhotoId")).addProperty("feeling", c.s("feeling"));
            return null;
        });
        // No face engine: pictures are compared by an average hash of their content; a near-identical one is an exact match,
        // a close one a vague match, the others are left out.
        on("grpPhoto/faceScan.json", c -> {
            long uid = c.uid();
            String data = c.s("faceImgData");
            byte[] face;
            try {
                face = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                face = new byte[0];
            }
            Long faceHash = hash(face);
            if (faceHash == null) fail("请上传人脸照片");
            List<Long> libs = c.ids("searchPhLibIds"), grps = c.ids("searchPhGrpIds");
            JsonArray out = new JsonArray();
            List<JsonObject> ls = FormLibs.myLibs(uid);
            // an activity's library is searched by whoever names it
            for (long id : libs) {
                JsonObject l = S().row("libs", id);
                if (l != null && str(l, "libCate").equals("ACTIVITY")) ls.add(l);
            }
            for (JsonObject l : ls) {
                for (JsonObject g : FormLibs.libLinks(L(l, "id"))) {
                    if ((libs.isEmpty() && grps.isEmpty()) || libs.contains(L(g, "libId")) || grps.contains(L(g, "grpId"))) {
                        JsonObject v = photoView(g, uid, false);
                        String group = match(faceHash, str(photo(g), "url"));
                        if (group != null) {
                            v.addProperty("group", group);
                            out.add(v);
                        }
                    }
                }
            }
            // so is a photo live's, named by its id
            for (long id : libs) {
                for (JsonObject im : S().rows("liveImgs", im -> L(im, "live_id") == id)) {
                    String url = str(im, "url"), group = match(faceHash, url);
                    if (group != null) out.add(o("photoId", L(im, "id"), "photoUrl", url, "origPhotoUrl", url, "phGrpPhotoId", L(im, "id"), "phLibId", id,
                            "canBeRemoved", false, "isOwner", L(im, "uid") == uid, "width", L(im, "width"), "height", L(im, "height"), "size", L(im, "size"),
                            "shotTime", str(im, "add_time"), "h5Link", url, "group", group));
                }
            }
            return out;
        });

        on("phTag/getLibTagList.json", c -> {
            JsonObject l = FormLibs.memberLib(c, c.l("phLibId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : S().table("tags").values()) {
                boolean used = S().rows("photoTags", pt -> L(pt, "tagId") == L(t, "id")).stream().anyMatch(pt -> {
                    JsonObject g = S().row("grpPhotos", L(pt, "grpPhotoId"));
                    return g != null && L(g, "libId") == L(l, "id");
                });
                if (used) out.add(o("phTagId", L(t, "id"), "tagName", str(t, "tagName")));
            }
            return o("tagList", out);
        });
        on("phTag/getAllVipTagList.json", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : myTags(c.uid())) out.add(o("phTagId", L(t, "id"), "tagName", str(t, "tagName")));
            return o("tagList", out);
        });
        on("phTag/create.json", c -> {
            String name = c.s("tagName");
            if (name.isEmpty()) fail("请输入标签名称");
            JsonObject t = myTags(c.uid()).stream().filter(x -> str(x, "tagName").equals(name)).findFirst()
                    .orElseGet(() -> S().insert("tags", o("uid", c.uid(), "tagName", name)));
            return o("phTagId", L(t, "id"));
        });
        on("phTag/delete.json", c -> {
            JsonObject t = tag(c);
            S().table("photoTags").values().removeIf(pt -> L(pt, "tagId") == L(t, "id"));
            S().table("tags").remove(L(t, "id"));
            return null;
        });
        on("grpPhoto/getAllTagListByGrpPhoto.json", c -> {
            JsonObject g = link(c, c.l("phGrpPhotoId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : myTags(c.uid())) {
                JsonObject pt = tagLink(L(g, "id"), L(t, "id"));
                out.add(o("phTagId", L(t, "id"), "tagName", str(t, "tagName"), "id", pt == null ? 0 : L(pt, "id")));
            }
            return o("tagList", out);
        });
        on("grpPhoto/addTag.json", c -> o("id", L(addTag(L(link(c, c.l("phGrpPhotoId")), "id"), tag(c)), "id")));
        on("grpPhoto/addTagBatch.json", c -> {
            JsonObject t = tag(c);
            for (long id : c.ids("phGrpPhotoIds")) addTag(L(link(c, id), "id"), t);
            return null;
        });
        on("grpPhoto/deleteTag.json", c -> {
            JsonObject pt = S().row("photoTags", c.l("id"));
            if (pt != null) {
                link(c, L(pt, "grpPhotoId"));
                S().table("photoTags").remove(L(pt, "id"));
            }
            return o("id", 0);
        });

        on("phComments/getLevel1Page.json", c -> {
            long uid = c.uid();
            int type = c.i("sourceType");
            long src = c.l("sourceId");
            JsonObject owner = source(c, type, src);
            List<JsonObject> all = S().rows("comments", k -> L(k, "sourceType") == type && L(k, "sourceId") == src && L(k, "parentId") == 0 && L(k, "commentsType") == 1);
            Collections.reverse(all);
            if (L(owner, "uid") == uid) {
                for (JsonObject k : S().rows("comments", k -> L(k, "sourceType") == type && L(k, "sourceId") == src)) k.addProperty("read", true);
            }
            return o("level1CommentsPage", page(c, all, k -> commentView(k, uid)));
        });
        on("phComments/getLevel2Page.json", c -> {
            long uid = c.uid();
            JsonObject top = need("comments", c.l("level1CommentsId"), "评论");
            source(c, (int) L(top, "sourceType"), L(top, "sourceId"));
            return o("level2CommentsPage", page(c, S().rows("comments", k -> L(k, "parentId") == L(top, "id")), k -> commentView(k, uid)));
        });
        on("phComments/add.json", c -> {
            long uid = c.uid();
            int type = c.i("sourceType"), kind = c.i("commentsType") == 2 ? 2 : 1;
            long src = c.l("sourceId");
            JsonObject owner = source(c, type, src);
            if (kind == 2) {
                for (JsonObject k : S().rows("comments", k -> L(k, "sourceType") == type && L(k, "sourceId") == src && L(k, "commentsType") == 2 && L(k, "uid") == uid)) {
                    return o("commentsId", L(k, "id"));
                }
            } else if (c.s("commentsContent").isEmpty()) fail("请输入评论内容");
            long parent = 0, replyUid = 0;
            if (c.has("replyCommentsId")) {
                JsonObject r = need("comments", c.l("replyCommentsId"), "评论");
                parent = L(r, "parentId") == 0 ? L(r, "id") : L(r, "parentId");
                replyUid = L(r, "uid");
            }
            JsonObject k = addComment(type, src, kind, c.s("commentsContent"), uid, parent, replyUid, L(owner, "uid"));
            c.msg = kind == 2 ? "点赞成功" : "评论成功";
            return o("commentsId", L(k, "id"));
        });
        on("phComments/delete.json", c -> {
            JsonObject k = need("comments", c.l("commentsId"), "评论");
            boolean mayDelete = L(k, "uid") == c.uid();
            if (L(k, "sourceType") == 3) {
                JsonObject mo = S().row("moments", L(k, "sourceId"));
                mayDelete |= mo != null && L(FormLibs.lib(L(mo, "libId")), "ownerId") == c.uid();
            } else if (L(k, "sourceType") == 1) {
                JsonObject g = S().row("grpPhotos", L(k, "sourceId"));
                mayDelete |= g != null && L(photo(g), "uid") == c.uid();
            }
            if (!mayDelete) fail("无权删除该评论");
            S().table("comments").values().removeIf(x -> L(x, "id") == L(k, "id") || L(x, "parentId") == L(k, "id"));
            return null;
        });
        on("phComments/unreadSummary.json", c -> o("unreadCommentsCount", unread(c.uid(), c.i("sourceType")).size()));
        on("phComments/getUnreadCommentsList.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = unread(uid, c.i("sourceType") == 0 ? 1 : c.i("sourceType"));
            Collections.reverse(all);
            JsonObject p = page(c, all, k -> commentView(k, uid));
            all.forEach(k -> k.addProperty("read", true));
            return o("unreadCommentsPage", p);
        });
    }

    private static JsonObject newPhoto(C c, long batchId) {
        String url = upload(c, "photo");
        String shot = c.s("shotTime").matches("\\d{4}-\\d{2}-\\d{2}.*") ? c.s("shotTime") : Store.now();
        int size = c.req.files.stream().filter(u -> u.field.equals("photo")).findFirst().get().data.length;
        return S().insert("photos", o("uid", c.uid(), "url", url, "width", c.l("width"), "height", c.l("height"), "size", size,
                "shotTime", shot, "uploadTime", System.currentTimeMillis(), "batchId", batchId));
    }

    /** Target (library, group) pairs from comma lists of library and group ids, all checked for membership. */
    private static List<long[]> targets(C c, String libsKey, String grpsKey) {
        List<long[]> out = new ArrayList<>();
        for (long id : c.ids(grpsKey)) {
            JsonObject g = need("grps", id, "分组");
            FormLibs.memberLib(c, L(g, "libId"));
            out.add(new long[]{L(g, "libId"), id});
        }
        for (long id : c.ids(libsKey)) {
            FormLibs.memberLib(c, id);
            if (out.stream().noneMatch(t -> t[0] == id)) out.add(new long[]{id, 0});
        }
        return out;
    }

    /** Puts the photo into the library (and group) once. */
    private static void link(long photoId, long[] target, long uid, String feeling) {
        if (!S().rows("grpPhotos", g -> L(g, "photoId") == photoId && L(g, "libId") == target[0] && L(g, "grpId") == target[1]).isEmpty()) return;
        S().insert("grpPhotos", o("photoId", photoId, "libId", target[0], "grpId", target[1], "uid", uid, "time", System.currentTimeMillis(), "feeling", feeling));
    }

    /** Removes one photo-in-library row with its tags, comments and likes. */
    static void dropLink(JsonObject g) {
        long id = L(g, "id");
        S().table("grpPhotos").remove(id);
        S().table("photoTags").values().removeIf(pt -> L(pt, "grpPhotoId") == id);
        S().table("comments").values().removeIf(k -> L(k, "sourceType") == 1 && L(k, "sourceId") == id);
    }

    private static JsonObject link(C c, long id) {
        JsonObject g = need("grpPhotos", id, "照片");
        FormLibs.memberLib(c, L(g, "libId"));
        return g;
    }

    /** "EXACT" when the picture at the URL is near-identical to the face picture's hash, "VAGUE" when close, else null. */
    private static String match(long faceHash, String url) {
        // the seed's pictures are the server's one placeholder
        Long h = hash(url.contains("/static/") ? PhotoServer.placeholder() : S().file(url.substring(url.lastIndexOf('/') + 1)));
        int d = h == null ? 64 : Long.bitCount(faceHash ^ h);
        return d <= 5 ? "EXACT" : d <= 12 ? "VAGUE" : null;
    }

    /** The average hash of a picture: an 8x8 grey copy, one bit per cell brighter than their mean; null when it can't be decoded. */
    static Long hash(byte[] data) {
        BufferedImage img;
        try {
            img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return null;
        int w = img.getWidth(), h = img.getHeight();
        double[] grey = new double[64];
        double mean = 0;
        for (int cell = 0; cell < 64; cell++) {
            int x0 = cell % 8 * w / 8, y0 = cell / 8 * h / 8, x1 = Math.max(x0 + 1, (cell % 8 + 1) * w / 8), y1 = Math.max(y0 + 1, (cell / 8 + 1) * h / 8);
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    int rgb = img.getRGB(x, y);
                    grey[cell] += (0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255)) / ((x1 - x0) * (y1 - y0));
                }
            }
            mean += grey[cell] / 64;
        }
        long bits = 0;
        for (int cell = 0; cell < 64; cell++) {
            if (grey[cell] > mean) bits |= 1L << cell;
        }
        return bits;
    }

    static JsonObject photo(JsonObject link) {
        return S().row("photos", L(link, "photoId"));
    }

    private static boolean canRemove(JsonObject g, long uid) {
        return L(g, "uid") == uid || L(photo(g), "uid") == uid || L(FormLibs.lib(L(g, "libId")), "ownerId") == uid;
    }

    /** The photos of the caller's libraries that the filters (phLibId, phGrpId, phVipId, tagIds) keep, newest first by the sort. */
    private static List<JsonObject> filtered(C c, long uid) {
        List<JsonObject> all = new ArrayList<>();
        if (c.has("phGrpId")) {
            JsonObject g = need("grps", c.l("phGrpId"), "分组");
            FormLibs.memberLib(c, L(g, "libId"));
            all.addAll(S().rows("grpPhotos", p -> L(p, "grpId") == L(g, "id")));
        } else if (c.has("phLibId")) {
            all.addAll(FormLibs.libLinks(L(FormLibs.memberLib(c, c.l("phLibId")), "id")));
        } else {
            for (JsonObject l : FormLibs.myLibs(uid)) all.addAll(FormLibs.libLinks(L(l, "id")));
        }
        if (c.has("phVipId")) {
            JsonObject m = need("phVips", c.l("phVipId"), "成员");
            all.removeIf(g -> L(g, "uid") != L(m, "uid"));
        }
        List<Long> tags = c.ids("tagIds");
        if (!tags.isEmpty()) all.removeIf(g -> tags.stream().noneMatch(t -> tagLink(L(g, "id"), t) != null));
        boolean shot = c.s("sortType").equals("SHOT_TIME");
        all.sort(Comparator.comparing((JsonObject g) -> shot ? str(photo(g), "shotTime") : time(L(photo(g), "uploadTime"))).reversed());
        return all;
    }

    private static String day(JsonObject g, boolean shot) {
        JsonObject p = photo(g);
        return shot ? str(p, "shotTime").substring(0, 10) : ymd(L(p, "uploadTime"));
    }

    private static JsonObject summary(long id, String name, List<JsonObject> links) {
        return o("id", id, "name", name, "imgCount", links.size(), "mainImgUrl", links.isEmpty() ? "" : str(photo(links.get(links.size() - 1)), "url"));
    }

    /** PhotoModel keys; sortGrpName is the day the list is grouped by. */
    static JsonObject photoView(JsonObject g, long uid, boolean shot) {
        JsonObject p = photo(g), up = nick(L(g, "uid")), l = FormLibs.lib(L(g, "libId"));
        JsonArray tags = new JsonArray();
        for (JsonObject pt : S().rows("photoTags", pt -> L(pt, "grpPhotoId") == L(g, "id"))) {
            JsonObject t = S().row("tags", L(pt, "tagId"));
            if (t != null && L(t, "uid") == uid) tags.add(o("phTagId", L(t, "id"), "tagName", str(t, "tagName")));
        }
        List<JsonObject> ks = S().rows("comments", k -> L(k, "sourceType") == 1 && L(k, "sourceId") == L(g, "id"));
        long likes = ks.stream().filter(k -> L(k, "commentsType") == 2).count();
        long myLike = ks.stream().filter(k -> L(k, "commentsType") == 2 && L(k, "uid") == uid).mapToLong(k -> L(k, "id")).findFirst().orElse(0);
        String url = str(p, "url");
        return o("photoId", L(p, "id"), "photoUrl", url, "origPhotoUrl", url, "tagList", tags, "phGrpId", L(g, "grpId"), "phGrpPhotoId", L(g, "id"),
                "phLibId", L(g, "libId"), "canBeRemoved", canRemove(g, uid), "isOwner", L(p, "uid") == uid, "shotTime", str(p, "shotTime"),
                "shotTimeYmd", str(p, "shotTime").substring(0, 10), "uploadTimeYmd", ymd(L(p, "uploadTime")), "sortGrpName", day(g, shot),
                "uploaderHeadImg", str(up, "headimgurl"), "uploaderNickname", str(up, "nickname"), "feeling", str(g, "feeling"),
                "size", L(p, "size"), "likeCount", likes, "shareCount", 0, "textCount", ks.size() - likes, "CurrentUserLikeId", myLike,
                "width", L(p, "width"), "height", L(p, "height"), "shareTitle", str(l, "libName"),
                "shareSubTitle", str(g, "feeling").isEmpty() ? str(up, "nickname") + "分享的照片" : str(g, "feeling"), "h5Link", url);
    }

    // ---- tags ----

    private static List<JsonObject> myTags(long uid) {
        return S().rows("tags", t -> L(t, "uid") == uid);
    }

    private static JsonObject tag(C c) {
        JsonObject t = S().row("tags", c.l("phTagId"));
        if (t == null || L(t, "uid") != c.uid()) fail("标签不存在");
        return t;
    }

    private static JsonObject tagLink(long grpPhotoId, long tagId) {
        for (JsonObject pt : S().table("photoTags").values()) {
            if (L(pt, "grpPhotoId") == grpPhotoId && L(pt, "tagId") == tagId) return pt;
        }
        return null;
    }

    private static JsonObject addTag(long grpPhotoId, JsonObject t) {
        JsonObject pt = tagLink(grpPhotoId, L(t, "id"));
        return pt != null ? pt : S().insert("photoTags", o("grpPhotoId", grpPhotoId, "tagId", L(t, "id")));
    }

    // ---- comments ----

    /** The commented thing (sourceType 1 photo in a library, 2 album page); its "uid" is who is told. */
    private static JsonObject source(C c, int type, long id) {
        if (type == 1) {
            JsonObject g = link(c, id);
            return o("uid", L(photo(g), "uid"));
        }
        if (type == 2) {
            JsonObject page = need("albumPages", id, "相册页");
            return o("uid", L(S().row("vipAlbums", L(page, "albumId")), "uid"));
        }
        throw new Fail("评论对象错误");
    }

    static JsonObject addComment(int sourceType, long sourceId, int type, String content, long uid, long parent, long replyUid, long ownerUid) {
        return S().insert("comments", o("sourceType", sourceType, "sourceId", sourceId, "commentsType", type, "content", content, "uid", uid,
                "parentId", parent, "replyUid", replyUid, "ownerUid", ownerUid, "ts", System.currentTimeMillis(), "read", ownerUid == uid));
    }

    private static List<JsonObject> unread(long uid, int sourceType) {
        return S().rows("comments", k -> L(k, "ownerUid") == uid && L(k, "uid") != uid && !B(k, "read") && L(k, "sourceType") == sourceType);
    }

    /** CommentModel keys. */
    static JsonObject commentView(JsonObject k, long uid) {
        JsonObject u = nick(L(k, "uid")), r = nick(L(k, "replyUid"));
        List<JsonObject> replies = S().rows("comments", x -> L(x, "parentId") == L(k, "id"));
        String img = "";
        long parentSource = 0;
        if (L(k, "sourceType") == 1) {
            JsonObject g = S().row("grpPhotos", L(k, "sourceId"));
            if (g != null) {
                img = str(photo(g), "url");
                parentSource = L(g, "libId");
            }
        } else if (L(k, "sourceType") == 2) {
            JsonObject page = S().row("albumPages", L(k, "sourceId"));
            if (page != null) {
                img = str(page, "pageImgUrl");
                parentSource = L(page, "albumId");
            }
        }
        return o("commentsId", L(k, "id"), "commentsVipInfoId", L(k, "uid"), "commentsVipNickname", str(u, "nickname"),
                "commentsVipHeadimgurl", str(u, "headimgurl"), "commentsTime", time(L(k, "ts")), "commentsContent", str(k, "content"),
                "replyTextCount", replies.stream().filter(x -> L(x, "commentsType") == 1).count(),
                "replyLikeCount", replies.stream().filter(x -> L(x, "commentsType") == 2).count(), "commentsType", L(k, "commentsType"),
                "canDelete", L(k, "uid") == uid, "sourceType", L(k, "sourceType"), "sourceId", L(k, "sourceId"), "parentSourceId", parentSource,
                "sourceImgUrl", img, "replyVipInfoId", L(k, "replyUid"), "replyVipNickname", L(k, "replyUid") == 0 ? "" : str(r, "nickname"));
    }
}
