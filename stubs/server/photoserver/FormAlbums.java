// Stand-in backend's form endpoints for album templates (seed), the user's albums and their pages, favourites and custom print products.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static photoserver.FormApi.*;

class FormAlbums {

    static void register() {
        on("phTmpl/getAllTmplTags.json", c -> o("tagList", S().seed().get("tmplTags")));
        on("phTmpl/getPage.json", c -> {
            long uid = c.uid();
            List<Long> tags = c.ids("tagIds");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : S().seed().getAsJsonArray("tmpls")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "name").contains(c.s("searchKeywords"))) continue;
                if (c.i("isSuggest") == 1 && L(t, "isSuggest") != 1) continue;
                if (!tags.isEmpty() && tags.stream().noneMatch(id -> t.getAsJsonArray("tagIds").contains(new com.google.gson.JsonPrimitive(id)))) continue;
                all.add(t);
            }
            if (c.s("sortType").equals("HOT")) all.sort(Comparator.comparing(t -> -users(L(t, "phTmplId")).size()));
            else all.sort(Comparator.comparing((JsonObject t) -> str(t, "createDate")).reversed());
            return o("phTmplPage", page(c, all, t -> tmplView(t, uid)));
        });
        on("phTmpl/getById.json", c -> o("phTmplData", tmplView(needTmpl(c), c.uid())));
        on("phTmpl/getTmplPages.json", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : needTmpl(c).getAsJsonArray("pages")) {
                JsonObject p = e.getAsJsonObject();
                out.add(o("phTmplPageId", L(p, "phTmplPageId"), "elList", elements(p, L(needTmpl(c), "phTmplId"), null)));
            }
            return o("tmplPageList", out);
        });
        on("phTmpl/getTmplPageEleList.json", c -> {
            long pageId = c.l("phTmplPageId");
            for (JsonElement e : S().seed().getAsJsonArray("tmpls")) {
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("pages")) {
                    if (L(p.getAsJsonObject(), "phTmplPageId") != pageId) continue;
                    JsonObject saved = null;
                    if (c.has("vipPhAlbumPageId")) {
                        saved = need("albumPages", c.l("vipPhAlbumPageId"), "相册页");
                        viewable(c, S().row("vipAlbums", L(saved, "albumId")));
                    }
                    return o("tmpEleList", elements(p.getAsJsonObject(), L(e.getAsJsonObject(), "phTmplId"), saved));
                }
            }
            throw new Fail("模板页不存在");
        });
        on("phTmpl/getTmplPageListWithElements.json", c -> {
            JsonObject t = needTmpl(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("pages")) {
                out.add(o("phTmplPageId", L(e.getAsJsonObject(), "phTmplPageId"), "elementList", elements(e.getAsJsonObject(), L(t, "phTmplId"), null)));
            }
            return o("pageList", out);
        });
        on("phTmpl/getSkuList.json", c -> o("skuList", needTmpl(c).get("skus")));
        on("phTmpl/getSkuDimens.json", c -> {
            JsonObject t = needTmpl(c);
            JsonArray out = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("skuDimens")) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("phTmplId", L(t, "phTmplId"));
                d.addProperty("type", 1);
                out.add(d);
            }
            return o("skuDimenList", out);
        });

        on("vipPhAlbum/create.json", c -> {
            long uid = c.uid();
            JsonObject t = needTmpl(c);
            if (price(t, uid) > 0 && !bought(uid, L(t, "phTmplId"))) fail("请先购买该模板");
            JsonObject a = S().insert("vipAlbums", o("uid", uid, "phTmplId", L(t, "phTmplId"), "albumName", str(t, "name"), "isPublic", false,
                    "createDate", Store.now(), "publishDate", ""));
            return o("vipPhAlbumId", L(a, "id"));
        });
        on("vipPhAlbum/savePageInfo.json", c -> {
            JsonObject a = ownAlbum(c);
            JsonObject tp = null;
            for (JsonElement e : tmpl(L(a, "phTmplId")).getAsJsonArray("pages")) {
                if (L(e.getAsJsonObject(), "phTmplPageId") == c.l("phTmplPageId")) tp = e.getAsJsonObject();
            }
            if (tp == null) fail("模板页不存在");
            JsonObject p;
            if (c.has("vipPhAlbumPageId")) {
                p = need("albumPages", c.l("vipPhAlbumPageId"), "相册页");
                if (L(p, "albumId") != L(a, "id")) fail("相册页不存在");
            } else {
                long tpId = L(tp, "phTmplPageId");
                p = S().rows("albumPages", x -> L(x, "albumId") == L(a, "id") && L(x, "phTmplPageId") == tpId).stream().findFirst()
                        .orElseGet(() -> S().insert("albumPages", o("albumId", L(a, "id"), "phTmplPageId", tpId, "pageImgUrl", "", "elements", new JsonArray())));
            }
            if (c.req.files.stream().anyMatch(u -> u.field.equals("pageImg"))) p.addProperty("pageImgUrl", upload(c, "pageImg"));
            if (!c.s("phEleArr").isEmpty()) p.add("elements", com.google.gson.JsonParser.parseString(c.s("phEleArr")).getAsJsonArray());
            c.msg = "保存成功";
            return o("vipPhAlbumPageId", L(p, "id"));
        });
        on("vipPhAlbum/update.json", c -> {
            JsonObject a = ownAlbum(c);
            if (!c.s("albumName").isEmpty()) a.addProperty("albumName", c.s("albumName"));
            boolean pub = c.s("isPublic").equals("1") || c.s("isPublic").equals("true");
            if (pub && str(a, "publishDate").isEmpty()) a.addProperty("publishDate", Store.now());
            a.addProperty("isPublic", pub);
            return null;
        });
        on("vipPhAlbum/delete.json", c -> {
            ServiceAlbum.delete(c.uid(), L(ownAlbum(c), "id"));
            c.msg = "删除成功";
            return null;
        });
        on("vipPhAlbum/getPage.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = new ArrayList<>();
            if (c.i("myFav") == 1) {
                for (JsonObject f : S().rows("albumFavs", f -> L(f, "uid") == uid)) {
                    JsonObject a = S().row("vipAlbums", L(f, "albumId"));
                    if (a != null && (B(a, "isPublic") || L(a, "uid") == uid)) all.add(a);
                }
            } else all.addAll(S().rows("vipAlbums", a -> L(a, "uid") == uid && !B(a, "newStyle")));
            List<Long> tags = c.ids("tagIds");
            all.removeIf(a -> !str(a, "albumName").contains(c.s("searchKeywords"))
                    || (!tags.isEmpty() && tags.stream().noneMatch(id -> tmpl(L(a, "phTmplId")).getAsJsonArray("tagIds").contains(new com.google.gson.JsonPrimitive(id)))));
            Collections.reverse(all);
            return o("vipPhAlbumPage", page(c, all, a -> albumView(a, uid)));
        });
        on("vipPhAlbum/getPublicVipAblumPage.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = S().rows("vipAlbums", a -> B(a, "isPublic"));
            all.sort(Comparator.comparing((JsonObject a) -> str(a, "publishDate")).reversed());
            return o("pubVipAlbumPage", page(c, all, a -> albumView(a, uid)));
        });
        on("vipPhAlbum/getVipAlbumInfoWithPage.json", c -> {
            JsonObject a = need("vipAlbums", c.l("vipPhAlbumId"), "相册");
            viewable(c, a);
            return o("pubVipAlbumInfo", albumView(a, c.uid()));
        });
        on("vipPhAlbum/addFav.json", c -> {
            long uid = c.uid();
            JsonObject a = need("vipAlbums", c.l("vipPhAlbumId"), "相册");
            viewable(c, a);
            JsonObject f = favOf(L(a, "id"), uid);
            if (f == null) f = S().insert("albumFavs", o("uid", uid, "albumId", L(a, "id")));
            c.msg = "收藏成功";
            return o("vipFavId", L(f, "id"));
        });
        on("vipPhAlbum/removeFav.json", c -> {
            JsonObject f = S().row("albumFavs", c.l("vipFavId"));
            if (f == null || L(f, "uid") != c.uid()) fail("收藏不存在");
            S().table("albumFavs").remove(L(f, "id"));
            c.msg = "已取消收藏";
            return null;
        });
        on("lazySku/getList.json", c -> {
            String type = c.s("type").isEmpty() ? "2" : c.s("type");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : S().seed().getAsJsonArray("lazySkus")) {
                if (str(e.getAsJsonObject(), "type").equals(type)) all.add(e.getAsJsonObject());
            }
            return page(c, all, x -> x);
        });
    }

    static JsonObject tmpl(long id) {
        return FormShop.find(S().seed().getAsJsonArray("tmpls"), "phTmplId", id);
    }

    private static JsonObject needTmpl(C c) {
        JsonObject t = tmpl(c.l("phTmplId"));
        if (t == null) fail("模板不存在");
        return t;
    }

    static boolean bought(long uid, long tmplId) {
        return !S().rows("orders", r -> L(r, "uid") == uid && L(r, "orderType") == 2 && L(r, "sourceId") == tmplId && L(r, "payTime") > 0).isEmpty();
    }

    private static double price(JsonObject t, long uid) {
        return D(t, B(S().user(uid), "isVip") ? "tmplVipPrice" : "tmplOriPrice");
    }

    /** The users who made albums from the template, latest first. */
    private static List<Long> users(long tmplId) {
        List<Long> out = new ArrayList<>();
        List<JsonObject> all = S().rows("vipAlbums", a -> L(a, "phTmplId") == tmplId);
        Collections.reverse(all);
        for (JsonObject a : all) {
            if (!out.contains(L(a, "uid"))) out.add(L(a, "uid"));
        }
        return out;
    }

    /** AlbumTplModel keys. */
    private static JsonObject tmplView(JsonObject t, long uid) {
        long id = L(t, "phTmplId");
        int photos = 0;
        for (JsonElement p : t.getAsJsonArray("pages")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("elements")) {
                if (L(e.getAsJsonObject(), "type") == 1 && B(e.getAsJsonObject(), "canReplace")) photos++;
            }
        }
        List<Long> users = users(id);
        JsonArray recent = new JsonArray();
        for (long u : users.subList(0, Math.min(5, users.size()))) recent.add(o("vipHeadImgUrl", str(nick(u), "headimgurl")));
        String tag = "";
        for (JsonElement e : S().seed().getAsJsonArray("tmplTags")) {
            if (t.getAsJsonArray("tagIds").contains(e.getAsJsonObject().get("tagId")) && tag.isEmpty()) tag = str(e.getAsJsonObject(), "tagName");
        }
        return o("phTmplId", id, "name", str(t, "name"), "coverImgUrl", str(t, "coverImgUrl"), "photoCount", photos, "replacePhotoCnt", photos,
                "pageCount", t.getAsJsonArray("pages").size(), "userCount", users.size(), "recentUserList", recent,
                "tmplOriPrice", D(t, "tmplOriPrice"), "tmplVipPrice", D(t, "tmplVipPrice"), "width", L(t, "width"), "height", L(t, "height"),
                "hasBought", price(t, uid) <= 0 || bought(uid, id), "isVip", B(S().user(uid), "isVip"), "mainTagName", tag);
    }

    /** AlbumTplPageInfoModel keys of a template page, with the user's saved photo and text when a page is given. */
    private static JsonArray elements(JsonObject tp, long tmplId, JsonObject saved) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tp.getAsJsonArray("elements")) {
            JsonObject el = e.getAsJsonObject().deepCopy();
            el.addProperty("phTmplPageId", L(tp, "phTmplPageId"));
            el.addProperty("tplId", tmplId);
            el.addProperty("userPhotoUrl", "");
            el.addProperty("userTextContent", "");
            if (saved != null) {
                for (JsonElement s : saved.getAsJsonArray("elements")) {
                    JsonObject u = s.getAsJsonObject();
                    if (L(u, "phTmplEleId") != L(el, "phTmplEleId")) continue;
                    el.addProperty("userPhotoUrl", str(u, "photoUrl"));
                    el.addProperty("userTextContent", str(u, "textContent"));
                }
            }
            out.add(el);
        }
        return out;
    }

    private static JsonObject ownAlbum(C c) {
        JsonObject a = S().row("vipAlbums", c.l("vipPhAlbumId"));
        if (a == null || L(a, "uid") != c.uid()) fail("相册不存在");
        return a;
    }

    private static void viewable(C c, JsonObject a) {
        if (a == null || (!B(a, "isPublic") && L(a, "uid") != c.uid())) fail("相册不存在或未公开");
    }

    private static JsonObject favOf(long albumId, long uid) {
        return S().rows("albumFavs", f -> L(f, "albumId") == albumId && L(f, "uid") == uid).stream().findFirst().orElse(null);
    }

    private static List<JsonObject> pages(JsonObject a) {
        List<JsonObject> out = S().rows("albumPages", p -> L(p, "albumId") == L(a, "id"));
        List<Long> order = new ArrayList<>();
        for (JsonElement e : tmpl(L(a, "phTmplId")).getAsJsonArray("pages")) order.add(L(e.getAsJsonObject(), "phTmplPageId"));
        out.sort(Comparator.comparing(p -> order.indexOf(L(p, "phTmplPageId"))));
        return out;
    }

    static String cover(JsonObject a) {
        for (JsonObject p : pages(a)) {
            if (!str(p, "pageImgUrl").isEmpty()) return str(p, "pageImgUrl");
        }
        return str(tmpl(L(a, "phTmplId")), "coverImgUrl");
    }

    /** "|dimenId:valId|..." as readable text. */
    static String skuText(JsonObject t, String attrId) {
        StringBuilder sb = new StringBuilder();
        for (String part : attrId.split("\\|")) {
            if (!part.contains(":")) continue;
            for (JsonElement d : t.getAsJsonArray("skuDimens")) {
                if (!part.startsWith(L(d.getAsJsonObject(), "skuDimenId") + ":")) continue;
                for (JsonElement v : d.getAsJsonObject().getAsJsonArray("dimenValList")) {
                    if (part.endsWith(":" + L(v.getAsJsonObject(), "valId"))) sb.append(sb.length() > 0 ? " " : "").append(str(v.getAsJsonObject(), "val"));
                }
            }
        }
        return sb.toString();
    }

    /** AlbumModel keys with the pages (pageList) and tags. */
    private static JsonObject albumView(JsonObject a, long uid) {
        JsonObject t = tmpl(L(a, "phTmplId")), author = nick(L(a, "uid")), fav = favOf(L(a, "id"), uid);
        int favs = S().rows("albumFavs", f -> L(f, "albumId") == L(a, "id")).size(), photos = 0;
        double min = Double.MAX_VALUE;
        for (JsonElement e : t.getAsJsonArray("skus")) min = Math.min(min, D(e.getAsJsonObject(), B(S().user(uid), "isVip") ? "vipPrice" : "oriPrice"));
        JsonArray pageList = new JsonArray(), tags = new JsonArray();
        String cover = cover(a);
        for (JsonObject p : pages(a)) {
            for (JsonElement e : p.getAsJsonArray("elements")) {
                if (!str(e.getAsJsonObject(), "photoUrl").isEmpty()) photos++;
            }
            List<JsonObject> ks = S().rows("comments", k -> L(k, "sourceType") == 2 && L(k, "sourceId") == L(p, "id"));
            long likes = ks.stream().filter(k -> L(k, "commentsType") == 2).count();
            pageList.add(o("vipPhAlbumPageId", L(p, "id"), "vipPhAlbumId", L(a, "id"), "phTmplPageId", L(p, "phTmplPageId"),
                    "pageImgUrl", str(p, "pageImgUrl"), "textCount", ks.size() - likes, "likeCount", likes, "favCount", favs,
                    "myFavId", fav == null ? 0 : L(fav, "id"),
                    "myLikeId", ks.stream().filter(k -> L(k, "commentsType") == 2 && L(k, "uid") == uid).mapToLong(k -> L(k, "id")).findFirst().orElse(0),
                    "shareTitle", str(a, "albumName"), "shareSubTitle", str(author, "nickname") + "的相册", "h5Link", str(p, "pageImgUrl")));
        }
        for (JsonElement e : S().seed().getAsJsonArray("tmplTags")) {
            if (t.getAsJsonArray("tagIds").contains(e.getAsJsonObject().get("tagId"))) tags.add(o("tagName", str(e.getAsJsonObject(), "tagName")));
        }
        return o("vipPhAlbumId", L(a, "id"), "albumName", str(a, "albumName"), "coverImgUrl", cover, "albumCoverImg", cover, "photoCount", photos,
                "pageCount", pageList.size(), "publishDateYmd", str(a, "publishDate").isEmpty() ? "" : str(a, "publishDate").substring(0, 10),
                "createDate", str(a, "createDate"), "authorName", str(author, "nickname"), "authorHeadimgurl", str(author, "headimgurl"),
                "isPublic", B(a, "isPublic"), "phTmplId", L(a, "phTmplId"), "targetPageId", pageList.size() == 0 ? 0 : L(pageList.get(0).getAsJsonObject(), "vipPhAlbumPageId"),
                "minPrice", min == Double.MAX_VALUE ? 0 : min, "shareTitle", str(a, "albumName"), "shareSubTitle", str(author, "nickname") + "的相册",
                "h5Link", cover, "type", 1, "userCount", favs, "vipInfoId", L(a, "uid"), "favCount", favs, "myFavId", fav == null ? 0 : L(fav, "id"),
                "tagList", tags, "pageList", pageList);
    }
}
