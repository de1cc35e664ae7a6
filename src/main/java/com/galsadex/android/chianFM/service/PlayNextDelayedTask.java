/*
 * Runnable that seekToPercent posts when a queued seek reaches the end. It calls playNext.
 */
package com.galsadex.android.chianFM.service;

class PlayNextDelayedTask implements Runnable {
    final AudioPlayer player;

    PlayNextDelayedTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playNext();
    }
}
