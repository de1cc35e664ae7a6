package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/** The account screens: profile updates (user/updateUserInfo.json) and follows (userFollow/). */
final class AccountEndpoints {

    static void register(final ApiServer server) {
        final State state = server.state;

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
