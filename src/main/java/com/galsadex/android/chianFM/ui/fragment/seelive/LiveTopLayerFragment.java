/*
 * Interactive overlay for a live room. It takes the current column from ColumnState, joins its
 * chat room through SeeLiveXmppModle, and shows chat, anchor info, an online count and a
 * column-switch countdown. It also sends chat, barrage, gift and red-envelope actions. findViews
 * does the setup: view injection, EventBus registration, joining the room and building the
 * adapter. processLogic starts the gift load, whose result comes back on the handler as message
 * 110. EventBus events drive column switching and audience counts, and the model calls back
 * through the LiveView methods; onDestroy unregisters and leaves the room.
 */
package com.galsadex.android.chianFM.ui.fragment.seelive;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.live.LiveMsgAdapter;
import com.galsadex.android.chianFM.bean.ChatMessageBean;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.bean.eventbus.Event_TimerBean;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.config.ColumnState;
import com.galsadex.android.chianFM.modle.seelive.LiveView;
import com.galsadex.android.chianFM.modle.seelive.SeeLiveXmppModle;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.redp.SendRedEnvelopActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.LivePlayerHost;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeLiveColumnListActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.dialog.ShareDialog;
import com.galsadex.android.chianFM.ui.dialog.gift.GiftDialog;
import com.galsadex.android.chianFM.ui.myview.CustomEditText;
import com.galsadex.android.chianFM.util.gift.GiftCache;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SoftInputUtils;
import com.galsadex.android.chianFM.util.publics.StringUtils2;
import com.galsadex.android.chianFM.util.publics.ToastUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;
import com.galsadex.android.chianFM.util.xmpp.XmppType;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 上层view 
 *
 */
