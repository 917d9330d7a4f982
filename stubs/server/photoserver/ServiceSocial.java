// Stand-in backend, square and people: posts, topics, search history, likes, follows, comments, views, reports, feedback, the mine page.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static photoserver.ServiceApi.*;

/**
 * Tables: posts {pc_type 1 photo|2 essay|3 activity dynamic, pc_title, plaza_cont, plaza_img, cover_img, topics, plazt_type_id,
 * is_release (1 = also in the square), add_id, release_time, add_time, browse_num}; praises {uid, kind p post|w work, key_id};
 * follows {uid, target}; sqComments {kind, prod_id, uid, cont, is_observer, hierarchy_id (= id of the top comment),
 * observer_obj_id, time}; searches {uid, search_type, search_cont}; complaints; feedbacks.
 */
class ServiceSocial {

    static void reg() {
        CODES.put("SQUARE_HOME_PAGE", (u, p, r) -> obj("topicList", topics(), "plazaTypeList", rows("plazaTypes", x -> true)));
        CODES.put("ALL_TOPIC", (u, p, r) -> json(topics()));
        CODES.put("SQUARE_SUGGEST", (u, p, r) -> {
            long tag = l(p, "tagId");
            if (i(p, "pcType") == 3) return feed(u, p, po -> i(po, "pc_type") == 3 && l(po, "plazt_type_id") == tag);
            JsonObject type = row("plazaTypes", tag);
            return feed(u, p, po -> inSquare(po) && (tag == 0 || type != null && i(po, "pc_type") == i(type, "pc_type")));
        });
        CODES.put("TOPIC_INFO", (u, p, r) -> feed(u, p, po -> inSquare(po) && has(arr(po, "topics"), l(p, "topicId"))));
        CODES.put("SQUARE_FOCUS_ON", (u, p, r) -> feed(u, p, po -> inSquare(po) && follows(u, l(po, "add_id"))));
        CODES.put("USER_PROD_INFO", (u, p, r) -> feed(u, p, po -> l(po, "add_id") == l(p, "userId")));
        CODES.put("VIP_PUSH_PROD", (u, p, r) -> feed(u, p, po -> l(po, "add_id") == u));
        CODES.put("PLAZA_SEARCH_LOG", (u, p, r) -> {
            String q = s(p, "searchCont").trim();
            if (!q.isEmpty()) {
                del("searches", x -> l(x, "uid") == u && i(x, "search_type") == 2 && s(x, "search_cont").equals(q));
                add("searches", obj("uid", u, "search_type", 2, "search_cont", q));
            }
            return feed(u, p, po -> inSquare(po) && (s(po, "pc_title") + s(po, "plaza_cont") + nick(user(l(po, "add_id"))) + topicNames(po)).contains(q));
        });
        CODES.put("SEARCH_SHOW", (u, p, r) -> json(newestFirst(rows("searches", x -> l(x, "uid") == u && i(x, "search_type") == i(p, "searchType")))));
        CODES.put("SEARCH_CLEAR", (u, p, r) -> {
            del("searches", x -> l(x, "uid") == u && i(x, "search_type") == i(p, "search_type"));
            return null;
        });
        CODES.put("CONT_DETAILS", (u, p, r) -> post(need("posts", l(p, "keyId"), "内容"), u));
        CODES.put("PLAZA_PUSH", (u, p, r) -> {
            long t = System.currentTimeMillis();
            add("posts", fill(obj("add_id", u, "release_time", t, "add_time", t, "share_num", 0, "browse_num", 0, "topics", new JsonArray()), p));
            return null;
        });
        CODES.put("PLAZA_PUSH_EDIT", (u, p, r) -> {
            fill(mine(u, l(p, "id")), p);
            return null;
        });
        CODES.put("PLAZA_PUSH_DEL", (u, p, r) -> {
            long id = l(mine(u, l(p, "id")), "id");
            t("posts").remove(id);
            del("praises", x -> s(x, "kind").equals("p") && l(x, "key_id") == id);
            del("sqComments", x -> s(x, "kind").equals("p") && l(x, "prod_id") == id);
            return null;
        });
        CODES.put("USER_PRAISE_LOG", (u, p, r) -> {
            int type = i(p, "param_type");
            String kind = type <= 2 ? "w" : "p";
            long key = l(p, "keyId");
            need(kind.equals("p") ? "posts" : "storeProds", key, "内容");
            Predicate<JsonObject> mine = x -> l(x, "uid") == u && s(x, "kind").equals(kind) && l(x, "key_id") == key;
            if (type % 2 == 0) del("praises", mine);
            else if (count("praises", mine) == 0) add("praises", obj("uid", u, "kind", kind, "key_id", key));
            return json(praiseNum(kind, key));
        });
        CODES.put("USER_PRAISE_INFO", (u, p, r) -> liked(l(p, "userId"), u, p));
        CODES.put("VIP_PRAISE_PROD", (u, p, r) -> liked(u, u, p));
        CODES.put("USER_FOCUS_ON_LOG", (u, p, r) -> {
            long to = l(p, "keyId");
            user(to);
            if (to == u) throw new Fail("不能关注自己");
            del("follows", x -> l(x, "uid") == u && l(x, "target") == to);
            if (i(p, "param_type") == 1) add("follows", obj("uid", u, "target", to));
            return null;
        });
        CODES.put("VIP_FOCUS_FANS", (u, p, r) -> {
            boolean fans = i(p, "userType") == 2;
            return map(page(newestFirst(rows("follows", x -> l(x, fans ? "target" : "uid") == u)), p), x -> {
                long o = l(x, fans ? "uid" : "target");
                JsonObject v = who(o);
                v.addProperty("each_focus", follows(u, o) && follows(o, u) ? 1 : 0);
                v.addProperty("user_fancs", count("follows", f -> l(f, "target") == o));
                return v;
            });
        });
        CODES.put("USER_HONE_PAGE", (u, p, r) -> {
            JsonObject v = counts(l(p, "userId"));
            v.addProperty("is_focus_on", follows(u, l(p, "userId")) ? 1 : 0);
            return v;
        });
        CODES.put("VIP_HOME_PAGE", (u, p, r) -> {
            JsonObject v = counts(u);
            v.addProperty("user_type", ServiceShoot.authStatus(u) == 2 ? 1 : 0);
            v.addProperty("is_vip", b(user(u), "isVip") ? 1 : 0);
            v.addProperty("user_collec", count("collects", x -> l(x, "uid") == u));
            return v;
        });
        CODES.put("COMMENT_INFO_QUERY", (u, p, r) -> {
            String k = kind(p);
            long prod = l(p, "prodId");
            return map(page(newestFirst(rows("sqComments", c -> s(c, "kind").equals(k) && l(c, "prod_id") == prod && l(c, "hierarchy_id") == l(c, "id"))), p), c -> {
                JsonObject v = comment(c);
                List<JsonObject> rs = replies(l(c, "id"), 0);
                if (!rs.isEmpty()) v.get("reply_list").getAsJsonArray().add(comment(rs.get(0)));
                v.addProperty("reply_num_status", rs.size() > 1 ? 1 : 0);
                return v;
            });
        });
        CODES.put("REPLY_INFO_QUERY", (u, p, r) -> map(page(replies(l(p, "hierarchyId"), l(p, "unKeyId")), p), ServiceSocial::comment));
        CODES.put("COMMENT_INFO_ADD", (u, p, r) -> {
            String k = kind(p);
            long prod = l(p, "prodId"), h = l(p, "hierarchyId");
            need(k.equals("p") ? "posts" : "storeProds", prod, "内容");
            JsonObject c = obj("kind", k, "prod_id", prod, "uid", u, "cont", str(s(p, "observerCont")), "is_observer", Math.max(1, i(p, "isObserver")),
                    "hierarchy_id", h, "observer_obj_id", l(p, "observerObjId") == 0 ? h : l(p, "observerObjId"), "time", now());
            if (h != 0 && (row("sqComments", h) == null || row("sqComments", l(c, "observer_obj_id")) == null)) throw new Fail("评论不存在");
            add("sqComments", c);
            if (h == 0) c.addProperty("hierarchy_id", l(c, "id"));
            return comment(c);
        });
        CODES.put("USER_BROWSE_LOG", (u, p, r) -> {
            long id = l(p, "keyId");
            JsonObject o = i(p, "param_type") == 3 ? row("activities", id) : row("posts", id) != null ? row("posts", id) : row("storeProds", id);
            if (o == null) throw new Fail("内容不存在");
            String k = o.has("brow_num") || i(p, "param_type") == 3 ? "brow_num" : "browse_num";
            o.addProperty(k, l(o, k) + 1);
            return null;
        });
        CODES.put("COMPLAIN_INFO_ADD", (u, p, r) -> {
            add("complaints", obj("uid", u, "complain_type", s(p, "complainType"), "complain_cont", s(p, "complainCont"), "prod_id", l(p, "prodId"),
                    "prod_type", s(p, "prodType"), "add_time", now()));
            return null;
        });
        CODES.put("USER_SUGGEST_LOG", (u, p, r) -> {
            add("feedbacks", obj("uid", u, "suggest_cont", str(s(p, "suggestCont")), "suggest_img", s(p, "suggestImg"), "add_time", now()));
            return null;
        });
        CODES.put("image", (u, p, r) -> obj("imgUrl", save(files(r).get(0))));
        CODES.put("much_image", (u, p, r) -> {
            List<String> urls = new ArrayList<>();
            for (Request.Upload f : files(r)) urls.add(save(f));
            return json(urls);
        });
    }

