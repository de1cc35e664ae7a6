package com.galsadex.android.chianFM.util.f;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galsadex.android.chianFM.bean.eventbus.Event_TimerBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import de.greenrobot.event.EventBus;

/**
 * Countdown of the radio-column live room to the end of the current column: in the last
 * COUNTDOWN_MS it posts Event_TimerBean(2, remaining ms) every second, then Event_TimerBean(1)
 * to switch to the next column.
 */
public class LiveRoomManager {

    static final long COUNTDOWN_MS = 15000;
    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = endAt - SystemClock.uptimeMillis();
            if (remaining <= 0) {
                EventBus.getDefault().post(new Event_TimerBean(1));
                return;
            }
            EventBus.getDefault().post(new Event_TimerBean(2, remaining));
            handler.postDelayed(this, Math.min(1000, remaining));
        }
    };
    private long endAt;

    public static LiveRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the countdown to endTime ("HH:mm:ss", today), measured from the server's clock
     * serverTime (ms) and run on the local clock.
     */
    public void updateRoomTime(String endTime, Long serverTime) {
        stop();
        long now = serverTime != null ? serverTime : System.currentTimeMillis();
        Date end;
        try {
            end = new SimpleDateFormat("HH:mm:ss").parse(endTime);
        } catch (ParseException | NullPointerException e) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        c.set(Calendar.HOUR_OF_DAY, e.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, e.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, e.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        long remaining = c.getTimeInMillis() - now;
        if (remaining <= 0) {
            return;
        }
        endAt = SystemClock.uptimeMillis() + remaining;
        handler.postDelayed(tick, Math.max(0, remaining - COUNTDOWN_MS));
    }

    /** Stops the countdown (room left or failed). */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    /** Before switching rooms. */
    public void clearRoom() {
        stop();
    }

    /** The room screen goes away for the mini window: its countdown goes with it. */
    public void prepareMinWindow() {
        stop();
    }

    public void close() {
        stop();
    }

    public void release() {
        stop();
        endAt = 0;
    }
}
