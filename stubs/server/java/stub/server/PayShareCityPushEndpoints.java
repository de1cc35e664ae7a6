package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Recharge and pay gateway, share, city search and the live a push opens (a video live). Seeded from
 * stubs/server/seed-pay-share-city-push.json (cities, recharge prices).
 */
final class PayShareCityPushEndpoints {

    final JsonArray cities = new JsonArray();
    final JsonArray prices = new JsonArray();
    /** Pay gateway: the apps it knows (its platforms: appId -> sign key) and the orders made, by out_trade_no. */
    final State payApps = new State();
    final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();

    static void register(final ApiServer server) {
        final PayShareCityPushEndpoints self = new PayShareCityPushEndpoints();
        self.load();

        server.routes.put("config/getConversionPrice", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return self.conversionPrice();
            }
        });

        server.routes.put("unifypay/prepay", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return self.prepay(call);
            }
        });

        // CityBean: data[City{cityName, cityCode}]; an empty query answers the hot cities.
        server.routes.put("radioStation/searchCity", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String q = call.param("city").trim();
                JsonArray data = new JsonArray();
                for (JsonElement e : self.cities) {
                    JsonObject c = e.getAsJsonObject();
                    String name = c.get("cityName").getAsString();
                    if (q.isEmpty() ? c.get("hot").getAsBoolean() : name.contains(q)) {
                        data.add(c);
                    }
                }
                return State.ok(data);
            }
        });

        // ShareBean: data{title, message, avatar, url} of a video live, for the share sheet and the
        // go-live share (audio lives are answered by AudioEndpoints).
        server.routes.put("live/share.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = LiveVideoEndpoints.of(server).live(call.intParam("liveId", -1));
                if (live == null) {
                    return State.result(-1, "直播不存在");
                }
                return State.share(server, call, live, State.plain(live.get("title")), State.plain(live.get("name")),
                        live.get("avatar"));
            }
        });

        // The push opens a live: PushLiveCallback reads the NewestLiveListEntity itself, unwrapped.
        server.routes.put("live/getLiveInfo.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = LiveVideoEndpoints.of(server).live(call.intParam("liveId", -1));
                return live == null ? State.result(-1, "直播不存在") : live;
            }
        });
    }

    /** RechargeBean: data[RechargeEntity], the prices on sale. */
    Object conversionPrice() {
        JsonArray data = new JsonArray();
        for (JsonElement e : prices) {
            if (e.getAsJsonObject().get("isClose").getAsInt() == 0) {
                data.add(e);
            }
        }
        return State.ok(data);
    }

    /**
     * PayBean: errorCode, errorMessage, data{order_id, notify_url, alipay_app (the order string for
     * Alipay), wx_app (WXPayBean)}. The order is kept unpaid: the billing stand-ins never pay.
     */
    Object prepay(ApiServer.Call call) {
        String appId = call.param("appId");
        String bad = payApps.checkSign(call.params);
        int fee = call.intParam("total_fee", 0);
        int type = call.intParam("type", 0);
        if (bad != null || fee <= 0 || (type != 1 && type != 3) || call.param("out_trade_no").isEmpty()) {
            return payError(1002, bad != null ? bad : "bad order");
        }
        String orderId = "P" + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("out_trade_no", call.param("out_trade_no"));
        order.addProperty("total_fee", fee);
        order.addProperty("type", type);
        order.addProperty("userId", call.param("attach.userId"));
        order.addProperty("status", "unpaid");
        orders.put(call.param("out_trade_no"), order);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", orderId);
        data.addProperty("notify_url", call.param("notify_url"));
        // The Alipay order string carries only out_trade_no, total_amount in yuan (total_fee 1990
        // gives 19.9) and subject, with no app_id, biz_content or sign, unlike the signed order
        // string the Alipay app SDK is given.
        data.addProperty("alipay_app", "out_trade_no=" + call.param("out_trade_no") + "&total_amount=" + (fee / 100.0)
                + "&subject=" + call.param("body"));
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerid", appId);
        wx.addProperty("prepayid", orderId);
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The WeChat sign is the caller's request sign echoed back, not one computed over
        // partnerid, prepayid, noncestr, timestamp and package, and no package field is sent.
        wx.addProperty("sign", call.param("sign"));
        data.add("wx_app", wx);
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", 0);
        r.addProperty("errorMessage", "");
        r.add("data", data);
        return r;
    }

    static JsonObject payError(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("errorMessage", message);
        return r;
    }

    private void load() {
        File seed = new File("stubs/server/seed-pay-share-city-push.json");
        if (!seed.isFile()) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(
                    new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            cities.addAll(root.getAsJsonArray("cities"));
            prices.addAll(root.getAsJsonArray("prices"));
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("payApps").entrySet()) {
                payApps.platforms.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
