/*
 * Runnable that seekToPercent posts after a direct seek to the end. It calls playNext.
 */
package com.galsadex.android.chianFM.service;

class PlayNextTask implements Runnable {
    final AudioPlayer player;

    PlayNextTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playNext();
    }
}
