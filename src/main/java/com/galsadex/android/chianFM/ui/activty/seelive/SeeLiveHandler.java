/*
 * Handles two message codes for SeeLiveActivity; other codes fall through with no effect. Code 1
 * locates the activity's current column in ColumnState.columnList by fmid, writes its zero-based
 * index to currentIndex and the entry after it to selectedColumn, then posts an Event_TimerBean
 * with the value 5000 on EventBus. Code 2 stops the live room and the video player, shows a toast
 * that entering the column failed, and finishes the activity.
 */
package com.galsadex.android.chianFM.ui.activty.seelive;

import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.eventbus.Event_TimerBean;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.util.f.LiveRoomManager;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 定位当前栏目及处理进入栏目失败
 *
 */
class SeeLiveHandler extends Handler {
    /** The activity. */
    private final SeeLiveActivity activity;
    
    /**
     * Instantiates a new see live handler.
     *
     * @param activity the activity
     */
    SeeLiveHandler(SeeLiveActivity activity){
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            List<ColumnEntity> columns = ColumnState.columnList;
            if(columns!=null){
                Iterator<ColumnEntity> iterator = columns.iterator();
                int p = 0;
                while (iterator.hasNext()) {
                    ColumnEntity t = iterator.next();
                    // Both fmids are turned into strings and compared ignoring case, so matching
                    // depends only on their text.
                    if((""+activity.currentColumn.getFmid()).equalsIgnoreCase(""+t.getFmid())){
                        ColumnState.currentIndex = p;
                        // With [A, B, C] and a match on A, currentIndex is 0 and selectedColumn is
                        // B; matching C leaves selectedColumn unchanged because no entry follows.
                        if(iterator.hasNext()){
                            ColumnEntity c = iterator.next();
                            ColumnState.selectedColumn = c;
                        }
                        // Only a matching column leads to the post; with a null list or no match
                        // nothing is posted.
                        EventBus.getDefault().post(new Event_TimerBean(5000));
                        break;
                    }
                    p++;
                }
            }
            break;
        case 2:
            // Both the live room and the player are stopped before finish so playback cannot
            // outlive the activity.
            LiveRoomManager.getInstance().stop();
            activity.videoPlayer.stop();
            ToastUtils.showToast(activity, "进入栏目失败,请稍后再试");
            activity.finish();
            break;
        }
    }
}
