/*
 * Overlay shown over a live stream. It joins the stream's XMPP chat room and shows the chat
 * messages, the online count, viewer heads, the follow button and the bottom action bar. findViews
 * reads the current live from SeeAllLiveActivity and builds the SeeAllLiveXmppModle and the
 * message adapter, which setListener and processLogic then use. The model calls back through the
 * LiveView methods. CodeBean events from EventBus update occupants, follow state and room rejoin,
 * and a Handler brings follow state and the loaded gift list onto the UI thread.
 */
package com.galsadex.android.chianFM.ui.fragment.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveMsgAdapter;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.LiveMsgBean;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.modle.seelive.LiveAllHeadModel;
import com.galsadex.android.chianFM.modle.seelive.LiveView;
import com.galsadex.android.chianFM.modle.seelive.SeeAllLiveXmppModle;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.mine.SendOutActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.ui.myview.CustomEditText;
import com.galsadex.android.chianFM.util.gift.GiftCache;
import com.galsadex.android.chianFM.util.follow2.FollowManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.xmpp.XmppConnectionTool;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 直播的顶部Fragment
 */
@SuppressLint("NewApi")
public class LiveAllTopLayerFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener,
		CompoundButton.OnCheckedChangeListener,LiveView{

	/**
	 * Replaced wholesale when the Handler receives message 110 from GiftCache.
	 */
	List<GiftInfoBean> gifts=new ArrayList<GiftInfoBean>();
	@ViewInject(R.id.live_viewer_rv)
	private RecyclerView live_viewer_rv; // 在线观众列表

	@ViewInject(R.id.live_msg_rv)
	private RecyclerView live_msg_rv; // 底部消息列表

	@ViewInject(R.id.uplive_view)
	private RelativeLayout uplive_view; // 最外层

	@ViewInject(R.id.live_user_head)
	private SimpleDraweeView live_user_head;
	
	@ViewInject(R.id.clomun_athername)
	private TextView clomun_athername;
	
	@ViewInject(R.id.add_attent)
	ImageView add_attent;
	/**
	 * Created in findViews and dereferenced by nearly every click, callback and event handler
	 * afterwards.
	 */
	SeeAllLiveXmppModle modle;
	
	//聊天室
	private MultiUserChat muc;
	
	@ViewInject(R.id.people_size)
	private TextView people_size;
	
	GiftDialog giftDialog;
	
	@ViewInject(R.id.live_edittext_layout)
	 private RelativeLayout live_edittext_layout;
	
	 @ViewInject(R.id.live_btn_all)
	 private RelativeLayout live_btn_all;
	
	//底部消息列表适配器
	private LiveMsgAdapter adapter;
	//顶部在线观众头像
	private LiveAllHeadModel lhm;
	private View totalv;
	
	@ViewInject(R.id.live_mt_num)
	private TextView live_mt_num;
	
	@ViewInject(R.id.edit_input)
	CustomEditText edit_input;
		
	@ViewInject(R.id.barrage_switch)
	private CheckBox dmSwitch;
	 /**
	  * Chosen by the barrage switch in onCheckedChanged and passed with every message sent from
	  * the input box.
	  */
	 private XmppType msgType = XmppType.kNormalRoomChatMessageType;
	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setFinishOnTouchOutside(true); //打开点击dialog外部消失的功能

		return inflater.inflate(R.layout.fragment_all_live_top_layer, null);
	}

	// 点击事件
	@OnClick({R.id.live_bt_send, R.id.live_show_edit, R.id.live_hongbao,R.id.btn_live_gift,R.id.live_small,R.id.live_show_list,
		R.id.live_user_head,R.id.add_attent,R.id.tv_header_left})
	public void onclick(View view) {

		// Only send, show-input and gift check login, treating a userKey of "0" as logged out. Red
		// envelope, share, profile, follow and the contribution list open without that check.
		switch (view.getId()) {
		case R.id.live_bt_send:
			if ("0".equalsIgnoreCase(AppConfig.userKey)) {
				ToastUtils.showToast(getContext(), "请登录");
				Intent intent = new Intent(getContext(), LoginActivity.class);
				getContext().startActivity(intent);
			} else {
				// Strips every space character, not just the ends, so "a b" is sent as "ab" and an
				// all-space entry counts as empty.
				String msg = edit_input.getText().toString().replace(" ", "");
				if (msg.length() > 0) { // 内容不能为空
					modle.sendMsg(msg, msgType);

					edit_input.setText("");
				}else{
					ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
				}
			}
			break;
			
		case R.id.live_show_edit:
			if ("0".equalsIgnoreCase(AppConfig.userKey)) {
				ToastUtils.showToast(getContext(), "请登录");
				Intent intent = new Intent(getContext(), LoginActivity.class);
				getContext().startActivity(intent);
			} else {
				SoftInputUtils.showSoftInput(edit_input, getActivity());
			}
			break;
		case R.id.live_hongbao:
			//红包 
			 Intent intent = new Intent( getActivity(),SendRedEnvelopActivity.class);
			 // The int ids are turned into strings by concatenation, because the extras are read
			 // as strings.
			 intent.putExtra("roomid",""+liveId);
			 intent.putExtra("owid",""+ownerId);
			 getActivity().startActivity(intent);

			break;
		case R.id.btn_live_gift:
			if ("0".equalsIgnoreCase(AppConfig.userKey)) {
				ToastUtils.showToast(getContext(), "请登录");
				intent = new Intent(getContext(), LoginActivity.class);
				getContext().startActivity(intent);
			} else {
				//礼物
				if(giftDialog!=null){
					// giftDialog stays null until message 110 delivers the gift list, so taps
					// before then do nothing.
					giftDialog.show();
				}
			}
			break;

		case R.id.live_small:
			// Leaves the chat room before closing the activity; onDestroy calls LeaveRoom as well.
			modle.LeaveRoom();
			getActivity().finish();
			break;

		case R.id.live_show_list:
			// 分享
			ShareDialog shareDialog = new ShareDialog(getActivity());
			shareDialog.requestShare(liveId);
			shareDialog.show();
			break;

		case R.id.live_user_head:
			//主播资料
			UserDetailDialog userdia = new UserDetailDialog(getContext());
			LogUtils.info(String.valueOf(modle.getOwnerInfo()));
			userdia.bindUser(modle.getOwnerInfo(),liveId,ownerId);
			userdia.show();
			
			
			break;
			
		case R.id.add_attent:
			// ownerInfo comes from the SetOwnerInfo callback. The button is hidden at once through
			// the Handler rather than after any follow result.
			FollowManager.getInstance().follow(ownerInfo);
			handler.sendEmptyMessage(ADDTENT);
			break;
			
		case R.id.tv_header_left:
			intent = new Intent(getContext(), SendOutActivity.class);
			intent.putExtra("title", "贡献榜");
			intent.putExtra("liveId", liveId);
			intent.putExtra("userId", ownerId);
			getContext().startActivity(intent);
			break;
		}
	}

	/**
	 * Only the avatar is loaded here; the name view is merely redrawn.
	 */
	public void SetCloumnInfo(NewestLiveListEntity liveinfo) {
		if (liveinfo != null) {
            ImageLoader.loadUrlForType((liveinfo.getAvatar()),
					live_user_head,ImageType.AVATAR);
			clomun_athername.invalidate();
			live_user_head.invalidate();
		}
	}
	// 手机软件盘弹出监听事件
	@Override
	public void onGlobalLayout() {
		
		Rect r = new Rect();
		// 获取当前界面可视部分
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		// 获取屏幕的高度
		int screenHeight = ScreenUtil.getScreenHeight(getActivity());
		// 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
		int heightDifference = screenHeight - (r.bottom - r.top);
		boolean keyboard = heightDifference > screenHeight / 3;
		if (keyboard) {
			// 重新设置
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) live_edittext_layout
					.getLayoutParams();
			// Pins the input bar 110 px above the visible bottom, so a visible height of 1000
			// gives a top margin of 890.
			layoutParams.setMargins(layoutParams.leftMargin, r.bottom - r.top - 110, layoutParams.rightMargin,
					layoutParams.bottomMargin);
			live_edittext_layout.setLayoutParams(layoutParams);
			showEdit(true);
		}else{
			showEdit(false);
			
		}
	}

	
	
	@Override
	protected void getSaveData(Bundle savedInstanceState) {

	}

	@Override
	protected void setListener() {
		// Paired with the removal in onDestroyView, so onGlobalLayout stops touching views once
		// they are gone.
		uplive_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
		dmSwitch.setOnCheckedChangeListener(this);

		adapter.setOnItemClickListener(new LiveMsgAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				softKeyB();
				
				// Position indexes modle.getMucList(), the same list the adapter was built on. The
				// cast requires every item in it to be a LiveMsgBean.
				UserEntity info=((LiveMsgBean) modle.getMucList().get(position)).getEntity();
				UserDetailDialog userdia = new UserDetailDialog(getContext());
				userdia.bindUser(info,liveId,ownerId);
			    userdia.show();
			}
		});
	}

	//主播信息
	private UserEntity ownerInfo;
	/**
	 * Both stay 0 until findViews copies them from the current live.
	 */
	int liveId=0;
	int ownerId=0;
	private String roomJid;
	NewestLiveListEntity nlle;
	@Override
	protected void findViews(View view) {
		totalv = view;
		ViewUtils.inject(this, view);
		
		EventBus.getDefault().register(this);
				
		live_viewer_rv.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL));
		
		live_msg_rv.setLayoutManager(LayoutManagers.createLinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL));
	
		//监听界面 如果edittext是幕模式,干掉他
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(edit_input.getVisibility() == View.VISIBLE){
					showEdit(false);
					SoftInputUtils.hideSoftInput(edit_input, getActivity());
				}
			}
		});
		
		// Static field of the host activity; it must be set before this fragment builds its views,
		// or the next line fails.
		nlle = SeeAllLiveActivity.currentLive;
		roomJid=nlle.getChatroomAddr();
		liveId=nlle.getFmid();
		ownerId=nlle.getAnchorId();
		modle= new SeeAllLiveXmppModle(this, getContext(), liveId,""+ownerId,totalv);
		modle.JoinRoom(roomJid);
		// Parses userKey as an int, so it must be numeric; when logged out it is "0".
		modle.chechChatAuth(Integer.parseInt(AppConfig.userKey));
		
		// The adapter shares the model's message list, so notifyMsg only has to refresh the
		// adapter.
		adapter = new LiveMsgAdapter(getContext(), R.layout.item_mulit_chat, modle.getMucList());
		live_msg_rv.setAdapter(adapter);
		
		SetCloumnInfo(SeeAllLiveActivity.currentLive);
	}
	public void softKeyB(){
		//外部点击，关闭edittext软键盘
		if(live_edittext_layout.getVisibility() == View.VISIBLE){
			showEdit(false);
			SoftInputUtils.hideSoftInput(edit_input, getActivity());
		}
		
	}
	
	/**
	 * what codes for the Handler: follow shown or hidden and XMPP status shown or hidden. Gift
	 * loading uses the literal 110.
	 */
	private final int ADDTENT=2;
	private final int NOADDTENT=3;
	private final int XMPP_VISI_VB=4;
	private final int XMPP_VISI_GONE=5;
	/**
	 * Receives the follow-state messages sent from clicks and events, plus the gift list posted by
	 * GiftCache.loadGifts.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ADDTENT:
				//已关注
				add_attent.setVisibility(View.GONE);
				break;
			case NOADDTENT:
				//未关注
				add_attent.setVisibility(View.VISIBLE);
				break;
			case XMPP_VISI_VB:
				tvXmppStatus.setVisibility(View.VISIBLE);
				break;
			case XMPP_VISI_GONE:
				tvXmppStatus.setVisibility(View.GONE);
				break;

				case 110:
					// The unchecked cast expects GiftCache to post a List of GiftInfoBean. The
					// dialog is built only now, which is what enables the gift button.
					gifts= (List<GiftInfoBean>)msg.obj;
					giftDialog=new GiftDialog(getActivity(), gifts, ""+ownerId, ""+nlle.getFmid());
					break;
			}
		}
	};
	@Override
	protected void processLogic() {

		// The notice goes through receiveMsg as JSON, so it appears in the chat list like any
		// incoming message.
		ChatMessageBean sysmsg =new ChatMessageBean("","我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！");
		modle.receiveMsg(JsonUtil.toJson(sysmsg));
				
		//礼物
		GiftCache.getInstance(getActivity()).loadGifts(handler, getActivity());
		
		// Sets the initial follow button from the local follow state. Events 5006 and 5007 update
		// it later.
		boolean addOrNot = FollowManager.getInstance().isFollowing(ownerId);
		if (addOrNot) {
			handler.sendEmptyMessage(ADDTENT);
		} else {
			handler.sendEmptyMessage(NOADDTENT);
		}
	}

	@Override
	protected void lazyLoad() {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.clearCaches();
		EventBus.getDefault().unregister(this);
		modle.LeaveRoom();
	}

	/**
	 * EventBus calls this on the main thread. 3000 and 3001 recount occupants and add or remove a
	 * head, 5006 and 5007 toggle follow when the id matches the anchor, 1210212 rejoins the room,
	 * and 5008 sends a prepared message.
	 */
	public void onEventMainThread(CodeBean bean) {
		muc=modle.getMuc();
		switch (bean.getCode()) {
		case 3000:
			List<String> roombers = XmppConnectionTool.getInstance().getRoomOccupants(muc);
			people_size.setText(roombers.size()+"人在线");
				
			if(bean.getOther()!=null){
				// lhm is the head model that notifyNums creates.
				lhm.addDate((String)bean.getOther());
			}
			
			break;
			
		case 3001:
			roombers = XmppConnectionTool.getInstance().getRoomOccupants(muc);
			people_size.setText(roombers.size()+"人在线");
			
			lhm.removeDate((String)bean.getOther());
			break;	
			
		case 5006:
			// Unboxes the event payload, so the payload must be an Integer holding a user id.
			if (((Integer)bean.getOther()) == nlle.getAnchorId()) { //是主播
				handler.sendEmptyMessage(ADDTENT);
			}
			break;
			
		case 5007:
			if ((Integer)bean.getOther() == nlle.getAnchorId()) { //是主播
				handler.sendEmptyMessage(NOADDTENT);
			}
			break;
			
		case 1210212: // 重新加入
			modle.JoinRoom(roomJid);
		
			break;	
			
			//发送聊天消息
		case 5008:
			ChatMessageBean cmb = (ChatMessageBean)bean.getOther();
			modle.sendMssg(cmb);
			break;
		
	   }
	}
	@Override
	public void notifyMsg() {
		// Scrolls to the last index the adapter currently reports, then refreshes the shared list.
		if(adapter.getItemCount() != 0 ){
			live_msg_rv.scrollToPosition(adapter.getItemCount()-1);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void notifyMetang() {
		live_mt_num.setText(""+modle.getMeTang());
	}

	@Override
	public void notifyNums() {
		people_size.setText(modle.getMemberNums()+"人在线");
		// Rebuilt on each call from the model's current member list rather than updated in place.
		lhm = new LiveAllHeadModel(modle.getMemberList(), live_viewer_rv, getContext(),ownerId,liveId);
	}

	@Override
	public void showEdit(boolean show) {
		if(show){
			live_btn_all.setVisibility(View.GONE);
			live_edittext_layout.setVisibility(View.VISIBLE);
		}else{
			live_btn_all.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the input bar's layout space, unlike GONE.
			live_edittext_layout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initHeadView() {
		notifyNums();
	}

	@Override
	public void closeSKB() {
		if (live_edittext_layout.getVisibility() == View.VISIBLE) {
			showEdit(false);
			SoftInputUtils.hideSoftInput(edit_input, getActivity());
		}
	}

	@Override
	public void SetOwnerInfo() {
		ownerInfo =modle.getOwnerInfo();
		notifyMetang();
	}

	@ViewInject(R.id.tv_xmpp_status)
	TextView tvXmppStatus;
	@Override
	public void showConnectChatRoomStatus(final boolean isShow) {
		// May be called off the UI thread, so the change is posted to it. It is skipped when the
		// fragment is detached and getActivity() is null.
		if ( getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isShow) {
						tvXmppStatus.setVisibility(View.VISIBLE);
					} else {
						tvXmppStatus.setVisibility(View.GONE);
					}
				}
			});
		}
	}


	@Override
	public void onPause() {
		// Hides the keyboard and input bar before the fragment pauses.
		closeSKB();
		super.onPause();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		if (checked) {
			// Barrage messages are sent with a separate XMPP type, and the hint shows their
			// per-message cost.
			msgType = XmppType.kDanMuRoomChatMessageType;
			edit_input.setHint("开启弹幕，1中国币/条");
		} else {
			msgType = XmppType.kNormalRoomChatMessageType;
			edit_input.setHint("想和大家说点什么");
		}
	}

	@Override
	public void onDestroyView() {
		// Removes the layout listener first, then closes the keyboard while the views still exist.
		uplive_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		closeSKB();
		super.onDestroyView();
	}

}
