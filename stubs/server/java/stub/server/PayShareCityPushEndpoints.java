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
 * Recharge and pay gateway, share, city search and the live a push opens. Seeded from
 * stubs/server/seed-pay-share-city-push.json (cities, lives, recharge prices).
 */
final class PayShareCityPushEndpoints {

    final JsonArray cities = new JsonArray();
    final Map<Integer, JsonObject> lives = new LinkedHashMap<Integer, JsonObject>();
    final JsonArray prices = new JsonArray();

    static void register(ApiServer server) {
        final PayShareCityPushEndpoints self = new PayShareCityPushEndpoints();
        self.load();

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

        // The push opens a live: PushLiveCallback reads the NewestLiveListEntity itself, unwrapped.
        server.routes.put("live/getLiveInfo.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject live = self.lives.get(call.intParam("liveId", -1));
                return live == null ? State.result(-1, "直播不存在") : live;
            }
        });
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
            for (JsonElement e : root.getAsJsonArray("lives")) {
                lives.put(e.getAsJsonObject().get("liveId").getAsInt(), e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
