/*
 * Joins, leaves and switches a viewer's live room over HTTP and reports the outcome to the Handler
 * passed in by the caller. LoginRoom requests the login URL. On code 0 for a live type of 1, it
 * resets the room timer against the server time, stores the returned column list in ColumnState
 * and posts that list with what 1. A non-zero code or a network error posts LOGINROOMFAILD.
 * Switching rooms runs clearRoom, then logs out of the old column, then logs into the new one
 * whether the logout succeeded or failed. A successful switch ends in updata, which also moves the
 * player to the new stream.
 */
package com.galsadex.android.chianFM.modle.seelive;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.api.ColumnApi;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.LoginColumnBean;
import com.galsadex.android.chianFM.bean.LoginColumnEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.util.f.LiveRoomManager;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.List;

/**
 * @class describe  观众观看直播的model
 */
public class SeeLiveModle implements ISeeLive {

    /**
     * Message.what codes for messageHandler: 1 carries a List<ColumnEntity> in obj, and 2 is a
     * failure with no payload.
     */
    private final int LOGINROOMSUCCESS = 1;
    private final int LOGINROOMFAILD = 2;

    Handler messageHandler;
    ColumnEntity column;
    private Context context;

    public SeeLiveModle(Context context, Handler messageHandler, ColumnEntity column, PLVideoTextureView textureView) {
        this.context = context;
        this.messageHandler = messageHandler;
        this.column = column;
    }

    /**
     * 观众进入直播间
     */
    @Override
    public void LoginRoom(String fmid, String programId, String videoAddress, String reserveTime, String serverTime) {

        HttpManager.get(ColumnApi.loginColumn(fmid, programId, videoAddress, reserveTime, serverTime), new HttpManager.Callback() {

            @Override
            public void onSuccess(String response) {
                LoginColumnBean loginColumnBean = JsonUtil.fromJson(response, LoginColumnBean.class);
                // Only code 0 counts as success. A success while column's live type is not 1 sends
                // no message at all, so the caller hears neither 1 nor 2.
                if (loginColumnBean.getCode() == 0) {
                    LoginColumnEntity entity = loginColumnBean.getData();
                    if (column.getLiveType() == 1) {
                        // The response's server time is parsed with Long.valueOf, so a non-numeric
                        // value throws inside this callback and no message is sent.
                        LiveRoomManager.getInstance().updateRoomTime(column.getEndTime(), Long.valueOf(entity.getServerTime()));
                        List<ColumnEntity> columnEntities = entity.getColumnList();
                        // Static shared state: other code reading ColumnState.columnList sees the
                        // list from the latest LoginRoom.
                        ColumnState.columnList = entity.getColumnList();
                        Message message = new Message();
                        // Same value as LOGINROOMSUCCESS.
                        message.what = 1;
                        message.obj = columnEntities;
                        messageHandler.sendMessage(message);
                    }
                } else {
                    messageHandler.sendEmptyMessage(LOGINROOMFAILD);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                messageHandler.sendEmptyMessage(LOGINROOMFAILD);
            }
        });

    }

    /**
     * 退出直播间
     */
    @Override
    public void LogoutRoom(String srid, String programId, String columeId) {
        // Local room state is cleared before the request, so it is reset even if the logout call
        // fails. Both callbacks ignore the outcome.
        LiveRoomManager.getInstance().clearRoom();
        HttpManager.get(ColumnApi.logoutColumn(srid, programId, columeId), new HttpManager.Callback() {

            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void UpDataRoomInfo(ColumnEntity oldColumn, ColumnEntity newColumn) {
        UpDataLogoutRoom(oldColumn, newColumn);
    }

    @Override
    public void StartTimeToUpData() {
    }

    //切换直播间
    @Override
    public void UpDataLogoutRoom(ColumnEntity oldColumn, final ColumnEntity newColumn) {

        // Cleared first so the old room's timer is gone before the new login resets it in updata.
        LiveRoomManager.getInstance().clearRoom();

        // The current user is taken from AppConfig.userKey rather than from a parameter.
        HttpManager.get(ColumnApi.logoutColumn("" + AppConfig.userKey, "" + oldColumn.getProgramId(), "" + oldColumn.getFmid()), new HttpManager.Callback() {

            @Override
            public void onSuccess(String response) {
                // The new room is joined after the logout returns, on success and on error alike,
                // so a failed logout never blocks the switch.
                UpDataLoginRoom(newColumn);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                UpDataLoginRoom(newColumn);
            }
        });
    }

    @Override
    public void UpDataLoginRoom(final ColumnEntity newColumn) {
        // Unlike LoginRoom, this passes "0" for the last two arguments and does not check the live
        // type.
        HttpManager.get(ColumnApi.loginColumn("" + AppConfig.userKey, "" + newColumn.getProgramId(), "" + newColumn.getFmid(), "" + 0, "" + 0), new HttpManager.Callback() {

            @Override
            public void onSuccess(String response) {
                LoginColumnBean loginColumnBean = JsonUtil.fromJson(response, LoginColumnBean.class);
                if (loginColumnBean.getCode() == 0) {
                    LoginColumnEntity entity = loginColumnBean.getData();
                    updata(entity, newColumn);
                } else {
                    messageHandler.sendEmptyMessage(LOGINROOMFAILD);
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                messageHandler.sendEmptyMessage(LOGINROOMFAILD);
            }
        });
    }

    /**
     * Runs the room timer update, then the player stream switch, then the handler message. The
     * message is sent last, so the caller sees success only after the stream address has changed.
     * A null video address becomes the string "null" through the + "".
     */
    final void updata(LoginColumnEntity entity, ColumnEntity newColumn) {
        LiveRoomManager.getInstance().updateRoomTime(newColumn.getEndTime(), Long.valueOf(entity.getServerTime()));
        List<ColumnEntity> columnEntities = entity.getColumnList();

        //播放器切换地址
        MainApplication.getInstance().getListener().switchStream(newColumn.getVideoAddr() + "");


        Message message = new Message();
        message.what = LOGINROOMSUCCESS;
        message.obj = columnEntities;
        messageHandler.sendMessage(message);
    }
}
