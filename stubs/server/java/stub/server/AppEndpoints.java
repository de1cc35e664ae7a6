package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the start and home screen call: config/getConfig.json and the user/ endpoints. */
final class AppEndpoints {

    static void register(final ApiServer server) {
        final State state = server.state;

        // TotalConfigBean: serverTime beside data{code, configInfo[BannerEntity]}.
        server.routes.put("config/getConfig.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject data = State.result(0, "");
                JsonArray list = new JsonArray();
                for (JsonObject c : state.config) {
                    list.add(c);
                }
                data.add("configInfo", list);
                return State.ok(data);
            }
        });

        // The code goes out by "SMS": printed, and kept for login and for tests.
        server.routes.put("user/sendSms.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String msisdn = call.param("msisdn").trim();
                if (!msisdn.matches("\\d{5,15}")) {
                    return State.result(-1, "手机号码格式错误");
                }
                System.out.println("[api stand-in] SMS code for " + msisdn + ": " + state.newSmsCode(msisdn));
                return State.result(0, "");
            }
        });

        // Accepts the SMS code sent to the phone (once) or the user's session token; creates the
        // user on first login and answers the UserEntity session fields.
        server.routes.put("user/login.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                String msisdn = call.param("msisdn").trim();
                String code = call.param("captcha").trim();
                JsonObject user = state.userByMsisdn(msisdn);
                boolean bySms = !code.isEmpty() && code.equals(state.smsCodes.get(msisdn));
                boolean bySession = user != null && code.equals(user.get("captcha").getAsString());
                if (msisdn.isEmpty() || (!bySms && !bySession)) {
                    return State.result(-1, "验证码错误");
                }
                if (bySms) {
                    state.smsCodes.remove(msisdn);
                }
                if (user == null) {
                    user = state.createUser(msisdn);
                }
                return State.ok(user);
            }
        });

        // UserHomeBean: data{user}. The user's own token gets the full record, others the public view.
        server.routes.put("user/getUserInfo.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = state.user(call.intParam("userId", -1));
                if (user == null) {
                    return State.result(-1, "用户不存在");
                }
                boolean own = call.param("captcha").equals(user.get("captcha").getAsString());
                JsonObject data = new JsonObject();
                data.add("user", own ? user.deepCopy() : State.publicView(user));
                return State.ok(data);
            }
        });

        // UserBean: data is the public view of the user.
        server.routes.put("user/userPartInformation.json", new ApiServer.Endpoint() {
            @Override
            public Object answer(ApiServer.Call call) {
                JsonObject user = state.user(call.intParam("userId", -1));
                return user == null ? State.result(-1, "用户不存在") : State.ok(State.publicView(user));
            }
        });
    }
}
