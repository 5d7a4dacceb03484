// Stand-in of the app's backend for tests and local runs: the endpoints' work on in-memory seed data.
package com.dorrivik.stubserver;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * All endpoints over one copy of the seed. Tables are lists of JSON objects, newest first. A
 * handler takes the request body and answers its fields, or throws Fail for an error answer.
 * Callers synchronise on the instance.
 */
final class Backend {
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private int seq = 5000;

    Backend(JsonObject seed) {
        this.seed = seed;
        seed.entrySet().forEach(e -> { if (e.getValue().isJsonArray()) tables.put(e.getKey(), objs(e.getValue().getAsJsonArray())); });
        // Seed orders carry only their lines, address and servicer: price and snapshot them here.
        for (JsonObject x : table("orders")) {
            BigDecimal total = price(x, x.getAsJsonArray("serviceList"));
            JsonObject addr = find("addresses", "id", s(x, "addrId"));
            if (addr != null) snapshot(x, addr);
            if (!x.has("payMoney")) x.addProperty("payMoney", money(total));
            if (!x.has("appendList")) x.add("appendList", new JsonArray());
        }
        Map<String, Function<JsonObject, JsonObject>> r = routes;
        r.put("login", this::login);
        r.put("memberInfo", q -> pick(user(q), "nickName", "icon", "phone"));
        r.put("updateNickName", this::updateNickName);
        r.put("feedback", this::feedback);
        r.put("agreement", this::agreement);
        r.put("servicePhone", q -> o("phone", s(seed, "servicePhone")));
        r.put("movePriceList", q -> o("dataList", map(table("movers"), m -> pick(m, "id", "name", "price"))));
        r.put("noticeList", q -> o("dataList", map(table("notices"), n -> put(pick(n, "id", "title"), "contentUrl", pageUrl("notice", n)))));
        r.put("articleList", q -> paged(map(table("articles"), a -> put(pick(a, "id", "name"), "contentUrl", pageUrl("article", a))), q));
        r.put("categoryList", this::categoryList);
        r.put("serviceList", this::serviceList);
        r.put("hotServiceList", this::hotServiceList);
        r.put("bannerList", this::bannerList);
        r.put("serviceDetail", this::serviceDetail);
        r.put("commentList", q -> paged(map(where("comments", c -> s(c, "serviceId").equals(s(q, "serviceId"))),
                c -> put(pick(c, "id", "nickName", "avatar", "score", "content", "createDate"), "images", c.get("images"))), q));
        r.put("browseList", q -> paged(map(own("views", q), v -> serviceView(find("services", "id", s(v, "serviceId")))), q));
        r.put("receiveGiftPack", this::receiveGiftPack);
        r.put("couponList", this::couponList);
        r.put("receiveCoupon", this::receiveCoupon);
        // type "0": unused and not expired; "1": used or expired
        r.put("myCouponList", q -> paged(map(own("userCoupons", q).stream().filter(c -> usable(c) != "1".equals(s(q, "type")))
                .collect(Collectors.toList()), this::couponView), q));
        r.put("addressList", this::addressList);
        r.put("findDefaultAddr", q -> addressView(own("addresses", q).stream().filter(a -> "1".equals(s(a, "isDefault"))).findFirst().orElse(null)));
        r.put("saveAddress", this::saveAddress);
        r.put("saveOrder", this::saveOrder);
        r.put("orderList", this::orderList);
        r.put("orderDetail", q -> orderDetail(order(q)));
        r.put("payOrder", this::payOrder);
        r.put("cancelOrder", this::cancelOrder);
        r.put("completeOrder", this::completeOrder);
        r.put("evaluate", this::evaluate);
        r.put("delOrder", this::delOrder);
        r.put("messageList", q -> paged(map(own("messages", q), m -> pick(m, "id", "title", "content", "createDate")), q));
        r.put("servicerDetail", this::servicerDetail);
        r.put("collectionOrCancel", this::collectionOrCancel);
        r.put("collectionList", q -> paged(map(own("collections", q), c -> {
            JsonObject sv = find("servicers", "id", s(c, "servicerId"));
            return put(pick(sv, "name", "favorableRate"), "servicerId", s(sv, "id"), "avatar", s(sv, "icon"));
        }), q));
    }

