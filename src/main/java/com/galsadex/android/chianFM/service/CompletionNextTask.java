/*
 * Runnable posted by CompletionListener. Running it calls playNext on the player that listener
 * holds.
 */
package com.galsadex.android.chianFM.service;

class CompletionNextTask implements Runnable {
    final CompletionListener completionListener;

    CompletionNextTask(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void run() {
        completionListener.player.playNext();
    }
}
