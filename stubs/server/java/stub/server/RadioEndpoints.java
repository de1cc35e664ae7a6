package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * Radio stations (programs) with their daily columns, album categories, albums and their media:
 * the home tabs, station lists, live radio and album screens. Seeded from stubs/server/seed-radio.json.
 */
final class RadioEndpoints {

    final JsonObject seed;
    final ApiServer server;
    /** userId -> subscribed album ids, ordered program ids. */
    final Map<String, Set<Integer>> subscriptions = new HashMap<String, Set<Integer>>();
    /**
     * All subscriptions, orders, comments, marks and viewers live only in these in-memory maps and
     * list, so they start empty on each run and nothing is stored.
     */
    final Map<String, Set<Integer>> orders = new HashMap<String, Set<Integer>>();
    /** Comments as CommentBean plus multimediaId, newest last; who praised and reported each. */
    final List<JsonObject> comments = new ArrayList<JsonObject>();
    final Map<Integer, Set<String>> likes = new HashMap<Integer, Set<String>>();
    final Map<Integer, Set<String>> reports = new HashMap<Integer, Set<String>>();
    /** columnId -> the users in its live room. */
    final Map<String, Set<Integer>> viewers = new HashMap<String, Set<Integer>>();

    private RadioEndpoints(ApiServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void register(final ApiServer server) {
        JsonObject seed = new JsonObject();
        File file = new File(System.getProperty("stub.server.seed.radio", "stubs/server/seed-radio.json"));
        try {
            if (file.isFile()) {
                seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String key : new String[]{"cities", "tags", "banners", "programs", "columns", "categories", "albums", "media"}) {
            if (!seed.has(key)) {
                seed.add(key, new JsonArray());
            }
        }
        RadioEndpoints radio = new RadioEndpoints(server, seed);
        radio.routes();
        radio.albumRoutes();
    }

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    static JsonObject find(JsonArray in, String field, int value) {
        for (JsonElement e : in) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    /** One page of a list: content, currentPage, totalPage (PageEntity). */
    static JsonObject page(JsonArray all, ApiServer.Call call, String sizeKey) {
        int current = Math.max(1, call.intParam("currentPage", 1));
        int size = Math.max(1, call.intParam(sizeKey, 10));
        JsonArray content = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            content.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("currentPage", current);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }

    JsonArray columns(int programId) {
        return columns(programId, LocalDate.now());
    }

    /** The columns of a program on a day, as ColumnEntity / RadioEntity. */
    JsonArray columns(int programId, LocalDate day) {
        JsonArray out = new JsonArray();
        JsonObject program = find(list("programs"), "fmid", programId);
        for (JsonElement e : list("columns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (num(c, "programId") == programId) {
                c.addProperty("programName", program.get("name").getAsString());
                // Every column gets type 2 and the same programName, whatever its seed entry
                // holds.
                c.addProperty("type", 2);
                c.addProperty("playDateTime", day + " " + c.get("playTime").getAsString());
                c.addProperty("endDateTime", day + " " + c.get("endTime").getAsString());
                c.addProperty("chatroomAddr", "column" + num(c, "fmid") + "@conference.fm.localhost");
                String stream = "rtmp://127.0.0.1/live/column" + num(c, "fmid");
                c.addProperty("videoAddr", stream);
                c.addProperty("rtmpLiveUrls", stream);
                c.addProperty("flvLiveUrls", stream);
                c.addProperty("hlsLiveUrls", stream);
                c.addProperty("recordAddr", server.base() + "record/column" + num(c, "fmid") + ".m3u8");
                out.add(c);
            }
        }
        return out;
    }

    /** The column of a program on air now, or null. */
    JsonObject liveColumn(int programId) {
        String now = LocalTime.now().withNano(0).toString();
        for (JsonElement e : columns(programId)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("playTime").getAsString().compareTo(now) <= 0 && c.get("endTime").getAsString().compareTo(now) >= 0) {
                return c;
            }
        }
        return null;
    }

    /** A program as ProgramEntity, with the name of its column on air. */
    JsonObject program(JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonObject live = liveColumn(num(p, "fmid"));
        if (live != null) {
            out.addProperty("columnName", live.get("name").getAsString());
            out.addProperty("colId", num(live, "fmid"));
        }
        // The stream address is a fixed local RTMP URL built from the program's fmid, not taken
        // from the seed.
        out.addProperty("streamAddr", "rtmp://127.0.0.1/live/program" + num(p, "fmid"));
        return out;
    }

    /** Programs passing a test on one field: equal to value, or (other) not equal. */
    JsonArray programs(String field, int value, boolean other) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("programs")) {
            JsonObject p = e.getAsJsonObject();
            if ((num(p, field) == value) != other) {
                out.add(program(p));
            }
        }
        return out;
    }

