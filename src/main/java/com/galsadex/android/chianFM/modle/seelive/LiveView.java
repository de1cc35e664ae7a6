package com.galsadex.android.chianFM.modle.seelive;

/**
 * The notify methods carry no data, so the view must reread the current state itself.
 */
public interface LiveView {
	/**
	 * 观众进入聊天室，connect
	 */
	public void showConnectChatRoomStatus(boolean isConnected);
	/**
	 * 是否显示editText
	 * @param status
	 */
	public void showEdit(boolean status);
	/**
	 * 更新消息列表
	 */
	public void notifyMsg();
	//更新点击数
	public void notifyMetang();
	//更新在线人数
	public void notifyNums();
	/**
	 * 初始化头像
	 */
	public void initHeadView();
	/**
	 * 设置主播信息
	 */
	public void SetOwnerInfo();
	/**
	 * 关闭SKB
	 */
	public void closeSKB();
}
