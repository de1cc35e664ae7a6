/*
 * Holds one chat or gift message together with the sender's profile. It is a plain holder with
 * getters and setters for each field. giftNums and meTotal start at 0. The seven-argument
 * constructor fills the message fields plus userName and userId. It leaves userLevel, userAvatar,
 * meTotal, object and sex at their defaults. The single-argument constructor sets only msgtime.
 * toString prints the fields on separate lines after a fixed marker prefix.
 */
package com.galsadex.android.chianFM.bean.gift;

public class MeMessage {

    /**
     * Message type kept as a String, not an enum, so any value is accepted.
     */
    private String msgType;
    private int giftNums = 0;
    private String msgBody;
    private String msgAdd;
    private String userName;
    private String userLevel;
    private String userAvatar;
    /**
     * Message timestamp as a long; the units are not fixed by this class.
     */
    private long msgtime;
    private int userId;
    private int meTotal = 0;
    private String object;
    private String sex ;//0-男 1-女

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getGiftNums() {
        return giftNums;
    }

    public void setGiftNums(int giftNums) {
        this.giftNums = giftNums;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getMsgAdd() {
        return msgAdd;
    }

    public void setMsgAdd(String msgAdd) {
        this.msgAdd = msgAdd;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(long msgtime) {
        this.msgtime = msgtime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMeTotal() {
        return meTotal;
    }

    public void setMeTotal(int meTotal) {
        this.meTotal = meTotal;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public MeMessage() {
    }

    /**
     * Profile fields such as userLevel and userAvatar are not set here and stay null until their
     * setters are called.
     */
    public MeMessage(String msgType, int giftNums, String msgBody, String msgAdd, String userName, long msgtime, int userId) {
        this.msgType = msgType;
        this.giftNums = giftNums;
        this.msgBody = msgBody;
        this.msgAdd = msgAdd;
        this.userName = userName;
        this.msgtime = msgtime;
        this.userId = userId;
    }

    /**
     * Creates a message that has only a timestamp, with all other fields left at their defaults.
     */
    public MeMessage(long msgtime) {
        this.msgtime = msgtime;
    }


    /**
     * Lists every field except sex.
     */
    @Override
    public String toString() {
        return "@#@#@#@#@#@#@# MeMessage [\n" +
                " msgType=" + msgType +
                "\n giftNums=" + giftNums +
                "\n msgBody=" + msgBody +
                "\n msgAdd=" + msgAdd +
                "\n userName=" + userName +
                "\n userLevel=" + userLevel +
                "\n userAvatar=" + userAvatar +
                "\n msgtime=" + msgtime +
                "\n userId=" + userId +
                "\n meTotal=" + meTotal +
                "\n object=" + object +
                "\n]";
    }
}
