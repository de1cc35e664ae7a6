package stub.server;

import com.google.gson.JsonObject;

/**
 * The com.galdeza helper's hosts (after open/api2/): the clock, the platform check, the signed play
 * addresses, and the probe reports (app.js, do.js).
 */
final class GaldezaEndpoints {

    static void register(final ApiServer server) {
        final State state = server.state;

        // HttpUtil reads the reply's Date header; the body says the same in seconds.
        server.routes.put("timestamp", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject r = new JsonObject();
                r.addProperty("timestamp", System.currentTimeMillis() / 1000);
                return r;
            }
        });

        ApiServer.Endpoint report = new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                state.probeReports.add(call.path + "?" + new java.util.TreeMap<String, String>(call.params));
                return new ApiServer.Reply(200, "application/javascript", "");
            }
        };
        server.routes.put("app.js", report);
        server.routes.put("do.js", report);

        // Answers like GaldezaSourceUtil.ErrorMessage: errorCode "0" for a known appId with a good sign.
        server.routes.put("platform/valid", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String problem = state.checkSign(call.params);
                JsonObject r = new JsonObject();
                r.addProperty("errorCode", problem == null ? "0" : "1");
                r.addProperty("errorMessage", problem == null ? "" : problem);
                return r;
            }
        });

        // A signed play address redirects to the media URL kept for that id.
        ApiServer.Endpoint play = new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String problem = state.checkSign(call.params);
                String id = call.path.contains("live") ? call.param("channelId") : call.param("vId");
                String media = state.media.get(id);
                if (problem != null || media == null) {
                    return new ApiServer.Reply(problem != null ? 403 : 404, "text/plain",
                            problem != null ? problem : "no media " + id);
                }
                return ApiServer.Reply.redirect(media);
            }
        };
        server.routes.put("live_ips/liveplayByAPP", play);
        server.routes.put("vod_ips/vodplayByAPP", play);
    }
}
