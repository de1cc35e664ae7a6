/*
 * Holds one live-room message: sender id and name, gift name and id, text, colour and the sender's
 * UserEntity. The constructors differ only in giftId; avatar and sex are set afterwards through
 * setters, and toString prints every field.
 */
package com.galsadex.android.chianFM.bean;

public class LiveMsgBean {

	private int userId;
	private String userName;
	private String giftName;
	private String userAvatar;
	private String msgBody;
	private String userSex;
	private String giftId;
	private String msgColor;
	private UserEntity entity ;
	public LiveMsgBean(int userId, String userName, String giftName,
			String msgBody,String msgColor,String giftId,UserEntity entity) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.giftName = giftName;
		this.msgBody = msgBody;
		this.msgColor = msgColor;
		this.giftId = giftId;
		this.entity = entity;
	}
	/**
	 * Leaves giftId null, as well as userAvatar and userSex, so readers of getGiftId must allow
	 * null for objects built here.
	 */
	public LiveMsgBean(int userId, String userName, String giftName,
			String msgBody,String msgColor,UserEntity entity) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.giftName = giftName;
		this.msgBody = msgBody;
		this.msgColor = msgColor;
		this.entity = entity;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	/**
	 * No constructor fills userAvatar; it stays null until setUserAvatar runs.
	 */
	public String getUserAvatar() {
		return userAvatar;
	}
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	public String getMsgBody() {
		return msgBody;
	}
	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	/**
	 * giftId is a String here, unlike the int gift id in ChatMessageBean, so values must be
	 * converted when moving between the two.
	 */
	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
    
	public String getMsgColor() {
		return msgColor;
	}
	public void setMsgColor(String msgColor) {
		this.msgColor = msgColor;
	}

	public UserEntity getEntity() {
		return entity;
	}

	public void setEntity(UserEntity entity) {
		this.entity = entity;
	}
	
	@Override
    public String toString() {
        // Quotes each string field except giftId and prints entity through its own toString, so a
        // null entity shows as null.
        return "LiveMsgBean{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", giftName='" + giftName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", msgBody='" + msgBody + '\'' +
                ", userSex='" + userSex + '\'' +
                ", giftId=" + giftId +
                ", msgColor='" + msgColor + '\'' +
                ", entity=" + entity +
                '}';
    }
}
