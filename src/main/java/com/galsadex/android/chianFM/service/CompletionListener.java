/*
 * When the current audio finishes, shows a toast saying the next one is coming. Then, 2000 ms
 * later on the calling thread's looper, it runs CompletionNextTask, which calls playNext.
 */
package com.galsadex.android.chianFM.service;

import android.os.Handler;

import com.galsadex.android.chianFM.util.publics.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener  implements IMediaPlayer.OnCompletionListener {
        final AudioPlayer player;

        CompletionListener(AudioPlayer player) {
            this.player = player;
        }
        @Override
        public void onCompletion(IMediaPlayer mp) {
            ToastUtils.showToast(player.context,"播放完成，即将播放下一首");
            new Handler().postDelayed(new CompletionNextTask(this),2000);
        }
    }
