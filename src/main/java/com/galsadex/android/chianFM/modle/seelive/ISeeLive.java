/*
 * Operations for a live room: logging in and out with message, room and nickname, updating column
 * data on entry, exit or room change, and refreshing on a timer.
 */
package com.galsadex.android.chianFM.modle.seelive;

import com.galsadex.android.chianFM.bean.ColumnEntity;

public interface ISeeLive {
	public void LoginRoom(String msg,String roomName, String nickName, String msgmsgsendId, String fmId);
	public void UpDataLoginRoom(ColumnEntity column);//进入房间，更新数据
	public void LogoutRoom(String msg,String roomName,String nickName);
	public void UpDataLogoutRoom(ColumnEntity oldColumn,ColumnEntity newColumn);//离开房间，更新数据
	public void UpDataRoomInfo(ColumnEntity oldColumn,ColumnEntity newColumn);//更新房间信息的情况
	public void StartTimeToUpData();//计时请求更新数据的接口
}
