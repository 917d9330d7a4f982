// Stand-in backend's shared in-memory state: users, tokens, SMS codes, kept files, the seed data and the tables of rows.
package photoserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Rows are Gson objects kept by id in insertion order, one table per name. Tables the form endpoints keep
 * (the service endpoints may read them too):
 * users {vipInfoId, id, nickname, nickName, mobile, headimgurl, isVip, vipEffectiveStartDate/EndDate, coinAmt, subAgencyFlag, ...};
 * libs {id, libName, libType 1|2, libCate, libPoster, ownerId, createDate, projectInfoId, inviteCode};
 * phVips {id, libId, uid, status 1 member|2 applying, grpNick, joinTime, accessTime, onTop};
 * grps {id, libId, grpName, createDate}; photos {id, uid, url, width, height, size, shotTime, uploadTime, batchId};
 * grpPhotos {id, photoId, libId, grpId (0 = none), uid, time, feeling}; tags {id, uid, tagName}; photoTags {id, grpPhotoId, tagId};
 * comments {id, sourceType 1 photo|2 album page|3 moment, sourceId, commentsType 1 text|2 like, content, uid, parentId, replyUid, time, read}.
 */
public class Store {
    private static Store current = new Store("http://127.0.0.1:8080");
    public static final SecureRandom RANDOM = new SecureRandom();

    private final String baseUrl;
    private long seq = 10000;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    private JsonObject seed;
    /** Set once the seed's project libraries are in the tables. */
    boolean projectsLoaded;

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static Store get() {
        return current;
    }

    /** A fresh, empty store for a server started at baseUrl. */
    public static synchronized Store reset(String baseUrl) {
        current = new Store(baseUrl);
        // the partner accounts the back office made, as it hands out the VIP card codes
        for (JsonElement e : current.seed().getAsJsonArray("partners")) {
            JsonObject p = e.getAsJsonObject(), u = current.createUser(str(p, "mobile"));
            for (String k : p.keySet()) u.add(k, p.get(k));
            u.addProperty("nickName", str(p, "nickname"));
            u.addProperty("subAgencyFlag", true);
        }
        return current;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public synchronized JsonObject seed() {
        if (seed == null) {
            try (InputStream in = PhotoServer.class.getResourceAsStream("seed.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                // "@BASE@" in the seed stands for this server's base URL
                seed = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8).replace("@BASE@", baseUrl)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }

    public synchronized Map<Long, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a row with a new id under "id" (plus the given fields) and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        long id = nextId();
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table).values()) {
            if (p.test(r)) out.add(r);
        }
        return out;
    }

    public synchronized JsonObject row(String table, long id) {
        return table(table).get(id);
    }

    public synchronized Long userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized JsonObject user(long id) {
        return table("users").get(id);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonObject u : table("users").values()) {
            if (mobile.equals(str(u, "mobile"))) return u;
        }
        return null;
    }

    public synchronized JsonObject createUser(String mobile) {
        long id = nextId();
        JsonObject u = new JsonObject();
        u.addProperty("vipInfoId", id);
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        String nick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.addProperty("nickname", nick);
        u.addProperty("nickName", nick);
        u.addProperty("headimgurl", "");
        u.addProperty("isVip", false);
        u.addProperty("vipEffectiveStartDate", "");
        u.addProperty("vipEffectiveEndDate", "");
        u.addProperty("country", "");
        u.addProperty("province", "");
        u.addProperty("city", "");
        u.addProperty("openId", "");
        u.addProperty("coinAmt", 0d);
        u.addProperty("subAgencyFlag", false);
        u.addProperty("createDate", now());
        table("users").put(id, u);
        return u;
    }

    public synchronized String newToken(long uid) {
        String t = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(t, uid);
        return t;
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** A random 6-digit SMS code for the mobile, written to the log. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True once for the last code sent to the mobile. */
    public synchronized boolean checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    public synchronized String saveFile(String filename, byte[] data) {
        String name = nextId() + "_" + (filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, data);
        return baseUrl + "/files/" + name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
