// Stand-in backend's form endpoints for orders and payment, coupons, coins, sign-in, VIP cards and the partner programme.
package photoserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static photoserver.FormApi.*;

class FormShop {
    private static final int UNPAID = 60, TO_SHIP = 61, SHIPPED = 62, DONE = 63, CANCELLED = 64;

    static void register() {
        on("order/calOrderAmount.json", c -> o("orderAmountMap", quote(c, c.uid())));
        on("order/submitOrder.json", c -> {
            long uid = c.uid();
            JsonObject q = quote(c, uid);
            int type = c.i("orderType");
            JsonObject addr = null;
            if (type == 3 || type == 5 || type == 6 || type == 8) {
                addr = S().row("addresses", c.l("vipAddressId"));
                if (addr == null || L(addr, "uid") != uid) fail("请选择收货地址");
            }
            JsonObject partner = null;
            if (type == 7 && !c.s("agencyInviteCode").isEmpty()) {
                partner = partnerByCode(c.s("agencyInviteCode"));
                if (partner == null) fail("邀请码无效");
            }
            long now = System.currentTimeMillis();
            JsonObject r = S().insert("orders", o("uid", uid, "vipInfoId", uid, "orderNo", ymd(now).replace("-", "") + S().nextId(),
                    "orderType", type, "buyCount", q.get("buyCount"), "sourceId", c.l("sourceId"), "skuId", q.get("skuId"), "skuAttr", q.get("skuAttr"),
                    "itemName", q.get("itemName"), "orderItemName", q.get("itemName"), "itemImgUrl", q.get("itemImgUrl"),
                    "oriAmount", q.get("oriAmount"), "totalAmount", q.get("totalAmount"), "couponNo", c.s("couponNo"), "details", q.get("amountDetails"),
                    "photoIds", c.s("photoIds"), "phLazySkuId", c.l("phLazySkuId"), "agencyInviteCode", partner == null ? "" : c.s("agencyInviteCode"),
                    "orderStatus", UNPAID, "createDate", now, "orderTime", now, "updateDate", now));
            r.addProperty("orderInfoId", L(r, "id"));
            if (addr != null) {
                r.addProperty("recieveName", str(addr, "name"));
                r.addProperty("recieveMobile", str(addr, "mobile"));
                r.addProperty("recieveAddress", str(addr, "provinceName") + str(addr, "cityName") + str(addr, "areaName") + str(addr, "address"));
            }
            if (D(r, "totalAmount") <= 0) paid(r, "无需支付");
            return o("orderInfo", orderView(r));
        });
        // WeChat and Alipay are not rebuilt: the request is handed to the phone and the order stays unpaid.
        on("wechatPay/pay.json", c -> {
            JsonObject r = unpaidOrder(c);
            // Unlike WeChat Pay, which pays an app order only when the payMap carries a prepay id
            // issued by its own unified-order API and a sign computed with the merchant key, this
            // payMap has fixed ids, a prepay id built from the order number and a random sign, so
            // the WeChat SDK on the phone cannot finish the payment.
            return o("payMap", o("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + str(r, "orderNo"),
                    "package", "Sign=WXPay", "noncestr", code(16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", code(32)));
        });
        on("aliPay/pay.json", c -> {
            JsonObject r = unpaidOrder(c);
            // Alipay's app payment requires a signed order string, but this one carries no sign or
            // sign_type parameter, so the Alipay SDK cannot complete the trade.
            return o("orderStr", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + str(r, "orderNo")
                    + "&total_amount=" + D(r, "totalAmount") + "&subject=" + str(r, "itemName"));
        });
        on("coinPay/pay.json", c -> {
            JsonObject r = unpaidOrder(c);
            if (L(r, "orderType") == 4) fail("充值订单不能使用时光币支付");
            JsonObject me = c.me();
            if (D(me, "coinAmt") < D(r, "totalAmount")) fail("时光币余额不足");
            coins(c.uid(), -D(r, "totalAmount"), L(r, "id"), (int) L(r, "orderType"), "支付订单：" + str(r, "itemName"));
            paid(r, "时光币支付");
            c.msg = "支付成功";
            return o("orderInfo", orderView(r));
        });
        on("order/getOrderPage.json", c -> {
            long uid = c.uid();
            int status = status(c.s("type"));
            List<JsonObject> all = S().rows("orders", r -> L(r, "uid") == uid && (status == 0 || L(r, "orderStatus") == status));
            java.util.Collections.reverse(all);
            return o("orderPage", page(c, all, FormShop::orderView));
        });
        on("order/getById.json", c -> {
            JsonObject r = order(c);
            JsonObject v = orderView(r);
            for (String k : new String[]{"recieveName", "recieveMobile", "recieveAddress", "finalPaymentTypeName", "deliverTime", "expressName", "expressNo"}) {
                v.addProperty(k, str(r, k));
            }
            if (L(r, "orderStatus") == UNPAID) v.addProperty("cancelTimeLeftString", "请尽快完成支付");
            JsonArray other = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                other.add(o("paymentTypeName", str(d, "detailName"), "actionType", 2, "paymentAmount", D(d, "detailAmount")));
            }
            v.add("otherPaymentList", other);
            return o("orderInfo", v);
        });
        on("order/cancelOrder.json", c -> {
            JsonObject r = order(c);
            if (L(r, "orderStatus") != UNPAID) fail("只能取消待支付的订单");
            setStatus(r, CANCELLED);
            return null;
        });
        on("order/confirmRecieve.json", c -> {
            JsonObject r = order(c);
            if (L(r, "orderStatus") != TO_SHIP && L(r, "orderStatus") != SHIPPED) fail("订单状态不能确认收货");
            setStatus(r, DONE);
            return null;
        });
        on("order/getOrderTabCnt.json", c -> {
            long uid = c.uid();
            int[] n = new int[5];
            for (JsonObject r : S().rows("orders", r -> L(r, "uid") == uid)) n[(int) L(r, "orderStatus") - UNPAID]++;
            return o("notPayCnt", n[0], "waitDeliverCnt", n[1], "waitRecieveCnt", n[2], "finishCnt", n[3]);
        });

        on("coupon/getVipCouponPage.json", c -> {
            List<JsonObject> all = coupons(c.uid(), c.s("status").equals("CAN_USE"));
            return o("couponPage", page(c, all, x -> x));
        });
        on("coupon/getByProjectId.json", c -> {
            long uid = c.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : S().seed().getAsJsonArray("coupons")) {
                JsonObject d = e.getAsJsonObject();
                if (L(d, "projectInfoId") != c.l("projectInfoId")) continue;
                JsonObject v = couponView(d, null);
                v.addProperty("vipReceiveCnt", received(uid, L(d, "couponInfoId")));
                out.add(v);
            }
            return o("couponList", out);
        });
        on("coupon/getCoupon.json", c -> {
            long uid = c.uid();
            JsonObject d = couponDef(c.l("couponInfoId"));
            if (d == null) fail("优惠券不存在");
            if (received(uid, L(d, "couponInfoId")) >= L(d, "personLimit")) fail("已达到领取上限");
            S().insert("vipCoupons", o("uid", uid, "couponInfoId", L(d, "couponInfoId"), "couponNo", code(12), "status", 1, "receiveTime", Store.now()));
            c.msg = "领取成功";
            return null;
        });

        on("vipCard/getVipCardInfo.json", c -> o("vipCardInfo", S().seed().get("vipCard")));
        on("vipCard/active.json", c -> {
            long uid = c.uid();
            String secret = c.s("cardSecret");
            JsonObject card = null;
            for (JsonObject s : S().rows("cardSecrets", s -> str(s, "secret").equals(secret))) card = s;
            boolean seeded = false;
            for (JsonElement e : S().seed().getAsJsonArray("vipCardSecrets")) seeded |= e.getAsString().equals(secret);
            if (card == null && seeded) card = S().insert("cardSecrets", o("secret", secret, "partnerUid", 0, "used", false));
            if (card == null || B(card, "used")) fail("卡密无效或已被使用");
            card.addProperty("used", true);
            card.addProperty("usedBy", uid);
            JsonObject me = c.me();
            if (L(card, "partnerUid") != 0 && L(me, "inviterId") == 0 && L(card, "partnerUid") != uid) me.addProperty("inviterId", L(card, "partnerUid"));
            addVip(uid, 0);
            c.msg = "激活成功";
            return null;
        });
        on("vip/getCoinAmt.json", c -> o("coinAmt", D(c.me(), "coinAmt")));
        on("coin/getCoinList.json", c -> o("coinList", S().seed().get("coins")));
        on("coin/getVipCoinLogPage.json", c -> {
            long uid = c.uid();
            List<JsonObject> all = S().rows("coinLogs", r -> L(r, "uid") == uid);
            java.util.Collections.reverse(all);
            return o("vipCoinLogPage", page(c, all, x -> x));
        });

        on("signIn/getSignInInfo.json", c -> {
            long uid = c.uid();
            return o("coinAmt", D(c.me(), "coinAmt"), "continuousSignCount", streak(uid), "isSignInFlag", signed(uid, 0));
        });
        on("signIn/get7DaySignInInfo.json", c -> {
            long uid = c.uid();
            Calendar cal = Calendar.getInstance();
            int back = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            JsonArray out = new JsonArray();
            for (int d = -back; d < 7 - back; d++) {
                String day = ymd(System.currentTimeMillis() + d * 86400000L);
                out.add(o("dayNum", day.substring(5), "isToday", d == 0, "isReward", signed(uid, d)));
            }
            return out;
        });
        on("signIn/signIn.json", c -> {
            long uid = c.uid();
            if (signed(uid, 0)) fail("今天已经签到过了");
            S().insert("signIns", o("uid", uid, "day", ymd(System.currentTimeMillis())));
            JsonArray table = S().seed().getAsJsonArray("signInCoins");
            double amt = table.get(Math.min(streak(uid), table.size()) - 1).getAsDouble();
            coins(uid, amt, 0, 0, "签到奖励");
            c.msg = "签到成功";
            return amt;
        });

        on("agencyInfo/checkAgencyInviteCode.json", c -> partnerByCode(c.s("agencyInviteCode")) != null);
        on("agencyInfo/getSubAgencyDef.json", c -> S().seed().get("subAgencyDef"));
        on("agencyInfo/getMyRewardInfo.json", c -> {
            JsonObject me = c.me();
            double reward = 0;
            for (JsonObject r : commissions(c.uid(), 1)) reward += D(r, "amount");
            return o("shareUrl", FormUser.inviteLink(me), "shareTitle", str(me, "nickname") + "邀请你一起记录美好时光",
                    "shareSubTitle", "注册即可体验云相册与相册制作", "shareImgUrl", S().baseUrl() + "/static/share.png",
                    "inviteCount", invited(c.uid()).size(), "rewardAmt", reward);
        });
        on("agencyInfo/getAgencyCommiLogList.json", c -> page(c, commissions(c.uid(), c.i("actionType")), x -> x));
        on("agencyInfo/getAgencyCommiLogInfo.json", c -> {
            JsonObject r = S().row("commiLogs", c.l("id"));
            if (r == null || L(r, "uid") != c.uid()) fail("记录不存在");
            return r;
        });
        on("vip/getRegisterVipPage.json", c -> page(c, invited(c.uid()), FormShop::member));
        on("vip/getPayVipPage.json", c -> {
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject u : invited(c.uid())) {
                if (!S().rows("orders", r -> L(r, "uid") == L(u, "vipInfoId") && L(r, "payTime") > 0).isEmpty()) paid.add(u);
            }
            return page(c, paid, FormShop::member);
        });
        on("vip/getSubAgencyInfo.json", c -> {
            JsonObject me = partner(c);
            return o("subAgencyInfoId", L(me, "vipInfoId"), "nickName", str(me, "nickname"), "headimgurl", str(me, "headimgurl"),
                    "agencyInviteCode", str(me, "agencyInviteCode"), "contractEndDate", str(me, "contractEndDate"),
                    "addUpAmt", D(me, "addUpAmt"), "agencyAmt", D(me, "agencyAmt"));
        });
        on("agencyInfo/getBankList.json", c -> S().seed().get("banks"));
        on("agencyInfo/getSubAgencyBankCardList.json", c -> {
            long uid = c.uid();
            JsonArray out = new JsonArray();
            for (JsonObject r : S().rows("bankCards", r -> L(r, "uid") == uid)) {
                JsonObject v = bank(L(r, "bankInfoId")).deepCopy();
                v.addProperty("subAgencyBankCardId", L(r, "id"));
                // only the last four digits leave the server ("尾号…")
                v.addProperty("bankAccountNo", str(r, "bankAccountNo").substring(str(r, "bankAccountNo").length() - 4));
                out.add(v);
            }
            return out;
        });
        on("agencyInfo/addEditSubAgencyBankCard.json", c -> {
            partner(c);
            if (bank(c.l("bankInfoId")) == null) fail("请选择银行");
            if (!c.s("bankAccountNo").matches("\\d{12,19}")) fail("请输入正确的银行卡号");
            JsonObject r = c.has("subAgencyBankCardId") ? card(c) : S().insert("bankCards", o("uid", c.uid()));
            r.addProperty("bankInfoId", c.l("bankInfoId"));
            r.addProperty("bankAccountNo", c.s("bankAccountNo"));
            return o("subAgencyBankCardId", L(r, "id"));
        });
        on("agencyInfo/delSubAgencyBankCard.json", c -> {
            S().table("bankCards").remove(L(card(c), "id"));
            return null;
        });
        on("agencyInfo/getTocashRule.json", c -> S().seed().get("tocashRule"));
        on("agencyInfo/tocashApply.json", c -> {
            JsonObject me = partner(c);
            JsonObject cardRow = card(c);
            JsonObject rule = S().seed().getAsJsonObject("tocashRule");
            double amt = c.d("tocashAmt");
            // the app states the rules per day: at least tocashMinAmt a time, tocashMaxTimes a day, tocashMaxAmt a day in all
            String day = ymd(System.currentTimeMillis());
            List<JsonObject> today = commissions(c.uid(), 2);
            today.removeIf(r -> !str(r, "createDate").startsWith(day));
            if (amt < D(rule, "tocashMinAmt")) fail("单笔提现金额不得小于" + L(rule, "tocashMinAmt") + "元");
            if (today.size() >= L(rule, "tocashMaxTimes")) fail("今日提现次数已用完");
            if (D(rule, "tocashMaxAmt") > 0 && today.stream().mapToDouble(r -> D(r, "amount")).sum() + amt > D(rule, "tocashMaxAmt")) fail("每日提现总额不得超过" + L(rule, "tocashMaxAmt") + "元");
            if (amt > D(me, "agencyAmt")) fail("可提现金额不足");
            me.addProperty("agencyAmt", D(me, "agencyAmt") - amt);
            S().insert("commiLogs", o("uid", c.uid(), "title", "提现到" + str(bank(L(cardRow, "bankInfoId")), "bankName"), "createDate", Store.now(),
                    "actionType", 2, "amount", amt, "subAgencyBankCardId", L(cardRow, "id")));
            c.msg = "提现申请已提交";
            return null;
        });
    }