    /** Runs one endpoint and wraps its fields in the envelope. */
    JsonObject call(String name, JsonObject q) {
        Function<JsonObject, JsonObject> handler = routes.get(name);
        if (handler == null) return error("接口不存在");
        try {
            JsonObject answer = o("result", "1", "resultNote", "成功");
            handler.apply(q).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            return answer;
        } catch (Fail f) {
            return error(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error("服务器错误");
        }
    }

    static JsonObject error(String message) {
        return o("result", "0", "resultNote", message);
    }

    /** Title and text of /page/<kind>-<id>, or null. */
    String[] page(String id) {
        int dash = id.indexOf('-');
        String table = dash < 0 ? null : Map.of("agreement", "agreements", "service", "services", "notice", "notices",
                "banner", "banners", "article", "articles").get(id.substring(0, dash));
        JsonObject row = table == null ? null : find(table, "id", id.substring(dash + 1));
        return row == null ? null : new String[]{s(row, row.has("title") ? "title" : "name"), s(row, "content")};
    }

    // ---- users, pages

    private JsonObject login(JsonObject q) {
        JsonObject u = find("users", "phone", s(q, "phone"));
        need(u != null && !s(q, "password").isEmpty() && s(u, "password").equals(s(q, "password")), "账号或密码错误");
        return put(pick(u, "nickName", "icon", "phone"), "uid", s(u, "id"));
    }

    private JsonObject updateNickName(JsonObject q) {
        JsonObject u = user(q);
        need(!s(q, "nickName").isEmpty(), "请输入昵称");
        u.addProperty("nickName", s(q, "nickName"));
        return pick(u, "nickName");
    }

    private JsonObject feedback(JsonObject q) {
        String uid = s(user(q), "id");
        need(!s(q, "content").isEmpty(), "请输入反馈内容");
        table("feedbacks").add(0, o("id", newId(), "uid", uid, "content", s(q, "content"), "createDate", now()));
        return new JsonObject();
    }

    private JsonObject agreement(JsonObject q) {
        JsonObject a = find("agreements", "id", s(q, "id"));
        need(a != null, "内容不存在");
        return o("id", s(a, "id"), "name", s(a, "title"), "contentUrl", pageUrl("agreement", a));
    }

    // ---- catalogue

    private static boolean offered(JsonObject service, String area) {
        return service != null && (area.isEmpty() || strings(service.getAsJsonArray("areas")).contains(area));
    }

    private JsonObject categoryList(JsonObject q) {
        String area = s(q, "provinceCityDistrict");
        return o("dataList", map(where("categories", c -> table("services").stream()
                .anyMatch(sv -> s(sv, "categoryId").equals(s(c, "id")) && offered(sv, area))), c -> pick(c, "id", "name")));
    }

    /** Filters: area, categoryId, servicerId (services they offer), keyword in the name; "" = any. */
    private JsonObject serviceList(JsonObject q) {
        String area = s(q, "area"), cat = s(q, "categoryId"), keyword = s(q, "keyword");
        JsonObject servicer = find("servicers", "id", s(q, "servicerId"));
        need(servicer != null || s(q, "servicerId").isEmpty(), "服务人员不存在");
        List<String> theirs = servicer == null ? null : strings(servicer.getAsJsonArray("services"));
        return paged(map(where("services", sv -> offered(sv, area) && (cat.isEmpty() || cat.equals(s(sv, "categoryId")))
                && (theirs == null || theirs.contains(s(sv, "id"))) && s(sv, "name").contains(keyword)), this::serviceView), q);
    }

    /** The seed's hot groups, each with its services offered in the area; empty groups left out. */
    private JsonObject hotServiceList(JsonObject q) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : table("hotGroups")) {
            List<JsonObject> services = strings(g.getAsJsonArray("services")).stream().map(id -> find("services", "id", id))
                    .filter(sv -> offered(sv, s(q, "area"))).map(this::serviceView).collect(Collectors.toList());
            if (!services.isEmpty()) groups.add(o("name", s(g, "name"), "serviceList", services));
        }
        return o("dataList", groups);
    }

    /** Banners (a service link only where that service is offered) and the gift pack's state. */
    private JsonObject bannerList(JsonObject q) {
        JsonObject u = find("users", "id", s(q, "uid"));
        List<JsonObject> banners = where("banners", b -> !"2".equals(s(b, "type")) || offered(find("services", "id", s(b, "serviceId")), s(q, "area")));
        return o("dataList", map(banners, b -> put(pick(b, "id", "image", "type", "serviceId"), "contentUrl", pageUrl("banner", b))),
                "isOpen", s(seed, "giftPackOpen"), "isReceive", "1".equals(s(u, "giftReceived")) ? "1" : "0");
    }

    private JsonObject serviceDetail(JsonObject q) {
        JsonObject sv = find("services", "id", s(q, "serviceId")), u = find("users", "id", s(q, "uid"));
        need(sv != null, "服务不存在");
        if (u != null) { // browse history: newest first, once per service
            table("views").removeIf(v -> s(v, "uid").equals(s(u, "id")) && s(v, "serviceId").equals(s(sv, "id")));
            table("views").add(0, o("uid", s(u, "id"), "serviceId", s(sv, "id")));
        }
        JsonObject view = serviceView(sv);
        return put(pick(sv, "id", "name", "processType", "sales", "video"), "price", s(view, "price"), "commentNum", s(view, "commentNum"),
                "images", sv.get("images"), "contentUrl", pageUrl("service", sv), "dataList", view.get("skuList"));
    }

    /** A service as the lists show it; price and unit are those of its cheapest sku. */
    private JsonObject serviceView(JsonObject sv) {
        List<JsonObject> skus = objs(sv.getAsJsonArray("skus"));
        JsonObject cheapest = skus.stream().min(Comparator.comparing(k -> num(s(k, "price")))).orElse(null);
        return put(pick(sv, "id", "name", "icon", "processType", "sales"), "serviceName", s(sv, "name"), "serviceImage", s(sv, "icon"),
                "price", s(cheapest, "price"), "unit", s(cheapest, "unit"),
                "commentNum", String.valueOf(where("comments", c -> s(c, "serviceId").equals(s(sv, "id"))).size()),
                "skuList", map(skus, k -> put(pick(k, "id", "name", "icon", "price", "unit"), "startPrice", s(k, "startPrice").isEmpty() ? "0" : s(k, "startPrice"),
                        "processType", s(sv, "processType"), "serviceId", s(sv, "id"), "count", "0")));
    }

    // ---- coupons: templates in "coupons", the users' own ones in "userCoupons"

    private JsonObject receiveGiftPack(JsonObject q) {
        JsonObject u = user(q);
        need(!"1".equals(s(u, "giftReceived")), "已领取");
        u.addProperty("giftReceived", "1");
        return o("dataList", map(map(where("coupons", t -> "1".equals(s(t, "giftPack"))), t -> giveCoupon(u, t)), this::couponView));
    }

    private JsonObject couponList(JsonObject q) {
        JsonObject u = find("users", "id", s(q, "uid"));
        return paged(map(where("coupons", t -> "1".equals(s(t, "centre"))),
                t -> put(templateView(t, s(t, "id")), "isLing", u != null && hasCoupon(u, t) ? "1" : "0")), q);
    }

    private JsonObject receiveCoupon(JsonObject q) {
        JsonObject u = user(q), t = find("coupons", "id", s(q, "couponId"));
        need(t != null && "1".equals(s(t, "centre")), "优惠券不存在");
        need(!hasCoupon(u, t), "已领取");
        return couponView(giveCoupon(u, t));
    }

    private boolean hasCoupon(JsonObject u, JsonObject template) {
        return table("userCoupons").stream().anyMatch(c -> s(c, "uid").equals(s(u, "id")) && s(c, "couponId").equals(s(template, "id")));
    }

    private JsonObject giveCoupon(JsonObject u, JsonObject template) {
        JsonObject c = o("id", newId(), "uid", s(u, "id"), "couponId", s(template, "id"), "used", "0");
        table("userCoupons").add(0, c);
        return c;
    }

    private boolean usable(JsonObject userCoupon) {
        JsonObject t = find("coupons", "id", s(userCoupon, "couponId"));
        return !"1".equals(s(userCoupon, "used")) && !LocalDate.parse(s(t, "endDate")).isBefore(LocalDate.now());
    }

    private JsonObject couponView(JsonObject userCoupon) {
        return templateView(find("coupons", "id", s(userCoupon, "couponId")), s(userCoupon, "id"));
    }

    private static JsonObject templateView(JsonObject t, String id) {
        return put(pick(t, "name", "mjMoney", "dyMoney", "beginDate", "endDate"), "id", id, "couponId", s(t, "id"));
    }

    // ---- addresses

    private static final String[] ADDRESS = {"id", "name", "phone", "province", "city", "area", "detail", "lat", "lon", "isDefault"};

    /** The address's fields; all "" for none. */
    private static JsonObject addressView(JsonObject a) {
        return pick(a, ADDRESS);
    }

    private JsonObject addressList(JsonObject q) {
        List<JsonObject> mine = own("addresses", q);
        mine.sort(Comparator.comparing(a -> !"1".equals(s(a, "isDefault")))); // default first
        return paged(map(mine, Backend::addressView), q);
    }

    /** The first address of a user, or one sent with isDefault "1", becomes the default. */
    private JsonObject saveAddress(JsonObject q) {
        List<JsonObject> mine = own("addresses", q);
        need(!s(q, "name").isEmpty(), "请输入姓名");
        JsonObject a = put(pick(q, ADDRESS), "id", newId(), "uid", s(q, "uid"));
        boolean makeDefault = mine.isEmpty() || "1".equals(s(q, "isDefault"));
        if (makeDefault) mine.forEach(m -> m.addProperty("isDefault", "0"));
        a.addProperty("isDefault", makeDefault ? "1" : "0");
        table("addresses").add(0, a);
        return addressView(a);
    }

    // ---- orders

    /**
     * Prices the lines [{serviceId, skuId, qty}] from the catalogue and stores processType, items
     * (with names, icons and prices), movePriceName and totalPrice on the order. "1" sums the
     * lines, "2" takes the highest, "0" (moving) is km x sku price + mover price + start price.
     */
    private BigDecimal price(JsonObject order, JsonArray lines) {
        List<BigDecimal> sums = new ArrayList<>();
        JsonArray items = new JsonArray();
        String type = null, startPrice = "0";
        for (JsonObject line : objs(lines)) {
            JsonObject sv = find("services", "id", s(line, "serviceId"));
            JsonObject sku = sv == null ? null : objs(sv.getAsJsonArray("skus")).stream()
                    .filter(k -> s(k, "id").equals(s(line, "skuId"))).findFirst().orElse(null);
            BigDecimal qty = num(s(line, "qty").isEmpty() ? "0" : s(line, "qty"));
            if (sku == null || qty.signum() <= 0) continue;
            need(type == null || type.equals(s(sv, "processType")), "不同类型的服务请分开下单");
            type = s(sv, "processType");
            if (!s(sku, "startPrice").isEmpty()) startPrice = s(sku, "startPrice");
            sums.add(num(s(sku, "price")).multiply(qty).setScale(2, RoundingMode.HALF_UP));
            items.add(put(pick(sku, "price", "unit"), "serviceId", s(sv, "id"), "skuId", s(sku, "id"), "qty", qty.toPlainString(),
                    "serviceName", s(sv, "name"), "serviceImage", s(sv, "icon"), "skuName", s(sku, "name")));
        }
        need(type != null, "请选择服务");
        BigDecimal total = type.equals("2") ? Collections.max(sums) : sums.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        if (type.equals("0")) {
            double km;
            try {
                km = km(s(order, "originLat"), s(order, "originLon"), s(order, "destinationLat"), s(order, "destinationLon"));
            } catch (NumberFormatException e) {
                throw new Fail("请选择搬出和搬入地址");
            }
            JsonObject mover = find("movers", "id", s(order, "movePriceId"));
            // as the app computes it: new BigDecimal(double) of the sum and of the km
            BigDecimal distanceMoney = new BigDecimal(total.doubleValue()).multiply(new BigDecimal(km)).setScale(2, RoundingMode.HALF_UP);
            total = distanceMoney.add(num(mover == null ? "0" : s(mover, "price"))).add(num(startPrice));
            order.addProperty("movePriceName", s(mover, "name"));
        }
        put(order, "processType", type, "items", items, "totalPrice", money(total));
        return total;
    }

    /** The app's flat distance in km, rounded half-up to 2 places. */
    static double km(String lat1, String lon1, String lat2, String lon2) {
        double R = 6370996.81, oLat = Double.parseDouble(lat1), oLon = Double.parseDouble(lon1);
        double dLat = Double.parseDouble(lat2), dLon = Double.parseDouble(lon2);
        double x = (dLon - oLon) * Math.PI * R * Math.cos(((oLat + dLat) / 2) * Math.PI / 180) / 180;
        double y = (dLat - oLat) * Math.PI * R / 180;
        return new BigDecimal(Math.hypot(x, y)).divide(new BigDecimal(1000)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static void snapshot(JsonObject order, JsonObject a) {
        put(order, "name", s(a, "name"), "phone", s(a, "phone"), "address", s(a, "province") + s(a, "city") + s(a, "area") + s(a, "detail"),
                "destinationLat", s(a, "lat"), "destinationLon", s(a, "lon"));
    }

    /** Prices the order, applies the coupon (marked used), stores it: status "0", or "1" when nothing is left to pay. */
    private JsonObject saveOrder(JsonObject q) {
        JsonObject u = user(q);
        String uid = s(u, "id");
        JsonObject x = put(pick(q, "remarks", "reserveDate", "movePriceId", "origin", "destination", "originLat", "originLon",
                "destinationLat", "destinationLon"), "uid", uid, "type", s(q, "type").isEmpty() ? "0" : s(q, "type"), "appendList", new JsonArray());
        BigDecimal total = price(x, list(q, "serviceList")), pay = total;
        if (!"0".equals(s(x, "processType"))) {
            JsonObject addr = find("addresses", "id", s(q, "addrId"));
            need(addr != null && s(addr, "uid").equals(uid), "请选择服务地址");
            snapshot(x, addr);
        }
        if (!s(q, "couponId").isEmpty()) {
            JsonObject c = find("userCoupons", "id", s(q, "couponId"));
            JsonObject t = c == null ? null : find("coupons", "id", s(c, "couponId"));
            need(t != null && s(c, "uid").equals(uid) && usable(c) && total.compareTo(num(s(t, "mjMoney"))) >= 0, "该优惠券无法使用");
            pay = total.subtract(num(s(t, "dyMoney"))).max(BigDecimal.ZERO);
            c.addProperty("used", "1");
            x.addProperty("couponId", s(c, "id"));
        }
        put(x, "orderId", "D" + newId(), "createDate", now(), "payMoney", money(pay), "status", pay.signum() > 0 ? "0" : "1");
        table("orders").add(0, x);
        message(x, "订单已提交", pay.signum() > 0 ? "已提交，待支付¥" + money(pay) : "已提交，等待服务人员接单");
        return pick(x, "orderId", "payMoney", "totalPrice", "status");
    }

    private JsonObject orderList(JsonObject q) {
        return paged(map(own("orders", q).stream().filter(x -> s(q, "type").isEmpty() || s(q, "type").equals(s(x, "status"))).collect(Collectors.toList()),
                x -> put(pick(x, "orderId", "status", "processType", "payMoney", "totalPrice", "createDate"), "serviceList", x.get("items"))), q);
    }

    /** The user's order named by orderId, or Fail. */
    private JsonObject order(JsonObject q) {
        JsonObject u = user(q), x = find("orders", "orderId", s(q, "orderId"));
        need(x != null && s(x, "uid").equals(s(u, "id")), "订单不存在");
        return x;
    }

    private JsonObject orderDetail(JsonObject x) {
        JsonObject sv = find("servicers", "id", s(x, "servicerId"));
        return put(pick(x, "orderId", "status", "processType", "payMoney", "totalPrice", "remarks", "reserveDate", "createDate", "name", "phone",
                        "address", "origin", "destination", "movePriceName", "destinationLat", "destinationLon", "reason", "cancelDate"),
                "beginDate", s(x, "reserveDate"), "servicerName", s(sv, "name"), "servicerPhone", s(sv, "phone"), "servicerLat", s(sv, "lat"),
                "servicerLon", s(sv, "lon"), "appendList", x.get("appendList"), "dataList", map(objs(x.getAsJsonArray("items")),
                        i -> put(pick(i, "serviceId", "skuId", "price", "unit", "qty"), "icon", s(i, "serviceImage"), "name", s(i, "serviceName"), "skuname", s(i, "skuName"))));
    }

    /** The order string for the payment stand-in, for an unpaid order or append entry; nothing changes. */
    private JsonObject payOrder(JsonObject q) {
        if (s(q, "appendId").isEmpty()) {
            JsonObject x = order(q);
            need("0".equals(s(x, "status")), "该订单无需支付");
            return put(pick(x, "orderId", "payMoney"), "body", "orderId=" + s(x, "orderId") + "&money=" + s(x, "payMoney"));
        }
        for (JsonObject x : own("orders", q)) {
            for (JsonObject a : objs(x.getAsJsonArray("appendList"))) {
                if (!s(a, "appendId").equals(s(q, "appendId"))) continue;
                need("0".equals(s(a, "payStatus")), "该费用已支付");
                String money = money(num(s(a, "money")));
                return o("orderId", s(x, "orderId"), "payMoney", money, "body", "orderId=" + s(x, "orderId") + "&appendId=" + s(a, "appendId") + "&money=" + money);
            }
        }
        throw new Fail("订单不存在");
    }

    private JsonObject cancelOrder(JsonObject q) {
        JsonObject x = order(q);
        need(!s(q, "reason").isEmpty(), "请选择取消原因");
        return move(x, List.of("0", "1"), "7", "该订单无法取消", "订单已取消", "已取消，原因：" + s(q, "reason"), "reason", s(q, "reason"), "cancelDate", now());
    }

    private JsonObject completeOrder(JsonObject q) {
        return move(order(q), List.of("3", "4"), "5", "该订单无法完成", "服务已完成", "已完成服务，快去评价吧", "completeDate", now());
    }

    /** One comment per evaluateList entry on its service, newest first; status 5 -> 6. */
    private JsonObject evaluate(JsonObject q) {
        JsonObject x = order(q), u = user(q);
        List<JsonObject> entries = objs(list(q, "evaluateList"));
        need("5".equals(s(x, "status")), "该订单无法评价");
        need(!entries.isEmpty(), "请填写评价");
        entries.forEach(e -> need(find("services", "id", s(e, "serviceId")) != null, "服务不存在"));
        for (JsonObject e : entries) {
            JsonElement images = e.get("images");
            table("comments").add(0, o("id", newId(), "serviceId", s(e, "serviceId"), "uid", s(u, "id"), "nickName", s(u, "nickName"),
                    "avatar", s(u, "icon"), "score", s(e, "score").isEmpty() ? "5" : s(e, "score"), "content", s(e, "content"),
                    "images", images != null && images.isJsonArray() ? images : new JsonArray(), "createDate", now()));
        }
        return move(x, List.of("5"), "6", "", "评价成功", "已评价，感谢您的评价");
    }

    private JsonObject delOrder(JsonObject q) {
        JsonObject x = order(q);
        need(List.of("6", "7", "8").contains(s(x, "status")), "该订单无法删除");
        table("orders").remove(x);
        message(x, "订单已删除", "已删除");
        return pick(x, "orderId");
    }

    /** Moves an order from one of the statuses to the next, sets the extra fields and writes a message. */
    private JsonObject move(JsonObject x, List<String> from, String to, String refusal, String title, String text, Object... extra) {
        need(from.contains(s(x, "status")), refusal);
        put(x, extra).addProperty("status", to);
        message(x, title, text);
        return pick(x, "orderId", "status");
    }

    private void message(JsonObject order, String title, String text) {
        table("messages").add(0, o("id", newId(), "uid", s(order, "uid"), "title", title,
                "content", "您的订单" + s(order, "orderId") + text + "。", "createDate", now()));
    }

    // ---- servicers

    private JsonObject servicer(JsonObject q) {
        JsonObject sv = find("servicers", "id", s(q, "servicerId"));
        need(sv != null, "服务人员不存在");
        return sv;
    }

    private boolean collected(JsonObject u, JsonObject sv) {
        return u != null && table("collections").stream().anyMatch(c -> s(c, "uid").equals(s(u, "id")) && s(c, "servicerId").equals(s(sv, "id")));
    }

    /** Distance from lat/lon, or from the default area's centre when they are missing or "0". */
    private JsonObject servicerDetail(JsonObject q) {
        JsonObject sv = servicer(q);
        double km;
        try {
            need(num(s(q, "lat")).signum() != 0 && num(s(q, "lon")).signum() != 0, "");
            km = km(s(q, "lat"), s(q, "lon"), s(sv, "lat"), s(sv, "lon"));
        } catch (RuntimeException e) {
            km = km("33.7746", "120.2578", s(sv, "lat"), s(sv, "lon"));
        }
        return put(pick(sv, "name", "icon", "phone", "selfIntroduction", "orderQty", "favorableRate", "workingExperience"), "servicerId", s(sv, "id"),
                "distance", String.format("%.1fkm", km), "isCollection", collected(find("users", "id", s(q, "uid")), sv) ? "1" : "0");
    }

    private JsonObject collectionOrCancel(JsonObject q) {
        JsonObject u = user(q), sv = servicer(q);
        boolean collectedNow = !collected(u, sv);
        if (collectedNow) table("collections").add(0, o("uid", s(u, "id"), "servicerId", s(sv, "id")));
        else table("collections").removeIf(c -> s(c, "uid").equals(s(u, "id")) && s(c, "servicerId").equals(s(sv, "id")));
        return o("isCollection", collectedNow ? "1" : "0");
    }

    // ---- helpers

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> test) {
        return table(name).stream().filter(test).collect(Collectors.toList());
    }

    /** The rows of the logged-in user (uid), or Fail "请先登录". */
    private List<JsonObject> own(String name, JsonObject q) {
        String uid = s(user(q), "id");
        return where(name, r -> s(r, "uid").equals(uid));
    }

    /** First row whose key equals value; null for an empty value or no match. */
    private JsonObject find(String name, String key, String value) {
        return value.isEmpty() ? null : table(name).stream().filter(r -> value.equals(s(r, key))).findFirst().orElse(null);
    }

    /** The logged-in user named by uid, or Fail "请先登录". */
    private JsonObject user(JsonObject q) {
        JsonObject u = find("users", "id", s(q, "uid"));
        need(u != null, "请先登录");
        return u;
    }

    private static void need(boolean ok, String refusal) {
        if (!ok) throw new Fail(refusal);
    }

    private String newId() {
        return String.valueOf(++seq);
    }

    private static String pageUrl(String kind, JsonObject row) {
        return "/page/" + kind + "-" + s(row, "id");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A decimal, or NumberFormatException (also for ""). */
    private static BigDecimal num(String v) {
        return new BigDecimal(v);
    }

    /** Page nowPage (from 1) of 10 rows, with totalPage = max(1, ceil(n / 10)). */
    private static JsonObject paged(List<JsonObject> rows, JsonObject q) {
        int page;
        try {
            page = Math.max(1, num(s(q, "nowPage")).intValue());
        } catch (NumberFormatException e) {
            page = 1;
        }
        return o("dataList", rows.stream().skip((page - 1) * 10L).limit(10).collect(Collectors.toList()),
                "totalPage", String.valueOf(Math.max(1, (rows.size() + 9) / 10)), "totalCount", String.valueOf(rows.size()));
    }

    /** A value as a string: "" when missing, numbers without trailing zeros, other JSON as text. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString() : p.getAsString().trim();
    }

    /** A list param: a JSON array, or a string holding one. */
    private static JsonArray list(JsonObject q, String key) {
        JsonElement e = q.get(key);
        try {
            if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        } catch (RuntimeException ignored) {
            e = null;
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    /** A new object with the given keys of src as strings ("" when missing). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    /** A new JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Sets key, value pairs on o; values are strings, JSON elements or collections of them. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v == null ? "" : v.toString());
    }
}
