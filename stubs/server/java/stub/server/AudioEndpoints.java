package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Live audio: the audio index, categories and their lives, entering and leaving a room (its
 * audience), the anchor's contribution list, and lives started and stopped. Seeded from
 * stubs/server/seed-audio.json (or -Dstub.server.seed.audio).
 */
public final class AudioEndpoints {

    private static final Map<ApiServer, AudioEndpoints> ALL = new WeakHashMap<ApiServer, AudioEndpoints>();

    final State state;
    JsonArray categories = new JsonArray();
    JsonArray banners = new JsonArray();

    private AudioEndpoints(State state) {
        this.state = state;
    }

    /** The audio state of a server. */
    public static AudioEndpoints of(ApiServer server) {
        return ALL.get(server);
    }

    static void register(final ApiServer server) {
        final AudioEndpoints a = new AudioEndpoints(server.state);
        ALL.put(server, a);
        a.seed();

        // AudioIndexResult: data{bannerList, audioCategoryList, audioRecommendList, hotLiveList, audioCategoryRecommendList}.
        server.routes.put("audio/index", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return State.ok(a.index());
            }
        });

        // LiveVideoClassifyBean: data[{childrenCategory, name}].
        server.routes.put("audio/category/getAudioChildrenCategory", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject c = a.category(call.intParam("categoryId", -1));
                return c == null ? State.result(-1, "分类不存在") : State.ok(c.get("children"));
            }
        });

        // LiveBean: data{content[NewestLiveListEntity]}, one page of a sub-category's lives.
        server.routes.put("audio/category/getAudioListInfo", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                int child = call.intParam("childrenCategory", 0);
                int page = Math.max(1, call.intParam("currentPage", 1));
                int size = Math.max(1, call.intParam("pageSize", 20));
                JsonArray all = new JsonArray();
                for (JsonObject live : a.state.lives("audio")) {
                    if (live.get("childrenCategory").getAsInt() == child && live.get("status").getAsInt() != 0) {
                        all.add(a.view(live));
                    }
                }
                JsonArray content = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    content.add(all.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("content", content);
                return State.ok(data);
            }
        });

        // LiveLoginBean: data{columnList, nowVisitNum, follow}. The caller joins the audience.
        server.routes.put("live/loginLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = a.state.live(call.intParam("liveId", -1), "audio");
                if (live == null || live.get("status").getAsInt() == 0) {
                    return State.result(-1, "直播不存在");
                }
                String userId = call.headers.containsKey("userid") ? call.headers.get("userid") : "";
                JsonObject viewer = a.state.user(parse(userId));
                if (viewer != null) {
                    a.join(live, parse(userId));
                }
                JsonObject data = new JsonObject();
                data.add("columnList", a.view(live));
                data.addProperty("nowVisitNum", live.getAsJsonArray("audience").size());
                data.addProperty("follow", AccountEndpoints.follows(a.state, viewer, live.get("anchorId").getAsInt()));
                JsonObject answer = State.ok(data);
                // The anchor's room reads the same answer as LoginOutMeEntity: response{liveSet, anchorSet}.
                JsonObject response = new JsonObject();
                response.add("liveSet", a.view(live));
                response.add("anchorSet", State.publicView(a.state.user(live.get("anchorId").getAsInt())));
                answer.add("response", response);
                return answer;
            }
        });

        // The caller leaves the audience of the live (columnId).
        server.routes.put("live/logoutLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = a.state.live(call.intParam("columnId", -1), "audio");
                if (live == null) {
                    return State.result(-1, "直播不存在");
                }
                String userId = call.headers.containsKey("userid") ? call.headers.get("userid") : "";
                live.getAsJsonArray("audience").remove(new JsonPrimitive(parse(userId)));
                return State.result(0, "");
            }
        });

        // ShareBean: data{title, message, avatar, url} of an audio live, for the share sheet.
        server.routes.put("live/share.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = a.state.live(call.intParam("liveId", -1), "audio");
                JsonObject anchor = a.state.user(live.get("anchorId").getAsInt());
                return State.share(server, call, live, live.get("title").getAsString(), State.plain(anchor.get("name")),
                        anchor.has("avatar") ? anchor.get("avatar") : new JsonPrimitive(""));
            }
        });

        // The cover of a new live (multipart "image"): LiveAudioUploadBean, data = the image's URL.
        server.routes.put("audio/upload", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                if (call.param("image").isEmpty()) {
                    return State.result(-1, "没有图片");
                }
                JsonObject r = State.result(0, "");
                r.addProperty("data", server.base() + "audio/cover/" + System.nanoTime() + "-" + call.param("image"));
                return r;
            }
        });

        // Starts an audio live of the user (msisdn + captcha): StartLiveDataBean, data{column: ColumnEntity, user}.
        server.routes.put("audio/startLive", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = a.state.userByMsisdn(call.param("msisdn"));
                if (user == null || !user.get("captcha").getAsString().equals(call.param("captcha"))) {
                    return State.result(-1, "请登录");
                }
                // The app sends the title Base64-encoded.
                String title;
                try {
                    title = new String(java.util.Base64.getDecoder().decode(call.param("name").trim()), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    return State.result(-1, "标题格式错误");
                }
                if (title.trim().isEmpty()) {
                    return State.result(-1, "请输入直播标题");
                }
                String[] children = call.param("audioChildrenCategorys").split(",");
                JsonObject live = a.start(user.get("fmid").getAsInt(), title, call.param("image"), parse(children[0]));
                return State.startedLive(live, live.get("title"), user,
                        "fmid", "anchorId", "chatroomAddr", "rtmpLiveUrls", "thumbnail", "createTime");
            }
        });

        // Ends the live (columnId) of the anchor whose session token is the captcha: MyLiveEntity,
        // response{playTime, endTime, bamboTotal, audienceTotalNum}.
        server.routes.put("live/stopLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = a.state.live(call.intParam("columnId", -1), "audio");
                JsonObject anchor = live == null ? null : a.state.user(live.get("anchorId").getAsInt());
                if (anchor == null || !anchor.get("captcha").getAsString().equals(call.param("captcha"))) {
                    return State.result(-1, "无权结束此直播");
                }
                a.stop(live);
                JsonObject response = new JsonObject();
                response.add("playTime", live.get("createTime"));
                response.add("endTime", live.get("modifyTime"));
                response.addProperty("bamboTotal", 0);
                response.add("audienceTotalNum", live.get("visitors"));
                JsonObject r = State.result(0, "");
                r.add("response", response);
                return r;
            }
        });
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void seed() {
        File file = new File(System.getProperty("stub.server.seed.audio", "stubs/server/seed-audio.json"));
        if (!file.isFile()) {
            return;
        }
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        categories = root.getAsJsonArray("categories");
        banners = root.getAsJsonArray("banners");
        for (JsonElement e : root.getAsJsonArray("anchors")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject u = state.createUser(seed.get("msisdn").getAsString());
            for (String k : new String[]{"name", "sex", "signature"}) {
                u.addProperty(k, k.equals("sex") ? seed.get(k).getAsString() : State.base64(seed.get(k).getAsString()));
            }
            u.addProperty("type", 1);
        }
        for (JsonElement e : root.getAsJsonArray("lives")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject anchor = state.userByMsisdn(seed.get("anchor").getAsString());
            JsonObject live = start(anchor.get("fmid").getAsInt(), seed.get("title").getAsString(),
                    seed.get("image").getAsString(), seed.get("childrenCategory").getAsInt());
            live.addProperty("recommend", seed.get("recommend").getAsBoolean());
            if (seed.get("status").getAsInt() == 2) {
                live.addProperty("createTime", System.currentTimeMillis() - seed.get("minutes").getAsLong() * 60000L);
                stop(live);
            }
        }
    }

    /** A new live of the anchor, on air. */
    JsonObject start(int anchorId, String title, String image, int childrenCategory) {
        JsonObject live = state.newLive("audio");
        int id = live.get("liveId").getAsInt();
        live.addProperty("anchorId", anchorId);
        live.addProperty("title", title);
        live.addProperty("image", image);
        live.addProperty("thumbnail", image);
        live.addProperty("childrenCategory", childrenCategory);
        live.addProperty("status", 1);
        live.addProperty("streamId", "audio" + id);
        live.addProperty("rtmpLiveUrls", "rtmp://127.0.0.1/live/audio" + id);
        live.addProperty("chatroomAddr", state.room("live" + id));
        live.addProperty("createTime", System.currentTimeMillis());
        live.addProperty("modifyTime", System.currentTimeMillis());
        live.addProperty("recommend", false);
        live.add("audience", new JsonArray());
        live.addProperty("visitors", 0);
        return live;
    }

    /** Ends the live: it stays as a recording (status 2). */
    public void stop(JsonObject live) {
        live.addProperty("status", 2);
        live.addProperty("modifyTime", System.currentTimeMillis());
        live.addProperty("recordAddr", "http://127.0.0.1/record/" + live.get("streamId").getAsString() + ".mp3");
        live.add("audience", new JsonArray());
    }

    void join(JsonObject live, int userId) {
        JsonArray audience = live.getAsJsonArray("audience");
        if (!audience.contains(new JsonPrimitive(userId))) {
            audience.add(userId);
            live.addProperty("visitors", live.get("visitors").getAsInt() + 1);
        }
    }

    /** The live as NewestLiveListEntity reads it, with its anchor's fields. */
    JsonObject view(JsonObject live) {
        JsonObject v = live.deepCopy();
        v.remove("audience");
        v.remove("visitors");
        v.remove("recommend");
        JsonObject anchor = state.user(live.get("anchorId").getAsInt());
        v.addProperty("liveStatus", live.get("status").getAsInt());
        v.addProperty("audienceNowNum", live.getAsJsonArray("audience").size());
        v.addProperty("audienceTotalNum", live.get("visitors").getAsInt());
        // The entity Base64-decodes title, name, nick and signature.
        v.addProperty("title", State.base64(live.get("title").getAsString()));
        v.addProperty("userName", State.plain(anchor.get("name")));
        v.add("nick", anchor.get("name"));
        v.add("name", anchor.get("name"));
        v.add("avatar", anchor.get("avatar"));
        v.add("gender", anchor.get("sex"));
        v.addProperty("signature", anchor.has("signature") ? anchor.get("signature").getAsString() : "");
        v.add("coinBalance", anchor.get("coinTotal"));
        v.add("coinTotal", anchor.get("coinTotal"));
        return v;
    }


    JsonObject category(int id) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject index() {
        JsonObject data = new JsonObject();
        data.add("bannerList", banners);
        JsonArray cats = new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray children = (JsonArray) c.remove("children");
            cats.add(c);
            if (c.get("type").getAsInt() != 1) {
                continue;
            }
            JsonArray infos = new JsonArray();
            for (JsonObject live : state.lives("audio")) {
                for (JsonElement ch : children) {
                    if (ch.getAsJsonObject().get("childrenCategory").getAsInt() == live.get("childrenCategory").getAsInt()
                            && live.get("status").getAsInt() != 0) {
                        infos.add(info(live));
                    }
                }
            }
            JsonObject section = new JsonObject();
            section.add("categoryName", c.get("name"));
            section.add("recommendInfoList", infos);
            sections.add(section);
        }
        data.add("audioCategoryList", cats);
        JsonArray recommend = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonObject live : state.lives("audio")) {
            if (live.get("recommend").getAsBoolean() && live.get("status").getAsInt() != 0) {
                JsonObject r = info(live);
                r.addProperty("userName", State.plain(state.user(live.get("anchorId").getAsInt()).get("name")));
                JsonArray names = new JsonArray();
                for (JsonElement e : categories) {
                    for (JsonElement ch : e.getAsJsonObject().getAsJsonArray("children")) {
                        if (ch.getAsJsonObject().get("childrenCategory").getAsInt() == live.get("childrenCategory").getAsInt()) {
                            names.add(ch);
                        }
                    }
                }
                r.add("audioChildrenCategoryList", names);
                recommend.add(r);
            }
            if (live.get("status").getAsInt() == 1) {
                hot.add(info(live));
            }
        }
        data.add("audioRecommendList", recommend);
        data.add("hotLiveList", hot);
        data.add("audioCategoryRecommendList", sections);
        return data;
    }

    private static JsonObject info(JsonObject live) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"liveId", "title", "image"}) {
            r.add(k, live.get(k));
        }
        r.add("liveStatus", live.get("status"));
        return r;
    }
}
