/*
 * Plain holder for two strings, uplive and chatroom; unlike the response classes around it, it
 * does not extend BaseBean and is nested as data in startVideoLiveBean.
 */
package com.galsadex.android.chianFM.bean;

public class startVideoLiveEntity {

    private String uplive;
    private String chatroom;

    public String getUplive() {
        return uplive;
    }

    public void setUplive(String uplive) {
        this.uplive = uplive;
    }

    public String getChatroom() {
        return chatroom;
    }

    public void setChatroom(String chatroom) {
        this.chatroom = chatroom;
    }
}