    static String save(Request.Upload f) {
        try {
            return st().saveFile(URLDecoder.decode(f.filename, "UTF-8"), f.data);
        } catch (Exception e) {
            return st().saveFile(f.filename, f.data);
        }
    }

    static JsonObject map(JsonObject page, Function<JsonObject, JsonElement> fn) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) out.add(fn.apply(e.getAsJsonObject()));
        page.add("list", out);
        return page;
    }

    static boolean inSquare(JsonObject po) {
        return i(po, "pc_type") != 3 || i(po, "is_release") == 1;
    }

    static boolean follows(long u, long target) {
        return count("follows", x -> l(x, "uid") == u && l(x, "target") == target) > 0;
    }

    static int praiseNum(String kind, long key) {
        return count("praises", x -> s(x, "kind").equals(kind) && l(x, "key_id") == key);
    }

    static int isPraise(String kind, long key, long u) {
        return count("praises", x -> s(x, "kind").equals(kind) && l(x, "key_id") == key && l(x, "uid") == u) > 0 ? 1 : 0;
    }

    static int commentNum(String kind, long key) {
        return count("sqComments", x -> s(x, "kind").equals(kind) && l(x, "prod_id") == key);
    }

    static String kind(JsonObject p) {
        return i(p, "observerType") == 1 ? "w" : "p";
    }

    static List<JsonObject> topics() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tp : rows("plazaTopics", x -> true)) {
            JsonObject v = tp.deepCopy();
            v.addProperty("part_num", count("posts", po -> has(arr(po, "topics"), l(tp, "id"))));
            out.add(v);
        }
        out.sort((a, b) -> i(b, "part_num") - i(a, "part_num"));
        return out;
    }

    static String topicNames(JsonObject po) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : arr(po, "topics")) b.append(s(row("plazaTopics", e.getAsLong()), "tag_name")).append(' ');
        return b.toString();
    }

    static JsonObject feed(long u, JsonObject p, Predicate<JsonObject> which) {
        return map(page(newestFirst(rows("posts", which)), p), po -> post(po, u));
    }

    static JsonObject liked(long who, long u, JsonObject p) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject x : newestFirst(rows("praises", x -> l(x, "uid") == who && s(x, "kind").equals("p")))) {
            if (row("posts", l(x, "key_id")) != null) posts.add(row("posts", l(x, "key_id")));
        }
        return map(page(posts, p), po -> post(po, u));
    }

    /** A post as the lists and the detail screen read it. */
    static JsonObject post(JsonObject po, long u) {
        JsonObject v = po.deepCopy();
        long id = l(po, "id"), author = l(po, "add_id");
        JsonObject a = user(author);
        List<String> names = new ArrayList<>(), ids = new ArrayList<>();
        for (JsonElement e : arr(po, "topics")) {
            JsonObject tp = row("plazaTopics", e.getAsLong());
            if (tp != null) {
                names.add(s(tp, "tag_name"));
                ids.add(s(tp, "id"));
            }
        }
        List<JsonObject> cs = newestFirst(rows("sqComments", c -> s(c, "kind").equals("p") && l(c, "prod_id") == id));
        List<JsonObject> preview = new ArrayList<>();
        for (JsonObject c : cs.subList(0, Math.min(2, cs.size()))) preview.add(obj("nick_name", nick(user(l(c, "uid"))), "observer_cont", s(c, "cont")));
        put(v, obj("nick_name", nick(a), "headimgurl", s(a, "headimgurl"), "praise_num", praiseNum("p", id), "is_praise", isPraise("p", id, u),
                "comment_num", cs.size(), "is_focus_on", follows(u, author) ? 1 : 0, "is_self_push", author == u ? 1 : 0, "tag_list", names,
                "tag_id_list", ids, "comments_list", preview, "share_url", ""));
        return v;
    }

    static JsonObject mine(long u, long id) {
        JsonObject po = need("posts", id, "内容");
        if (l(po, "add_id") != u) throw new Fail("只能修改自己发布的内容");
        return po;
    }

    /** Copies the ReleaseRequestBean fields that are present onto a post. */
    static JsonObject fill(JsonObject po, JsonObject p) {
        String[][] keys = {{"pcType", "pc_type"}, {"pcTitle", "pc_title"}, {"plazaCont", "plaza_cont"}, {"imgArr", "plaza_img"}, {"coverImg", "cover_img"},
                {"topicArr", "topics"}, {"isRelease", "is_release"}, {"plaztTypeId", "plazt_type_id"}};
        for (String[] k : keys) {
            if (p.has(k[0]) && !p.get(k[0]).isJsonNull()) po.add(k[1], p.get(k[0]));
        }
        int type = i(po, "pc_type");
        if (type < 1 || type > 3) throw new Fail("发布类型错误");
        if (type == 1 && arr(po, "plaza_img").size() == 0) throw new Fail("请选择图片");
        if (type == 2 && (s(po, "pc_title").trim().isEmpty() || s(po, "plaza_cont").isEmpty())) throw new Fail("请填写标题和内容");
        if (type == 3) need("activities", l(po, "plazt_type_id"), "活动");
        return po;
    }

    static List<JsonObject> replies(long top, long except) {
        return rows("sqComments", c -> l(c, "hierarchy_id") == top && l(c, "id") != top && l(c, "id") != except);
    }

    static JsonObject comment(JsonObject c) {
        JsonObject a = user(l(c, "uid")), to = row("sqComments", l(c, "observer_obj_id"));
        JsonObject b = to == null || l(c, "hierarchy_id") == l(c, "id") ? new JsonObject() : user(l(to, "uid"));
        return obj("id", l(c, "id"), "observer_id", l(c, "uid"), "nick_name", nick(a), "headimgurl", s(a, "headimgurl"), "observer_cont", s(c, "cont"),
                "observer_time", s(c, "time"), "is_observer", i(c, "is_observer"), "hierarchy_id", l(c, "hierarchy_id"), "observer_obj_id", l(c, "observer_obj_id"),
                "observer_status", 1, "by_reply_name", nick(b), "by_reply_headimgurl", s(b, "headimgurl"), "reply_list", new JsonArray(), "reply_num_status", 0);
    }

    /** A user with the counts the mine and home pages show. */
    static JsonObject counts(long id) {
        JsonObject v = who(id), u = user(id);
        for (String k : new String[]{"country", "province", "city"}) v.addProperty(k, s(u, k));
        v.addProperty("true_name", s(ServiceShoot.auth(id), "identityName"));
        v.addProperty("prod_num", count("posts", po -> l(po, "add_id") == id));
        v.addProperty("prod_part", count("praises", x -> l(x, "uid") == id && s(x, "kind").equals("p")));
        v.addProperty("focus_on_num", count("follows", x -> l(x, "uid") == id));
        v.addProperty("fans_num", count("follows", x -> l(x, "target") == id));
        v.addProperty("praise_num", count("praises", x -> s(x, "kind").equals("p") && row("posts", l(x, "key_id")) != null && l(row("posts", l(x, "key_id")), "add_id") == id));
        return v;
    }
}
