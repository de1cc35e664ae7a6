/*
 * A one-shot TimerTask that builds the splash screen's ModleWelcome on the Timer's background
 * thread.
 */
package com.galsadex.android.chianFM.ui.activty.main;

import com.galsadex.android.chianFM.modle.main.ModleWelcome;

import java.util.TimerTask;

class WelcomeTask extends TimerTask {
    final Welcome welcome;

    WelcomeTask(Welcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public void run() {
        welcome.model = new ModleWelcome(welcome);
    }
}
