/*
 * Registers the account routes on an ApiServer and answers them from its shared State, which the
 * endpoints read and change in place: users, follows, the blacklist, reports, anchor checks, gifts
 * and lives. register first seeds that state from the account seed file, then adds the audio and
 * video category routes, then the rest. Most write routes find the caller through the userid
 * header with caller, and some also require the userId parameter to name that same caller. Answers
 * are built with State.ok or State.result, and whole users are answered as deep copies, so later
 * edits of an answer never reach the stored user.
 */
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
 * blacklist, reports, anchor verification, third-party accounts, the live tags an anchor picks
 * (the sub-categories of the audio and video homes), users' lives and the gifts they sent; more
 * users, past lives and gifts are seeded from stubs/server/seed-account.json.
 */
final class AccountEndpoints {

    static void register(final ApiServer server) throws IOException {
        final State state = server.state;
        // Seeding runs before these routes are added, so seeded users, gifts and lives are already
        // in place when the first call arrives.
        seed(state);
        for (final String kind : new String[]{"audio", "video"}) {
            registerCategories(server, kind);
        }

        // UserBean: data is the updated user. Name and signature come (and are kept) Base64-encoded,
        // an avatar as a file part; the caller proves itself by userId (field or header) and captcha.
        server.routes.put("user/updateUserInfo.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                // The userId field wins; the userid header is used only when that field is empty,
                // and a missing header becomes the empty string on the next line.
                String id = call.param("userId").isEmpty() ? call.headers.get("userid") : call.param("userId");
                JsonObject user = state.session(id == null ? "" : id, call.param("captcha"));
                // A null from state.session is answered -1 with the log-in-again message, and
                // nothing is changed.
                if (user == null) {
                    return State.result(-1, "请重新登录");
                }
                // Only keys the call actually sent are written, so an absent field keeps its
                // stored value; values are stored exactly as received, so name and signature stay
                // Base64-encoded.
                for (String key : new String[]{"name", "signature", "sex"}) {
                    if (call.params.containsKey(key)) {
                        user.addProperty(key, call.param(key));
                    }
                }
                if (call.params.containsKey("avatar")) {
                    // Example: for fmid 7 and an avatar part named a.jpg, the stored URL is
                    // server.base() followed by avatar/7/a.jpg.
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
                // Unlike updateUserInfo, this list needs the userid header; a missing or
                // non-numeric header is answered -1.
                JsonObject me = caller(state, call);
                if (me == null) {
                    return State.result(-1, "请重新登录");
                }
                JsonArray list = new JsonArray();
                // The follow set keeps insertion order, so users come out in the order they were
                // followed.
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
                // Both the caller and the reported user must resolve; the message says which of
                // the two failed.
                if (me == null || state.user(call.intParam("beUserId", -1)) == null) {
                    return State.result(-1, me == null ? "请重新登录" : "用户不存在");
                }
                JsonObject report = new JsonObject();
                report.addProperty("userId", me.get("fmid").getAsInt());
                report.addProperty("beUserId", call.intParam("beUserId", -1));
                report.addProperty("reason", call.param("reason"));
                // Reports are only appended; a second report of the same user with the same reason
                // is kept as another entry.
                state.reports.add(report);
                return State.result(0, "");
            }
        });

