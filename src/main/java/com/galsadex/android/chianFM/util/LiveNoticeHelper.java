/*
 * Decides from the signed-in user's first activity-live entry whether to show nothing, an advance
 * live notice or a go-live confirmation, and shows the matching dialog on one activity.
 * getInstance keeps one helper for the current activity, and the constructor builds both dialogs
 * for it. showLiveNotice reads the user from UserSession, asks getLiveStatus for a code of 0, 1 or
 * 2 and shows the dialog for that code. The helper also listens to its own confirm dialog, and
 * onSure recomputes the status at tap time before opening PushEventVideoActivity.
 */
package com.galsadex.android.chianFM.util;

import android.app.Activity;
import android.content.Intent;

import com.galsadex.android.chianFM.bean.ActivityLiveListBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.event.PushEventVideoActivity;
import com.galsadex.android.chianFM.ui.dialog.MessageDialog;
import com.galsadex.android.chianFM.ui.dialog.PushRadioLiveDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.publics.DateUtils;

import java.util.List;

public class LiveNoticeHelper implements MessageDialog.ConfirmListener{

    /**
     * Shared helper, swapped for a new one, with new dialogs, whenever getInstance receives an
     * activity other than the stored one.
     */
    private static LiveNoticeHelper instance;
    private Activity activity;
    private PushRadioLiveDialog liveDialog;
    private MessageDialog confirmDialog;

    /**
     * Only the activity from the latest call is kept; a call with a different activity binds both
     * dialogs to it.
     */
    public static LiveNoticeHelper getInstance(Activity activity){
        if (instance == null || instance.activity != activity){
            synchronized (LiveNoticeHelper.class){
                // Checked again under the lock so two threads passing the same new activity create
                // only one helper.
                if (instance == null || instance.activity != activity){
                    instance = new LiveNoticeHelper(activity);
                }
            }
        }
        return instance;
    }

    private LiveNoticeHelper(Activity activity){
        this.activity = activity;
        liveDialog = new PushRadioLiveDialog(activity);
        confirmDialog = new MessageDialog(activity, "您有一个活动直播\n现在可以立即开启");
        confirmDialog.setMessage("开启直播");
        // Button presses on the confirm dialog come back to this helper's onSure and onCancle.
        confirmDialog.setListener(this);
    }

    public void showLiveNotice(){
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
        int liveStatus = getLiveStatus(user);
        // Code 2 means the start is inside the pre-notify window, so the user is asked to go live
        // now; code 1 shows the first entry's start time and lead minutes; code 0 shows nothing.
        // Each branch skips if its dialog is already up or the activity is finishing.
        if (liveStatus == 2){
            if (!confirmDialog.isShowing() && !activity.isFinishing()){
                confirmDialog.show();
            }
        }else if (liveStatus == 1){
            if (!liveDialog.isShowing() && !activity.isFinishing()){
                // user and the first list entry are non-null here, because getLiveStatus returns 1
                // only after checking both.
                liveDialog.showLiveNotice(user.getActivityLiveList().get(0).getStartTime(), user.getActivityLiveList().get(0).getPreNotify());
                liveDialog.show();
            }
        }
    }

    /**
     * Lets callers close the confirm dialog, which onSure does not close when it starts the video
     * screen.
     */
    public void dismissConfirm(){
        if (confirmDialog != null) confirmDialog.dismiss();
    }

    /**
     * Returns 0 for a null user, an empty or null live list, no camera data on the first entry, or
     * a start time of zero or less. Otherwise it compares the milliseconds left with the
     * pre-notify minutes: with preNotify 10 the limit is 600000 ms, so a start 5 minutes away
     * (300000) or already past gives 2, and a start 30 minutes away gives 1.
     */
    public int getLiveStatus(UserEntity userEntity){
        int status = 0;
        if (userEntity == null) return status;
        List<ActivityLiveListBean> activityLiveList = userEntity.getActivityLiveList();
        // 及时获取剩余时间，这里做容错检验
        if (activityLiveList == null || activityLiveList.size() == 0 ||
                activityLiveList.get(0).getCameraDataList() == null ||
                activityLiveList.get(0).getCameraDataList().size() == 0) return status;
        if (activityLiveList.size() != 0) {
            long startTime = activityLiveList.get(0).getStartTime(); // 毫秒级别
            long currentTime = DateUtils.currentTimeMillis();
            long timeLeft = startTime - currentTime;
            int preNotify = activityLiveList.get(0).getPreNotify(); // 分钟级别
            // A non-positive start time is treated as no scheduled live.
            if (startTime <= 0) {
                // 没有数据
                return 0;
            }else if (timeLeft <= preNotify * 60 * 1000) {
                // 有强制推送
                return 2;
            }else if (timeLeft > preNotify * 60 * 1000) {
                // 有通知
                return 1;
            }
        }
        return status;
    }

    @Override
    public void onSure() {
        UserEntity user = UserSession.getInstance().getUser(AppConfig.userKey);
        int liveStatus = getLiveStatus(user);
        if (liveStatus == 0){
            confirmDialog.dismiss();
        }else {
            activity.startActivity(new Intent(activity, PushEventVideoActivity.class));
        }
    }

    @Override
    public void onCancle() {

    }
}
