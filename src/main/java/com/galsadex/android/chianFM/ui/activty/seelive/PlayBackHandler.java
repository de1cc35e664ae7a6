/*
 * Reacts to two message codes for SeePlayBackActivity, and ignores any other. Code 1 walks the
 * shared ColumnState.columnList to find the entry whose fmid matches the activity's current
 * column, stores its zero-based position as currentIndex, stores the next entry as selectedColumn
 * and posts an Event_TimerBean with the value 5000 on EventBus. Code 2 stops the live room and the
 * video player, shows a failure toast and finishes the activity.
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
class PlayBackHandler extends Handler {
    
    /** The activity. */
    private final SeePlayBackActivity activity;
    
    /**
     * Instantiates a new play back handler.
     *
     * @param activity the activity
     */
    PlayBackHandler(SeePlayBackActivity activity){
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
                    // fmid values are compared as text with case ignored, so the two sides match
                    // whenever their string forms agree, whatever type getFmid returns.
                    if((""+activity.currentColumn.getFmid()).equalsIgnoreCase(""+t.getFmid())){
                        ColumnState.currentIndex = p;
                        // For [A, B, C] with a match on B, currentIndex becomes 1 and
                        // selectedColumn becomes C; a match on the last entry leaves
                        // selectedColumn as it was.
                        if(iterator.hasNext()){
                            ColumnEntity c = iterator.next();
                            ColumnState.selectedColumn = c;
                        }
                        // The event is posted only after a match; a null list or no match posts
                        // nothing and leaves currentIndex unchanged.
                        EventBus.getDefault().post(new Event_TimerBean(5000));
                        break;
                    }
                    p++;
                }
            }
            break;
        case 2:
            // Playback is stopped in both the live room and the player before finish, so nothing
            // keeps playing once the screen is gone.
            LiveRoomManager.getInstance().stop();
            activity.videoPlayer.stop();
            ToastUtils.showToast(activity, "进入栏目失败,请稍后再试");
            activity.finish();
            break;
        }
    }

}
