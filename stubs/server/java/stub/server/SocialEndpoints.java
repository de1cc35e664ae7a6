package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live rooms' social side: the gift list and gift sending (coins move from the sender to the
 * anchor). Lives and gifts are seeded from stubs/server/seed-social.json; a live names its anchor
 * by phone number and gets the anchor's fields (anchorId, nick, avatar, gender, signature).
 */
public final class SocialEndpoints {

    /** Lives by id, in the fields of the app's NewestLiveListEntity. */
    public final Map<Integer, JsonObject> lives = new LinkedHashMap<Integer, JsonObject>();
    final Map<Integer, JsonObject> gifts = new LinkedHashMap<Integer, JsonObject>();

    private static final Map<ApiServer, SocialEndpoints> BY_SERVER = new java.util.WeakHashMap<ApiServer, SocialEndpoints>();

    public static SocialEndpoints of(ApiServer server) {
        return BY_SERVER.get(server);
    }

    static void register(final ApiServer server) throws java.io.IOException {
        final SocialEndpoints social = new SocialEndpoints();
        final State state = server.state;
        BY_SERVER.put(server, social);
        File seed = new File("stubs/server/seed-social.json");
        if (seed.isFile()) {
            JsonObject root = JsonParser.parseString(
                    new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("gifts")) {
                social.gifts.put(e.getAsJsonObject().get("fmid").getAsInt(), e.getAsJsonObject());
            }
            for (JsonElement e : root.getAsJsonArray("lives")) {
                JsonObject live = e.getAsJsonObject();
                JsonObject anchor = state.userByMsisdn(live.remove("anchor").getAsString());
                live.addProperty("anchorId", anchor.get("fmid").getAsInt());
                live.add("nick", anchor.get("name"));
                live.add("avatar", anchor.get("avatar"));
                live.add("gender", anchor.get("sex"));
                live.add("signature", anchor.get("signature"));
                live.addProperty("createTime", System.currentTimeMillis());
                social.lives.put(live.get("fmid").getAsInt(), live);
            }
        }

        // GiftBean: data is the list of gifts on sale.
        server.routes.put("config/getGiftList", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonArray list = new JsonArray();
                for (JsonObject g : social.gifts.values()) {
                    list.add(g);
                }
                return State.ok(list);
            }
        });

        // UserBean: the sender after paying price x count to the anchor (toUserId) of the live
        // (columnId); 7007 when the sender's coins are short.
        server.routes.put("gift/sendGift", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject from = state.user(call.intParam("fromUserId", -1));
                JsonObject to = state.user(call.intParam("toUserId", -1));
                JsonObject live = social.lives.get(call.intParam("columnId", -1));
                JsonObject gift = social.gifts.get(call.intParam("giftId", -1));
                int count = call.intParam("count", 0);
                if (from == null || !from.get("fmid").getAsString().equals(call.headers.get("userid"))) {
                    return State.result(-1, "请登录");
                }
                if (to == null || live == null || gift == null || count <= 0) {
                    return State.result(-1, "参数错误");
                }
                long cost = gift.get("price").getAsLong() * count;
                long coins = from.get("chineseCoin").getAsLong();
                if (coins < cost) {
                    return State.result(7007, "中国币不足");
                }
                from.addProperty("chineseCoin", coins - cost);
                to.addProperty("coinTotal", to.get("coinTotal").getAsLong() + cost);
                live.addProperty("coinBalance", live.get("coinBalance").getAsLong() + cost);
                return State.ok(from.deepCopy());
            }
        });
    }
}
