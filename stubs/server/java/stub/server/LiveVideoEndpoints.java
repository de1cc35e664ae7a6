package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Video lives: the video home (video/index), the hall and category lists, entering and leaving a
 * live (live/loginLive.json, logoutLive.json). Lives are NewestLiveListEntity records, newest first,
 * seeded from stubs/server/seed-livevideo.json.
 */
public final class LiveVideoEndpoints {

    private static final Map<ApiServer, LiveVideoEndpoints> BY_SERVER = new HashMap<ApiServer, LiveVideoEndpoints>();

    /** liveId -> the user ids in the room now. */
    public final Map<Integer, Set<String>> audience = new HashMap<Integer, Set<String>>();
    final JsonArray banners = new JsonArray();
    final JsonArray categories = new JsonArray();
    private final State state;

    private LiveVideoEndpoints(State state) {
        this.state = state;
    }

    public static LiveVideoEndpoints of(ApiServer server) {
        return BY_SERVER.get(server);
    }

    /** A live of the anchor as the app's NewestLiveListEntity; status 1 is on air, 2 ended. */
    public JsonObject newLive(JsonObject anchor, String title, int childrenCategory) {
        JsonObject l = state.newLive("video");
        int id = l.get("fmid").getAsInt();
        for (String k : new String[]{"userId", "anchorId"}) {
            l.addProperty(k, anchor.get("fmid").getAsInt());
        }
        // Names, title and signature travel in Base64, as the entity's getters read them (the
        // users' are kept so).
        for (String k : new String[]{"nick", "name", "userName"}) {
            l.add(k, anchor.get("name"));
        }
        l.add("avatar", anchor.get("avatar"));
        l.add("gender", anchor.get("sex"));
        l.addProperty("signature", anchor.has("signature") ? anchor.get("signature").getAsString() : "");
        l.addProperty("title", State.base64(title));
        l.addProperty("thumbnail", "");
        l.addProperty("image", "");
        l.addProperty("childrenCategory", childrenCategory);
        l.addProperty("status", 1);
        l.addProperty("liveStatus", 1);
        l.addProperty("streamId", "live-" + id);
        l.addProperty("rtmpLiveUrls", "rtmp://127.0.0.1/live/live-" + id);
        l.addProperty("flvLiveUrls", "http://127.0.0.1/live/live-" + id + ".flv");
        l.addProperty("hlsLiveUrls", "http://127.0.0.1/live/live-" + id + ".m3u8");
        l.addProperty("recordAddr", "");
        l.addProperty("chatroomAddr", state.room("live" + id));
        l.addProperty("location", "");
        for (String k : new String[]{"audienceNowNum", "audienceTotalNum", "coinTotal", "bamboTotal"}) {
            l.addProperty(k, 0);
        }
        long now = System.currentTimeMillis();
        l.addProperty("createTime", now);
        l.addProperty("modifyTime", now);
        audience.put(id, new HashSet<String>());
        return l;
    }


    /** Ends a live: its recording becomes the replay. */
    public void end(JsonObject live) {
        live.addProperty("status", 2);
        live.addProperty("liveStatus", 2);
        live.addProperty("recordAddr", "http://127.0.0.1/record/" + live.get("streamId").getAsString() + ".mp4");
        live.addProperty("modifyTime", System.currentTimeMillis());
        audience.get(live.get("fmid").getAsInt()).clear();
        live.addProperty("audienceNowNum", 0);
    }

    public JsonObject live(int id) {
        return state.live(id, "video");
    }

    /** The video lives, newest first. */
    public List<JsonObject> lives() {
        List<JsonObject> out = state.lives("video");
        java.util.Collections.reverse(out);
        return out;
    }

