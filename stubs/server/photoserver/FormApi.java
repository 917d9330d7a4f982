// Stand-in backend's form-post endpoints (/wsc/<path>): sign and token checks, the {success, msg, data} envelope, shared helpers.
package photoserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class FormApi {
    /** The app's ApiConstant.API_SIGN_KEY. */
    static final String SIGN_KEY = "YOUR_API_SIGN_KEY";
    static final Gson GSON = new Gson();
    private static final Map<String, H> ROUTES = new HashMap<>();

    interface H {
        Object run(C c) throws Exception;
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One call: its parameters, the caller and the reply's msg. */
    static class C {
        final Request req;
        String msg = "操作成功";

        C(Request req) {
            this.req = req;
        }

        String s(String k) {
            String v = req.params.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty() && !s(k).equals("0") && !s(k).equals("null");
        }

        long l(String k) {
            try {
                return (long) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A comma list of ids. */
        List<Long> ids(String k) {
            List<Long> out = new ArrayList<>();
            for (String p : s(k).split(",")) {
                try {
                    if (!p.trim().isEmpty()) out.add((long) Double.parseDouble(p.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }

        long uid() {
            Long u = S().userIdForToken(s("token"));
            if (u == null || S().user(u) == null) throw new Fail("请先登录");
            return u;
        }

        JsonObject me() {
            return S().user(uid());
        }
    }

    static {
        FormUser.register();
        FormShop.register();
        FormLibs.register();
        FormPhotos.register();
        FormAlbums.register();
    }

    static void on(String path, H h) {
        ROUTES.put(path, h);
    }

    static String handle(Request req) {
        String path = req.path.substring("/wsc/".length());
        JsonObject out = new JsonObject();
        synchronized (S()) {
            try {
                H h = ROUTES.get(path);
                if (h == null) throw new Fail("接口不存在：" + path);
                if (!req.multipart && !signOk(req.params)) throw new Fail("签名错误");
                FormLibs.ensureProjects();
                C c = new C(req);
                Object data = h.run(c);
                out.addProperty("success", true);
                out.addProperty("msg", c.msg);
                out.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (Fail f) {
                out.addProperty("success", false);
                out.addProperty("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out.addProperty("success", false);
                out.addProperty("msg", "服务器错误：" + e);
            }
        }
        return out.toString();
    }

    /** As HttpRequest.buildSign: sorted key=value pairs with no separator, then the key, md5 hex; no other params gives "". */
    static boolean signOk(Map<String, String> params) throws Exception {
        TreeMap<String, String> m = new TreeMap<>(params);
        String sign = m.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue());
        String expect = "";
        if (!m.isEmpty()) {
            byte[] d = MessageDigest.getInstance("MD5").digest((sb + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            expect = String.format("%032x", new BigInteger(1, d));
        }
        return expect.equals(sign);
    }

    // ---- shared helpers ----

    static Store S() {
        return Store.get();
    }

    static Fail fail(String msg) {
        throw new Fail(msg);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        j.add(k, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
    }

    static String str(JsonObject o, String k) {
        String s = Store.str(o, k);
        return s == null ? "" : s;
    }

    static long L(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsLong();
    }

    static double D(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }

    static boolean B(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject need(String table, long id, String what) {
        JsonObject r = S().row(table, id);
        if (r == null) fail(what + "不存在");
        return r;
    }

    /** The page the caller asked for (pageIndex from 1, pageSize): {list, size, total, hasNextPage, pageIndex, pageSize}. */
    static <T> JsonObject page(C c, List<T> all, Function<T, JsonObject> view) {
        int index = Math.max(1, c.i("pageIndex"));
        int size = c.i("pageSize") > 0 ? c.i("pageSize") : 20;
        List<JsonObject> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(all.size(), (long) index * size); i++) list.add(view.apply(all.get(i)));
        return o("list", list, "size", list.size(), "total", all.size(), "hasNextPage", (long) index * size < all.size(),
                "pageIndex", index, "pageSize", size);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String ymd(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** A short random code of upper-case letters and digits. */
    static String code(int n) {
        String a = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(a.charAt(Store.RANDOM.nextInt(a.length())));
        return sb.toString();
    }

    /** The kept file of the first upload, or a failure. */
    static String upload(C c, String field) {
        for (Request.Upload u : c.req.files) {
            if (u.field.equals(field) && u.data.length > 0) return S().saveFile(u.filename, u.data);
        }
        throw new Fail("请选择文件");
    }

    static JsonObject nick(long uid) {
        JsonObject u = S().user(uid);
        return u == null ? o("nickname", "", "headimgurl", "") : u;
    }
}
