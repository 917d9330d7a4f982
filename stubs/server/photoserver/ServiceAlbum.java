// Stand-in backend, photo books: templates and their pages, albums with pages and elements, album goods, and the cloud libraries seen from the album and post editors.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static photoserver.ServiceApi.*;

/**
 * Templates are the seed's "tmpls" that the form endpoints' editor uses too; their elements are handed out as the fabric-style
 * ele_text (JSON array string) this editor reads, with the user's choices from the page's "elements" [{phTmplEleId, photoUrl,
 * textContent}] filled in. Albums and pages are the shared vipAlbums {uid, phTmplId, albumName, isPublic, createDate, newStyle (made
 * here; ALBUM_INFO_SELECT lists these, vipPhAlbum/getPage the others)} and
 * albumPages {albumId, phTmplPageId, pageImgUrl, elements} tables; albumPhotos {albumId, photo_id, url, curr_use_count,
 * curr_use_status, use_page_id, use_page_index, use_photo_index} is the album's chosen photos. Seeded here: albumGoods
 * {goods_type_id, skus, properties [{property "v1,v2", goods_img, property_price}]}; albumGoodsTypes is read from the seed.
 * Cloud photos are the form endpoints' libs / phVips / photos / grpPhotos tables.
 */
class ServiceAlbum {

