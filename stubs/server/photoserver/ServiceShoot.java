// Stand-in backend, photo booking: photographers and stores, works and packages, favourites, coupons, time slots, shoot orders, reviews, applications.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static photoserver.ServiceApi.*;

/**
 * Seeded: stores {durations [{param_key hours, param_val price}]}, storeProds {prod_type 1 work|2 package}, storeCoupons
 * (store_id 0 = platform). Tables: collects {uid, type 1 prod|2 store, target}; shootOrders {order_no, order_type 1 shoot|
 * 2 package|5 club|6 activity, order_status 0 unpaid, 1 paid, 3 shot, 4 reviewed, 10/11 cancelled}; evaluations; userCoupons
 * {uid, coupon_id, status}; shootAuths {uid, auth_status 2 approved, the application}: an application with the identity
 * fields filled in is approved at once (there is no reviewer). WeChat and Alipay never report back here, so orders stay
 * unpaid; a paid shoot turns "shot" once its end time has passed.
 */
class ServiceShoot {

    static void reg() {
        CODES.put("SHOOT_TYPE_INFO", (u, p, r) -> obj("shootTypeList", arr(st().seed(), "shootTypes"), "shootStyleList", arr(st().seed(), "shootStyles")));
        CODES.put("BANNER_INFO", (u, p, r) -> obj("bannerList", banners(i(p, "bannerTabType"))));
        CODES.put("PROD_INFO_SHOW", (u, p, r) -> {
            List<JsonObject> ps = rows("storeProds", x -> (!p.has("prodShootType") || l(x, "shoot_type_id") == l(p, "prodShootType"))
                    && (!p.has("prodShootStyle") || l(x, "shoot_style_id") == l(p, "prodShootStyle")));
            ps.sort((a, b) -> i(b, "is_recommend") != i(a, "is_recommend") ? i(b, "is_recommend") - i(a, "is_recommend") : Long.compare(l(b, "id"), l(a, "id")));
            return ServiceSocial.map(page(ps, p), x -> prod(x, u));
        });
        CODES.put("PROD_DETAILS", (u, p, r) -> prod(need("storeProds", l(p, "keyId"), "作品"), u));
        CODES.put("PROD_INFO_DETAILS", (u, p, r) -> {
            JsonObject x = need("storeProds", l(p, "keyId"), "套餐"), v = prod(x, u);
            long store = l(x, "store_id");
            List<JsonElement> combos = new ArrayList<>();
            for (JsonObject o : rows("storeProds", o -> l(o, "store_id") == store && i(o, "prod_type") == 2 && l(o, "id") != l(x, "id"))) combos.add(prod(o, u));
            put(v, grades(store));
            put(v, obj("prod_coupon", coupons(store), "combo_list", combos, "evaluation_num", evaluations(store).size(), "evaluation_list", latest(store),
                    "order_num", count("shootOrders", o -> i(o, "order_type") <= 2 && l(o, "prod_id") == l(x, "id")), "prod_shoot_type", l(x, "shoot_type_id"),
                    "prod_shoot_style", l(x, "shoot_style_id")));
            return v;
        });
        CODES.put("PROD_INFO_COLLEC", (u, p, r) -> {
            int type = i(p, "collecType");
            long id = l(p, "collecId");
            need(type == 2 ? "stores" : "storeProds", id, type == 2 ? "商家" : "作品");
            del("collects", x -> l(x, "uid") == u && i(x, "type") == type && l(x, "target") == id);
            if (i(p, "collecStatus") == 1) add("collects", obj("uid", u, "type", type, "target", id));
            return null;
        });
        CODES.put("VIP_COLLEC_PROD", (u, p, r) -> collected(u, 1, p));
        CODES.put("VIP_COLLEC_STORE", (u, p, r) -> collected(u, 2, p));
        CODES.put("STORE_INFO", (u, p, r) -> store(need("stores", l(p, "keyId"), "商家"), u));
        CODES.put("STORE_PROD_INFO", (u, p, r) -> {
            List<JsonElement> ps = new ArrayList<>();
            for (JsonObject o : rows("storeProds", o -> l(o, "store_id") == l(p, "storeId"))) ps.add(prod(o, u));
            return obj("ypWorksBeans", ps);
        });
        CODES.put("STORE_EVALUATION_INFO", (u, p, r) -> {
            long store = l(p, "storeId");
            JsonObject v = grades(store);
            List<JsonObject> es = newestFirst(evaluations(store));
            v.addProperty("evaluation_num", es.size());
            v.add("evaluation_list", ServiceSocial.map(page(es, p), ServiceShoot::evaluation));
            return v;
        });
        CODES.put("SHOOT_ABOUT_DURATION_OFFER", (u, p, r) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(need("stores", l(p, "storeId"), "商家"), "durations")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("id", out.size() + 1);
                out.add(v);
            }
            return out;
        });
        CODES.put("SHOOT_ABOUT_DURATION_CHECK", (u, p, r) -> {
            long store = l(need("stores", l(p, "storeId"), "商家"), "id");
            int h = i(p, "time");
            if (h <= 0) throw new Fail("请先选择约拍时长");
            List<JsonObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int k = 0; k < 7; k++) {
                c.add(Calendar.DATE, 1);
                String date = fmt("yyyy-MM-dd", c.getTime());
                List<JsonObject> slots = new ArrayList<>();
                for (int s = 9; s + h <= 18; s += h) {
                    String a = String.format("%02d:00", s), b = String.format("%02d:00", s + h);
                    if (!taken(store, date, a, b)) slots.add(obj("start_time", a, "end_time", b));
                }
                if (!slots.isEmpty()) days.add(obj("order_date", date, "order_info", slots));
            }
            return json(days);
        });
        CODES.put("SHOOT_SCHEDULE", (u, p, r) -> {
            long store = l(need("stores", l(p, "storeId"), "商家"), "id");
            List<JsonObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int k = 0; k < 7; k++) {
                c.add(Calendar.DATE, 1);
                String date = fmt("yyyy-MM-dd", c.getTime());
                List<JsonObject> slots = new ArrayList<>();
                for (int s = 9; s < 18; s++) {
                    String a = String.format("%02d:00", s), b = String.format("%02d:00", s + 1);
                    slots.add(obj("order_time", a + "-" + b, "order_status", taken(store, date, a, b) ? "2" : "1"));
                }
                days.add(obj("order_date", date, "order_info", slots));
            }
            return json(days);
        });
        CODES.put("USET_SEARCH_LOG", (u, p, r) -> {
            String q = s(p, "searchCont").trim();
            if (!q.isEmpty() && i(p, "pageNum") <= 1) {
                del("searches", x -> l(x, "uid") == u && i(x, "search_type") == 1 && s(x, "search_cont").equals(q));
                add("searches", obj("uid", u, "search_type", 1, "search_cont", q));
            }
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject x : rows("storeProds", x -> true)) {
                JsonObject v = prod(x, u);
                if ((s(v, "prod_name") + s(v, "prod_memo") + s(v, "store_name") + s(v, "shoot_type_name") + s(v, "shoot_style_name")).contains(q)) ps.add(v);
            }
            return page(ps, p);
        });
        CODES.put("PLACE_AN_ORDER", (u, p, r) -> {
            int type = i(p, "orderType");
            long prod = l(p, "prodId"), store = l(p, "storeId");
            double price;
            if (type == 1) {
                JsonObject st = need("stores", store, "商家");
                price = -1;
                for (JsonElement e : arr(st, "durations")) {
                    if (s(e.getAsJsonObject(), "param_key").equals(s(p, "shootTime"))) price = d(e.getAsJsonObject(), "param_val");
                }
                if (price < 0) throw new Fail("请选择约拍时长");
                if (!s(p, "shootDate").matches("\\d{4}-\\d\\d-\\d\\d") || !s(p, "shootStartTime").matches("\\d\\d:\\d\\d")
                        || s(p, "shootEndTime").compareTo(s(p, "shootStartTime")) <= 0) throw new Fail("请选择约拍时间");
                if (taken(store, s(p, "shootDate"), s(p, "shootStartTime"), s(p, "shootEndTime"))) throw new Fail("该时段已被预约");
                str(s(p, "contactAddr"));
            } else if (type == 2) {
                JsonObject x = need("storeProds", prod, "套餐");
                price = d(x, "prod_price") * Math.max(1, i(p, "buyNum"));
                store = l(x, "store_id");
            } else if (type == 5 || type == 6) {
                price = d(need(type == 5 ? "sponsors" : "activities", prod, type == 5 ? "俱乐部" : "活动"), "join_price");
                if (ServiceCircle.part(u, type == 5 ? "c" : "a", prod) == null) throw new Fail("请先报名");
            } else {
                throw new Fail("订单类型错误");
            }
            if (price <= 0) throw new Fail("无需支付");
            // the chosen coupon: a 满减 one (type 1) takes coup_subtract_lines off from coup_lines up, the others add services
            JsonObject coupon = null;
            double pay = price;
            if (i(p, "isCoupon") == 1) {
                long cid = l(p, "couponId"), at = store;
                List<JsonObject> mine = rows("userCoupons", x -> l(x, "uid") == u && l(x, "coupon_id") == cid && i(x, "status") == 0);
                JsonObject c = row("storeCoupons", cid);
                if (mine.isEmpty() || expired(c) || (l(c, "store_id") != 0 && l(c, "store_id") != at)) throw new Fail("优惠券不可用");
                if (i(c, "coup_type") == 1 && price >= d(c, "coup_lines")) pay = Math.max(0, price - d(c, "coup_subtract_lines"));
                mine.get(0).addProperty("status", 1);
                coupon = c;
            }
            JsonObject o = add("shootOrders", obj("uid", u, "order_type", type, "order_status", 0, "prod_id", prod, "store_id", store, "order_price", pay,
                    "ori_price", price, "pay_order_price", pay, "pay_type", i(p, "payType"), "buy_num", Math.max(1, i(p, "buyNum")), "contact_name", str(s(p, "contactName")),
                    "contact_mobile", str(s(p, "contactMobile")), "contact_addr", s(p, "contactAddr"), "shoot_date", s(p, "shootDate"),
                    "shoot_start_time", s(p, "shootStartTime"), "shoot_end_time", s(p, "shootEndTime"), "shoot_time", i(p, "shootTime"),
                    "store_memo", s(p, "storeMemo"), "create_time", now(), "is_coupon", coupon == null ? 0 : 1,
                    "coupon_id", coupon == null ? 0 : l(coupon, "id"), "coup_name", coupon == null ? "" : s(coupon, "coup_name")));
            o.addProperty("order_no", fmt("yyyyMMddHHmmss", new Date()) + l(o, "id"));
            return payData(o);
        });
        CODES.put("ORDER_PAY", (u, p, r) -> {
            JsonObject o = order(u, s(p, "orderNo"));
            if (i(o, "order_status") != 0) throw new Fail("订单状态已变更");
            o.addProperty("pay_type", i(p, "payType"));
            return payData(o);
        });
        CODES.put("PAY_RESULT", (u, p, r) -> obj("order_status", i(order(u, s(p, "order_no")), "order_status")));
        CODES.put("ORDER_CANCEL", (u, p, r) -> {
            JsonObject o = order(u, s(p, "order_no"));
            if (i(o, "order_status") > 1) throw new Fail("当前订单不能取消");
            o.addProperty("order_status", i(o, "order_status") == 0 ? 10 : 11);
            return null;
        });
        CODES.put("VIP_ORDER_LIST", (u, p, r) -> {
            JsonArray want = arr(p, "orderStatusList");
            List<JsonObject> os = newestFirst(rows("shootOrders", o -> l(o, "uid") == u && i(o, "order_type") <= 2));
            os.removeIf(o -> want.size() > 0 && !has(want, i(order(u, s(o, "order_no")), "order_status")));
            return ServiceSocial.map(page(os, p), ServiceShoot::detail);
        });
        CODES.put("ORDER_DETAILS", (u, p, r) -> detail(order(u, s(p, "orderNo"))));
        CODES.put("VIP_ORDER_EVALUATION", (u, p, r) -> {
            JsonObject o = order(u, s(p, "orderNo"));
            if (i(o, "order_status") != 3) throw new Fail("当前订单不能评价");
            int[] g = {i(p, "shootGrade"), i(p, "serviceGrade"), i(p, "responseGrade")};
            for (int x : g) {
                if (x < 1 || x > 5) throw new Fail("请为每一项评分");
            }
            add("evaluations", obj("uid", u, "order_no", s(o, "order_no"), "store_id", l(o, "store_id"), "prod_id", l(o, "prod_id"), "shoot_grade", g[0],
                    "service_grade", g[1], "response_grade", g[2], "evaluation", s(p, "evaluation"), "evaluation_img", s(p, "evaluationImg"), "evaluation_time", now()));
            o.addProperty("order_status", 4);
            return null;
        });
        CODES.put("COUPON_VIP_GET", (u, p, r) -> {
            JsonObject c = need("storeCoupons", l(p, "couponId"), "优惠券");
            if (expired(c)) throw new Fail("优惠券已过期");
            if (i(c, "coup_limit_num") > 0 && count("userCoupons", x -> l(x, "uid") == u && l(x, "coupon_id") == l(c, "id")) >= i(c, "coup_limit_num"))
                throw new Fail("已达领取上限");
            add("userCoupons", obj("uid", u, "coupon_id", l(c, "id"), "status", 0, "get_time", now()));
            return null;
        });
        CODES.put("COUPON_PAY_USE", (u, p, r) -> {
            List<JsonObject> use = new ArrayList<>(), no = new ArrayList<>();
            for (JsonObject x : newestFirst(rows("userCoupons", x -> l(x, "uid") == u))) {
                JsonObject c = row("storeCoupons", l(x, "coupon_id")), v = c.deepCopy();
                put(v, obj("isExpired", String.valueOf(expired(c)), "price", s(c, "coup_subtract_lines"), "desc", s(c, "coup_name"),
                        "useAmountLimit", s(c, "coup_lines")));
                (i(x, "status") == 0 && !expired(c) ? use : no).add(v);
            }
            return obj("useList", use, "nouseList", no);
        });
        CODES.put("USER_AUTH_INFO", (u, p, r) -> obj("auth_status", authStatus(u), "auth_img", s(st().seed(), "shootAuthImg"), "auth_memo", s(auth(u), "memo")));
        CODES.put("USER_SHOOT_AUTH", (u, p, r) -> {
            if (authStatus(u) == 1 || authStatus(u) == 2) throw new Fail("已提交认证");
            for (String k : new String[]{"identityName", "identityCard", "identityFrontImg", "identityReverseImg", "storePhone"}) str(s(p, k));
            del("shootAuths", x -> l(x, "uid") == u);
            JsonObject a = p.deepCopy();
            put(a, obj("uid", u, "auth_status", 2, "auth_time", now()));
            add("shootAuths", a);
            return null;
        });
    }

    static JsonObject auth(long u) {
        List<JsonObject> a = rows("shootAuths", x -> l(x, "uid") == u);
        return a.isEmpty() ? new JsonObject() : a.get(0);
    }

    static int authStatus(long u) {
        return i(auth(u), "auth_status");
    }

    static List<JsonElement> banners(int tab) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : arr(st().seed(), "svBanners")) {
            if (i(e.getAsJsonObject(), "bannerTabType") == tab) out.add(e);
        }
        return out;
    }

    static String seedName(String key, long id) {
        for (JsonElement e : arr(st().seed(), key)) {
            if (l(e.getAsJsonObject(), "id") == id) return s(e.getAsJsonObject(), "tag_name");
        }
        return "";
    }

    static boolean isCollec(long u, int type, long id) {
        return count("collects", x -> l(x, "uid") == u && i(x, "type") == type && l(x, "target") == id) > 0;
    }

    /** A work or package as YPWorksBean, WorkInformationBean and MealDetailBean read it. */
    static JsonObject prod(JsonObject x, long u) {
        JsonObject v = x.deepCopy(), st = row("stores", l(x, "store_id"));
        long id = l(x, "id");
        double min = d(x, "prod_price"), max = min;
        if (i(x, "prod_type") == 1) {
            for (JsonElement e : arr(st, "durations")) {
                min = Math.min(min == 0 ? Double.MAX_VALUE : min, d(e.getAsJsonObject(), "param_val"));
                max = Math.max(max, d(e.getAsJsonObject(), "param_val"));
            }
        }
        for (String k : new String[]{"store_name", "store_logo", "store_phone", "shoot_auth_type"}) v.add(k, st.get(k));
        put(v, obj("shoot_type_name", seedName("shootTypes", l(x, "shoot_type_id")), "shoot_style_name", seedName("shootStyles", l(x, "shoot_style_id")),
                "praise_num", ServiceSocial.praiseNum("w", id), "is_praise", ServiceSocial.isPraise("w", id, u), "comment_num", ServiceSocial.commentNum("w", id),
                "collect_num", count("collects", c -> i(c, "type") == 1 && l(c, "target") == id), "is_collec", isCollec(u, 1, id) ? 1 : 0,
                "browse_num", l(x, "browse_num"), "price_rang_min", min, "price_rang_max", max, "store_grade", i(grades(l(st, "id")), "store_grade"),
                "prod_num", count("shootOrders", o -> i(o, "order_type") <= 2 && l(o, "prod_id") == id), "share_url", ""));
        return v;
    }

    static JsonObject store(JsonObject st, long u) {
        long id = l(st, "id");
        List<JsonElement> combos = new ArrayList<>();
        int praises = 0;
        for (JsonObject o : rows("storeProds", o -> l(o, "store_id") == id)) {
            praises += ServiceSocial.praiseNum("w", l(o, "id"));
            if (i(o, "prod_type") == 2) combos.add(prod(o, u));
        }
        JsonObject v = st.deepCopy();
        put(v, grades(id));
        put(v, obj("evaluation_num", evaluations(id).size(), "evaluation_list", latest(id), "prod_coupon", coupons(id), "combo_list", combos,
                "prod_num", count("storeProds", o -> l(o, "store_id") == id), "collectNum", count("collects", c -> i(c, "type") == 2 && l(c, "target") == id),
                "praiseNum", praises, "is_collec", isCollec(u, 2, id) ? 1 : 0, "share_url", ""));
        return v;
    }

    static JsonObject collected(long u, int type, JsonObject p) {
        return ServiceSocial.map(page(newestFirst(rows("collects", x -> l(x, "uid") == u && i(x, "type") == type)), p),
                x -> type == 1 ? prod(row("storeProds", l(x, "target")), u) : store(row("stores", l(x, "target")), u));
    }

    static List<JsonObject> evaluations(long store) {
        return rows("evaluations", e -> l(e, "store_id") == store);
    }

    static JsonObject grades(long store) {
        int[] sum = new int[3];
        List<JsonObject> es = evaluations(store);
        for (JsonObject e : es) {
            sum[0] += i(e, "shoot_grade");
            sum[1] += i(e, "service_grade");
            sum[2] += i(e, "response_grade");
        }
        int n = Math.max(1, es.size());
        return obj("shoot_grade", Math.round(sum[0] / (float) n), "service_grade", Math.round(sum[1] / (float) n), "response_grade", Math.round(sum[2] / (float) n),
                "store_grade", Math.round((sum[0] + sum[1] + sum[2]) / (3f * n)));
    }

    static JsonElement latest(long store) {
        List<JsonObject> es = newestFirst(evaluations(store));
        return es.isEmpty() ? null : evaluation(es.get(0));
    }

    static JsonObject evaluation(JsonObject e) {
        JsonObject a = user(l(e, "uid"));
        return obj("evaluation", s(e, "evaluation"), "nick_name", nick(a), "headimgurl", s(a, "headimgurl"), "evaluation_time", s(e, "evaluation_time"),
                "evaluation_img", s(e, "evaluation_img"), "total_grade", (i(e, "shoot_grade") + i(e, "service_grade") + i(e, "response_grade")) / 3f,
                "shoot_grade", i(e, "shoot_grade"), "service_grade", i(e, "service_grade"), "response_grade", i(e, "response_grade"));
    }

    static boolean expired(JsonObject c) {
        return i(c, "is_permanent") != 1 && s(c, "end_time").compareTo(now()) < 0;
    }

    static List<JsonObject> coupons(long store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("storeCoupons", c -> (l(c, "store_id") == store || l(c, "store_id") == 0) && !expired(c))) {
            JsonObject v = c.deepCopy();
            v.addProperty("coupon_num", count("userCoupons", x -> l(x, "coupon_id") == l(c, "id")));
            out.add(v);
        }
        return out;
    }

    /** True when a paid booking of the store overlaps the slot. */
    static boolean taken(long store, String date, String start, String end) {
        Predicate<JsonObject> clash = o -> i(o, "order_type") == 1 && l(o, "store_id") == store && s(o, "shoot_date").equals(date)
                && (i(o, "order_status") == 1 || i(o, "order_status") == 3 || i(o, "order_status") == 4)
                && s(o, "shoot_start_time").compareTo(end) < 0 && start.compareTo(s(o, "shoot_end_time")) < 0;
        return count("shootOrders", clash) > 0;
    }

    /** The caller's order, a paid shoot moved on to "shot" once it is over. */
    static JsonObject order(long u, String no) {
        List<JsonObject> os = rows("shootOrders", o -> s(o, "order_no").equals(no) && l(o, "uid") == u);
        if (os.isEmpty()) throw new Fail("订单不存在");
        JsonObject o = os.get(0);
        if (i(o, "order_status") == 1 && !s(o, "shoot_date").isEmpty() && (s(o, "shoot_date") + " " + s(o, "shoot_end_time")).compareTo(now()) < 0)
            o.addProperty("order_status", 3);
        return o;
    }

    static JsonObject payData(JsonObject o) {
        JsonObject v = obj("order_no", s(o, "order_no"));
        String nonce = Long.toHexString(Store.RANDOM.nextLong()), ts = String.valueOf(System.currentTimeMillis() / 1000);
        // In this stub, unlike a backend that calls the real payment services, the Alipay pay_data
        // holds only out_trade_no and total_amount, with no app_id, biz_content or sign. The
        // WeChat prepayid is the order number rather than an id issued by WeChat Pay, and its sign
        // is an MD5 of order number, nonce and timestamp with no merchant key. The Alipay and
        // WeChat SDKs expect a signed order string and a prepay id from their own services, so
        // this data cannot complete a payment.
        if (i(o, "pay_type") == 1) v.addProperty("pay_data", "out_trade_no=" + s(o, "order_no") + "&total_amount=" + s(o, "pay_order_price"));
        if (i(o, "pay_type") == 2) v.add("wx_pay_data", obj("prepayid", s(o, "order_no"), "package_sign", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", md5(s(o, "order_no") + nonce + ts)));
        return v;
    }

    /** An order with its store and product as OrderDetailBean and the order list read it. */
    static JsonObject detail(JsonObject o) {
        JsonObject v = o.deepCopy(), u = user(l(o, "uid"));
        int type = i(o, "order_type");
        if (type <= 2) {
            JsonObject st = row("stores", l(o, "store_id")), pr = row("storeProds", l(o, "prod_id"));
            for (String k : new String[]{"store_name", "store_logo", "store_phone", "store_address", "work_age", "shoot_auth_type"}) v.add(k, st.get(k));
            v.addProperty("store_grade", i(grades(l(st, "id")), "store_grade"));
            if (pr != null) {
                for (String k : new String[]{"prod_name", "prod_show_img", "set_raw", "finshing_photo", "makeup_model", "clothing", "shoot_sub", "shoot_person",
                        "before_subscr", "service_time", "lead_time", "prod_price", "prod_original_price"}) v.add(k, pr.get(k));
                v.add("prod_img", pr.get("prod_show_img"));
            }
        } else {
            JsonObject x = row(type == 5 ? "sponsors" : "activities", l(o, "prod_id"));
            v.add("prod_name", x.get(type == 5 ? "sponsor_name" : "activity_name"));
            v.add("prod_img", x.get(type == 5 ? "sponsor_logo" : "activity_img"));
        }
        List<JsonObject> es = rows("evaluations", e -> s(e, "order_no").equals(s(o, "order_no")));
        put(v, obj("order_time", s(o, "create_time"), "mobile", s(u, "mobile"), "nick_name", nick(u), "true_name", s(auth(l(o, "uid")), "identityName"),
                "evaluation_list", es.isEmpty() ? null : evaluation(es.get(0))));
        return v;
    }
}
