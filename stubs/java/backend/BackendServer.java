// Stand-in for the app's backend API, which is not served: an in-memory HTTP server on 127.0.0.1 seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

public class BackendServer implements HttpHandler {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject seed;
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Random random = new Random();

    private BackendServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), "UTF-8")).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this);
        server.createContext("/h5/agreement", this);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String verifyCode(String mobile, int type) {
        return codes.get(mobile + "/" + type);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/h5/")) {
            reply(ex, "text/html", "<html><head><meta charset=\"utf-8\"><title>用户注册协议</title></head><body><h1>用户注册协议</h1>"
                    + "<p>This is the backend stand-in's agreement page, in place of the real one.</p></body></html>");
            return;
        }
        Map<String, String> p = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String kv : (in.hasNext() ? in.next() : "").split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String code = "000", message = "ok";
        JsonElement result;
        try {
            result = call(ex.getRequestURI().getPath().substring(5), p);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            result = new JsonObject();
        }
        reply(ex, "application/json", obj("Code", code, "Message", message, "Result", result).toString());
    }

    private static void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] out = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonElement call(String name, Map<String, String> p) {
        String mobile = p.get("mobile"), cid = p.get("customerId");
        final double lng = num(p.get("lng")), lat = num(p.get("lat"));
        boolean located = lng != 0 || lat != 0, bound = seed.getAsJsonArray("boundMobiles").contains(new JsonPrimitive(mobile));
        JsonObject c = find("customers", "customerId", cid);
        switch (name) {
            case "getMultHomeChildModularData": {
                String t = p.get("templateId");
                JsonArray all = seed.getAsJsonObject("modules").getAsJsonArray(t.isEmpty() || t.equals("null") ? s(seed, "defaultTemplateId") : t);
                if (all == null) throw fail("unknown template");
                int size = Integer.parseInt(p.get("pageSize")), from = (Integer.parseInt(p.get("pageIndex")) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
                JsonObject store = find("stores", "storeId", p.get("storeId"));
                return obj("total", all.size(), "distance", store == null || !located ? "" : km(dist(store, lng, lat)), "homeDataList", page);
            }
            case "getNoReadCouponList": {
                JsonElement list = seed.getAsJsonObject("coupons").remove(cid);
                return obj("couponList", list == null ? new JsonArray() : list);
            }
            case "getRegisterConfig":
                return seed.get("registerConfig");
            case "sendVerifyCode":
                if (find("customers", "mobile", mobile) != null) throw new Fail("002", "registered");
                sms(mobile, p.get("type"));
                return obj("checkResult", bound ? 2 : 1);
            case "getVerifyCode":
                if (find("customers", "mobile", mobile) == null) throw fail("unregistered");
                sms(mobile, p.get("type"));
                return new JsonObject();
            case "register": {
                checkCode(mobile, "0", p.get("code"));
                if (find("customers", "mobile", mobile) != null) throw fail("registered");
                String gc = p.get("guiderCode");
                JsonObject g = find("guiders", "guiderCode", gc);
                // A bound mobile registers without an invitation code, as the app skips it for one.
                if (!bound && g == null && (!gc.isEmpty() || seed.getAsJsonObject("registerConfig").get("isInvitationCodeOpen").getAsInt() == 1)) {
                    throw fail("invalid invitation code");
                }
                JsonArray cs = seed.getAsJsonArray("customers");
                String nick = p.get("nickName");
                c = obj("customerId", cs.get(cs.size() - 1).getAsJsonObject().get("customerId").getAsInt() + 1, "mobile", mobile,
                        "password", p.get("password"), "nickName", nick.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : nick,
                        "storeId", s(seed.getAsJsonArray("stores").get(0), "storeId"), "guiderId", g == null ? 0 : g.get("guiderId").getAsInt());
                cs.add(c);
                return user(c);
            }
            case "mobileLogin":
                c = find("customers", "mobile", mobile);
                if (c == null) throw fail("unregistered");
                if (p.get("type").equals("2")) checkCode(mobile, "2", p.get("code"));
                else if (!s(c, "password").equals(p.get("password"))) throw fail("wrong password");
                return user(c);
            case "updatePassword":
                checkCode(mobile, "3", p.get("code"));
                find("customers", "mobile", mobile).addProperty("password", p.get("password"));
                return new JsonObject();
            case "getGuiderInfoByCode": {
                JsonObject g = find("guiders", "guiderCode", p.get("guiderCode"));
                if (g == null) throw fail("no such guider");
                return guider(g);
            }
            case "getGuiderInfoBySearch":
                for (JsonElement g : seed.getAsJsonArray("guiders")) {
                    String sc = p.get("searchCode");
                    if (s(g, "guiderCode").equals(sc) || s(g, "guiderId").equals(sc) || !mobile.isEmpty() && s(g, "mobile").equals(mobile)) {
                        return guider(g.getAsJsonObject());
                    }
                }
                throw fail("no such guider");
            case "getTemplateTabList":
                String homePageId = p.get("homePageId");
                if (!homePageId.isEmpty() && !s(seed, "homePageId").equals(homePageId)) throw fail("unknown home page");
                return obj("templateTabList", seed.get("templateTabs"));
            case "getSwitchStoreList": {
                List<JsonObject> sorted = new ArrayList<JsonObject>();
                for (JsonElement e : seed.getAsJsonArray("stores")) sorted.add(e.getAsJsonObject());
                if (located) {
                    Collections.sort(sorted, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Double.compare(dist(a, lng, lat), dist(b, lng, lat));
                        }
                    });
                }
                JsonArray stores = new JsonArray();
                List<JsonObject> service = new ArrayList<JsonObject>();
                for (JsonObject st : sorted) {
                    JsonObject o = pick(st, "storeId", "storeName", "address", "lng", "lat");
                    o.addProperty("distance", located ? km(dist(st, lng, lat)) : "");
                    stores.add(o);
                    // The store the app has chosen heads the service list, then the stores serving the point.
                    if (s(st, "storeId").equals(p.get("storeId"))) service.add(0, o);
                    else if (located && dist(st, lng, lat) <= st.get("serviceRadiusKm").getAsDouble()) service.add(o);
                }
                return obj("storeList", stores, "serviceStoreList", service);
            }
            case "switchStore": {
                String storeId = p.get("storeId");
                JsonObject st = find("stores", "storeId", storeId), g = find("guiders", "storeId", storeId);
                if (st == null) throw fail("unknown store");
                JsonObject r = obj("storeId", storeId, "storeName", s(st, "storeName"), "guiderId", g == null ? 0 : g.get("guiderId").getAsInt(),
                        "guiderNick", g == null ? "" : s(g, "guiderNick"));
                if (c != null) {
                    c.addProperty("storeId", storeId);
                    c.add("guiderId", r.get("guiderId"));
                }
                return r;
            }
            case "getConstantsInfo": {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("constants").entrySet()) {
                    r.add(e.getKey(), e.getValue().isJsonArray() ? new JsonPrimitive(e.getValue().toString()) : e.getValue());
                }
                return r;
            }
            case "getCustomerInfo":
                return user(known(c));
            case "getCustomerCode":
                return obj("customerCode", String.format(Locale.US, "8%011d", known(c).get("customerId").getAsLong()));
            case "updateCustomerLatestInfo":
                known(c).addProperty("lastDeviceId", p.get("deviceId"));
                return new JsonObject();
            case "getCartNum": {
                JsonElement n = seed.getAsJsonObject("carts").get(cid);
                return obj("cartNum", n == null ? 0 : n.getAsInt());
            }
            case "getDeliveryAddressList": {
                JsonElement list = seed.getAsJsonObject("addresses").get(cid);
                return obj("addressList", list == null ? new JsonArray() : list);
            }
            default:
                throw fail("unknown api " + name);
        }
    }

    private void sms(String mobile, String type) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        System.out.println("[backend] verify code for " + mobile + " type " + type + ": " + code);
    }

    private void checkCode(String mobile, String type, String code) {
        if (!code.equals(codes.get(mobile + "/" + type))) throw fail("wrong verify code");
    }

    private JsonObject user(JsonObject c) {
        JsonObject r = pick(c, "customerId", "mobile", "nickName", "storeId", "guiderId");
        JsonObject store = find("stores", "storeId", s(c, "storeId")), g = find("guiders", "guiderId", s(c, "guiderId"));
        r.addProperty("storeName", store == null ? "" : s(store, "storeName"));
        r.addProperty("guiderNick", g == null ? "" : s(g, "guiderNick"));
        r.addProperty("businessId", s(seed, "businessId"));
        r.addProperty("businessName", s(seed, "businessName"));
        r.addProperty("homePageId", s(seed, "homePageId"));
        return r;
    }

    private static JsonObject guider(JsonObject g) {
        return pick(g, "guiderId", "guiderNick", "guiderCode", "storeId");
    }

    private static JsonObject known(JsonObject customer) {
        if (customer == null) throw fail("unknown customer");
        return customer;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (s(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null ? "" : v.getAsString();
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dist(JsonObject store, double lng, double lat) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(store.get("lat").getAsDouble());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(store.get("lng").getAsDouble() - lng) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static String km(double d) {
        return String.format(Locale.US, "%.1fkm", d);
    }

    private static Fail fail(String message) {
        return new Fail("001", message);
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
