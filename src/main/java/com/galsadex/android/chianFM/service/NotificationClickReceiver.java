/*
 * Opens a screen when a notification is tapped. The intent carries a Bundle whose JPush message
 * text is JSON for a JpushBean, and its liveType picks the route. "2" opens the audio player, "1"
 * first posts a live-info request whose callback is given this receiver, and any other value does
 * nothing. Logged-out users are sent to login instead.
 */
package com.galsadex.android.chianFM.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import cn.jpush.android.api.JPushInterface;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.api.LiveApi;
import com.galsadex.android.chianFM.bean.JpushBean;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.follow2.UserSession;

import java.util.Map;

/**
 * 啟動通知打開頁面
 */
public class NotificationClickReceiver extends BroadcastReceiver {
	/**
	 * Extra key under which the tapped notification's intent must carry the Bundle read in
	 * onReceive.
	 */
	public static String BUNDLE_INTENT = "bundleIntent";
	Context context;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Stored in a field for handleNotificationOpened, so the application context is used
		// instead of the broadcast one.
		this.context = MainApplication.getInstance();
		Bundle bundleIntent = intent.getBundleExtra(BUNDLE_INTENT);
		handleNotificationOpened(bundleIntent);
	}

	private void handleNotificationOpened(Bundle data) {
		// The payload is read from EXTRA_MESSAGE here, while PushReceiver reads the same bean type
		// from EXTRA_EXTRA.
		JpushBean jpushBean = JsonUtil.fromJson(data.getString(JPushInterface.EXTRA_MESSAGE), JpushBean.class);
        int liveId = jpushBean.getLiveId();
        String liveType = jpushBean.getLiveType();
        // Opening the login screen ends the handler, so the switch below only runs for a
        // logged-in user.
        if (!UserSession.getInstance().isLoggedIn()){
        	Intent intent = new Intent(context, LoginActivity.class);
        	// started from the application context, so a new task is required
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return;
        }

        switch (liveType) {
            case "2":
                PullAudioActivity.ToActivity(context, liveId);
                break;
            case "1":
                // The int id is sent as a string, so 42 becomes "42" in the form.
                requestLiveInfo(liveId + "");
                break;
        }
	}

	private void requestLiveInfo(String liveId) {
		String url = LiveApi.getLiveInfo();
		Map<String, Object> param = new ArrayMap<>();
		param.put("liveId", liveId);
		HttpManager.postForm(url, param, new NotificationLiveCallback(this));
	}
}
