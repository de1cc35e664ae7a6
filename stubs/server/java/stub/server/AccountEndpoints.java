package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The account screens: profile updates (user/updateUserInfo.json), follows (userFollow/), the
 * blacklist, reports and a user's past lives (seeded from stubs/server/seed-account.json).
 */
final class AccountEndpoints {

    static void register(final ApiServer server) throws IOException {
        final State state = server.state;
        final List<JsonObject> lives = seedLives(state);

        // UserBean: data is the updated user. Name and signature come (and are kept) Base64-encoded,
        // an avatar as a file part; the caller proves itself by userId (field or header) and captcha.
        server.routes.put("user/updateUserInfo.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String id = call.param("userId").isEmpty() ? call.headers.get("userid") : call.param("userId");
                JsonObject user = state.session(id == null ? "" : id, call.param("captcha"));
                if (user == null) {
                    return State.result(-1, "请重新登录");
                }
                for (String key : new String[]{"name", "signature", "sex"}) {
                    if (call.params.containsKey(key)) {
                        user.addProperty(key, call.param(key));
                    }
                }
                if (call.params.containsKey("avatar")) {
                    user.addProperty("avatar", server.base() + "avatar/" + user.get("fmid").getAsInt() + "/" + call.param("avatar"));
                }
                return State.ok(user.deepCopy());
            }
        });

        // Follows are kept per caller (the userId header); the counts live on the two users.
        server.routes.put("userFollow/addlUserFollow.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return follow(state, call, true);
            }
        });
        server.routes.put("userFollow/cancelUserFollow.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return follow(state, call, false);
            }
        });

        // UserListBean: data is the followed users as others see them.
        server.routes.put("userFollow/userFollowListForAnchor.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject me = caller(state, call);
                if (me == null) {
                    return State.result(-1, "请重新登录");
                }
                JsonArray list = new JsonArray();
                for (int fmid : following(state, me)) {
                    list.add(State.publicView(state.user(fmid)));
                }
                return State.ok(list);
            }
        });

        // The caller (userId header) blocks or unblocks userId.
        server.routes.put("blacklist/toAdd.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return block(state, call, true);
            }
        });
        server.routes.put("blacklist/toCancel.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return block(state, call, false);
            }
        });

        server.routes.put("report/toAdd.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject me = caller(state, call);
                if (me == null || state.user(call.intParam("beUserId", -1)) == null) {
                    return State.result(-1, me == null ? "请重新登录" : "用户不存在");
                }
                JsonObject report = new JsonObject();
                report.addProperty("userId", me.get("fmid").getAsInt());
                report.addProperty("beUserId", call.intParam("beUserId", -1));
                report.addProperty("reason", call.param("reason"));
                state.reports.add(report);
                return State.result(0, "");
            }
        });

        // LiveBean: data{content[NewestLiveListEntity], currentPage, totalPage}; pages count from 1
        // (0 is read as 1), newest first.
        server.routes.put("live/userLiveHistory.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                int userId = call.intParam("userId", -1);
                int page = Math.max(1, call.intParam("currentPage", 1));
                int size = Math.max(1, call.intParam("pageSize", 10));
                List<JsonObject> mine = new ArrayList<JsonObject>();
                for (JsonObject live : lives) {
                    if (live.get("anchorId").getAsInt() == userId) {
                        mine.add(0, live);
                    }
                }
                JsonArray content = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                    content.add(mine.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("content", content);
                data.addProperty("currentPage", page);
                data.addProperty("totalPage", (mine.size() + size - 1) / size);
                return State.ok(data);
            }
        });
    }

    /** The lives of seed-account.json, each given by its anchor's phone, a title and a status. */
    static List<JsonObject> seedLives(State state) throws IOException {
        List<JsonObject> lives = new ArrayList<JsonObject>();
        File seed = new File(System.getProperty("stub.server.seed.account", "stubs/server/seed-account.json"));
        if (!seed.isFile()) {
            return lives;
        }
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        long time = System.currentTimeMillis() - 86400000L * root.getAsJsonArray("lives").size();
        for (JsonElement e : root.getAsJsonArray("lives")) {
            JsonObject given = e.getAsJsonObject();
            JsonObject anchor = state.userByMsisdn(given.get("anchor").getAsString());
            JsonObject live = new JsonObject();
            live.addProperty("liveId", lives.size() + 1);
            live.addProperty("fmid", lives.size() + 1);
            live.addProperty("anchorId", anchor.get("fmid").getAsInt());
            live.addProperty("userId", anchor.get("fmid").getAsInt());
            live.addProperty("name", anchor.get("name").getAsString());
            live.addProperty("nick", anchor.get("name").getAsString());
            live.addProperty("title", State.base64(given.get("title").getAsString()));
            live.addProperty("status", given.get("status").getAsInt());
            live.addProperty("liveStatus", given.get("status").getAsInt());
            live.addProperty("thumbnail", "");
            live.addProperty("createTime", time += 86400000L);
            lives.add(live);
        }
        return lives;
    }

    static Object block(State state, ApiServer.Call call, boolean add) {
        JsonObject me = caller(state, call);
        JsonObject other = state.user(call.intParam("userId", -1));
        if (me == null || other == null) {
            return State.result(-1, me == null ? "请重新登录" : "用户不存在");
        }
        Set<Integer> set = state.blacklist.get(me.get("fmid").getAsInt());
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            state.blacklist.put(me.get("fmid").getAsInt(), set);
        }
        if (add) {
            set.add(other.get("fmid").getAsInt());
        } else {
            set.remove(other.get("fmid").getAsInt());
        }
        return State.result(0, "");
    }

    static JsonObject caller(State state, ApiServer.Call call) {
        String id = call.headers.get("userid");
        try {
            return id == null ? null : state.user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Set<Integer> following(State state, JsonObject user) {
        int fmid = user.get("fmid").getAsInt();
        Set<Integer> set = state.follows.get(fmid);
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            state.follows.put(fmid, set);
        }
        return set;
    }

    static Object follow(State state, ApiServer.Call call, boolean add) {
        JsonObject me = caller(state, call);
        JsonObject other = state.user(call.intParam("followUserId", -1));
        if (me == null || other == null || me == other) {
            return State.result(-1, me == null ? "请重新登录" : "用户不存在");
        }
        Set<Integer> set = following(state, me);
        if (add ? set.add(other.get("fmid").getAsInt()) : set.remove(other.get("fmid").getAsInt())) {
            me.addProperty("followerCount", set.size());
            other.addProperty("fansCount", other.get("fansCount").getAsInt() + (add ? 1 : -1));
        }
        return State.result(0, "");
    }
}
