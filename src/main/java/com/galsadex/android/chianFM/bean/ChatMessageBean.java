/*
 * Models one chat message shown in a live room: its XmppType, text, gift details, playback paths,
 * time and the sending user. Each constructor fits one kind of message, and all but one fill
 * userInfo through getUser, which builds it from the current device user held in UserSession; the
 * constructor taking a UserEntity copies that user instead. Most constructors stamp the time with
 * DateUtils.currentTimeMillis; the plain-text one leaves it 0, and the end-of-live one keeps the
 * caller's time.
 */
package com.galsadex.android.chianFM.bean;

import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modules.bean.XmppUserEntity;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.xmpp.XmppType;

/**
 * @desc 聊天消息载体
 */
public class ChatMessageBean {
    
    private XmppType  msgType ;		// 消息类型
      
    private String  msgBody ; 		//消息内容
    
    private int  giftId ;       	//礼物ID
      
    private int  giftPrice ; 		//礼物单价
    
    private int  giftNumber ; 		//礼物数量
    
    private String  giftPic ; 		//礼物图片链接
    
    private String playback_m3u8;  	//回放的mpu8 的相对路径
    
	private String playback_mp4;	//回放的mp4的相对路径
    
    private long   msgTime ;		//消息时间
    
    private XmppUserEntity userInfo;	//用户信息
    /**
     * Rebuilds userInfo on every call and also stores it in the field. When AppConfig.deviceId is
     * "0" it returns an empty XmppUserEntity; otherwise it fetches that device's UserEntity from
     * the UserSession singleton and copies fmid, name, signature, avatar, sex and live count into
     * a new XmppUserEntity.
     */
    public XmppUserEntity getUser(){
    	if(AppConfig.deviceId.equals("0")){
    		return userInfo = new XmppUserEntity();
    	}else{
    		UserEntity entity=UserSession.getInstance().getUser(AppConfig.deviceId);
        	userInfo=new XmppUserEntity(entity.getFmid(), entity.getName(), entity.getSignature(), entity.getAvatar(), entity.getSex(), entity.getLiveCount());
    		return userInfo;
    	}
    }
    
    //普通文本构造函数
    public ChatMessageBean(String msgBody) {
        // Sets only the body and user, so msgType stays null and msgTime, gift price and gift
        // number stay 0.
        this.msgBody = msgBody;
        this.userInfo=getUser();
    }
    
    public ChatMessageBean( String  msgBody,  XmppType  msgType) {
        this.msgBody = msgBody;
        this.msgType = msgType;
        this.giftPrice = 0;
        this.giftNumber = 0;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
    }
    
    //系统消息构造函数
    public ChatMessageBean( String  sender, String  msgBody) {
        // The type is fixed to kSystemMessageType whatever the caller passes.
        this.msgBody = msgBody;
        this.msgType = XmppType.kSystemMessageType;
        this.giftPrice = 0;
        this.giftNumber = 0;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
    }
    
    //私人红包构造函数
    public ChatMessageBean( int  giftPrice) {
        // One private red packet: giftNumber is fixed at 1 and giftPrice carries the amount, so a
        // call with 50 gives price 50 and number 1.
        this.msgType = XmppType.kPrivateRedPacketType;
        this.msgBody = "给主播一个私人红包";
        this.giftNumber = 1;
        this.giftPrice = giftPrice;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
    }
    
    
    //群红包构造函数
    public ChatMessageBean(int giftId, String msgBody) {
        // giftPrice and giftNumber are not set here and keep their default 0; giftId and the body
        // carry the packet.
        this.msgType = XmppType.kGroupRedPacketType;
        this.msgBody = msgBody;
        this.giftId = giftId;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
    }
    
    //点赞消息,用户离开房间
    public ChatMessageBean(XmppType msgType, String  msgBody, UserEntity entity) {
        this.msgType = msgType;
        this.msgBody = msgBody;
        this.msgTime = DateUtils.currentTimeMillis();
        // Copies the given user's six fields instead of calling getUser, so the message shows that
        // user, not the device's own; entity must be non-null because it is dereferenced.
        this.userInfo = new XmppUserEntity(entity.getFmid(),entity.getName(),entity.getSignature(),entity.getAvatar(),entity.getSex(),entity.getLiveCount());
    } 
    
    
  //关播构造函数
    public ChatMessageBean( int giftPrice, int giftNumber, long  msgTime) {
    	this.msgBody = "已经结束直播";
        this.msgType = XmppType.kQuitRoomType;
        this.giftPrice = giftPrice;
        this.giftNumber = giftNumber;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
        // Assigned after the clock read above, so the bean keeps the caller's msgTime rather than
        // the current time.
        this.msgTime = msgTime;
    }
    

//    普通礼物消息
    public ChatMessageBean( String  msgBody,  XmppType  msgType, int giftPrice, int giftNumber,
            String giftPic,  int giftId) {
        this.msgBody = msgBody;
        this.msgType = msgType;
        this.giftPrice = giftPrice;
        this.giftNumber = giftNumber;
        this.giftPic = giftPic;
        this.giftId = giftId;
        this.msgTime = DateUtils.currentTimeMillis();
        this.userInfo=getUser();
    }
    
	public String getMsgBody() {
		return msgBody;
	}
	
	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}
	
	public String getGiftPic() {
		return giftPic;
	}
	
	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}
	
	public XmppType getMsgType() {
		return msgType;
	}
	
	public void setMsgType(XmppType msgType) {
		this.msgType = msgType;
	}
	
	public int getGiftId() {
		return giftId;
	}
	
	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}
	
	public int getGiftPrice() {
		return giftPrice;
	}
	
	public void setGiftPrice(int giftPrice) {
		this.giftPrice = giftPrice;
	}
	
	public int getGiftNumber() {
		return giftNumber;
	}
	
	public void setGiftNumber(int giftNumber) {
		this.giftNumber = giftNumber;
	}
	
	public String getPlayback_m3u8() {
		return playback_m3u8;
	}
	
	public void setPlayback_m3u8(String playback_m3u8) {
		this.playback_m3u8 = playback_m3u8;
	}
	public String getPlayback_mp4() {
		return playback_mp4;
	}
	public void setPlayback_mp4(String playback_mp4) {
		this.playback_mp4 = playback_mp4;
	}
	
	public long getMsgTime() {
		return msgTime;
	}
	
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public XmppUserEntity getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(XmppUserEntity userInfo) {
		this.userInfo = userInfo;
	}

	@Override
    public String  toString() {
        // Leaves out both playback paths; userInfo is printed through its own toString.
        return "ChatMessageBean [msgType=" + msgType + ", msgBody=" + msgBody
                + ", giftId=" + giftId + ", giftPrice=" + giftPrice
                + ", giftNumber=" + giftNumber + ", giftPic=" + giftPic
                + ", msgTime=" + msgTime + ", userInfo=" + userInfo
                + "]";
    }
}
