/*
 * Logs every Smack connection lifecycle callback. Only connectionClosedOnError does more: when the
 * error message mentions "conflict" it posts LogoutBean(-5002) on the default EventBus, so
 * subscribers can sign the user out. The other four callbacks only write a log line.
 */
package com.galsadex.android.chianFM.util.xmpp;

import com.galsadex.android.chianFM.bean.eventbus.LogoutBean;
import com.galsadex.android.chianFM.util.publics.LogUtils;

import org.jivesoftware.smack.ConnectionListener;

import de.greenrobot.event.EventBus;

/** Chat connection state: a "conflict" close means the account signed in elsewhere (LogoutBean -5002). */
public class XmppConnectionListener implements ConnectionListener {

    @Override
    public void connectionClosed() {
        LogUtils.info("xmpp connection closed");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        LogUtils.error("xmpp connection closed on error: " + e.getMessage());
        // The null check is needed because Exception.getMessage may return null. The match is a
        // plain substring test, so "conflict" anywhere in the message triggers the event.
        if (e.getMessage() != null && e.getMessage().contains("conflict")) {
            EventBus.getDefault().post(new LogoutBean(-5002));
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
        LogUtils.info("xmpp reconnecting in " + seconds + "s");
    }

    @Override
    public void reconnectionSuccessful() {
        LogUtils.info("xmpp reconnected");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        LogUtils.error("xmpp reconnection failed: " + e.getMessage());
    }
}
