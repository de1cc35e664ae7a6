/*
 * On any broadcast it receives, it initializes the JPush SDK with the application instance, not
 * the receiver's context, and it never reads the intent.
 */
package com.galsadex.android.chianFM.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.galsadex.android.chianFM.MainApplication;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		JPushInterface.init(MainApplication.getInstance());
	}
}
