// Stand-in for the app's Retrofit backend (/xiangce/api): checks the signed body and the token, runs the service code.
package photoserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Body: {"serviceCode", "data" (the params object as a JSON string), "timestamp", "sign"}, sign = md5(serviceCode + data
 * + timestamp + salt). Reply {code "200", msgCode, message, data}; "S01" bad sign, "S12" no login, "S02" unknown code.
 * Rows live in Store tables; the seed's lists named in SEEDED become tables keyed by their "id" on first use.
 */
public class ServiceApi {
    interface H {
        JsonElement run(long uid, JsonObject p, Request r);
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final Map<String, H> CODES = new HashMap<>();
    static final String SALT = "YOUR_MD5_SALT";
    static final String[] SEEDED = {"plazaTopics", "plazaTypes", "stores", "storeProds", "storeCoupons", "albumGoods", "sponsors", "activities"};
    private static Store seeded;

    static {
        ServiceSocial.reg();
        ServiceShoot.reg();
        ServiceAlbum.reg();
        ServiceCircle.reg();
    }

    public static String handle(Request req) {
        Store st = Store.get();
        synchronized (st) {
            if (seeded != st) {
                for (String k : SEEDED) {
                    for (JsonElement e : arr(st.seed(), k)) st.table(k).put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().deepCopy());
                }
                seeded = st;
            }
            String code;
            JsonObject p;
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            if (CODES.containsKey(name) && !name.equals(name.toUpperCase())) {
                code = name;
                p = new JsonObject();
                for (Map.Entry<String, String> e : req.params.entrySet()) p.addProperty(e.getKey(), e.getValue());
            } else {
                try {
                    JsonObject b = JsonParser.parseString(req.body).getAsJsonObject();
                    code = s(b, "serviceCode");
                    String data = s(b, "data");
                    if (!md5(code + data + s(b, "timestamp") + SALT).equals(s(b, "sign"))) return reply("500", "S01", "签名错误", null);
                    p = data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
                } catch (RuntimeException e) {
                    return reply("500", "S01", "请求格式错误", null);
                }
            }
            H h = CODES.get(code);
            if (h == null) return reply("500", "S02", "未知的服务: " + code, null);
            Long uid = st.userIdForToken(req.header("token"));
            if (uid == null) return reply("500", "S12", "登录已失效，请重新登录", null);
            try {
                return reply("200", "S00", "成功", h.run(uid, p, req));
            } catch (Fail f) {
                return reply("500", "E01", f.getMessage(), null);
            }
        }
    }

    private static String reply(String code, String msgCode, String message, JsonElement data) {
        JsonObject o = obj("code", code, "msgCode", msgCode, "message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Gson().newBuilder().serializeNulls().disableHtmlEscaping().create().toJson(o);
    }

    // ---- shared helpers ----

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Store st() {
        return Store.get();
    }

    static Map<Long, JsonObject> t(String table) {
        return st().table(table);
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        return st().rows(table, p);
    }

    static JsonObject row(String table, long id) {
        return id == 0 ? null : st().row(table, id);
    }

    static JsonObject need(String table, long id, String what) {
        JsonObject o = row(table, id);
        if (o == null) throw new Fail(what + "不存在");
        return o;
    }

    static JsonObject add(String table, JsonObject row) {
        return st().insert(table, row);
    }

    static void del(String table, Predicate<JsonObject> p) {
        t(table).values().removeIf(p);
    }

    static int count(String table, Predicate<JsonObject> p) {
        return rows(table, p).size();
    }

    /** An object from key/value pairs; values may be strings, numbers, booleans, Json elements or collections. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonObject put(JsonObject o, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        return s(o, k).equals("true") || s(o, k).equals("1");
    }

    static long l(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException x) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean has(JsonArray a, long v) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && (long) e.getAsDouble() == v) return true;
        }
        return false;
    }

    static String str(String s) {
        if (s == null || s.trim().isEmpty()) throw new Fail("请填写完整信息");
        return s.trim();
    }

    static String now() {
        return Store.now();
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> l(o, "id")).reversed());
        return list;
    }

    /** {list, pageNum, pageSize, pages, total, size} of one page; pageSize 0 means all. */
    static JsonObject page(List<? extends JsonElement> all, JsonObject p) {
        int num = Math.max(1, i(p, "pageNum")), size = i(p, "pageSize");
        if (size <= 0) size = Math.max(1, all.size());
        JsonArray list = new JsonArray();
        for (int k = (num - 1) * size; k < Math.min(all.size(), num * size); k++) list.add(all.get(k));
        return obj("list", list, "pageNum", num, "pageSize", size, "pages", (all.size() + size - 1) / size, "total", all.size(), "size", list.size());
    }

    static JsonObject user(long id) {
        JsonObject u = st().user(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    static String nick(JsonObject u) {
        return s(u, "nickname").isEmpty() ? s(u, "nickName") : s(u, "nickname");
    }

    /** vip_info_id, nick_name, headimgurl, mobile of a user. */
    static JsonObject who(long id) {
        JsonObject u = user(id);
        return obj("vip_info_id", id, "nick_name", nick(u), "headimgurl", s(u, "headimgurl"), "mobile", s(u, "mobile"));
    }

    /** Width and height of an uploaded image, 0 when it cannot be read. */
    static int[] size(byte[] data) {
        try {
            BufferedImage im = ImageIO.read(new ByteArrayInputStream(data));
            if (im != null) return new int[]{im.getWidth(), im.getHeight()};
        } catch (Exception ignored) {
        }
        return new int[]{0, 0};
    }

    static List<Request.Upload> files(Request r) {
        if (r.files.isEmpty()) throw new Fail("请选择文件");
        return new ArrayList<>(r.files);
    }
}
