/*
 * A background thread that runs the XMPP credential login with AppConfig.deviceId and
 * AppConfig.deviceSerial, keeping the network call off the caller's thread.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;

class XmppConnectThread extends Thread {
  final MainActivity activity;

  XmppConnectThread(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    XmppConnectionTool.getInstance().loginWithCredentials(AppConfig.deviceId, AppConfig.deviceSerial);
  }
}
