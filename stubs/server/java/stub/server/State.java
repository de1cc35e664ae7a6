package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in knows: config entries, users (with their session token, the "captcha"),
 * issued SMS codes and received probe reports. Seeded from stubs/server/seed.json, or the file
 * named by -Dstub.server.seed.
 */
public class State {

    public final List<JsonObject> config = new ArrayList<JsonObject>();
    public final Map<Integer, JsonObject> users = new LinkedHashMap<Integer, JsonObject>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final List<String> probeReports = new ArrayList<String>();
    /** Open-API platforms: appId -> sign key (the channel the app gives the galdeza helper). */
    public final Map<String, String> platforms = new HashMap<String, String>();
    /** Play ids (vId / channelId) -> media URL. */
    public final Map<String, String> media = new HashMap<String, String>();
    /** Follows: user fmid -> the fmids that user follows, in order. */
    public final Map<Integer, java.util.Set<Integer>> follows = new HashMap<Integer, java.util.Set<Integer>>();
    /** Blacklists: user fmid -> the fmids that user blocked. */
    public final Map<Integer, java.util.Set<Integer>> blacklist = new HashMap<Integer, java.util.Set<Integer>>();
    /** Reports received: reporter, reported user and reason. */
    public final List<JsonObject> reports = new ArrayList<JsonObject>();
    /** Anchor verification requests by user fmid: the form, isChecked (0 pending, 1 passed, 2 refused) and reason. */
    public final Map<Integer, JsonObject> anchorChecks = new HashMap<Integer, JsonObject>();
    /**
     * Every live by id, whichever area made it, its "kind" naming the area: "audio" (AudioEndpoints'
     * fields), "video" (NewestLiveListEntity), "event" (LiveEventData) and "past" (a live an anchor
     * had before, NewestLiveListEntity, shown in his history only).
     */
    public final Map<Integer, JsonObject> lives = new LinkedHashMap<Integer, JsonObject>();
    /** Gifts given, newest first: sender (from), receiver (to) and price. */
    public final List<JsonObject> gifts = new ArrayList<JsonObject>();
    private int nextFmid = 10001;
    private int nextLiveId = 501;
    private final SecureRandom random = new SecureRandom();
    private final String run = Long.toHexString(System.nanoTime());