    /** Programs with a column on air, as LivingBean. */
    JsonArray living() {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("programs")) {
            int id = num(e.getAsJsonObject(), "fmid");
            if (liveColumn(id) != null) {
                JsonObject l = new JsonObject();
                l.addProperty("programId", id);
                // status is always 1 here, since only programs with a column on air are listed.
                l.addProperty("status", 1);
                out.add(l);
            }
        }
        return out;
    }

    JsonObject city(int code) {
        JsonObject c = find(list("cities"), "cityCode", code);
        return c != null ? c : find(list("cities"), "cityCode", seed.get("defaultCity").getAsInt());
    }

    /** An album as AlbumBean, with its first media's play URL and its share. */
    JsonObject album(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.addProperty("resTotal", media(num(a, "albumId")).size());
        if (media(num(a, "albumId")).size() > 0) {
            JsonObject first = media(num(a, "albumId")).get(0).getAsJsonObject();
            out.addProperty("playUrl", first.get("playUrl").getAsString());
            out.addProperty("mediaId", num(first, "multiMediaId"));
        }
        return out;
    }

    JsonArray albums(int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("albums")) {
            if (categoryId < 0 || num(e.getAsJsonObject(), "categoryId") == categoryId) {
                out.add(album(e.getAsJsonObject()));
            }
        }
        return out;
    }

    JsonArray media(int albumId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("media")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (num(m, "albumId") == albumId) {
                m.addProperty("playUrl", server.base() + m.get("playUrl").getAsString());
                out.add(m);
            }
        }
        return out;
    }

    void route(String path, ApiServer.Endpoint e) {
        server.routes.put(path, e);
    }

    private void routes() {
        // RecommendResult: banners, the default city, categories with their albums, all albums, live programs.
        route("index/recommendData", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject data = new JsonObject();
                JsonObject city = city(-1);
                data.add("bannerList", list("banners"));
                data.addProperty("cityCode", num(city, "cityCode"));
                data.addProperty("cityName", city.get("cityName").getAsString());
                JsonArray categories = new JsonArray();
                for (JsonElement e : list("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.add("albumList", albums(num(c, "categoryId")));
                    categories.add(c);
                }
                data.add("categoryList", categories);
                data.add("hotAlbumList", albums(-1));
                data.add("programLiveList", living());
                return State.ok(data);
            }
        });
        // RadioResult: the programs of the asked (else default) city, the others, live ones and tags.
        route("index/v2/programListData", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject city = city(call.intParam("cityCode", -1));
                JsonObject data = new JsonObject();
                data.addProperty("cityCode", num(city, "cityCode"));
                data.addProperty("cityName", city.get("cityName").getAsString());
                data.add("programColumnList", programs("cityId", num(city, "cityCode"), false));
                data.add("otherProgramColumnList", programs("cityId", num(city, "cityCode"), true));
                data.add("programLiveList", living());
                data.add("tagDataList", list("tags"));
                return State.ok(data);
            }
        });
        // The city query is ignored: this path answers every seeded city, unfiltered and unpaged.
        route("radio/searchCity", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(list("cities"));
            }
        });
        // ProgramListBean pages.
        route("radio/getProgramByCity", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(programs("cityId", call.intParam("cityCode", -1), false), call, "pageSize"));
            }
        });
        route("index/otherProgramColumnList", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(programs("cityId", seed.get("defaultCity").getAsInt(), true), call, "pageSize"));
            }
        });
        route("radio/getProgramColumnListByTag", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(programs("tag", call.intParam("tagId", -1), false), call, "pageSize"));
            }
        });
        route("radio/getProgramByProvince", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                // Any province asked for is ignored: every program whose provinceId is set and
                // nonzero is answered, because num gives 0 for a missing field.
                return State.ok(page(programs("provinceId", 0, true), call, "pageSize"));
            }
        });
        route("radio/getProgramByInternet", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonArray out = new JsonArray();
                for (JsonElement e : list("programs")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("internet") && p.get("internet").getAsBoolean()) {
                        out.add(program(p));
                    }
                }
                return State.ok(page(out, call, "pageSize"));
            }
        });
        // LivingListResult page.
        route("program/findProgramLiveByPage", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(living(), call, "loadSize"));
            }
        });
        // ColumnBean: the columns of a program (every column runs daily).
        ApiServer.Endpoint columnList = new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                int id = call.intParam("programId", -1);
                if (find(list("programs"), "fmid", id) == null) {
                    return State.result(-1, "节目不存在");
                }
                JsonObject data = new JsonObject();
                data.add("columnList", columns(id));
                // The thumbnail is always an empty string.
                data.addProperty("thumbnail", "");
                if (set(orders, user(call)).contains(id)) {
                    data.addProperty("orderProgId", id);
                }
                return State.ok(data);
            }
        };
        // Both paths answer the columns dated today; no day parameter is read, so the AsDay path
        // cannot ask for another day.
        route("program/v2/programColumnToday", columnList);
        route("program/v2/programColumnAsDay", columnList);
        // RadioBean: a program with today's and yesterday's columns.
        ApiServer.Endpoint radioColumns = new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject p = find(list("programs"), "fmid", call.intParam("programId", -1));
                if (p == null) {
                    return State.result(-1, "节目不存在");
                }
                JsonObject data = program(p);
                long day = call.params.containsKey("day") ? Long.parseLong(call.param("day")) : System.currentTimeMillis();
                LocalDate date = Instant.ofEpochMilli(day).atZone(ZoneId.systemDefault()).toLocalDate();
                data.add("columnList", columns(num(p, "fmid"), date));
                data.add("yesterdayColumnList", columns(num(p, "fmid"), date.minusDays(1)));
                // The audience total is the seeded orderNum, not the number of users holding this
                // program in orders.
                data.addProperty("audienceTotalNum", num(p, "orderNum"));
                data.addProperty("chatroomAddr", "program" + num(p, "fmid") + "@conference.fm.localhost");
                return State.ok(data);
            }
        };
        route("radio/programLiveColumn", radioColumns);
        route("radio/programLiveColumnAsDay", radioColumns);
        // LiveVideoBean: the live radio index, banners and the programs on air.
        route("radio/v2/index", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject data = new JsonObject();
                data.add("bannerList", list("banners"));
                data.add("programLiveList", living());
                return State.ok(data);
            }
        });
        // LoginColumnBean: entering a column's room answers the program's columns and the time.
        route("column/loginColumn", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                int program = call.intParam("programId", -1);
                int column = call.intParam("columnId", -1);
                if (find(columns(program), "fmid", column) == null) {
                    return State.result(-1, "栏目不存在");
                }
                set(viewers, call.param("columnId").trim()).add(call.intParam("userId", 0));
                JsonObject data = new JsonObject();
                data.add("columnList", columns(program));
                // serverTime is this process's clock in epoch milliseconds.
                data.addProperty("serverTime", System.currentTimeMillis());
                return State.ok(data);
            }
        });
        route("column/logoutColumn", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                boolean was = set(viewers, call.param("columnId").trim()).remove(call.intParam("userId", 0));
                return was ? State.result(0, "") : State.result(-1, "不在直播间");
            }
        });
        // LiveBackData: the recording of a column.
        route("column/getPlaybackUrl.json", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                for (JsonElement e : list("columns")) {
                    JsonObject c = e.getAsJsonObject();
                    if (num(c, "fmid") == call.intParam("columnId", -1)) {
                        JsonObject data = new JsonObject();
                        boolean recorded = !c.has("recorded") || c.get("recorded").getAsBoolean();
                        data.addProperty("playbackUrl", recorded ? find(columns(num(c, "programId")), "fmid", num(c, "fmid")).get("recordAddr").getAsString() : "");
                        return State.ok(data);
                    }
                }
                return State.result(-1, "栏目不存在");
            }
        });
        // CategoryListBean: the categories under "videoCategoryList".
        route("category/categoryListData.json", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject r = State.result(0, "");
                r.add("videoCategoryList", list("categories"));
                return r;
            }
        });
        // AlbumListDataBean pages.
        route("category/categoryRecommendData.json", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(albums(-1), call, "pageSize"));
            }
        });
        route("category/findAlbumList", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                return State.ok(page(albums(call.intParam("categoryId", -1)), call, "pageSize"));
            }
        });
    }

    /** The caller's user id: the userId field, else the userId header the app sends; "" or "0" when logged out. */
    static String user(ApiServer.Call call) {
        String id = call.param("userId").trim();
        if (id.isEmpty() && call.headers.get("userid") != null) {
            id = call.headers.get("userid").trim();
        }
        return id.equals("0") ? "" : id;
    }

    static Set<Integer> set(Map<String, Set<Integer>> in, String user) {
        if (!in.containsKey(user)) {
            in.put(user, new LinkedHashSet<Integer>());
        }
        return in.get(user);
    }

    JsonObject mediaById(int id) {
        for (JsonElement e : list("media")) {
            if (num(e.getAsJsonObject(), "multiMediaId") == id) {
                for (JsonElement m : media(num(e.getAsJsonObject(), "albumId"))) {
                    if (num(m.getAsJsonObject(), "multiMediaId") == id) {
                        return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    int subCount(int albumId) {
        int n = 0;
        for (Set<Integer> s : subscriptions.values()) {
            n += s.contains(albumId) ? 1 : 0;
        }
        return n;
    }

    /** An album as the caller sees it: subscribed or not, its subscriber count and its share. */
    JsonObject albumFor(JsonObject a, String user) {
        JsonObject out = album(a);
        int id = num(a, "albumId");
        out.addProperty("isSubscribe", !user.isEmpty() && set(subscriptions, user).contains(id));
        out.addProperty("subCount", subCount(id));
        JsonObject share = new JsonObject();
        share.addProperty("shareTitle", a.get("name").getAsString());
        share.addProperty("shareContent", a.has("introduce") ? a.get("introduce").getAsString() : "");
        share.addProperty("shareURL", server.base() + "share/album/" + id);
        // The share picture is always empty, and shareURL points at this server's own base
        // address.
        share.addProperty("sharePictureURL", "");
        out.add("share", share);
        return out;
    }

    /** A comment as the caller sees it (CommentBean). */
    JsonObject comment(JsonObject c, String user) {
        JsonObject out = c.deepCopy();
        int id = num(c, "fmid");
        out.remove("multimediaId");
        out.addProperty("likeCount", likes.containsKey(id) ? likes.get(id).size() : 0);
        out.addProperty("isLike", likes.containsKey(id) && likes.get(id).contains(user));
        out.addProperty("isReport", reports.containsKey(id) && reports.get(id).contains(user));
        return out;
    }

    /** The comments on a media, newest first. */
    JsonArray commentsOn(int mediaId, String user) {
        JsonArray out = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (num(comments.get(i), "multimediaId") == mediaId) {
                out.add(comment(comments.get(i), user));
            }
        }
        return out;
    }

    /** A praise or a report on a comment, once per user. */
    ApiServer.Endpoint mark(final Map<Integer, Set<String>> marks, final String already) {
        return new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                String user = user(call);
                int id = call.intParam("commentId", -1);
                if (user.isEmpty()) {
                    return State.result(401, "请登录");
                }
                if (id < 1 || id > comments.size()) {
                    return State.result(404, "评论不存在");
                }
                if (!marks.containsKey(id)) {
                    marks.put(id, new LinkedHashSet<String>());
                }
                // SingleCommentResult: the comment as it now stands; -1 when this user had done it already.
                JsonObject r = marks.get(id).add(user) ? State.result(0, "") : State.result(-1, already);
                r.add("data", comment(comments.get(id - 1), user));
                return r;
            }
        };
    }

    /**
     * The caller subscribes to an item of the list (key = the id param), or unsubscribes on the
     * path ending in cancel; the ids are kept per caller.
     */
    ApiServer.Endpoint toggle(final Map<String, Set<Integer>> marks, final String list, final String key,
                              final String param, final String missing, final String cancel) {
        return new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                String user = user(call);
                int id = call.intParam(param, -1);
                if (user.isEmpty()) {
                    return State.result(-1, "请登录");
                }
                if (find(list(list), key, id) == null) {
                    return State.result(-1, missing);
                }
                boolean changed = call.path.endsWith(cancel) ? set(marks, user).remove(id) : set(marks, user).add(id);
                return changed ? State.result(0, "") : State.result(-1, "订阅状态未变");
            }
        };
    }

    void albumRoutes() {
        // AlbumDetailBean: the album with one page of its media ("multiMedias").
        route("category/getAlbumDetail", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject a = find(list("albums"), "albumId", call.intParam("albumId", -1));
                if (a == null) {
                    return State.result(-1, "专辑不存在");
                }
                JsonObject data = albumFor(a, user(call));
                data.add("multiMedias", page(media(num(a, "albumId")), call, "pageSize"));
                return State.ok(data);
            }
        });
        ApiServer.Endpoint subscribe = toggle(subscriptions, "albums", "albumId", "albumId", "专辑不存在", "cancelSubscribe");
        route("subscribe/addSubscribe", subscribe);
        route("subscribe/cancelSubscribe", subscribe);
        // AlbumListDataBean: the caller's subscribed albums, named and pictured as the subscription list reads them.
        route("subscribe/findSubscribeListByPage", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonArray out = new JsonArray();
                for (int id : set(subscriptions, user(call))) {
                    JsonObject album = albumFor(find(list("albums"), "albumId", id), user(call));
                    album.add("albumName", album.get("name"));
                    album.addProperty("albumImage", album.has("imageUrl") ? album.get("imageUrl").getAsString() : "");
                    out.add(album);
                }
                return State.ok(page(out, call, "pageSize"));
            }
        });
        // MediaDetailResult: a media's album, its comments and the album's other media.
        route("album/getAudioInfoData", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject m = mediaById(call.intParam("multimediaId", -1));
                if (m == null) {
                    return State.result(-1, "节目不存在");
                }
                JsonObject a = albumFor(find(list("albums"), "albumId", num(m, "albumId")), user(call));
                JsonObject data = new JsonObject();
                data.addProperty("albumName", a.get("name").getAsString());
                data.addProperty("anchorId", num(a, "anchorId"));
                // isFollow is always false: this server keeps no follow state for anchors.
                data.addProperty("isFollow", false);
                JsonArray c = commentsOn(num(m, "multiMediaId"), user(call));
                data.addProperty("commentCount", c.size());
                data.add("comments", c);
                data.add("audios", media(num(m, "albumId")));
                data.add("share", a.get("share"));
                return State.ok(data);
            }
        });
        // MultiMediaResult: a page of the media of a media's album.
        route("album/getAudioListData", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject m = mediaById(call.intParam("multimediaId", -1));
                return m == null ? State.result(-1, "节目不存在") : State.ok(page(media(num(m, "albumId")), call, "pageSize"));
            }
        });
        // GetMultimediaByIdBean: one media.
        route("album/getMultimediaById", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject m = mediaById(call.intParam("multimediaId", -1));
                return m == null ? State.result(-1, "节目不存在") : State.ok(m);
            }
        });
        // AlbumProgramBean: a video's comments, its album's state and the other video albums.
        route("album/getPlayInfoData", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonObject m = mediaById(call.intParam("multimediaId", -1));
                if (m == null) {
                    return State.result(-1, "节目不存在");
                }
                JsonObject a = albumFor(find(list("albums"), "albumId", num(m, "albumId")), user(call));
                JsonObject data = new JsonObject();
                JsonArray c = commentsOn(num(m, "multiMediaId"), user(call));
                data.addProperty("commentCount", c.size());
                data.add("comments", c);
                data.addProperty("subCount", num(a, "subCount"));
                data.addProperty("isSubscribe", a.get("isSubscribe").getAsBoolean());
                // isFollow is always false here too, whoever calls.
                data.addProperty("isFollow", false);
                data.add("share", a.get("share"));
                JsonArray videos = new JsonArray();
                for (JsonElement e : list("albums")) {
                    if (num(e.getAsJsonObject(), "type") == 1) {
                        videos.add(albumFor(e.getAsJsonObject(), user(call)));
                    }
                }
                data.add("videos", videos);
                return State.ok(data);
            }
        });
        // CommentListBean: the most praised comments and a page of all, newest first.
        route("comment/findComments", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonArray all = commentsOn(call.intParam("multimediaId", -1), user(call));
                JsonArray hot = new JsonArray();
                for (JsonElement e : all) {
                    if (num(e.getAsJsonObject(), "likeCount") > 0 && hot.size() < 3) {
                        hot.add(e);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("hotCommentData", hot);
                data.add("pageBean", page(all, call, "pageSize"));
                return State.ok(data);
            }
        });
        // SingleCommentResult: the new comment; its content comes Base64-encoded.
        route("comment/addComment", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                String user = user(call);
                int mediaId = call.intParam("multimediaId", -1);
                String content;
                try {
                    content = new String(java.util.Base64.getMimeDecoder().decode(call.param("content")), StandardCharsets.UTF_8).trim();
                } catch (IllegalArgumentException e) {
                    content = "";
                }
                if (user.isEmpty()) {
                    return State.result(-1, "请登录");
                }
                if (mediaById(mediaId) == null || content.isEmpty()) {
                    return State.result(-1, mediaById(mediaId) == null ? "节目不存在" : "评论内容不能为空");
                }
                JsonObject author = user.matches("\\d+") ? server.state.user(Integer.parseInt(user)) : null;
                JsonObject c = new JsonObject();
                c.addProperty("fmid", comments.size() + 1);
                c.addProperty("multimediaId", mediaId);
                c.addProperty("userName", author != null ? State.plain(author.get("name")) : "用户" + user);
                // A caller whose id is not all digits, or who is unknown to State, gets the name
                // "用户" plus the id, with an empty avatar and sex.
                c.addProperty("avatar", author != null ? author.get("avatar").getAsString() : "");
                c.addProperty("sex", author != null ? author.get("sex").getAsString() : "");
                c.addProperty("content", content);
                c.addProperty("createTime", System.currentTimeMillis());
                comments.add(c);
                return State.ok(comment(c, user));
            }
        });
        route("commentLike/addCommentLike", mark(likes, "已经赞过"));
        route("commentReport/addCommentReport", mark(reports, "已经举报过"));
        // Program subscriptions ("orders") of the caller.
        ApiServer.Endpoint order = toggle(orders, "programs", "fmid", "programId", "节目不存在", "cancelOrderProgram");
        route("program/orderProgram", order);
        route("program/cancelOrderProgram", order);
        // OrderProgramData: a page of OrderProgramEntity.
        route("program/getOrderProgramByPage", new ApiServer.Endpoint() {
            public Object answer(ApiServer.Call call) {
                JsonArray out = new JsonArray();
                for (int id : set(orders, user(call))) {
                    // The playName is the column on air now, or empty, rather than any column the
                    // caller ordered.
                    JsonObject p = program(find(list("programs"), "fmid", id));
                    JsonObject o = new JsonObject();
                    o.addProperty("programId", id);
                    o.addProperty("name", p.get("name").getAsString());
                    o.addProperty("playName", p.has("columnName") ? p.get("columnName").getAsString() : "");
                    o.addProperty("orderNum", num(p, "orderNum"));
                    out.add(o);
                }
                return State.ok(page(out, call, "pageSize"));
            }
        });
    }
}