    static void reg() {
        CODES.put("HOME_PAGE_INFO", (u, p, r) -> {
            List<JsonObject> ts = tmpls(x -> true);
            ts.sort((a, b) -> i(b, "opt_counter") - i(a, "opt_counter"));
            return obj("bannerList", ServiceShoot.banners(i(p, "bannerTabType")), "goodsList", rows("albumGoods", x -> true), "tmplList", ts);
        });
        CODES.put("ALL_TYPE_INFO", (u, p, r) -> {
            if (i(p, "type_status") == 2) return arr(st().seed(), "albumGoodsTypes");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arr(st().seed(), "tmplTags")) out.add(obj("tag_id", l(e.getAsJsonObject(), "tagId"), "tag_name", s(e.getAsJsonObject(), "tagName")));
            return json(out);
        });
        CODES.put("HOME_PAGE_TMPL", (u, p, r) -> page(tmpls(x -> l(p, "tagNameId") == 0 || has(arr(x, "tagIds"), l(p, "tagNameId"))), p));
        CODES.put("HOME_PAGE_PHOTO", (u, p, r) -> page(rows("albumGoods", x -> l(p, "goodsTypeId") == 0 || l(x, "goods_type_id") == l(p, "goodsTypeId")), p));
        CODES.put("GOODS_TMPL_INFO", (u, p, r) -> {
            Predicate<JsonObject> size = x -> i(x, "width") == i(p, "width") && i(x, "height") == i(p, "height");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : newestFirst(rows("vipAlbums", a -> l(a, "uid") == u && size.test(tmpl(l(a, "phTmplId")))))) mine.add(album(a));
            if (!mine.isEmpty()) return obj("is_exit_album", 1, "tmpl_list", mine);
            List<JsonObject> ts = tmpls(size);
            for (JsonObject x : ts) put(x, obj("vip_ph_album_id", l(x, "ph_tmpl_id"), "album_name", s(x, "name")));
            return obj("is_exit_album", 0, "tmpl_list", ts);
        });
        CODES.put("TMPL_DETAILS", (u, p, r) -> {
            JsonObject x = tmplView(needTmpl(l(p, "albumId")));
            List<Long> pages = new ArrayList<>();
            for (JsonElement e : arr(tmpl(l(p, "albumId")), "pages")) pages.add(l(e.getAsJsonObject(), "phTmplPageId"));
            put(x, obj("cover_size", i(x, "width") + "*" + i(x, "height"), "share_url", "", "page_list", pages));
            return json(Collections.singletonList(x));
        });
        CODES.put("TEMP_PAGE_DETAILS", (u, p, r) -> {
            JsonObject x = needTmpl(l(p, "albumId")), v = obj("ph_tmpl_id", l(x, "phTmplId"), "cover_id", 0, "cover_page_id", 0);
            if (l(p, "pageId") == -1) return v;
            int seq = 0;
            for (JsonElement e : arr(x, "pages")) {
                seq++;
                if (l(e.getAsJsonObject(), "phTmplPageId") == l(p, "pageId")) {
                    String ele = ele(e.getAsJsonObject(), null).toString();
                    put(v, obj("ph_tmpl_page_id", l(p, "pageId"), "seq", seq, "ele_text", ele, "ini_ele_text", ele));
                    return v;
                }
            }
            throw new Fail("模板页不存在");
        });
        CODES.put("ALBUM_INFO_ADD", (u, p, r) -> {
            JsonObject x = needTmpl(l(p, "phTmplId"));
            long t = l(x, "phTmplId");
            if (d(x, b(user(u), "isVip") ? "tmplVipPrice" : "tmplOriPrice") > 0
                    && count("orders", o -> l(o, "uid") == u && l(o, "orderType") == 2 && l(o, "sourceId") == t && l(o, "payTime") > 0) == 0) throw new Fail("请先购买该模板");
            String name = s(p, "albumName").trim();
            JsonObject a = add("vipAlbums", obj("uid", u, "phTmplId", t, "albumName", name.isEmpty() ? s(x, "name") : name, "isPublic", false,
                    "createDate", now(), "publishDate", "", "newStyle", true));
            JsonObject v = album(a);
            v.addProperty("album_id", l(a, "id"));
            return v;
        });
        CODES.put("ALBUM_INFO_SELECT", (u, p, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newestFirst(rows("vipAlbums", a -> l(a, "uid") == u && b(a, "newStyle")))) out.add(album(a));
            return json(out);
        });
        CODES.put("ALBUM_INFO_DEL", (u, p, r) -> {
            delete(u, l(p, "vipPhAlbumId"));
            return null;
        });
        CODES.put("ALBUM_YUN_PHOTO", (u, p, r) -> {
            JsonObject a = mine(u, l(p, "vipAlbumId"));
            long id = l(a, "id");
            int max = i(album(a), "max_ph_count");
            for (JsonElement e : arr(p, "imgInfo")) {
                JsonObject im = e.getAsJsonObject();
                Predicate<JsonObject> same = x -> l(x, "albumId") == id && l(x, "photo_id") == l(im, "imgId");
                if (i(im, "imgStatus") != 1) del("albumPhotos", same);
                else if (count("albumPhotos", same) == 0) {
                    if (photos(id).size() >= max) throw new Fail("最多选择" + max + "张照片");
                    add("albumPhotos", obj("albumId", id, "vip_album_id", id, "photo_id", l(im, "imgId"), "url", s(im, "imgUrl"), "original_url", s(im, "imgUrl"),
                            "size", 0, "photo_sort", photos(id).size() + 1, "curr_use_status", 0, "curr_use_count", 0, "use_page_id", 0, "use_page_index", 0, "use_photo_index", 0));
                }
            }
            return null;
        });
        CODES.put("ALBUM_INFO_PAGE", (u, p, r) -> {
            JsonObject a = need("vipAlbums", l(p, "albumId"), "作品");
            return obj("useNum", used(l(a, "id")), "photoList", photos(l(a, "id")), "pageList", pages(a));
        });
        CODES.put("ALBUM_INFO_PAGE_DETAILS", (u, p, r) -> json(pages(need("vipAlbums", l(p, "albumId"), "作品"))));
        CODES.put("ALBUM_INFO_PAGE_ELE", (u, p, r) -> {
            JsonObject a = need("vipAlbums", l(p, "albumId"), "作品");
            if (l(p, "pageId") == -1) return null;
            for (JsonObject pg : pages(a)) {
                if (l(pg, "id") == l(p, "pageId")) return obj("pageEleInfo", pg, "useNum", used(l(a, "id")), "photoList", photos(l(a, "id")));
            }
            throw new Fail("页面不存在");
        });
        CODES.put("TMPL_PAGE_IMG_EDIT", (u, p, r) -> {
            JsonObject a = mine(u, l(p, "album_id"));
            long id = l(a, "id");
            JsonObject pg = need("albumPages", l(p, "wait_page_id"), "页面"), ph = need("albumPhotos", l(p, "key_id"), "照片");
            if (l(pg, "albumId") != id || l(ph, "albumId") != id) throw new Fail("页面不存在");
            JsonArray els = ele(tmplPage(a, l(pg, "phTmplPageId")), pg);
            int k = i(p, "wait_img_index") - 1;
            if (k < 0 || k >= els.size() || !isImage(els.get(k))) {
                k = -1;
                for (int j = 0; j < els.size() && k < 0; j++) {
                    if (isImage(els.get(j)) && s(els.get(j).getAsJsonObject(), "typeVal").equals(s(p, "wait_replace_img"))) k = j;
                }
            }
            if (k < 0) throw new Fail("图片位置不存在");
            String prev = s(els.get(k).getAsJsonObject(), "typeVal");
            if (pg.has("ele_text")) {
                els.get(k).getAsJsonObject().addProperty("typeVal", s(ph, "url"));
                pg.addProperty("ele_text", els.toString());
            }
            setEle(pg, l(els.get(k).getAsJsonObject(), "phTmplEleId"), "photoUrl", s(ph, "url"));
            for (JsonObject q : rows("albumPhotos", q -> l(q, "albumId") == id && s(q, "url").equals(prev) && i(q, "curr_use_count") > 0)) {
                q.addProperty("curr_use_count", i(q, "curr_use_count") - 1);
                q.addProperty("curr_use_status", i(q, "curr_use_count") > 0 ? 1 : 0);
                break;
            }
            put(ph, obj("curr_use_count", i(ph, "curr_use_count") + 1, "curr_use_status", 1, "use_page_id", l(pg, "id"),
                    "use_page_index", i(p, "wait_page_index"), "use_photo_index", k + 1));
            return null;
        });
        CODES.put("TMPL_PAGE_EDIT", (u, p, r) -> {
            JsonObject pg = need("albumPages", l(p, "page_id"), "页面");
            if (l(pg, "albumId") != l(mine(u, l(p, "album_id")), "id")) throw new Fail("页面不存在");
            JsonArray els;
            try {
                els = JsonParser.parseString(s(p, "ele_text")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("页面内容格式错误");
            }
            for (JsonElement e : els) {
                JsonObject el = e.getAsJsonObject();
                setEle(pg, l(el, "phTmplEleId"), isImage(el) ? "photoUrl" : "textContent", s(el, b(el, "vertical") && !isImage(el) ? "oldText" : "typeVal"));
            }
            pg.addProperty("ele_text", els.toString());
            return null;
        });
        CODES.put("PHOTO_INFO_SELECT", (u, p, r) -> {
            JsonObject g = need("albumGoods", l(p, "goodsId"), "商品");
            JsonArray imgs = new JsonArray(); // the main image first: the detail screen's banner leaves it out
            imgs.add(s(g, "goods_img"));
            imgs.addAll(arr(g, "goods_imgs"));
            return obj("photo_list", Collections.singletonList(g), "sku_list", arr(g, "skus"),
                    "goods_img", imgs, "share_url", "", "count", tmpls(x -> i(x, "width") == i(g, "width") && i(x, "height") == i(g, "height")).size());
        });
        CODES.put("PHOTO_INFO_SELECT_PITCHER", (u, p, r) -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : arr(need("albumGoods", l(p, "goodsId"), "商品"), "properties")) {
                if (s(e.getAsJsonObject(), "property").equals(s(p, "goodsProperty"))) out.add(e);
            }
            return obj("photolist", out);
        });

        CODES.put("YUN_LIB_INFO", (u, p, r) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lib : rows("libs", lib -> isMember(u, l(lib, "id")))) {
                out.add(obj("ph_lib_id", l(lib, "id"), "lib_name", s(lib, "libName"), "lib_type", i(lib, "libType"), "photo_num", cloud(l(lib, "id")).size(),
                        "blank_default_img", s(lib, "libPoster")));
            }
            return json(out);
        });
        CODES.put("YUN_LIB_PHOTO", (u, p, r) -> {
            long lib = l(p, "libId");
            if (!isMember(u, lib)) throw new Fail("相册不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gp : cloud(lib)) {
                JsonObject ph = row("photos", l(gp, "photoId"));
                out.add(obj("photo_id", l(ph, "id"), "url", s(ph, "url"), "original_url", s(ph, "url"), "width", i(ph, "width"), "height", i(ph, "height"),
                        "size", l(ph, "size"), "ph_lib_id", lib, "ph_grp_id", l(gp, "grpId"), "shot_time", s(ph, "shotTime"), "source_name", s(ph, "url")));
            }
            return json(out);
        });
        CODES.put("more_image", (u, p, r) -> {
            JsonObject pd = JsonParser.parseString(s(p, "photodata").isEmpty() ? "{}" : s(p, "photodata")).getAsJsonObject();
            JsonArray meta = arr(p, "imgdata");
            JsonObject m = meta.size() > 0 ? meta.get(0).getAsJsonObject() : new JsonObject();
            long lib = l(pd, "phLibId");
            if (!isMember(u, lib)) throw new Fail("相册不存在");
            Request.Upload f = files(r).get(0);
            int[] wh = size(f.data);
            String url = ServiceSocial.save(f), shot = s(m, "shotTime").isEmpty() ? now() : s(m, "shotTime");
            JsonObject ph = add("photos", obj("uid", u, "url", url, "width", wh[0] > 0 ? wh[0] : i(m, "width"), "height", wh[1] > 0 ? wh[1] : i(m, "height"),
                    "size", f.data.length, "shotTime", shot, "uploadTime", now(), "batchId", 0));
            add("grpPhotos", obj("photoId", l(ph, "id"), "libId", lib, "grpId", l(pd, "phGrpId"), "uid", u, "time", now(), "feeling", ""));
            JsonArray out = new JsonArray();
            out.add(obj("imgUrl", url, "pic_id", l(ph, "id"), "upload_index", 0, "status", 10000));
            return out;
        });
    }

    static JsonObject tmpl(long id) {
        for (JsonElement e : arr(st().seed(), "tmpls")) {
            if (l(e.getAsJsonObject(), "phTmplId") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject needTmpl(long id) {
        if (tmpl(id) == null) throw new Fail("模板不存在");
        return tmpl(id);
    }

    static JsonObject tmplPage(JsonObject album, long page) {
        for (JsonElement e : arr(tmpl(l(album, "phTmplId")), "pages")) {
            if (l(e.getAsJsonObject(), "phTmplPageId") == page) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** A template as TemplateBean, TemplateInfoBean and the album beans read it. */
    static JsonObject tmplView(JsonObject x) {
        int photos = 0, pages = arr(x, "pages").size();
        for (JsonElement pg : arr(x, "pages")) {
            for (JsonElement e : arr(pg.getAsJsonObject(), "elements")) photos += i(e.getAsJsonObject(), "type") == 1 ? 1 : 0;
        }
        long id = l(x, "phTmplId");
        return obj("ph_tmpl_id", id, "name", s(x, "name"), "cover_img", s(x, "coverImgUrl"), "cover_id", 0, "tag_id", arr(x, "tagIds").size() > 0 ? arr(x, "tagIds").get(0) : 0,
                "width", i(x, "width"), "height", i(x, "height"), "scaling", 1, "scale", 0,
                "min_ph_count", Math.min(1, photos), "max_ph_count", photos, "min_page_count", pages, "max_page_count", pages,
                "opt_counter", count("vipAlbums", a -> l(a, "phTmplId") == id));
    }

    static List<JsonObject> tmpls(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(st().seed(), "tmpls")) {
            if (which.test(e.getAsJsonObject())) out.add(tmplView(e.getAsJsonObject()));
        }
        return out;
    }

    /**
     * A page's elements as fabric-style objects: the template page's (or the layout saved by TMPL_PAGE_EDIT), with the
     * album page's photos and texts in place.
     */
    static JsonArray ele(JsonObject tp, JsonObject page) {
        JsonArray out = page != null && page.has("ele_text") ? arr(page, "ele_text") : new JsonArray();
        for (JsonElement x : out.size() > 0 ? new JsonArray() : arr(tp, "elements")) {
            JsonObject e = x.getAsJsonObject();
            boolean img = i(e, "type") == 1;
            String val = s(e, img ? "imgUrl" : "textExample");
            int x0 = i(e, "leftVal"), y0 = i(e, "topVal"), w = i(e, "width"), h = i(e, "height");
            out.add(obj("phTmplEleId", l(e, "phTmplEleId"), "type", img ? "image" : "textbox", "typeVal", val, "oldText", val, "left", x0, "top", y0, "width", w,
                    "height", h, "angle", 0, "scaleFactor", 1, "mobileX", 0, "mobileY", 0, "fill", s(e, "fontColor"), "fontFamily", "", "fontSize", i(e, "fontSize"),
                    "textAlign", s(e, "textAlign"), "replaceable", !img || b(e, "canReplace"), "vertical", false,
                    "horizontalValue", false, "verticalValue", false, "circle", 0, "center", obj("x", x0 + w / 2, "y", y0 + h / 2),
                    "point", obj("tl", obj("x", x0, "y", y0), "tr", obj("x", x0 + w, "y", y0), "bl", obj("x", x0, "y", y0 + h), "br", obj("x", x0 + w, "y", y0 + h))));
        }
        for (JsonElement x : out) {
            JsonObject e = x.getAsJsonObject(), mine = userEle(page, l(e, "phTmplEleId"));
            String val = s(mine, isImage(e) ? "photoUrl" : "textContent");
            if (mine != null && !val.isEmpty()) {
                e.addProperty("typeVal", val);
                if (!isImage(e)) e.addProperty("oldText", val);
            }
        }
        return out;
    }

    /** The page's own entry for a template element in "elements", or null. */
    static JsonObject userEle(JsonObject page, long ele) {
        for (JsonElement m : arr(page, "elements")) {
            if (ele != 0 && l(m.getAsJsonObject(), "phTmplEleId") == ele) return m.getAsJsonObject();
        }
        return null;
    }

    /** Sets the photo or text of a template element on an album page. */
    static void setEle(JsonObject page, long ele, String key, String val) {
        JsonArray mine = arr(page, "elements");
        JsonObject el = userEle(page, ele);
        if (ele == 0) return;
        if (el == null) mine.add(el = obj("phTmplEleId", ele));
        el.addProperty(key, val);
        page.add("elements", mine);
    }

    /** Removes one of the user's albums with its pages, photos, favourites and page comments. */
    static void delete(long u, long album) {
        long id = l(mine(u, album), "id");
        Set<Long> pageIds = new HashSet<>();
        for (JsonObject pg : rows("albumPages", x -> l(x, "albumId") == id)) pageIds.add(l(pg, "id"));
        t("vipAlbums").remove(id);
        for (String k : new String[]{"albumPages", "albumPhotos", "albumFavs"}) del(k, x -> l(x, "albumId") == id);
        del("comments", x -> l(x, "sourceType") == 2 && pageIds.contains(l(x, "sourceId")));
    }

    static JsonObject mine(long u, long id) {
        JsonObject a = need("vipAlbums", id, "作品");
        if (l(a, "uid") != u) throw new Fail("只能修改自己的作品");
        return a;
    }

    /** An album as PortfolioBean, AlbumAddBean and HotBean's list read it. */
    static JsonObject album(JsonObject a) {
        JsonObject v = tmplView(tmpl(l(a, "phTmplId")));
        String cover = s(v, "cover_img");
        for (JsonObject pg : pages(a)) {
            if (!s(pg, "pageImgUrl").isEmpty()) {
                cover = s(pg, "pageImgUrl");
                break;
            }
        }
        put(v, obj("vip_ph_album_id", l(a, "id"), "album_name", s(a, "albumName"), "create_date", s(a, "createDate"), "cover_img", cover,
                "album_p_num", pages(a).size()));
        return v;
    }

    /** The album's pages in template order as AllAlbumBean and the page beans read them; pages not saved yet are added. */
    static List<JsonObject> pages(JsonObject a) {
        long id = l(a, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(tmpl(l(a, "phTmplId")), "pages")) {
            long tp = l(e.getAsJsonObject(), "phTmplPageId");
            List<JsonObject> have = rows("albumPages", x -> l(x, "albumId") == id && l(x, "phTmplPageId") == tp);
            JsonObject pg = have.isEmpty() ? add("albumPages", obj("albumId", id, "phTmplPageId", tp, "pageImgUrl", "", "elements", new JsonArray())) : have.get(0);
            JsonObject v = pg.deepCopy();
            put(v, obj("vip_ph_album_page_id", l(pg, "id"), "vip_ph_album_id", id, "ph_tmpl_page_id", tp, "album_page_sort", out.size() + 1,
                    "ss_albim_cover_id", 0, "ele_text", ele(e.getAsJsonObject(), pg).toString(), "share_url", ""));
            out.add(v);
        }
        return out;
    }

    static List<JsonObject> photos(long album) {
        return rows("albumPhotos", x -> l(x, "albumId") == album);
    }

    static int used(long album) {
        return count("albumPhotos", x -> l(x, "albumId") == album && i(x, "curr_use_count") > 0);
    }

    static boolean isImage(JsonElement e) {
        return e.isJsonObject() && "image".equals(s(e.getAsJsonObject(), "type"));
    }

    static boolean isMember(long u, long lib) {
        JsonObject x = row("libs", lib);
        return x != null && (l(x, "ownerId") == u || count("phVips", v -> l(v, "libId") == lib && l(v, "uid") == u && i(v, "status") == 1) > 0);
    }

    /** The library's photo links, newest first, one per photo. */
    static List<JsonObject> cloud(long lib) {
        Set<Long> seen = new HashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject gp : newestFirst(rows("grpPhotos", g -> l(g, "libId") == lib))) {
            if (row("photos", l(gp, "photoId")) != null && seen.add(l(gp, "photoId"))) out.add(gp);
        }
        return out;
    }
}