    /** A page as NewesLiveListBean: content, currentPage, totalPage. */
    static JsonObject page(List<JsonObject> all, ApiServer.Call call) {
        int size = Math.max(1, call.intParam("pageSize", 20));
        int current = Math.max(1, call.intParam("currentPage", 1));
        JsonArray content = new JsonArray();
        for (int i = (current - 1) * size; i < all.size() && i < current * size; i++) {
            content.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("currentPage", current);
        page.addProperty("totalPage", (all.size() + size - 1) / size);
        return page;
    }

    private void load() throws java.io.IOException {
        File seed = new File("stubs/server/seed-livevideo.json");
        if (!seed.isFile()) {
            return;
        }
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("anchors")) {
            JsonObject u = state.createUser(e.getAsJsonObject().get("msisdn").getAsString());
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                u.add(f.getKey(), f.getKey().matches("name|signature")
                        ? new JsonPrimitive(State.base64(f.getValue().getAsString())) : f.getValue());
            }
        }
        banners.addAll(root.getAsJsonArray("banners"));
        categories.addAll(root.getAsJsonArray("categories"));
        for (JsonElement e : root.getAsJsonArray("events")) {
            event(e.getAsJsonObject());
        }
        JsonArray seeded = root.getAsJsonArray("lives");
        for (int i = seeded.size() - 1; i >= 0; i--) {
            JsonObject s = seeded.get(i).getAsJsonObject();
            JsonObject l = newLive(state.userByMsisdn(s.get("anchor").getAsString()),
                    s.get("title").getAsString(), s.get("childrenCategory").getAsInt());
            for (String k : new String[]{"location", "audienceTotalNum", "coinTotal"}) {
                l.add(k, s.get(k));
            }
            if (s.get("status").getAsInt() == 2) {
                end(l);
                l.addProperty("createTime", l.get("modifyTime").getAsLong() - 1000L * s.get("durationSeconds").getAsLong());
            }
        }
    }

    /** An event live as the app's LiveEventData: its cameras, each live (2) or with its replay (5). */
    private JsonObject event(JsonObject seed) {
        int id = seed.get("activityId").getAsInt();
        JsonObject ev = state.newLive("event");
        ev.addProperty("activityId", id);
        ev.add("anchorId", state.userByMsisdn(seed.get("anchor").getAsString()).get("fmid"));
        ev.addProperty("chatRoomAddr", state.room("event" + id));
        for (String k : new String[]{"title", "thumb", "enableChat", "enableGift", "enableRedpacket"}) {
            ev.add(k, seed.get(k));
        }
        ev.add("preThumb", seed.get("thumb"));
        long start = System.currentTimeMillis() + 60000L * seed.get("startInMinutes").getAsLong();
        ev.addProperty("startTime", start);
        ev.addProperty("endTime", start + 60000L * seed.get("durationMinutes").getAsLong());
        ev.addProperty("audienceTotalNum", 0);
        ev.addProperty("status", 2);
        JsonArray cameras = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("cameras")) {
            JsonObject cam = c.getAsJsonObject().deepCopy();
            String stream = "event-" + id + "-" + cam.get("cameraId").getAsInt();
            cam.addProperty("activityId", id);
            cam.addProperty("thumb", "");
            cam.addProperty("dynamicThumb", "");
            cam.addProperty("rtmpPlayUrl", "rtmp://127.0.0.1/live/" + stream);
            cam.addProperty("hlsPlayUrl", "http://127.0.0.1/live/" + stream + ".m3u8");
            cam.addProperty("flvPlayUrl", "http://127.0.0.1/live/" + stream + ".flv");
            cam.addProperty("rtmpPushUrl", "rtmp://127.0.0.1/publish/" + stream);
            boolean replay = cam.get("status").getAsInt() >= 5;
            cam.addProperty("recordAddrM3U8", replay ? "http://127.0.0.1/record/" + stream + ".m3u8" : "");
            cam.addProperty("recordAddrMP4", replay ? "http://127.0.0.1/record/" + stream + ".mp4" : "");
            cameras.add(cam);
        }
        ev.add("cameraDataList", cameras);
        // The anchor's own list of events to push (ActivityLiveListBean).
        JsonObject mine = new JsonObject();
        for (String k : new String[]{"startTime", "liveId", "chatRoomAddr", "cameraDataList"}) {
            mine.add(k, ev.get(k));
        }
        mine.addProperty("preNotify", 0);
        state.user(ev.get("anchorId").getAsInt()).getAsJsonArray("activityLiveList").add(mine);
        return ev;
    }

    public JsonObject event(int activityId) {
        for (JsonObject e : state.lives("event")) {
            if (e.get("activityId").getAsInt() == activityId) {
                return e;
            }
        }
        return null;
    }

    static void register(final ApiServer server) {
        final LiveVideoEndpoints lv = new LiveVideoEndpoints(server.state);
        BY_SERVER.put(server, lv);
        try {
            lv.load();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }

        // LiveVideoBean: data{bannerList, videoCategoryList, videoHotUserList, activityLiveList}.
        server.routes.put("video/index", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject data = new JsonObject();
                data.add("bannerList", lv.banners);
                JsonArray cats = new JsonArray();
                for (JsonElement c : lv.categories) {
                    JsonObject v = c.getAsJsonObject().deepCopy();
                    v.remove("children");
                    cats.add(v);
                }
                data.add("videoCategoryList", cats);
                // The hot anchors: those on air now.
                JsonArray hot = new JsonArray();
                for (JsonObject l : lv.lives()) {
                    if (l.get("status").getAsInt() == 1) {
                        JsonObject h = new JsonObject();
                        h.add("userId", l.get("anchorId"));
                        h.addProperty("name", State.plain(lv.state.user(l.get("anchorId").getAsInt()).get("name")));
                        h.add("avatar", l.get("avatar"));
                        hot.add(h);
                    }
                }
                data.add("videoHotUserList", hot);
                JsonArray activities = new JsonArray();
                for (JsonObject e : lv.state.lives("event")) {
                    JsonObject a = new JsonObject();
                    a.add("activityId", e.get("activityId"));
                    a.add("thumb", e.get("thumb"));
                    activities.add(a);
                }
                data.add("activityLiveList", activities);
                return State.ok(data);
            }
        });

        ApiServer.Endpoint hall = new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                return State.ok(page(lv.lives(), call));
            }
        };
        server.routes.put("video/findVideoListByPage", hall);
        server.routes.put("live/newestLiveList.json", hall);

        // LiveVideoClassifyBean: data is the sub-categories {childrenCategory, name} of the category.
        server.routes.put("video/category/getVideoChildrenCategory", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                for (JsonElement c : lv.categories) {
                    if (c.getAsJsonObject().get("categoryId").getAsString().equals(call.param("categoryId"))) {
                        return State.ok(c.getAsJsonObject().get("children"));
                    }
                }
                return State.result(-1, "分类不存在");
            }
        });

        server.routes.put("video/category/getVideoListInfo", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                List<JsonObject> in = new ArrayList<JsonObject>();
                for (JsonObject l : lv.lives()) {
                    if (l.get("childrenCategory").getAsString().equals(call.param("childrenCategory"))) {
                        in.add(l);
                    }
                }
                return State.ok(page(in, call));
            }
        });

        // LiveLoginBean: data{columnList (the live), nowVisitNum, follow}. The viewer is the userId header.
        server.routes.put("live/loginLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject l = lv.live(call.intParam("liveId", -1));
                if (l == null) {
                    return State.result(-1, "直播不存在");
                }
                String viewer = call.headers.containsKey("userid") ? call.headers.get("userid") : "0";
                if (l.get("status").getAsInt() == 1 && lv.audience.get(l.get("fmid").getAsInt()).add(viewer)) {
                    l.addProperty("audienceNowNum", lv.audience.get(l.get("fmid").getAsInt()).size());
                    l.addProperty("audienceTotalNum", l.get("audienceTotalNum").getAsInt() + 1);
                }
                JsonObject data = new JsonObject();
                data.add("columnList", l);
                data.add("nowVisitNum", l.get("audienceTotalNum"));
                data.addProperty("follow", AccountEndpoints.follows(lv.state, lv.state.user(AudioEndpoints.parse(viewer)),
                        l.get("anchorId").getAsInt()));
                return State.ok(data);
            }
        });

        // LiveEventResult: data is the event (LiveEventData).
        server.routes.put("video/activity/findVideoActivityByActivityId", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject ev = lv.event(call.intParam("activityId", -1));
                return ev == null ? State.result(-1, "活动不存在") : State.ok(ev);
            }
        });

        // The push screen asks whether the event may still go live: status 3 once it has ended.
        server.routes.put("video/activity/findVideoActivityInfo", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject ev = lv.event(call.intParam("activityId", -1));
                if (ev == null) {
                    return State.result(-1, "活动不存在");
                }
                JsonObject info = ev.deepCopy();
                info.addProperty("status", System.currentTimeMillis() > ev.get("endTime").getAsLong() ? 3 : 2);
                return State.ok(info);
            }
        });

        // StartDianTaiLiveDataBean: data{programList{anchorId, chatroomAddr, fmid, videoPublishAddr}, user}.
        // Only the station host whose programme it is (the userId header) may take it live.
        server.routes.put("program/startLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject host = lv.state.user(Integer.parseInt(call.headers.containsKey("userid") ? call.headers.get("userid") : "0"));
                int programId = call.intParam("programId", 0);
                if (host == null || programId == 0 || host.get("programId").getAsInt() != programId) {
                    return State.result(-1, "没有直播权限");
                }
                JsonObject l = lv.newLive(host, "节目直播" + programId, 0);
                JsonObject program = new JsonObject();
                program.add("anchorId", l.get("anchorId"));
                program.add("chatroomAddr", l.get("chatroomAddr"));
                program.add("fmid", l.get("fmid"));
                program.addProperty("videoPublishAddr", "rtmp://127.0.0.1/publish/" + l.get("streamId").getAsString());
                JsonObject data = new JsonObject();
                data.add("programList", program);
                data.add("user", State.publicView(host));
                return State.ok(data);
            }
        });

        // The live cover: the file is kept by name, its address answered as LiveAudioUploadBean's data.
        server.routes.put("video/upload", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String file = call.param("image");
                if (file.isEmpty()) {
                    return State.result(-1, "没有图片");
                }
                JsonObject r = State.result(0, "");
                r.addProperty("data", "http://127.0.0.1/cover/" + file);
                return r;
            }
        });

        // StartLiveDataBean: data{column (ColumnEntity, videoAddr is where to push), user}.
        server.routes.put("video/startLive", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject anchor = lv.state.userByMsisdn(call.param("msisdn"));
                if (anchor == null || !anchor.get("captcha").getAsString().equals(call.param("captcha"))) {
                    return State.result(-1, "请重新登录");
                }
                String category = call.param("audioChildrenCategorys").split(",")[0];
                JsonObject l = lv.newLive(anchor, new String(java.util.Base64.getDecoder().decode(call.param("name")),
                        StandardCharsets.UTF_8), category.isEmpty() ? 0 : Integer.parseInt(category));
                l.addProperty("thumbnail", call.param("image"));
                l.addProperty("location", "1".equals(call.param("isAllowLocation"))
                        ? call.param("latitude") + "," + call.param("longitude") : "");
                l.addProperty("liveStatus", 0);
                return State.startedLive(l, new JsonPrimitive(call.param("name")), anchor, "fmid", "anchorId",
                        "chatroomAddr", "rtmpLiveUrls", "hlsLiveUrls", "flvLiveUrls", "thumbnail", "createTime");
            }
        });

        // The anchor's stream is up: the live shows as on air.
        server.routes.put("live/livePublishStream.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject l = lv.live(call.intParam("liveId", -1));
                if (l == null || l.get("anchorId").getAsInt() != call.intParam("userId", -1)) {
                    return State.result(-1, "直播不存在");
                }
                l.addProperty("liveStatus", 1);
                return State.result(0, "");
            }
        });

        server.routes.put("live/updateHeartbeat.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject l = lv.live(call.intParam("liveId", -1));
                if (l == null) {
                    return State.result(-1, "直播不存在");
                }
                l.addProperty("heartBeat", System.currentTimeMillis());
                return State.result(0, "");
            }
        });

        // StopLiveBean: data{playTime, endTime, bamboTotal, audienceTotalNum}; the anchor's token is the captcha.
        server.routes.put("live/stopLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject l = lv.live(call.intParam("columnId", -1));
                JsonObject anchor = l == null ? null : lv.state.user(l.get("anchorId").getAsInt());
                if (anchor == null || !anchor.get("captcha").getAsString().equals(call.param("captcha"))) {
                    return State.result(-1, "直播不存在");
                }
                if (l.get("status").getAsInt() == 1) {
                    lv.end(l);
                }
                JsonObject data = new JsonObject();
                data.add("playTime", l.get("createTime"));
                data.add("endTime", l.get("modifyTime"));
                data.add("bamboTotal", l.get("bamboTotal"));
                data.add("audienceTotalNum", l.get("audienceTotalNum"));
                return State.ok(data);
            }
        });

        server.routes.put("live/logoutLive.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject l = lv.live(call.intParam("columnId", -1));
                if (l == null) {
                    return State.result(-1, "直播不存在");
                }
                Set<String> in = lv.audience.get(l.get("fmid").getAsInt());
                in.remove(call.headers.containsKey("userid") ? call.headers.get("userid") : "0");
                l.addProperty("audienceNowNum", in.size());
                return State.result(0, "");
            }
        });
    }
}
