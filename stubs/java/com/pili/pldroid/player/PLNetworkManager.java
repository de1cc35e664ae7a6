// Stand-in for PLDroidPlayer (com.pili.pldroid.player): DNS cache service; resolves and sends nothing.
package com.pili.pldroid.player;

import android.content.Context;

import java.net.UnknownHostException;

public class PLNetworkManager {
    private static final PLNetworkManager INSTANCE = new PLNetworkManager();
    private boolean running;

    public static PLNetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only sets a flag, so UnknownHostException is never thrown here.
     */
    public void startDnsCacheService(Context context) throws UnknownHostException {
        running = true;
    }

    public void stopDnsCacheService(Context context) {
        running = false;
    }
}