@SuppressLint("NewApi")
public class LiveTopLayerFragment extends BaseFragment implements
		ViewTreeObserver.OnGlobalLayoutListener, CompoundButton.OnCheckedChangeListener, LiveView {

	@ViewInject(R.id.people_size)
	private TextView people_size;
	@ViewInject(R.id.live_user_head)
	private SimpleDraweeView live_user_head;

	@ViewInject(R.id.clomun_athername)
	private TextView clomun_athername;

	@ViewInject(R.id.program_time)
	private TextView clomun_time;

	@ViewInject(R.id.cutdown_re)
	private RelativeLayout cutdown_re;

	@ViewInject(R.id.cutdowncolumnname)
	private TextView cutdowncolumnname;

	@ViewInject(R.id.cutdowntime)
	private TextView cutdowntime;

	@ViewInject(R.id.edit_input)
	CustomEditText edit_input;

	// 要监听的view
	@ViewInject(R.id.uplive_view)
	private RelativeLayout uplive_view;

	@ViewInject(R.id.live_viewer_rv)
	private RecyclerView live_viewer_rv;
	@ViewInject(R.id.live_msg_rv)
	private RecyclerView live_msg_rv;
	@ViewInject(R.id.live_edittext_layout)
	private RelativeLayout live_edittext_layout;

	@ViewInject(R.id.live_btn_all)
	private RelativeLayout live_btn_all;

	@ViewInject(R.id.live_mt_num)
	private TextView live_mt_num;
	private String roomJid;
	private String liveId;

	private int ownerId;

	// 弹幕开关
	@ViewInject(R.id.barrage_switch)
	private CheckBox dmSwitch;
	private View totalv;

	ColumnEntity cloumnNow;

	private LivePlayerHost activity;

	private Context context = getActivity();

	// 弹幕默认不开启
	private XmppType msgType = XmppType.kNormalRoomChatMessageType;
	private final int XMPP_VISI_VB = 4;//连接xmpp服务器成功
	private final int XMPP_VISI_GONE = 5;//连接xmpp服务器失败
	/**
	 * @Description: 更新UI
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message mes) {
			super.handleMessage(mes);
			switch (mes.what) {
				case XMPP_VISI_VB:
					tvXmppStatus.setVisibility(View.VISIBLE);
					break;
				case XMPP_VISI_GONE:
					tvXmppStatus.setVisibility(View.GONE);
					break;

				// The GiftDialog is built only when GiftCache delivers the list, which is why the
				// gift button checks for null.
				case 110: // 礼物加载完成
					gifts = (List<GiftInfoBean>) mes.obj;
					//更新礼物
					giftDialog = new GiftDialog(getActivity(), gifts,
							cloumnNow.getAnchorId() + "", cloumnNow.getFmid() + "");
					break;

				default:
					break;
			}
		}
	};
	@ViewInject(R.id.tv_xmpp_status)
	TextView tvXmppStatus;

	@SuppressLint("InflateParams")
	@Override
	protected View setConentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Lets a touch outside the host window finish the activity when that activity is shown as
		// a floating window.
		getActivity().setFinishOnTouchOutside(true);
		return inflater.inflate(R.layout.fragment_live_top_layer, null);
	}

	@OnClick({ R.id.live_close, R.id.live_bt_send, R.id.live_hongbao,
			R.id.live_show_edit, R.id.live_share, R.id.live_show_list,
			R.id.btn_live_gift, R.id.live_tebie_gift, R.id.live_small })
	public void onclick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.live_close:

			activity.stopVideo();

			activity.finish();

			break;
		case R.id.live_bt_send:
			// An AppConfig.deviceId of "0" counts as not logged in: a toast and LoginActivity
			// replace the action, and the same check guards the edit and gift buttons.
			if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
				ToastUtils.showToast(context, "请登录");
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				break;
			}
			String sendcontent = edit_input.getText().toString();
			// Every space is removed, so input of only spaces counts as empty; sent text also
			// loses its inner spaces.
			sendcontent = sendcontent.replace(" ", "");
			if (sendcontent.length() > 0) {
				// msgType, set by the barrage switch, decides whether the text goes out as normal
				// chat or as barrage.
				modle.sendMsg(sendcontent, msgType);
				edit_input.setText("");
			} else {
				ToastUtils.showToast(MainApplication.getInstance(), "请输入内容");
			}
			break;
		case R.id.live_show_edit:
			if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
				ToastUtils.showToast(context, "请登录");
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				break;
			}
			SoftInputUtils.showSoftInput(edit_input, getActivity());
			break;
		case R.id.live_hongbao:
			intent = new Intent(getActivity(), SendRedEnvelopActivity.class);
			// The red-envelope screen receives the column's fmid as roomid and the anchor id as
			// owid, both as strings.
			intent.putExtra("roomid", liveId);
			intent.putExtra("owid", ownerId + "");

			getActivity().startActivity(intent);
			break;
		case R.id.btn_live_gift:
			if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
				ToastUtils.showToast(context, "请登录");
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				break;
			}
			if (giftDialog != null) {
				giftDialog.show();
			}
			break;
		case R.id.live_tebie_gift:
			break;
		case R.id.live_small:
			// Only the permission check is started here; this fragment does not shrink the view
			// itself.
			activity.checkOverlayPermission();
			break;

		case R.id.live_show_list:
			intent = new Intent(getActivity(), SeeLiveColumnListActivity.class);
			intent.putExtra("proid", cloumnNow.getProgramId() + "");
			activity.startActivity(intent);
			break;
		case R.id.live_share:
			ShareDialog shareDialog = new ShareDialog(getActivity());
			// Requires liveId to parse as an int; otherwise Integer.valueOf throws
			// NumberFormatException.
			shareDialog.requestShare(Integer.valueOf(liveId));
			shareDialog.show();
			break;
		}
	}

	//对栏目的基本UI赋值
	public void SetCloumnInfo(ColumnEntity column) {
		// A null column leaves the header views as they were.
		if (column != null) {
			clomun_time.invalidate();

			live_user_head.invalidate();
			clomun_athername.invalidate();

			clomun_athername.setText(column.getAnchorName() + "");
			String start = StringUtils2.firstFiveChars(column.getPlayTime());
			String end = StringUtils2.firstFiveChars(column.getEndTime());
			clomun_time.setText(start + " - " + end);
			// The avatar comes from AppConfig.pendingToken, not from the column, so it stays the
			// same across column switches.
			ImageLoader.loadUrlForType(AppConfig.pendingToken, live_user_head,
					ImageType.AVATAR);
		}
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area
		// still visible.
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(r);

		// Whatever the visible frame loses against the screen height counts as keyboard if it
		// exceeds a third of the screen. For example, screen 1920 and visible frame 1000 give a
		// difference of 920, which is over 640, so the edit bar is placed at top margin 1000 - 110
		// = 890.
		int heightDiff = ScreenUtil.getScreenHeight(getActivity()) - (r.bottom - r.top);
		boolean isKeyboard = heightDiff > ScreenUtil.getScreenHeight(getActivity()) / 3;
		if (isKeyboard) {
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) live_edittext_layout
					.getLayoutParams();
			p.setMargins(p.leftMargin, (r.bottom - r.top) - 110, p.rightMargin,
					p.bottomMargin);
			live_edittext_layout.setLayoutParams(p);
			showEdit(true);

		} else {
			// Any layout pass without a keyboard restores the button row, so hiding the keyboard
			// also hides the edit bar.
			showEdit(false);
		}
	}

	@Override
	protected void processLogic() {
		// 加载礼物数据，完成后通过handler通知
		GiftCache.getInstance(getActivity()).loadGifts(handler, getActivity());
	}

	@Override
	protected void getSaveData(Bundle savedInstanceState) {
	}

	@Override
	protected void setListener() {
		// The global layout listener drives onGlobalLayout, and onDestroyView removes it again.
		uplive_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
		dmSwitch.setOnCheckedChangeListener(this);

	}

	@Override
	protected void findViews(View totalv) {
		// Captured once; roomJid, liveId and ownerId below come from it and are not reassigned
		// when updata runs.
		cloumnNow = ColumnState.currentColumn;

		this.totalv = totalv;

		ViewUtils.inject(this, totalv);
		// Pairs with the unregister in onDestroy; events then reach the onEventMainThread methods.
		EventBus.getDefault().register(this);
		activity = (LivePlayerHost) getActivity();
		context = getContext();

		LinearLayoutManager manager = LayoutManagers.createLinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL);
		//观众列表
		live_viewer_rv.setLayoutManager(manager);

		// 设置监听， 点击撤下edittext区域
		totalv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edit_input.getVisibility() == View.VISIBLE) {
					showEdit(false);
					SoftInputUtils.hideSoftInput(edit_input, getActivity());
				}
			}
		});

		LinearLayoutManager manager1 = LayoutManagers.createLinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL);
		live_msg_rv.setLayoutManager(manager1);
		// The model gets this fragment as its LiveView and the root view, and its member list
		// becomes the adapter's data below.
		modle = new SeeLiveXmppModle(this, context, "", "", totalv);

		roomJid = cloumnNow.getChatroomAddr();
		liveId = cloumnNow.getFmid() + "";
		ownerId = cloumnNow.getAnchorId();

		//加入房间
		modle.JoinRoom(roomJid);
		//设置聊天列表
		adapter = new LiveMsgAdapter(context, R.layout.item_mulit_chat,
				modle.getMucList());
		live_msg_rv.setAdapter(adapter);

		//添加提示信息
		ChatMessageBean cm = new ChatMessageBean("", "我们提倡绿色直播，封面和直播内容含吸烟、饮酒、低俗、引诱、暴露等都将会被停封账号，网警24小时在线巡查哦！");
		// The notice is passed to modle.receiveMsg as JSON, then the adapter is refreshed so it
		// shows at once.
		modle.receiveMsg(JsonUtil.toJson(cm));
		adapter.notifyDataSetChanged();

		SetCloumnInfo(cloumnNow);

	}

	@Override
	protected void lazyLoad() {
	}

	private LiveMsgAdapter adapter;
	private SeeLiveXmppModle modle;

	GiftDialog giftDialog;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// clearCaches empties EventBus's global lookup caches before this subscriber is
		// unregistered.
		EventBus.clearCaches();
		EventBus.getDefault().unregister(this);
		// Leaves the chat room joined in findViews.
		modle.LeaveRoom();

	}

	// 存储即将切换的栏目对象
	private ColumnEntity nextcolumn = new ColumnEntity();

	/**
	 * 只监听什么时候切换栏目
	 * 
	 * @param event
	 */
	public void onEventMainThread(Event_TimerBean event) {
		// Code 2 shows the countdown, code 1 applies the saved next column, and code 5000
		// refreshes from ColumnState.currentColumn; other codes are ignored.
		int res = event.getCode();
		if (res == 2) {
			// 切换栏目倒计时
			nextcolumn = ColumnState.selectedColumn;

			if (nextcolumn != null) {
				cutdown_re.setVisibility(View.VISIBLE);
				// getOther must be a Long of milliseconds; 15000 is shown as "15秒", and the
				// integer division drops any remainder.
				int time = (int) (((Long) event.getOther()) / 1000);
				cutdowntime.setText(time + "秒");
				cutdowntime.postInvalidate();

				cutdowncolumnname.setText(StringUtils2.truncate(
						nextcolumn.getName(), 6));
			} else {
				ToastUtils.showToast(context, "切换异常，请退出重新进入");
			}
		} else if (res == 1) {
			// 切换到下一个栏目
			if (nextcolumn != null) {
				cutdown_re.setVisibility(View.GONE);

				updata(nextcolumn);
			}
		} else if (res == 5000) {
			updata(ColumnState.currentColumn);
		}
	}

	/**
	 * Only logs the current room JID and refreshes the header views; the chat room is not changed.
	 */
	void updata(ColumnEntity cloumnNow) {
		LogUtils.error("roomJid====" + roomJid);
		SetCloumnInfo(cloumnNow);

	}

	/**
	 * 处理在线人数、礼物消息和重新加入房间
	 * 
	 * @param codeType
	 */
	public void onEventMainThread(CodeBean codeType) {
		int req = codeType.getCode();
		switch (req) {
		// 1210212 rejoins the room, 5008 sends the attached ChatMessageBean, 3000 and 3001 add or
		// remove one viewer, and 1210211 sets the count from an Integer payload.
		case 1210212:

			modle.JoinRoom(roomJid);
			break;

		case 5008:
			ChatMessageBean cm = (ChatMessageBean) codeType.getOther();
			modle.sendMssg(cm);
			break;

		case 3001:
			// The count never drops below zero, even if leave events outnumber joins.
			if (audienceNums > 0) {
				--audienceNums;
				people_size.setText(audienceNums + "人在线");

			}
			break;
		case 3000:
			++audienceNums;
			people_size.setText(audienceNums + "人在线");
			break;
		case 1210211:
			// An absolute count replaces whatever the join and leave events had built up.
			audienceNums = (Integer) codeType.getOther();
			people_size.setText(audienceNums + "人在线");
			break;
		default:
			break;
		}
	}


	@Override
	public void notifyMsg() {
		// Scrolls to the last item before notifying; with an empty list the target is -1.
		live_msg_rv.scrollToPosition(live_msg_rv.getAdapter().getItemCount() - 1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void notifyMetang() {
	}

	@Override
	public void notifyNums() {
	}

	// 设置edit是可见还是隐藏
	@Override
	public void showEdit(boolean p) {
		if (p) {
			live_btn_all.setVisibility(View.GONE);
			live_edittext_layout.setVisibility(View.VISIBLE);

		} else {
			live_btn_all.setVisibility(View.VISIBLE);
			live_edittext_layout.setVisibility(View.GONE);
		}

	}

	/**
	 * Online viewer count kept by the CodeBean events; initHeadView writes the model's own count
	 * to the label instead.
	 */
	int audienceNums = 0;

	List<GiftInfoBean> gifts = new ArrayList<>();

	@Override
	public void initHeadView() {
		people_size.setText(modle.getMemberNums() + "人在线");
	}

	@Override
	public void SetOwnerInfo() {
	}

	/**
	 * 
	 * 关闭当前页面的软键盘
	 */
	@Override
	public void closeSKB() {
		// Does nothing while the edit bar is hidden, so it can be called freely from onPause and
		// onDestroyView.
		if (live_edittext_layout.getVisibility() == View.VISIBLE) {
			showEdit(false);
			SoftInputUtils.hideSoftInput(edit_input, getActivity());
		}
	}

	/**
	 * 连接服务器 图标状态
	 * 
	 * @param isConnect
	 */
	@Override
	public void showConnectChatRoomStatus(boolean isConnect) {
		// 这块处理UI 显示连接状态
		int t_what;
		if (isConnect) {
			t_what = XMPP_VISI_VB;
		} else {
			t_what = XMPP_VISI_GONE;
		}
		// The visibility change runs in handleMessage, on the thread whose looper the handler was
		// created with.
		handler.sendEmptyMessage(t_what);

	}

	@Override
	public void onPause() {
		closeSKB();
		super.onPause();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checked switches outgoing messages to barrage type and updates the hint; unchecked
		// returns to normal chat.
		if (isChecked) {
			msgType = XmppType.kDanMuRoomChatMessageType;
			edit_input.setHint("开启弹幕，1中国币/条");
		} else {
			msgType = XmppType.kNormalRoomChatMessageType;
			edit_input.setHint("想和大家说点什么");
		}

	}

	@Override
	public void onDestroyView() {
		// Removes the listener added in setListener so layout passes after the view is gone no
		// longer call onGlobalLayout.
		uplive_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		closeSKB();
		super.onDestroyView();
	}

}
