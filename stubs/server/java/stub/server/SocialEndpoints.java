package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live rooms' social side, in the lives of every area (State.lives): the gift list and gift
 * sending (coins move from the sender to the anchor), red envelopes, admins and mutes. The gifts on
 * sale are seeded from stubs/server/seed-social.json, their pictures from stubs/server/gifts/.
 */
public final class SocialEndpoints {

    final Map<Integer, JsonObject> gifts = new LinkedHashMap<Integer, JsonObject>();
    /** Red envelopes by id: sender, liveId, money, count, the shares left and the grabs made. */
    final Map<Integer, JsonObject> envelopes = new LinkedHashMap<Integer, JsonObject>();
    /** Per live id: its admins (at most 10, in the order made) and its muted users. */
    final Map<Integer, List<Integer>> admins = new java.util.HashMap<Integer, List<Integer>>();
    final Map<Integer, java.util.Set<Integer>> muted = new java.util.HashMap<Integer, java.util.Set<Integer>>();
    private final java.util.Random random = new java.util.Random();

    static void register(final ApiServer server) throws java.io.IOException {
        final SocialEndpoints social = new SocialEndpoints();
        final State state = server.state;
        File seed = new File("stubs/server/seed-social.json");
        if (seed.isFile()) {
            JsonObject root = JsonParser.parseString(
                    new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("gifts")) {
                // icon and gif name a picture under stubs/server/, served at that path.
                for (String key : new String[]{"icon", "gif"}) {
                    final String path = e.getAsJsonObject().get(key).getAsString();
                    final byte[] png = Files.readAllBytes(new File("stubs/server/" + path).toPath());
                    server.routes.put(path, new ApiServer.Endpoint() {
                        @Override
                        public Object answer(ApiServer.Call call) {
                            return new ApiServer.Reply(200, "image/png", png);
                        }
                    });
                    e.getAsJsonObject().addProperty(key, server.base() + path);
                }
                social.gifts.put(e.getAsJsonObject().get("fmid").getAsInt(), e.getAsJsonObject());
            }
        }

        registerManagement(server, social);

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
        // (columnId), who earns it (coinTotal, meCoinTotal) and lists it among his gifts received;
        // 7007 when the sender's coins are short.
        server.routes.put("gift/sendGift", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject from = state.user(call.intParam("fromUserId", -1));
                JsonObject to = state.user(call.intParam("toUserId", -1));
                JsonObject live = state.lives.get(call.intParam("columnId", -1));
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
                from.addProperty("sentGiftMoneyCount", from.has("sentGiftMoneyCount")
                        ? from.get("sentGiftMoneyCount").getAsLong() + cost : cost);
                for (String key : new String[]{"coinTotal", "meCoinTotal"}) {
                    to.addProperty(key, to.get(key).getAsLong() + cost);
                }
                if (live.has("coinTotal")) { // a video live counts its own (an audio live shows its anchor's)
                    live.addProperty("coinTotal", live.get("coinTotal").getAsLong() + cost);
                }
                JsonObject given = new JsonObject();
                given.add("from", from.get("fmid"));
                given.add("to", to.get("fmid"));
                given.addProperty("price", cost);
                state.gifts.add(0, given);
                return State.ok(from.deepCopy());
            }
        });

        // UserBean: the user card in a live room, the public view of the user with its counts.
        server.routes.put("user/getfans.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = state.user(call.intParam("userId", -1));
                return user == null ? State.result(-1, "用户不存在") : State.ok(State.publicView(user));
            }
        });

        // SendRedPaBean: data.fmid is the new envelope's id. The money (in the coins shown, 100
        // chineseCoin each) is split at random into count shares of at least 1.
        server.routes.put("redEnvelop/sendRedEnvelop.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject from = social.caller(state, call);
                int money = call.intParam("money", 0);
                int count = call.intParam("count", 0);
                if (from == null || !state.lives.containsKey(call.intParam("liveId", -1))) {
                    return State.result(-1, "参数错误");
                }
                if (money > 1000) {
                    return State.result(4002, "红包钱数不能超过1000");
                }
                if (count <= 0 || money < count) {
                    return State.result(-1, "参数错误");
                }
                if (from.get("chineseCoin").getAsLong() < money * 100L) {
                    return State.result(9003, "中国币不足");
                }
                from.addProperty("chineseCoin", from.get("chineseCoin").getAsLong() - money * 100L);
                List<Integer> cuts = new ArrayList<Integer>();
                while (cuts.size() < count - 1) {
                    int cut = 1 + social.random.nextInt(money - 1);
                    if (!cuts.contains(cut)) {
                        cuts.add(cut);
                    }
                }
                Collections.sort(cuts);
                cuts.add(money);
                JsonArray shares = new JsonArray();
                for (int i = 0, last = 0; i < cuts.size(); last = cuts.get(i++)) {
                    shares.add(cuts.get(i) - last);
                }
                JsonObject envelope = new JsonObject();
                envelope.addProperty("fmid", social.envelopes.size() + 1);
                envelope.addProperty("userId", from.get("fmid").getAsInt());
                envelope.addProperty("liveId", call.intParam("liveId", -1));
                envelope.addProperty("money", money);
                envelope.addProperty("count", count);
                envelope.add("shares", shares);
                envelope.add("grabs", new JsonArray());
                social.envelopes.put(envelope.get("fmid").getAsInt(), envelope);
                JsonObject data = new JsonObject();
                data.add("fmid", envelope.get("fmid"));
                return State.ok(data);
            }
        });

        // RedPaBean: the envelope's count and money, everyone's grabs and the caller's own (null
        // when none was left). A user grabs at most once; a second call answers the first grab.
        server.routes.put("redEnvelop/grabRedEnvelop.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = social.caller(state, call);
                JsonObject envelope = social.envelopes.get(call.intParam("redEnvelopId", -1));
                if (user == null || envelope == null) {
                    return State.result(-1, "红包不存在");
                }
                JsonArray grabs = envelope.getAsJsonArray("grabs");
                JsonObject self = social.grabOf(envelope, user);
                JsonArray shares = envelope.getAsJsonArray("shares");
                if (self == null && shares.size() > 0) {
                    int share = shares.remove(0).getAsInt();
                    user.addProperty("chineseCoin", user.get("chineseCoin").getAsLong() + share * 100L);
                    self = new JsonObject();
                    for (String key : new String[]{"fmid", "sex", "avatar"}) {
                        self.add(key, user.get(key));
                    }
                    self.addProperty("name", State.plain(user.get("name"))); // the list shows it as given
                    self.addProperty("money", share);
                    grabs.add(self);
                }
                JsonObject data = new JsonObject();
                data.add("count", envelope.get("count"));
                data.add("money", envelope.get("money"));
                data.add("allUser", grabs);
                data.add("self", self);
                return State.ok(data);
            }
        });

        // SendRedPaBean: data.status 1 when the user has grabbed it, data.redEnvelop.requestNum
        // the shares left.
        server.routes.put("redEnvelop/getRedEnvelopStatus.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = state.user(call.intParam("userId", -1));
                JsonObject envelope = social.envelopes.get(call.intParam("redEnvelopId", -1));
                if (user == null || envelope == null) {
                    return State.result(-1, "红包不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("status", social.grabOf(envelope, user) == null ? 0 : 1);
                JsonObject left = new JsonObject();
                left.addProperty("requestNum", envelope.getAsJsonArray("shares").size());
                data.add("redEnvelop", left);
                return State.ok(data);
            }
        });
    }

    /** BaseBean: a danmaku costs the caller 100 chineseCoin (1 coin shown); 7007 when short. */
    static ApiServer.Endpoint charge(final State state, final SocialEndpoints social) {
        return new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = social.caller(state, call);
                if (user == null || user.get("fmid").getAsInt() != call.intParam("userId", -1)) {
                    return State.result(-1, "请登录");
                }
                long coins = user.get("chineseCoin").getAsLong();
                if (coins < 100) {
                    return State.result(7007, "中国币不足");
                }
                user.addProperty("chineseCoin", coins - 100);
                return State.result(0, "");
            }
        };
    }

    /** The anchor's id of a live, or -1. */
    static int anchorOf(State state, int liveId) {
        JsonObject live = state.lives.get(liveId);
        return live == null ? -1 : live.get("anchorId").getAsInt();
    }

    /**
     * The chat room management routes (LiveAdminBean: data 0 when an admin is added or removed,
     * 1 when a mute is set or lifted, the mute state for getChatAuthByUser; UserListBean for
     * listAdmins). The anchor names admins; the anchor and admins mute.
     */
    static void registerManagement(final ApiServer server, final SocialEndpoints social) {
        final State state = server.state;
        server.routes.put("chat/listAdmins.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonArray list = new JsonArray();
                for (int id : social.adminsOf(call.intParam("liveId", -1))) {
                    JsonObject u = State.publicView(state.user(id));
                    u.addProperty("id", id);
                    u.addProperty("userId", id);
                    u.addProperty("username", State.plain(u.get("name")));
                    list.add(u);
                }
                return State.ok(list);
            }
        });
        for (final String action : new String[]{"addAdmin", "removeAdmin", "disableChatAuth", "cancelChatAuth"}) {
            server.routes.put("chat/" + action + ".json", new ApiServer.Endpoint() {
                @Override
                public Object answer(ApiServer.Call call) {
                    JsonObject me = social.caller(state, call);
                    int liveId = call.intParam("liveId", -1);
                    Integer target = call.intParam("userId", -1);
                    List<Integer> admins = social.adminsOf(liveId);
                    boolean anchor = me != null && me.get("fmid").getAsInt() == anchorOf(state, liveId);
                    if (state.user(target) == null || !(anchor || (me != null && action.endsWith("ChatAuth")
                            && admins.contains(me.get("fmid").getAsInt())))) {
                        return State.result(-1, "您没有权限");
                    }
                    java.util.Set<Integer> muted = social.muted.get(liveId);
                    if (muted == null) {
                        social.muted.put(liveId, muted = new java.util.HashSet<Integer>());
                    }
                    if (action.equals("addAdmin") && !admins.contains(target)) {
                        if (admins.size() >= 10) {
                            return State.result(-1, "管理员人数不能超过10人");
                        }
                        admins.add(target);
                    } else if (action.equals("removeAdmin")) {
                        admins.remove(target);
                    } else if (action.equals("disableChatAuth")) {
                        muted.add(target);
                    } else if (action.equals("cancelChatAuth")) {
                        muted.remove(target);
                    }
                    return State.ok(new com.google.gson.JsonPrimitive(action.endsWith("Admin") ? 0 : 1));
                }
            });
        }
        server.routes.put("chat/getChatAuthByUser.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                java.util.Set<Integer> muted = social.muted.get(call.intParam("liveId", -1));
                boolean on = muted != null && muted.contains(call.intParam("userId", -1));
                return State.ok(new com.google.gson.JsonPrimitive(on ? 1 : 0));
            }
        });
        server.routes.put("danmaku/charge.json", charge(state, social));
    }

    List<Integer> adminsOf(int liveId) {
        List<Integer> list = admins.get(liveId);
        if (list == null) {
            admins.put(liveId, list = new ArrayList<Integer>());
        }
        return list;
    }

    /** The user the app's userId header names (HttpManager.get sends it). */
    JsonObject caller(State state, ApiServer.Call call) {
        try {
            return state.user(Integer.parseInt(String.valueOf(call.headers.get("userid"))));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject grabOf(JsonObject envelope, JsonObject user) {
        for (JsonElement g : envelope.getAsJsonArray("grabs")) {
            if (g.getAsJsonObject().get("fmid").equals(user.get("fmid"))) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }
}
