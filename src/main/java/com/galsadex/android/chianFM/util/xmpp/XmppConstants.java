/*
 * Holds fixed values for chat display and message handling: a notice text, color strings in
 * #RRGGBB hex form, message type codes kept as strings, and two integer message types. The codes
 * are plain strings such as "0x1111", so they match only as exact text: "0x1111" and "0X1111" are
 * different values.
 */
package com.galsadex.android.chianFM.util.xmpp;

public class XmppConstants {
    public static final String warningMessage = "\u6211\u4eec\u63d0\ufffd?\ufffd\u7eff\u8272\u76f4\u64ad\uff0c\u5c01\u9762\u548c\u76f4\u64ad\u5185\u5bb9\u542b\u5438\u70df\u3001\u996e\u9152\ufffd?\ufffd\u4f4e\u4fd7\ufffd?\ufffd\u5f15\u8bf1\ufffd?\ufffd\u66b4\u9732\u7b49\u90fd\u5c06\u4f1a\u88ab\u505c\u5c01\u8d26\u53f7\uff0c\u7f51\ufffd?24\u5c0f\u65f6\u5728\u7ebf\u5de1\u67e5\u54e6\uff01";
    /**
     * Colors use #RRGGBB; colorAlert, for example, is red 0xed, green 0x45 and blue 0x3a.
     */
    public static final String colorAlert = "#ed453a";
    public static final String colorRedAlert = "#FF1000";
    public static final String colorWhite = "#FFFFFF";
    public static final String colorPink = "#E32498";
    public static final String colorLightPink = "#FA6294";
    public static final String colorRose = "#E1367E";
    public static final String colorCrimson = "#FA3674";
    public static final String colorYellow = "#ffcb66";
    public static final String colorBisque = "#FFE4C4";
    public static final String colorMagenta = "#FE8AFF";
    public static final String colorDarkGray = "#333333";
    public static final String colorHotPink = "#FF5AC3";

//    type身份标示。0x1111私聊。0x1222系统推送(用于进入房间等。)  0x1221 聊天信息  0x1223红包信息 0x1224退出房间 0x8888:单个消息
//    0x1333 群组消息

    public static final String codeChatMessage = "0x1111";
    public static final String codeGroupMessage = "0x1333";
    public static final String codeRedPacket = "0x1223";
    public static final String codeSystemNotice = "0x1222";
    public static final String codeJoinRoom = "0x1221";
    public static final String codeLeaveRoom = "0x1224";
    public static final String codeBroadcast = "0x8888";
    public static final String codeGift = "0x1225";    //收到礼物
    public static final String codeManager = "0x1226"; //收到设置管理信息
    public static final String codeBanSend = "0x1227";//收到设置禁言信息
    public static final String codeStream = "0x1103";//直播状态改变
    public static final String codeVoice = "0x1915";//开麦消息

    /**
     * Integers, unlike the string codes above: 0x1110 is 4368 and 0x1111 is 4369, one apart.
     * MESSAGE_TYPE_NORMAL has the same digits as codeChatMessage but never equals that string.
     */
    public static final int MESSAGE_TYPE_SPECIAL = 0x1110;
    public static final int MESSAGE_TYPE_NORMAL = 0x1111;
}
