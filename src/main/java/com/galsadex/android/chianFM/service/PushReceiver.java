/*
 * Receives JPush broadcasts and dispatches on the action. Registration ids, custom messages,
 * notification arrivals, rich-push callbacks and connection changes are only logged, and only a
 * tapped notification leads to navigation. For a tapped notification, the JSON extra is parsed
 * into a JpushBean and logged-out users are sent to login. Otherwise, unless the push's user id
 * matches this device or the network flag is set, liveType "2" opens the audio player and "1"
 * posts a live-info request handled by PushLiveCallback. Every activity start uses the application
 * context kept in a field.
 */
package com.galsadex.android.chianFM.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.JpushBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtil;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
	/**
	 * Tag for the android.util.Log calls, while the LogUtil calls write the "JPush" prefix inline.
	 */
	private static final String TAG = "JPush";
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Replaces the broadcast context in the field that handleNotificationOpened reads, which
		// is why its login intent needs FLAG_ACTIVITY_NEW_TASK.
		this.context = MainApplication.getInstance();
		Bundle bundle = intent.getExtras();
		// Logged before any branch, so unhandled actions still have their extras recorded.
		LogUtil.e("JPush" + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.e("JPush" + "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.e("JPush" + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			logCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			LogUtil.e("JPush" + "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			LogUtil.e("JPush" + "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			LogUtil.e("JPush" + "[MyReceiver] 用户点击打开了通知");
			handleNotificationOpened(bundle);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			LogUtil.e("JPush" + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			LogUtil.e("JPush" + "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void handleNotificationOpened(Bundle data) {
		// Unlike NotificationClickReceiver, the bean comes from the JSON extras in EXTRA_EXTRA,
		// not from EXTRA_MESSAGE.
		JpushBean jpushBean = JsonUtil.fromJson(data.getString(JPushInterface.EXTRA_EXTRA), JpushBean.class);
		int liveId = jpushBean.getLiveId();
		String liveType = jpushBean.getLiveType();
		// A logged-out user gets the login screen, and handling ends there.
		if (!UserSession.getInstance().isLoggedIn()){
			Intent intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
		}
		// Navigation is skipped when the push's userId equals this device's id or when
		// AppConfig.isNetworkConnected is true.
		if(AppConfig.deviceId.equals(jpushBean.getUserId()) || AppConfig.isNetworkConnected){
			return;
		}
		switch (liveType){
			//音频课程
			case "2":
				PullAudioActivity.ToActivity(context, liveId);
				break;
            case "1":
                // liveId 42, for example, is posted as the form field liveId="42".
                requestLiveInfo(liveId + "");
                break;
		}
	}

	private void requestLiveInfo(String liveId) {
		String url = LiveApi.getLiveInfo();
		Map<String, Object> param = new ArrayMap<>();
		param.put("liveId", liveId);
		HttpManager.postForm(url, param, new PushLiveCallback(this));
	}


	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read with the getter for its known type: the notification id as an int, the
		// connection change as a boolean, the JSON extras expanded field by field, and all other
		// keys as strings.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// Empty or absent extras produce an info log and no output line.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					// Each JSON field gets its own line tagged with the bundle key, so
					// {"liveId":5} adds "value: [liveId - 5]".
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// logs the custom message and its extras
	private void logCustomMessage(Context context, Bundle bundle) {
	    // Either value is null when its extra is absent, and both are only concatenated into the
	    // log line.
	    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
	    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		LogUtil.e(message + "======jpushd自定义消息=====" + extras);
    }
}
