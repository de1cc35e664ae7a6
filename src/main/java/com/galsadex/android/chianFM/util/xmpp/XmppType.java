package com.galsadex.android.chianFM.util.xmpp;

public enum XmppType {
    kPrivateChatMessageType,//私聊
    kGroupRedPacketType,//群红包
    kPrivateRedPacketType,//私聊红包
    kSystemMessageType,//系统消息
    kNormalRoomChatMessageType,//普通聊天信息
    kDanMuRoomChatMessageType,//弹幕聊天信息
    kBigGiftType,//大礼物
    kSmallGiftType,//小礼物
    kSetManagerType,//设置管理
    kCancelManagerType,//取消管理
    kSetBanSendMessageType,//设置禁言
    kCancelBanSendMessageType,//取消禁言
    kQuitRoomType,//退出房间
    kNickNameChange,//聊天室改名消息
    kDisableStream,//封号
    kRecoveryStream,//解封
    kRecordingStream,//录制中
    kRecordedStream,//录制结束
}