    // ---- orders ----

    /** The amounts of the order the parameters describe (calOrderAmount and submitOrder agree). */
    private static JsonObject quote(C c, long uid) {
        int type = c.i("orderType"), n = Math.max(1, c.i("buyCount"));
        JsonObject me = S().user(uid), seed = S().seed(), item = null;
        double ori = 0, vip;
        String name = "", img = "", attr = "";
        long skuId = 0;
        switch (type) {
            case 1:
            case 8:
                item = seed.getAsJsonObject("vipCard");
                if (c.l("sourceId") != L(item, "vipCardDefId")) item = null;
                else if (type == 8 && !B(me, "subAgencyFlag")) fail("成为合伙人后才能购买实体卡");
                else ori = D(item, type == 1 ? "price" : "agencyPrice");
                name = item == null ? "" : str(item, "cardName");
                img = item == null ? "" : str(item, "cardImg");
                break;
            case 2:
                item = FormAlbums.tmpl(c.l("sourceId"));
                if (item != null && FormAlbums.bought(uid, L(item, "phTmplId"))) fail("您已购买过该模板");
                n = 1;
                break;
            case 3:
                JsonObject album = S().row("vipAlbums", c.l("sourceId"));
                if (album == null || L(album, "uid") != uid) fail("相册不存在");
                JsonObject t = FormAlbums.tmpl(L(album, "phTmplId"));
                for (JsonElement e : t.getAsJsonArray("skus")) {
                    if (L(e.getAsJsonObject(), "phTmplSkuId") == c.l("phTmplSkuId")) item = e.getAsJsonObject();
                }
                if (item == null) fail("请选择规格");
                skuId = L(item, "phTmplSkuId");
                attr = FormAlbums.skuText(t, str(item, "attrId"));
                name = str(album, "albumName");
                img = FormAlbums.cover(album);
                break;
            case 4:
                item = find(seed.getAsJsonArray("coins"), "coinId", c.l("sourceId"));
                if (item != null) name = L(item, "coinAmt") + "时光币";
                ori = item == null ? 0 : D(item, "androidPrice");
                break;
            case 5:
            case 6:
                item = find(seed.getAsJsonArray("lazySkus"), "phLazySkuId", c.l("phLazySkuId"));
                // an album goods order sends the id of the chosen spec instead
                for (JsonElement e : item == null ? seed.getAsJsonArray("albumGoods") : new JsonArray()) {
                    JsonObject g = e.getAsJsonObject(), p = find(g.getAsJsonArray("properties"), "id", c.l("phLazySkuId"));
                    if (p != null) item = o("skuName", str(g, "goods_name"), "coverImgUrl", str(p, "goods_img"), "price", D(p, "property_price"));
                }
                break;
            case 7:
                item = seed.getAsJsonObject("subAgencyDef");
                if (B(me, "subAgencyFlag")) fail("您已经是合伙人了");
                n = 1;
                break;
            default:
                fail("订单类型错误");
        }
        if (item == null) fail("商品不存在");
        if (type == 2) {
            ori = D(item, "tmplOriPrice");
            vip = D(item, "tmplVipPrice");
            name = str(item, "name");
            img = str(item, "coverImgUrl");
        } else if (type == 3) {
            ori = D(item, "oriPrice");
            vip = D(item, "vipPrice");
        } else if (type == 5 || type == 6 || type == 7) {
            ori = D(item, "price");
            vip = ori;
            if (type != 7) {
                name = str(item, "skuName");
                img = str(item, "coverImgUrl");
            } else name = str(item, "name");
        } else vip = ori;
        double oriAmt = round(ori * n), total = oriAmt;
        JsonArray details = new JsonArray();
        if (B(me, "isVip") && vip < ori) {
            details.add(o("detailName", "会员优惠", "detailAmount", round((ori - vip) * n)));
            total = round(vip * n);
        }
        List<JsonObject> valid = new ArrayList<>();
        for (JsonObject cp : coupons(uid, true)) {
            if (D(cp, "useAmountLimit") <= total) valid.add(cp);
        }
        if (!c.s("couponNo").isEmpty()) {
            JsonObject cp = valid.stream().filter(x -> str(x, "couponNo").equals(c.s("couponNo"))).findFirst().orElseThrow(() -> new Fail("优惠券不可用"));
            double off = Math.min(D(cp, "faceAmt"), total);
            details.add(o("detailName", "优惠券", "detailAmount", off));
            total = round(total - off);
        }
        return o("oriAmount", oriAmt, "totalAmount", total, "validCouponList", valid, "amountDetails", details, "buyCount", n,
                "itemName", name, "itemImgUrl", img, "skuAttr", attr, "skuId", skuId);
    }

