package com.galsadex.android.chianFM.modules.event.view;

import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.bean.gift.MeMessage;

import java.util.List;

/**
 * View callbacks for XMPP chat room events: join and leave, gifts, red envelopes, chat messages
 * and the live session closing.
 */
public interface IXmppView {
    /**
     * joinStatus tells whether joining the chat room succeeded.
     */
    void showConnectChatRoomStatus(boolean joinStatus);




    /**
     * Called when the live session is closed. This interface gives the int codes no fixed meaning.
     */
    void showCloseLive(int result, int client_type, int closeType, String closeMessage, long countTime);

    /**
     * 通知主播
     *
     * @param managerFlag 通知类型
     * @param isNotice    是否需要通知接收的主播
     */
    void operation(int managerFlag, int isNotice);

    /**
     * 有用户关闭了前置摄像头
     */
    void closeCamera(String jid);

    // 有人进入直播间
    void anotherJoin();

    /**
     * 有人退出了直播间
     */
    void anotherLeave();

    /**
     * 显示红包
     *
     * @param packageId       红包id
     * @param giftName        红包名称
     * @param sender_showName 发送者名字
     * @param senderJid       发送者id
     * @param diamondNumber   金额
     */
    void showRedEnvelope(String packageId, String sender_showName, String senderJid, String giftName, int diamondNumber);



    /**
     * 添加礼物数据
     */
    void addGiftData(MeMessage meMessage);

    /**
     * 成功获取礼物名称与价值列表
     *
     * @param infoBeen 数据
     */
    void initGiftSuccess(List<GiftInfoBean> infoBeen);

    /**
     * 加载聊天信息
     */
    void notifyChatList(LiveMsgBean message);




}
