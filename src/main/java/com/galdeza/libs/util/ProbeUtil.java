/*
 * Sends probe reports as GET requests built from query strings. Events recorded through
 * recordEvent get no callback; reportEvent uses ProbeCallback. sendProbeEvent fills the query with
 * a device uid kept in SharedPrefs, a millisecond timestamp, a combined version, an object id with
 * its type, and the session id. The other helpers build error text, map a media type to its id
 * key, and test whether a class exists.
 */
package com.galdeza.libs.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.util.model.ProbeEvent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeUtil {

    private static String sessionId;

    /**
     * While sessionId is null, reports carry an empty sid.
     */
    private static String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    /**
     * Values go into the URL as given; GetBuilder percent-encodes the query. ProbeCallback clears
     * the stored probe events on a 200 or 304 reply.
     */
    static void reportEvent(String eventId) {
        if (AppConfig.getContext() != null) {
            HttpUtil.getAsync("https://dosta.videoplatform.example/do.js?sver=1.0" +
                            "&appid=" + AppConfig.getAppId() +
                            "&version=2006_1.0&eventid=" + eventId +
                            "&uri=&plat=a_" + AppConfig.getAppVersion() +
                            "&phone=" + Build.MODEL + "&device="
                    , new ProbeCallback());
        }
    }

    /**
     * 上报播放事件
     */
    private static void sendProbeEvent(ProbeEvent probeEvent) {
        // With no context, nothing is sent.
        if (AppConfig.getContext() != null) {
            String ver, spid = "", siteId = "", eventId, sid, objid, time, uid, uri;

            SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppConfig.getContext());
            uid = sharedPrefs.getString("probe_uuid");
            time = System.currentTimeMillis() + "";
            // The version code and name are joined with "_" only when the code is non-empty: code
            // "12" and name "1.3" give "12_1.3", and code "" gives "1.3".
            StringBuilder verBuilder = new StringBuilder().append(probeEvent.getVersionCode());
            if (!TextUtils.isEmpty(verBuilder)) {
                verBuilder.append("_");
            }
            ver = verBuilder.append(probeEvent.getVersionName()).toString();
            eventId = probeEvent.getEventId();
            sid = getSessionId();
            objid = probeEvent.getObjectId() + "_" + probeEvent.getObjectType();
            uri = probeEvent.getUri();

            // On the first report, the device id becomes the stored uid and the text after its
            // first "_" replaces the timestamp, so that id must contain "_". Later reports reuse
            // the stored uid with the current time.
            if (TextUtils.isEmpty(uid)) {
                uid = DeviceIdProvider.getDeviceId(AppConfig.getContext());
                time = uid.split("_")[1];
                sharedPrefs.putString("probe_uuid", uid);

            }

            // LinkedHashMap keeps insertion order, so the query lists keys in this order; from and
            // spid are always "".
            Map<String, String> params = new LinkedHashMap<>();
            params.put("sver", "4.0");
            params.put("uid", uid);
            params.put("tm", time);
            params.put("from", siteId);
            params.put("spid", spid);
            params.put("appid", AppConfig.getAppId());
            params.put("version", ver);
            params.put("eventid", eventId);
            params.put("uri", uri);
            params.put("sid", sid);
            params.put("plat", "a");
            params.put("objid", objid);

            // buildQuery does not encode, so the values go into the URL as they are; the null
            // callback is passed on to execute.
            HttpUtil.getAsync("https://appsta.videoplatform.example/app.js".concat("?").concat(HttpUtil.buildQuery
                    (params)), null);
        }
    }

    //记录并上报事件
    public static void recordEvent(String versionCode,
                                   String versionName,
                                   String eventId,
                                   String objectId,
                                   String objectType,
                                   String uri) {
        ProbeEvent probeEvent = new ProbeEvent(versionCode, versionName, eventId);
        probeEvent.objectId = objectId;
        probeEvent.objectType = objectType;
        probeEvent.uri = uri;
        sendProbeEvent(probeEvent);
    }

    @SuppressWarnings("unused")
    public static String eventKeyForType(String type) {
        String result = "";
        switch (type) {
            case AppConfig.TYPE_LIVE:
                result = AppConfig.PARAM_CID;
                break;
            case AppConfig.TYPE_VOD:
                result = AppConfig.PARAM_VID;
                break;
        }
        return result;
    }

    /**
     * With an exception, the result is eventId, "_", the message and the full stack trace, with no
     * separator before the trace. With only a message, for example "e1" and "timeout", the result
     * is "e1_timeout". With neither, one of two fixed suffixes is added, chosen by whether a
     * network is available.
     */
    public static String buildErrorMessage(String eventId, String message, Exception e) {
        String exceptionMessage;
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            exceptionMessage = new StringBuilder()
                    .append(eventId)
                    .append("_")
                    .append(message == null ? "" : message)
                    .append(sw.toString())
                    .toString();
        } else {
            if (!TextUtils.isEmpty(message)) {
                exceptionMessage = eventId + "_" + message;
            } else {
                exceptionMessage = NetworkUtil.isNetworkAvailable(AppConfig.getContext()) ?
                        eventId + "_其他错误" : eventId + "_网络连接失败";
            }
        }

        return exceptionMessage;
    }

    /**
     * Class.forName also initializes the class, and it returns a class or throws, so any class it
     * finds gives true. A missing class is logged and gives false; errors other than
     * ClassNotFoundException propagate.
     */
    static boolean classExists(String thisClass) {
        boolean isExists = false;
        try {
            if (Class.forName(thisClass) != null) {
                isExists = true;
            }
        } catch (ClassNotFoundException ignored) {
            Log.i("ProbeUtil", "class not found" + thisClass);
        }
        return isExists;
    }
}