    private static JsonObject orderView(JsonObject r) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"orderInfoId", "orderNo", "buyCount", "createDate", "orderItemName", "itemName", "orderStatus", "orderTime",
                "orderType", "oriAmount", "skuAttr", "skuId", "totalAmount", "updateDate", "vipInfoId", "itemImgUrl"}) {
            v.add(k, r.get(k));
        }
        return v;
    }

    private static JsonObject order(C c) {
        JsonObject r = S().row("orders", c.l("orderInfoId"));
        if (r == null || L(r, "uid") != c.uid()) fail("订单不存在");
        return r;
    }

    private static JsonObject unpaidOrder(C c) {
        long uid = c.uid();
        JsonObject r = S().rows("orders", x -> str(x, "orderNo").equals(c.s("orderNo")) && L(x, "uid") == uid).stream().findFirst().orElseThrow(() -> new Fail("订单不存在"));
        if (L(r, "orderStatus") != UNPAID) fail("订单不是待支付状态");
        return r;
    }

    private static void setStatus(JsonObject r, int status) {
        r.addProperty("orderStatus", status);
        r.addProperty("updateDate", System.currentTimeMillis());
    }

    /** Marks the order paid and does what the bought item brings. */
    private static void paid(JsonObject r, String payName) {
        long uid = L(r, "uid");
        int type = (int) L(r, "orderType");
        setStatus(r, type == 3 || type == 5 || type == 6 || type == 8 ? TO_SHIP : DONE);
        r.addProperty("payTime", System.currentTimeMillis());
        r.addProperty("finalPaymentTypeName", payName);
        for (JsonObject cp : S().rows("vipCoupons", x -> L(x, "uid") == uid && str(x, "couponNo").equals(str(r, "couponNo")))) cp.addProperty("status", 3);
        JsonObject me = S().user(uid);
        if (type == 1) addVip(uid, L(r, "id"));
        if (type == 4) {
            JsonObject coin = find(S().seed().getAsJsonArray("coins"), "coinId", L(r, "sourceId"));
            coins(uid, D(coin, "coinAmt") + D(coin, "androidGiftAmt"), L(r, "id"), 4, "充值");
        }
        if (type == 7) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, (int) L(S().seed().getAsJsonObject("subAgencyDef"), "contractYears"));
            me.addProperty("subAgencyFlag", true);
            me.addProperty("agencyInviteCode", code(6));
            me.addProperty("contractEndDate", ymd(cal.getTimeInMillis()));
            JsonObject p = partnerByCode(str(r, "agencyInviteCode"));
            if (p != null && L(me, "inviterId") == 0) me.addProperty("inviterId", L(p, "vipInfoId"));
        }
        if (type == 8) {
            for (int i = 0; i < L(r, "buyCount"); i++) {
                String secret = "VIP" + code(8);
                S().insert("cardSecrets", o("secret", secret, "partnerUid", uid, "used", false, "orderNo", str(r, "orderNo")));
                System.out.println("VIP card secret for order " + str(r, "orderNo") + ": " + secret);
            }
        }
        JsonObject inviter = L(me, "inviterId") == 0 ? null : S().user(L(me, "inviterId"));
        if (inviter != null && B(inviter, "subAgencyFlag") && D(r, "totalAmount") > 0) {
            double amt = round(D(r, "totalAmount") * D(S().seed().getAsJsonObject("subAgencyDef"), "commissionRate"));
            inviter.addProperty("agencyAmt", D(inviter, "agencyAmt") + amt);
            inviter.addProperty("addUpAmt", D(inviter, "addUpAmt") + amt);
            S().insert("commiLogs", o("uid", L(inviter, "vipInfoId"), "title", str(me, "nickname") + "购买" + str(r, "itemName"),
                    "createDate", Store.now(), "actionType", 1, "amount", amt, "orderNo", str(r, "orderNo")));
        }
        FormUser.notify(uid, "订单支付成功", "您的订单" + str(r, "orderNo") + "（" + str(r, "itemName") + "）已支付成功", "ORDER", L(r, "id"));
    }

    private static int status(String type) {
        switch (type) {
            case "NOT_PAY":
                return UNPAID;
            case "WAIT_DELIVER":
                return TO_SHIP;
            case "WAIT_RECIEVE":
                return SHIPPED;
            case "FINISH":
                return DONE;
            default:
                return 0;
        }
    }

    // ---- VIP, coins, sign-in ----

    /** Adds one card's term to the user's VIP time, from its end if still running; orderId is the paid order, announced as an order message (a card code has none). */
    static void addVip(long uid, long orderId) {
        JsonObject me = S().user(uid), card = S().seed().getAsJsonObject("vipCard");
        Calendar cal = Calendar.getInstance();
        String end = str(me, "vipEffectiveEndDate");
        boolean running = B(me, "isVip") && end.compareTo(ymd(System.currentTimeMillis())) >= 0;
        if (running) cal.setTimeInMillis(java.sql.Date.valueOf(end).getTime());
        else me.addProperty("vipEffectiveStartDate", ymd(cal.getTimeInMillis()));
        String unit = str(card, "effectiveUnit");
        cal.add(unit.equals("YEAR") ? Calendar.YEAR : unit.equals("MONTH") ? Calendar.MONTH : Calendar.DATE, (int) L(card, "effectiveLength"));
        me.addProperty("vipEffectiveEndDate", ymd(cal.getTimeInMillis()));
        me.addProperty("isVip", true);
        if (orderId != 0) FormUser.notify(uid, "会员开通成功", "会员有效期至" + str(me, "vipEffectiveEndDate"), "ORDER", orderId);
    }

    /** Changes the coin balance and logs it (CoinTradeModel keys; actionType 1 in, 2 out). */
    static void coins(long uid, double amt, long sourceId, int sourceType, String text) {
        JsonObject me = S().user(uid);
        me.addProperty("coinAmt", round(D(me, "coinAmt") + amt));
        S().insert("coinLogs", o("uid", uid, "actionType", amt < 0 ? 2 : 1, "changeAmt", Math.abs(amt), "sourceId", sourceId,
                "sourceType", sourceType, "sourceText", text, "busiTime", Store.now(), "remarks", text));
    }

    private static boolean signed(long uid, int dayOffset) {
        String day = ymd(System.currentTimeMillis() + dayOffset * 86400000L);
        return !S().rows("signIns", r -> L(r, "uid") == uid && str(r, "day").equals(day)).isEmpty();
    }

    /** Days signed in a row up to today (or yesterday when today is not signed yet). */
    private static int streak(long uid) {
        int d = signed(uid, 0) ? 0 : -1, n = 0;
        while (signed(uid, d - n)) n++;
        return n;
    }

    // ---- coupons ----

    /** The user's coupons (CouponModel keys): usable ones (status 1) or used (3) and expired (4) ones. */
    static List<JsonObject> coupons(long uid, boolean usable) {
        List<JsonObject> out = new ArrayList<>();
        String today = ymd(System.currentTimeMillis());
        for (JsonObject r : S().rows("vipCoupons", x -> L(x, "uid") == uid)) {
            JsonObject d = couponDef(L(r, "couponInfoId"));
            int status = L(r, "status") == 1 && str(d, "effectiveEndDate").compareTo(today) < 0 ? 4 : (int) L(r, "status");
            if ((status == 1) == usable) out.add(couponView(d, r));
        }
        return out;
    }

    private static JsonObject couponView(JsonObject d, JsonObject mine) {
        JsonObject v = d.deepCopy();
        v.addProperty("faceAmount", D(d, "faceAmt"));
        v.addProperty("effectiveType", 1);
        v.addProperty("effectiveStartTime", str(d, "effectiveStartDate") + " 00:00:00");
        v.addProperty("effectiveEndTime", str(d, "effectiveEndDate") + " 23:59:59");
        if (mine != null) {
            v.addProperty("couponNo", str(mine, "couponNo"));
            v.addProperty("status", L(mine, "status") == 1 && str(d, "effectiveEndDate").compareTo(ymd(System.currentTimeMillis())) < 0 ? 4 : L(mine, "status"));
        }
        return v;
    }

    private static JsonObject couponDef(long id) {
        return find(S().seed().getAsJsonArray("coupons"), "couponInfoId", id);
    }

    private static int received(long uid, long couponInfoId) {
        return S().rows("vipCoupons", x -> L(x, "uid") == uid && L(x, "couponInfoId") == couponInfoId).size();
    }

    // ---- partners ----

    private static JsonObject partnerByCode(String code) {
        if (code.isEmpty()) return null;
        return S().rows("users", u -> B(u, "subAgencyFlag") && code.equalsIgnoreCase(str(u, "agencyInviteCode"))).stream().findFirst().orElse(null);
    }

    private static JsonObject partner(C c) {
        JsonObject me = c.me();
        if (!B(me, "subAgencyFlag")) fail("您还不是合伙人");
        return me;
    }

    private static List<JsonObject> invited(long uid) {
        return S().rows("users", u -> L(u, "inviterId") == uid);
    }

    private static JsonObject member(JsonObject u) {
        String m = str(u, "mobile");
        return o("nickname", str(u, "nickname"), "headimgurl", str(u, "headimgurl"), "createDate", str(u, "createDate"),
                "mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
    }

    /** Commission log rows (title, createDate, actionType 1 income / 2 withdrawal, amount), newest first; actionType 0 = all. */
    private static List<JsonObject> commissions(long uid, int actionType) {
        List<JsonObject> out = S().rows("commiLogs", r -> L(r, "uid") == uid && (actionType == 0 || L(r, "actionType") == actionType));
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonObject card(C c) {
        JsonObject r = S().row("bankCards", c.l("subAgencyBankCardId"));
        if (r == null || L(r, "uid") != c.uid()) fail("银行卡不存在");
        return r;
    }

    private static JsonObject bank(long id) {
        return find(S().seed().getAsJsonArray("banks"), "bankInfoId", id);
    }

    static JsonObject find(JsonArray a, String key, long id) {
        for (JsonElement e : a) {
            if (L(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        }
        return null;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100d;
    }
}