    static State load() throws java.io.IOException {
        State s = new State();
        File seed = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        if (!seed.isFile()) {
            return s;
        }
        JsonObject root = JsonParser.parseString(
                new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (root.has("config")) {
            for (JsonElement e : root.getAsJsonArray("config")) {
                JsonObject c = e.getAsJsonObject();
                // A structured additionData (the type 13 version entry) is sent as JSON text.
                if (c.has("additionData") && !c.get("additionData").isJsonPrimitive()) {
                    c.addProperty("additionData", c.get("additionData").toString());
                }
                c.addProperty("fmid", s.config.size() + 1);
                c.addProperty("enabled", 1);
                s.config.add(c);
            }
        }
        if (root.has("users")) {
            for (JsonElement e : root.getAsJsonArray("users")) {
                JsonObject u = s.createUser(e.getAsJsonObject().get("msisdn").getAsString());
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    // Ids and the session token are the stand-in's own.
                    if (f.getKey().matches("name|signature")) {
                        u.addProperty(f.getKey(), base64(f.getValue().getAsString()));
                    } else if (!f.getKey().matches("fmid|userId|captcha")) {
                        u.add(f.getKey(), f.getValue());
                    }
                }
            }
        }
        for (String key : new String[]{"platforms", "media"}) {
            if (root.has(key)) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject(key).entrySet()) {
                    (key.equals("media") ? s.media : s.platforms).put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return s;
    }

    /**
     * The galdeza sign: MD5, upper-case, of the key-sorted non-empty params but sign, joined as
     * k=v&..., plus "&key=" and the platform's key. Returns what is wrong, or null.
     */
    public String checkSign(Map<String, String> params) {
        String key = platforms.get(params.get("appId") == null ? "" : params.get("appId"));
        if (key == null) {
            return "unknown appId";
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new java.util.TreeMap<String, String>(params).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        text.append("&key=").append(key);
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString().equals(params.get("sign")) ? null : "bad sign";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject user(int fmid) {
        return users.get(fmid);
    }

    public JsonObject userByMsisdn(String msisdn) {
        for (JsonObject u : users.values()) {
            if (msisdn.equals(u.get("msisdn").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** A user as the session fields of the app's UserEntity; its captcha is its session token. */
    public JsonObject createUser(String msisdn) {
        int fmid = nextFmid++;
        JsonObject u = new JsonObject();
        u.addProperty("fmid", fmid);
        u.addProperty("userId", fmid);
        u.addProperty("msisdn", msisdn);
        u.addProperty("captcha", token(fmid));
        u.addProperty("name", base64("用户" + msisdn.substring(Math.max(0, msisdn.length() - 4))));
        u.addProperty("avatar", "");
        u.addProperty("sex", "");
        u.addProperty("type", 1);
        u.addProperty("programId", 0);
        u.addProperty("chineseCoin", 0);
        u.addProperty("coinTotal", 0);
        u.addProperty("meCoinTotal", 0);
        u.addProperty("fansCount", 0);
        u.addProperty("followerCount", 0);
        u.addProperty("likeCount", 0);
        u.addProperty("liveCount", 0);
        u.addProperty("exp", 0);
        u.addProperty("createTime", System.currentTimeMillis());
        u.add("activityLiveList", new JsonArray());
        u.add("thirdlist", new JsonArray());
        users.put(fmid, u);
        registerXmpp(String.valueOf(fmid), u.get("captcha").getAsString());
        return u;
    }

    /**
     * The app logs in to XMPP with fmid and captcha: the account is made with the command in
     * -Dstub.xmpp.register (e.g. "prosodyctl register %1$s fm.localhost %2$s"), when given.
     */
    private static void registerXmpp(String user, String password) {
        String command = System.getProperty("stub.xmpp.register");
        if (command == null || command.trim().isEmpty()) {
            return;
        }
        try {
            new ProcessBuilder(String.format(command, user, password).trim().split("\\s+"))
                    .inheritIO().start().waitFor();
        } catch (Exception e) {
            System.err.println("[api stand-in] XMPP account " + user + " not made: " + e);
        }
    }

    /** A new live of this kind in {@link #lives}, with its id (liveId and fmid) from one count for all kinds. */
    synchronized JsonObject newLive(String kind) {
        JsonObject live = new JsonObject();
        live.addProperty("liveId", nextLiveId);
        live.addProperty("fmid", nextLiveId);
        live.addProperty("kind", kind);
        lives.put(nextLiveId++, live);
        return live;
    }

    /** A chat room's address on prosody's conference host, of its own per run (runs share prosody). */
    String room(String name) {
        return name + "-" + run + "@conference.fm.localhost";
    }

    /** The live with this id if it is of this kind, else null. */
    public JsonObject live(int id, String kind) {
        JsonObject live = lives.get(id);
        return live != null && live.get("kind").getAsString().equals(kind) ? live : null;
    }

    /** The lives of this kind, in the order made. */
    public List<JsonObject> lives(String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject live : lives.values()) {
            if (live.get("kind").getAsString().equals(kind)) {
                out.add(live);
            }
        }
        return out;
    }

    /** The user whose id and session token these are, or null. */
    public JsonObject session(String userId, String captcha) {
        try {
            JsonObject u = users.get(Integer.parseInt(userId.trim()));
            return u != null && u.get("captcha").getAsString().equals(captcha) ? u : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Issues a new 4-digit code (the app takes 4 digits) for the phone, replacing any earlier one. */
    public String newSmsCode(String msisdn) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(msisdn, code);
        return code;
    }

    /** Names and signatures travel Base64-encoded, as the app sends them and its UserEntity reads them. */
    public static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The plain text of a name or signature kept Base64-encoded. */
    public static String plain(JsonElement text) {
        return new String(java.util.Base64.getDecoder().decode(text.getAsString()), StandardCharsets.UTF_8);
    }

    /**
     * The same for a user number in every run: runs sharing one prosody number their users alike,
     * and each makes its users' XMPP accounts with these as passwords.
     */
    private static String token(int fmid) {
        return Long.toHexString(new java.util.Random(fmid).nextLong() & Long.MAX_VALUE);
    }

    /** A user as others see it: no phone number and no session token. */
    public static JsonObject publicView(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("captcha");
        v.remove("msisdn");
        v.remove("thirdlist");
        return v;
    }

    /** StartLiveDataBean: data{column (ColumnEntity of the new live, videoAddr is where to push), user}. */
    static Object startedLive(JsonObject live, JsonElement name, JsonObject anchor, String... keys) {
        JsonObject column = new JsonObject();
        for (String k : keys) {
            column.add(k, live.get(k));
        }
        column.add("name", name);
        column.addProperty("videoAddr", "rtmp://127.0.0.1/publish/" + live.get("streamId").getAsString());
        JsonObject data = new JsonObject();
        data.add("column", column);
        data.add("user", publicView(anchor));
        return ok(data);
    }

    /** ShareBean: data{title, message, avatar, url} of a live, for the share sheet and the go-live share. */
    static Object share(ApiServer server, ApiServer.Call call, JsonObject live, String title, String anchorName, JsonElement avatar) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("message", anchorName + "正在直播，快来收听");
        data.add("avatar", avatar);
        data.addProperty("url", server.base() + "share/live?liveId=" + live.get("liveId").getAsInt()
                + "&userId=" + call.param("userId"));
        return ok(data);
    }

    /** The BaseBean fields every answer carries. */
    public static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("serverTime", System.currentTimeMillis());
        return r;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject r = result(0, "");
        r.add("data", data);
        return r;
    }
}