        // UserBean: the user a WeChat/QQ/Weibo account (key, value) is bound to; else -1, and the
        // app asks for a phone to bind it to.
        server.routes.put("user/thridpartLogin.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                // The account key is matched ignoring case and the value exactly, so a QQ account
                // bound as qq is still found.
                JsonObject user = boundTo(state, call.param("key"), call.param("value"));
                return user == null ? State.result(-1, "账号未绑定手机号") : State.ok(user.deepCopy());
            }
        });

        // Binds (key, value) to the phone's user, proven by an SMS code (the user is made on first
        // use, as at login) or by the user's session token. UserBean: the user with its thirdlist.
        server.routes.put("user/boundThirdPartAccount.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String msisdn = call.param("msisdn").trim();
                String code = call.param("captcha").trim();
                // The key is upper-cased before storing, so bindings made here always hold
                // upper-case keys.
                String key = call.param("key").trim().toUpperCase();
                String value = call.param("value").trim();
                JsonObject user = state.userByMsisdn(msisdn);
                // The SMS path needs a non-empty code equal to the one stored for this phone.
                boolean bySms = !code.isEmpty() && code.equals(state.smsCodes.get(msisdn));
                // The session path needs an existing user whose captcha field equals the code, so
                // it can never create a user.
                boolean bySession = user != null && code.equals(user.get("captcha").getAsString());
                if (msisdn.isEmpty() || (!bySms && !bySession)) {
                    return State.result(-1, "验证码错误");
                }
                if (key.isEmpty() || value.isEmpty()) {
                    return State.result(-1, "授权信息有误");
                }
                JsonObject owner = boundTo(state, key, value);
                // An account already bound to this same user passes, and the check further down
                // keeps it from being added twice.
                if (owner != null && owner != user) {
                    return State.result(-1, "该账号已绑定其他手机号");
                }
                if (bySms) {
                    // The SMS code is used up only after every check has passed, so a rejected
                    // binding leaves it valid for another try.
                    state.smsCodes.remove(msisdn);
                }
                if (user == null) {
                    // Only the SMS path gets here with a null user, since the session path
                    // requires the user to exist.
                    user = state.createUser(msisdn);
                }
                if (owner == null) {
                    JsonObject third = new JsonObject();
                    third.addProperty("userKey", key);
                    third.addProperty("userValue", value);
                    user.getAsJsonArray("thirdlist").add(third);
                }
                return State.ok(user.deepCopy());
            }
        });

        // The caller (userId header) drops its binding of (key, value).
        server.routes.put("user/unboundThirdPartAccount.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject me = caller(state, call);
                if (me == null) {
                    return State.result(-1, "请重新登录");
                }
                JsonArray list = me.getAsJsonArray("thirdlist");
                // Walking backwards lets list.remove(i) drop every matching entry without skipping
                // the one that would slide into index i.
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonObject t = list.get(i).getAsJsonObject();
                    if (t.get("userKey").getAsString().equalsIgnoreCase(call.param("key"))
                            && t.get("userValue").getAsString().equals(call.param("value"))) {
                        list.remove(i);
                    }
                }
                // The user is answered even when nothing matched, so a binding that does not exist
                // still gets code 0.
                return State.ok(me.deepCopy());
            }
        });

        // AuthenticationInfoResult: data{isChecked, reason}; 3 when the user never applied.
        server.routes.put("authentication/getAnchorChecked", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject me = caller(state, call);
                // The userId parameter must equal the header caller's fmid as text, so one user
                // cannot read another user's application.
                if (me == null || !call.param("userId").equals(me.get("fmid").getAsString())) {
                    return State.result(-1, "请重新登录");
                }
                JsonObject check = state.anchorChecks.get(me.get("fmid").getAsInt());
                JsonObject data = new JsonObject();
                // With no stored application the status is 3 and the reason empty; a stored entry
                // without a reason also gives an empty reason.
                data.addProperty("isChecked", check == null ? 3 : check.get("isChecked").getAsInt());
                data.addProperty("reason", check == null || !check.has("reason") ? "" : check.get("reason").getAsString());
                return State.ok(data);
            }
        });

        // A new or repeated application waits for review (isChecked 0).
        server.routes.put("authentication/addAnchorChecked", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject me = caller(state, call);
                if (me == null || !call.param("userId").equals(me.get("fmid").getAsString())) {
                    return State.result(-1, "请重新登录");
                }
                // The new entry replaces any earlier one, so a reapplication drops the previous
                // status and reason.
                JsonObject check = new JsonObject();
                for (String key : new String[]{"userName", "sex", "anchor", "contact", "programName"}) {
                    check.addProperty(key, call.param(key));
                }
                check.addProperty("isChecked", 0);
                state.anchorChecks.put(me.get("fmid").getAsInt(), check);
                JsonObject data = new JsonObject();
                data.addProperty("isChecked", 0);
                return State.ok(data);
            }
        });

        // UserListBean: the gifts userId sent, newest first, each as its receiver with the price.
        server.routes.put("userGiftDetail/getUserGiftDetailList.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                // No login is checked here; each gift makes its own row, so a receiver given three
                // gifts appears three times, in the order of state.gifts.
                for (JsonObject gift : state.gifts) {
                    if (gift.get("from").getAsInt() == call.intParam("userId", -1)) {
                        JsonObject row = State.publicView(state.user(gift.get("to").getAsInt()));
                        row.addProperty("price", gift.get("price").getAsInt());
                        rows.add(row);
                    }
                }
                return State.ok(page(rows, call));
            }
        });

        // UserListBean: who gave the anchor userId most, each sender with the total, largest first.
        server.routes.put("live/getUserGiftStatList.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject gift : state.gifts) {
                    if (gift.get("to").getAsInt() != call.intParam("userId", -1)) {
                        continue;
                    }
                    JsonObject row = null;
                    // Finds this sender's row if one exists; there is at most one per sender
                    // because a new row is made only when none was found.
                    for (JsonObject r : rows) {
                        row = r.get("fmid").getAsInt() == gift.get("from").getAsInt() ? r : row;
                    }
                    if (row == null) {
                        row = State.publicView(state.user(gift.get("from").getAsInt()));
                        row.addProperty("total", 0);
                        rows.add(row);
                    }
                    // Example: gifts to the anchor of 10 and 25 from A and 30 from B give A a
                    // total of 35 and B 30.
                    row.addProperty("total", row.get("total").getAsInt() + gift.get("price").getAsInt());
                }
                rows.sort(new java.util.Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        // List.sort is stable, so senders with equal totals keep the order of
                        // their first gift; in the example above A comes before B.
                        return b.get("total").getAsInt() - a.get("total").getAsInt();
                    }
                });
                return State.ok(page(rows, call));
            }
        });

        // LiveBean: data{content[NewestLiveListEntity], currentPage, totalPage}: the user's lives but
        // events, newest first; pages count from 1 (0 is read as 1).
        server.routes.put("live/userLiveHistory.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                int userId = call.intParam("userId", -1);
                // Page and size are clamped to at least 1, so 0 or a negative value reads as 1.
                int page = Math.max(1, call.intParam("currentPage", 1));
                int size = Math.max(1, call.intParam("pageSize", 10));
                List<JsonObject> mine = new ArrayList<JsonObject>();
                for (JsonObject live : state.lives.values()) {
                    String kind = live.get("kind").getAsString();
                    if (live.get("anchorId").getAsInt() == userId && !kind.equals("event")) {
                        // Inserting each match at index 0 reverses the map's iteration order;
                        // audio lives go out through AudioEndpoints' view, video and past lives as
                        // stored.
                        mine.add(0, kind.equals("audio") ? AudioEndpoints.of(server).view(live) : live);
                    }
                }
                JsonArray content = new JsonArray();
                // Example: page 2 of size 10 over 25 lives takes indexes 10 to 19; page 4 starts
                // at 30, past the end, so content is empty.
                for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                    content.add(mine.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("content", content);
                data.addProperty("currentPage", page);
                // A rounded-up division: 25 lives of size 10 give 3 pages, and no lives give 0
                // pages.
                data.addProperty("totalPage", (mine.size() + size - 1) / size);
                return State.ok(data);
            }
        });
    }

    /**
     * seed-account.json: more users (phone, name, sex), past lives (anchor's phone, title, status)
     * and gifts (sender's and receiver's phones, price in 中国结).
     */
    static void seed(State state) throws IOException {
        // The system property can point at another file; when no such file exists nothing is
        // seeded and register goes on.
        File seed = new File(System.getProperty("stub.server.seed.account", "stubs/server/seed-account.json"));
        if (!seed.isFile()) {
            return;
        }
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("users")) {
            // Users are made first because gifts and lives below look them up by phone, so every
            // phone they name must belong to a user by then.
            JsonObject user = state.createUser(e.getAsJsonObject().get("msisdn").getAsString());
            // The name is stored Base64-encoded, the same form updateUserInfo keeps.
            user.addProperty("name", State.base64(e.getAsJsonObject().get("name").getAsString()));
            user.addProperty("sex", e.getAsJsonObject().get("sex").getAsString());
        }
        for (JsonElement e : root.getAsJsonArray("gifts")) {
            JsonObject gift = new JsonObject();
            gift.addProperty("from", state.userByMsisdn(e.getAsJsonObject().get("from").getAsString()).get("fmid").getAsInt());
            gift.addProperty("to", state.userByMsisdn(e.getAsJsonObject().get("to").getAsString()).get("fmid").getAsInt());
            gift.addProperty("price", e.getAsJsonObject().get("price").getAsInt());
            // Inserting at index 0 reverses the file order, so the last gift in the file comes
            // first.
            state.gifts.add(0, gift);
        }
        // Example with 3 lives: time starts 3 days back and each live adds one day, so the lives
        // are dated 2 days ago, 1 day ago and now.
        long time = System.currentTimeMillis() - 86400000L * root.getAsJsonArray("lives").size();
        for (JsonElement e : root.getAsJsonArray("lives")) {
            JsonObject given = e.getAsJsonObject();
            JsonObject anchor = state.userByMsisdn(given.get("anchor").getAsString());
            JsonObject live = state.newLive("past");
            live.addProperty("anchorId", anchor.get("fmid").getAsInt());
            live.addProperty("userId", anchor.get("fmid").getAsInt());
            // Name and nick copy the anchor's stored name, which for seeded users is already
            // Base64-encoded.
            live.addProperty("name", anchor.get("name").getAsString());
            live.addProperty("nick", anchor.get("name").getAsString());
            live.addProperty("title", State.base64(given.get("title").getAsString()));
            live.addProperty("status", given.get("status").getAsInt());
            live.addProperty("liveStatus", given.get("status").getAsInt());
            live.addProperty("thumbnail", "");
            live.addProperty("createTime", time += 86400000L);
        }
    }

    /**
     * kind/category/get{Audio|Video}CategoryData: data{content[{name, {kind}ChildrenCategoryList[
     * {childrenCategory, name, selected}]}]}, the categories of the kind's home that have
     * sub-categories (the tags), selected = among userId's tags; kind/updateUserLiveCategory
     * sets userId's tags (childrenCategorys, comma-separated) on the user as
     * {kind}UserLiveCategoryList[{childrenCategory, childrenCategoryName}] and answers that list.
     */
    static void registerCategories(final ApiServer server, final String kind) {
        final State state = server.state;
        // For audio this gives Audio, so the routes are audio/category/getAudioCategoryData and
        // audio/updateUserLiveCategory.
        final String cap = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
        server.routes.put(kind + "/category/get" + cap + "CategoryData", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = state.user(call.intParam("userId", -1));
                Set<Integer> mine = new LinkedHashSet<Integer>();
                // No login is needed; an unknown userId or a user without tags simply leaves every
                // tag unselected.
                if (user != null && user.has(kind + "UserLiveCategoryList")) {
                    for (JsonElement e : user.getAsJsonArray(kind + "UserLiveCategoryList")) {
                        mine.add(e.getAsJsonObject().get("childrenCategory").getAsInt());
                    }
                }
                JsonArray content = new JsonArray();
                for (JsonElement g : categories(server, kind)) {
                    // Categories without children offer no tag to pick, so they are left out of
                    // the answer.
                    if (g.getAsJsonObject().getAsJsonArray("children").size() == 0) {
                        continue;
                    }
                    JsonObject group = new JsonObject();
                    group.add("name", g.getAsJsonObject().get("name"));
                    JsonArray tags = new JsonArray();
                    for (JsonElement t : g.getAsJsonObject().getAsJsonArray("children")) {
                        // The tag is deep-copied so the selected flag is not written into the
                        // shared category data.
                        JsonObject tag = t.getAsJsonObject().deepCopy();
                        tag.addProperty("selected", mine.contains(tag.get("childrenCategory").getAsInt()));
                        tags.add(tag);
                    }
                    group.add(kind + "ChildrenCategoryList", tags);
                    content.add(group);
                }
                JsonObject data = new JsonObject();
                data.add("content", content);
                return State.ok(data);
            }
        });
        server.routes.put(kind + "/updateUserLiveCategory", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = caller(state, call);
                if (user == null || !call.param("userId").equals(user.get("fmid").getAsString())) {
                    return State.result(-1, "请重新登录");
                }
                JsonArray list = new JsonArray();
                // Tags follow the order of the given ids, and a repeated id is added again; an
                // empty parameter splits into one empty id, which matches nothing, so the tags are
                // cleared.
                for (String id : call.param("childrenCategorys").split(",")) {
                    for (JsonElement g : categories(server, kind)) {
                        for (JsonElement t : g.getAsJsonObject().getAsJsonArray("children")) {
                            // Ids are compared as text after trimming, so " 12" matches a tag
                            // whose childrenCategory is 12; ids that match no tag are dropped.
                            if (t.getAsJsonObject().get("childrenCategory").getAsString().equals(id.trim())) {
                                JsonObject tag = new JsonObject();
                                tag.add("childrenCategory", t.getAsJsonObject().get("childrenCategory"));
                                tag.add("childrenCategoryName", t.getAsJsonObject().get("name"));
                                list.add(tag);
                            }
                        }
                    }
                }
                // The whole list is replaced, not merged with the earlier tags.
                user.add(kind + "UserLiveCategoryList", list);
                return State.ok(list.deepCopy());
            }
        });
    }

    /** The categories of the audio or video home: {name, children[{childrenCategory, name}]}. */
    static JsonArray categories(ApiServer server, String kind) {
        // Any kind other than audio gets the video categories.
        return kind.equals("audio") ? AudioEndpoints.of(server).categories : LiveVideoEndpoints.of(server).categories;
    }

    /** The currentPage (from 1) of pageSize rows. */
    static JsonArray page(List<JsonObject> rows, ApiServer.Call call) {
        // Example: currentPage 3 with the default size 20 takes rows 40 to 59, or fewer when the
        // list is shorter.
        int page = Math.max(1, call.intParam("currentPage", 1));
        int size = Math.max(1, call.intParam("pageSize", 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /**
     * Blocking an already-blocked user or unblocking one not blocked changes nothing and still
     * answers 0; the caller's set is created on first use.
     */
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

    /**
     * Returns the first user, in the iteration order of state.users, holding a matching binding:
     * key ignoring case, value exactly.
     */
    static JsonObject boundTo(State state, String key, String value) {
        for (JsonObject user : state.users.values()) {
            for (JsonElement t : user.getAsJsonArray("thirdlist")) {
                if (t.getAsJsonObject().get("userKey").getAsString().equalsIgnoreCase(key)
                        && t.getAsJsonObject().get("userValue").getAsString().equals(value)) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * The header is trimmed before parsing, and a non-numeric value gives null instead of an
     * exception.
     */
    static JsonObject caller(State state, ApiServer.Call call) {
        String id = call.headers.get("userid");
        try {
            return id == null ? null : state.user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The empty set is stored on first use, so even a read such as follows or the follow list adds
     * an entry to state.follows.
     */
    static Set<Integer> following(State state, JsonObject user) {
        int fmid = user.get("fmid").getAsInt();
        Set<Integer> set = state.follows.get(fmid);
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            state.follows.put(fmid, set);
        }
        return set;
    }

    /** Whether the user (null for none) follows the other, as loginLive tells the viewer. */
    static boolean follows(State state, JsonObject user, int other) {
        return user != null && following(state, user).contains(other);
    }

    static Object follow(State state, ApiServer.Call call, boolean add) {
        JsonObject me = caller(state, call);
        JsonObject other = state.user(call.intParam("followUserId", -1));
        // Following oneself is refused with the same message as an unknown user.
        if (me == null || other == null || me == other) {
            return State.result(-1, me == null ? "请重新登录" : "用户不存在");
        }
        Set<Integer> set = following(state, me);
        // Counts change only when the set did: following twice or unfollowing someone not followed
        // leaves them as they are; followerCount becomes the size of the caller's following set,
        // and the other's fansCount moves by one.
        if (add ? set.add(other.get("fmid").getAsInt()) : set.remove(other.get("fmid").getAsInt())) {
            me.addProperty("followerCount", set.size());
            other.addProperty("fansCount", other.get("fansCount").getAsInt() + (add ? 1 : -1));
        }
        return State.result(0, "");
    }
}
