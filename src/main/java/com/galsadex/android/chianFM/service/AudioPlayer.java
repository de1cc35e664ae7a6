/*
 * A process-wide audio player singleton that wraps one IjkMediaPlayer, a PlayList and the HTTP
 * cache proxy, and drives playback from UI calls and from player callbacks. playAudio, playNext
 * and playPrevious clear seek and buffer state, call prepareAudio, then call startPlayback.
 * startPlayback sets a data source taken from the cache proxy and prepares asynchronously, and
 * PreparedListener starts the player once preparation finishes. The package's listener classes
 * write the package-private fields (seeking, seekPosition, pendingSeek, bufferPercent, playError,
 * duration) directly and then call syncState, which weighs play position against buffer percent to
 * pause or resume the player and notify each PlayerListener. Playback state is also mirrored into
 * AppConfig: startPlayback sets isPaused to true, pausePlayback sets it to false, and several
 * methods set currentAudio.
 */
package com.galsadex.android.chianFM.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.audio.PlayList;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.kingsoft.media.httpcache.a_2;
import com.kingsoft.media.httpcache.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer implements PlayerControl, b_2 {

    private static final String TAG = "AudioPlayer";
    /**
     * Message code for a delayed reconnect. PlaybackHandler matches it by the literal 1, so the
     * two must change together.
     */
    private static final int MSG_RECONNECT = 1;
    Context context;

    IjkMediaPlayer mediaPlayer;
    private List<PlayerListener> listeners = new ArrayList<>(2);
    private boolean paused = false;
    /**
     * Target of the seek in flight, in the player's position units. It is reported instead of the
     * real position while seeking is true.
     */
    long seekPosition = 0;
    boolean seeking = false;
    /**
     * -1 means nothing is queued. Otherwise it holds the latest seek requested while another seek
     * was still running, and SeekCompleteListener applies it.
     */
    long pendingSeek = -1; //待seek播放点

    private a_2 cacheProxy;
    PlayList playList; //歌曲列表
    /**
     * Buffered share of the current audio, from 0 to 100. It is set to 100 when the URL is already
     * cached, raised by BufferingListener, and overwritten by the cache callback a. A new track
     * resets it to 0.
     */
    int bufferPercent;
    /**
     * Set by ErrorListener, this makes syncState force a pause. Only playAudio, playNext and
     * playPrevious clear it.
     */
    boolean playError = false;
    /**
     * Copy of the player duration taken in onPrepared. seekToPercent compares against it to detect
     * a seek to the very end, while syncState reads the live getDuration instead.
     */
    long duration = 0;
    private AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    /**
     * Bound to the main looper, so reconnect messages run on the main thread whatever thread
     * scheduled them.
     */
    protected Handler handler = new PlaybackHandler(this,Looper.getMainLooper());

    /**
     * Volatile for the double-checked locking in getInstance. release sets it to null, so the next
     * getInstance builds a fresh player.
     */
    private static volatile AudioPlayer INSTANCE;

    /**
     * The context is used only when the instance is first created, and later calls ignore their
     * argument. The first caller's Context is kept for the life of the instance.
     */
    public static AudioPlayer getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AudioPlayer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AudioPlayer(context);
                }
            }
        }
        return INSTANCE;
    }

    private AudioPlayer(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        cacheProxy = MainApplication.getHttpCache();
        playList = new PlayList();
        setupMediaPlayerListeners();
    }

    private void setupMediaPlayerListeners() {
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
    }

    
    private AudioManager audioManager;

    /**
     * Requests focus on the music stream for an open-ended time, once per startPlayback call.
     */
    private void requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void addAudios(List<Audio> audios) {
        if (audios == null) return;
        playList.addAudio(audios);
    }

    /**
     * Returns false for null. If the audio has the same id as the current one, it re-prepares the
     * buffer state and resumes through startPlayback's paused branch without loading a new source.
     * Otherwise it clears seek and buffer state, resets the player, replaces the whole play list
     * with this single audio, and starts a fresh load.
     */
    @Override
    public boolean playAudio(Audio audio) {
        if (null == audio) return false;
        playError = false; // once manual click
        // save current audio
        AppConfig.currentAudio = audio;
        if (getCurrentAudio() != null && audio.getId() == getCurrentAudio().getId()) {
            prepareAudio(audio);
            // Setting paused to true sends startPlayback into its resume branch, which calls start
            // instead of setDataSource and prepareAsync.
            paused = true;//预处理完成后再播放
            LogUtils.error("已经缓存了，缓存长度是100");
            startPlayback();
            return true;
        } else {
            seekPosition = 0;
            pendingSeek = -1;
            seeking = false;
            // Returns the player to its idle state so startPlayback can set a new data source on
            // it.
            mediaPlayer.reset();
            paused = false;
            bufferPercent = 0;
            playList.clear();
            playList.addAudio(audio); // 清空列表后只添加这首歌曲
            prepareAudio(audio);
            return startPlayback();
        }
    }

    /**
     * Returns false when playList.prepare() fails or setting the source throws IOException. In the
     * load branch, true means only that preparation was started, because actual playback begins in
     * PreparedListener.
     */
    @Override
    public boolean startPlayback() {
        AppConfig.isPaused = true;
        requestAudioFocus();
        if (paused) {
            paused = false;
            mediaPlayer.start();
            syncState();
        } else {
            if (playList.prepare()) {
                Audio audio = getCurrentAudio();

                try {
                    cacheProxy.a();
                    mediaPlayer.setDataSource(cacheProxy.a(audio.getPlayUrl()));
                    // Returns at once. onPrepared later starts the player and syncs state.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Always returns true. It also records the current audio in AppConfig so a later session can
     * see what was paused.
     */
    @Override
    public boolean pausePlayback() {
        paused = true;
        mediaPlayer.pause();
        syncState();
        AppConfig.isPaused = false;
        AppConfig.currentAudio = getCurrentAudio();

        return true;
    }

    /**
     * 正在seek时返回seek的目标位置，否则返回播放器的当前位置
     */
    private long getEffectivePosition() {
        return seeking ? seekPosition : mediaPlayer.getCurrentPosition();
    }

    /**
     * Checks run in a fixed order: an error forces a pause, a zero duration means buffering, and
     * after that play percent is compared with bufferPercent. With no registered listeners none of
     * the branches starts or pauses the player, because those calls sit inside the listener loops.
     */
    final void syncState() {

        if (playError) {//has error
            for (PlayerListener listener : listeners) {
                listener.onPlaybackPaused();
            }
            ToastUtils.showToast(context,"播放地址不可用");
            paused = true;
            mediaPlayer.pause();
            AppConfig.isPaused = false;
            AppConfig.currentAudio = getCurrentAudio();
            return;
        }

        long position = getEffectivePosition();
        final long duration = getDuration();
        // A duration of 0 means the player reports no length yet, for example before onPrepared.
        // This case returns before the division below, so it never divides by zero.
        if (duration == 0) {//音乐播放停止异常
            for (PlayerListener listener : listeners) {
                listener.onBuffering();//载入动画

                    mediaPlayer.pause();//暂停播放
            }
            return;
        }
        // For example, position 30000 with duration 120000 gives 25.0. With bufferPercent 20,
        // playback pauses and shows buffering; with bufferPercent 40, it resumes.
        double percent = ((double) position / duration) * 100;

        if (!paused) {
            if (percent > bufferPercent) {//缓冲进程落后于播放进度百分比
                for (PlayerListener listener : listeners) {
                    listener.onBuffering();//显示缓冲载入动画
                    mediaPlayer.pause();//mediaPlayer会记录中断点，继续播放会接着播放接下来缓冲的音频
                }
            } else {
                for (PlayerListener listener : listeners) {


                    listener.onPlaybackResumed();//恢复状态
                    mediaPlayer.start();
                }
            }


        } else {
            for (PlayerListener listener : listeners) {
                listener.onPlaybackPaused();
                mediaPlayer.pause();
            }
        }

    }

    /*
    * continue to buffer it .
    * 缓存音频
    * */
    private void prepareAudio(Audio audio) {
        // When cacheProxy.c returns true for the URL, the buffer counts as full, so syncState
        // never pauses for buffering. Otherwise this player and the URL are passed to
        // cacheProxy.a, and the current percent (0 after a track change) is pushed to listeners.
        if (cacheProxy.c(audio.getPlayUrl())) {
            bufferPercent = 100;//初始化进程
            notifyBufferUpdate(bufferPercent);
        } else {
            cacheProxy.a(this, audio.getPlayUrl());//是否需要等待接口返回
            notifyBufferUpdate(bufferPercent);//push already
        }
        //如果音频的总时长字段为0
        if (mediaPlayer.getDuration() != 0 && audio.getDuration() == 0) {
            audio.setDuration(mediaPlayer.getDuration());
            playList.replaceAudio(audio);
        }
        syncState();
    }

    /**
     * 自己调用播放者通知所有监听器
     */
    void notifyBufferUpdate(int percent) {
        // Package-private so BufferingListener can push its updates through the same path.
        for (PlayerListener listener : listeners) {
            listener.onBufferProgress(percent);
        }
    }

    @Override
    public long getCurrentPosition() {
        return seeking ? seekPosition : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public Audio getCurrentAudio() {
        return playList.getCurrentAudio();
    }

    /**
     * percent is a fraction from 0 to 1, not 0 to 100; for example, 0.5 × 200000 gives 100000.
     * With no seek running, it seeks at once. While a seek runs, it only queues the target. A
     * target equal to the cached duration pauses playback and plays the next audio 2000 ms later,
     * returning false; otherwise it returns true.
     */
    @Override
    public boolean seekToPercent(double percent) {
        if (!seeking) {
            seeking = true;
            seekPosition = (long) (mediaPlayer.getDuration() * percent);
            // seek到结尾时直接准备播放下一首
            if (seekPosition!=0&&duration!=0&&seekPosition==duration){
                mediaPlayer.pause();
                ToastUtils.showToast(context,"播放完成，即将播放下一首");
                // new Handler() binds to the calling thread's looper, so the task runs on that
                // thread after 2000 ms.
                new Handler().postDelayed(new PlayNextTask(this),2000);
                return false;
            }else{
            mediaPlayer.seekTo((int) seekPosition);
                Log.e(TAG, "cachePercent"+bufferPercent+"playPercent"+seekPosition+"duration"+getDuration() );
                syncState();
        }
        } else {
            // 添加等待播放的指定点,其实每次或进行多次此方法，只会记住最后一次调用时的seek位置
            pendingSeek = (long) (mediaPlayer.getDuration() * percent);
            if (pendingSeek!=-1&&duration!=0&&pendingSeek == duration) {
                ToastUtils.showToast(context,"播放完成，即将播放下一首");
                mediaPlayer.pause();
                new Handler().postDelayed(new PlayNextDelayedTask(this),2000);
                return false;
            }else {
                syncState();
            }
        }
        return true;
    }

    /**
     * Duplicates are not filtered, so a listener added twice receives each callback twice.
     */
    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }
    

    /**
     * PlaybackHandler retries startPlayback when the network is up, and otherwise calls this
     * again. The result is a toast and a retry every 500 ms until the network returns.
     */
    final void scheduleReconnect() {
        ToastUtils.showToast(context,"音频流连接断开，正在重连...");
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT), 500);
    }

    /**
     * Returns false when there is no earlier audio, and paused is cleared even then. Listeners
     * hear onPreviousAudio before playback starts, and the result of startPlayback is returned.
     */
    @Override
    public boolean playPrevious() {
        paused = false;
        if (playList.hasLast()) {
            playError = false;
            seekPosition = 0;
            pendingSeek = -1;
            seeking = false;
            Audio audio = playList.last();
            bufferPercent = 0;
            AppConfig.currentAudio = audio;
            mediaPlayer.reset();
            prepareAudio(audio); // it will call syncState()
            syncState();
            notifyPrevious(audio);
            return startPlayback();
        }

        return false;
    }

    /**
     * Unlike playPrevious, this returns true whenever a next audio exists, even if startPlayback
     * fails, and it notifies listeners after starting rather than before.
     */
    @Override
    public boolean playNext() {
        paused = false;
        if (playList.hasNext()) {
            playError = false;
            seekPosition = 0;
            pendingSeek = -1;
            seeking = false;
            Audio audio = playList.next();
            bufferPercent = 0;
            AppConfig.currentAudio = audio;
            mediaPlayer.reset();
            prepareAudio(audio);
            syncState();
            startPlayback();
            notifyNext(audio);
            return true;
        }

        return false;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * After this call the instance must not be used, because playList and mediaPlayer are null.
     * Clearing INSTANCE makes getInstance build a new player.
     */
    @Override
    public void release() {
        abandonAudioFocus();
        AppConfig.isPaused=false;
        AppConfig.currentAudio = null;
        playList=null;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        INSTANCE = null;
        cacheProxy.b();
    }

    /**
     * Keeps the instance, player and listeners, but empties the play list and returns the player
     * to idle, so a new playAudio can follow.
     */
    @Override
    public void reset() {
        abandonAudioFocus();
        playList=new PlayList();
        AppConfig.isPaused=false;
        AppConfig.currentAudio = null;
        mediaPlayer.reset();
        cacheProxy.b();
    }

    private void notifyPrevious(Audio audio) {
        for (PlayerListener listener : listeners) {
            listener.onPreviousAudio(audio);
        }
    }

    private void notifyNext(Audio audio) {
        for (PlayerListener listener : listeners) {
            listener.onNextAudio(audio);
        }
    }

    private void notifyTrackChanged(Audio song) {
        for (PlayerListener listener : listeners) {
            listener.onTrackChanged(song);
        }
    }
    /**
     * HTTPCache 相关回调接口
     */
    @Override
    public void a(String url, long offset, int percent) {
        // Unlike BufferingListener, this stores any reported percent, including a lower one, and
        // it does not call syncState.
        bufferPercent = percent;
        notifyBufferUpdate(bufferPercent);
    }

}
