/*
 * Keeps the avatar strip of a live room's viewers in a RecyclerView. The constructor binds an
 * adapter to allList, then loads the viewers known before joining; addDate and removeDate follow
 * later arrivals and departures. Each viewer's details come from an HTTP request in GetUserInfo.
 * Its reply is posted as message 111 to HeadMessageHandler, which appends the user to allList and
 * refreshes the adapter, so entries appear in the order the replies arrive.
 */
package com.galsadex.android.chianFM.modle.seelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.adapter.live.LiveHeadAdapter;
import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.dialog.user.UserDetailDialog;
import com.galsadex.android.chianFM.util.follow2.UserSession;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LiveAllHeadModel {

	private static String TAG = "LiveHeadTool===";

	private int listfiredNums;

	private List<String> listPeople;

	private RecyclerView rvHead;

	/**
	 * This field is static, so every instance shares it, and each successful reply to GetUserInfo
	 * overwrites it.
	 */
	static UserEntity userinfo = null;
	static List<UserEntity> serList = null;
	List<UserEntity> allList = new ArrayList<UserEntity>();
	LiveHeadAdapter adapter;
	Context context;
	int owner;
	int roomId;
	/**
	 * The handler is created along with the model, so replies are handled on the thread that
	 * constructs the model.
	 */
	Handler handler = new HeadMessageHandler(LiveAllHeadModel.this);

	public LiveAllHeadModel(List<String> listPeople,
			RecyclerView rvHead, Context context, int owner, int roomId) {
		this.listPeople = listPeople;
		this.context = context;
		this.owner = owner;
		this.roomId = roomId;
		this.rvHead = rvHead;
		rvHead.setHasFixedSize(true);
		// init must run first so that the adapter exists before getlistAgo notifies it.
		init();
		getlistAgo();
	}

	public void init() {
		adapter = new LiveHeadAdapter(context, allList);
		rvHead.setAdapter(adapter);
		adapter.setOnItemClickListener(new LiveHeadAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A click that ClickThrottle flags as a repeat opens no dialog.
				if (!ClickThrottle.isRepeatClick()) {
					UserDetailDialog userDialog = new UserDetailDialog(
							context);
					userDialog.bindUser(allList.get(position), roomId,
							owner);
					userDialog.show();
				}
			}
		});
	}

	/**
	 * 获取进入聊天室前的观看列表
	 */
	public void getlistAgo() {
		if (listPeople != null) {
			boolean status = false;
			for (int i = 0; i < listPeople.size(); i++) {

				if (listPeople.get(i).equals(AppConfig.deviceId)) {
					status = true;
				}
				// The owner's id gets no fetch here.
				if (listPeople.get(i).equals(owner + "")) {
				} else {
					if (listPeople.get(i) != null) {
						GetUserInfo(listPeople.get(i));
					}
				}
			}
			// If this device's id was not in the list and the network flag is false, the local
			// session user is added at once, without a request.
			if (!status && !AppConfig.isNetworkConnected) {
				allList.add(UserSession.getInstance().getUser(AppConfig.deviceId));
				adapter.notifyDataSetChanged();
			}

		}
	}



	/**
	 * 增加用户
	 *
	 * @param listFrom
	 */
	public void addDate(String listFrom) {
		// Non-numeric ids return here: "abc" makes parseInt throw, while "42" goes on.
		try{
			Integer.parseInt(listFrom);
		}catch (Exception e){
			return;
		}
		if (!listFrom.equals(AppConfig.deviceId)) {
			if (allList != null) {
				int Allsize = allList.size();
				// Ids already shown are not fetched again; with fmids [5, 42], the id "42" returns
				// here.
				for (int i = 0; i < Allsize; i++) {
					if (allList.get(i).getFmid() == Integer
							.valueOf(listFrom)) {
						return;
					}
				}
			}
			GetUserInfo(listFrom);
		}
	}

	public void removeDate(String listFrom) {
		if (allList.size() >= 1) {
			for (int i = 0; i < allList.size(); i++) {
				if (listFrom.equals(allList.get(i).getFmid() + "")) {

					// Keeps listfiredNums in line when an entry at or before its position leaves.
					if (i <= listfiredNums) {
						listfiredNums--;
					}
					allList.remove(i);
					adapter.notifyItemRemoved(i);
					// Only the first match is removed. For example, with fmids [5, 7, 9], the id
					// "7" removes index 1, then 2 items from index 1 are marked changed.
					adapter.notifyItemRangeChanged(i, allList.size());

					break;
				}
			}
		}
	}

	public void GetUserInfo(String listFrom) {
		HttpManager.get(UserUrls.userPartInfoUrl(listFrom), new HttpManager.Callback() {
			@Override
			public void onSuccess(String result) {

				UserBean userBean = JsonUtil.fromJson(result, UserBean.class);
				int errCode = userBean.getCode();
				if (errCode == 0) {
					userinfo = userBean.getData();
					Message msg = new Message();
					msg.what = 111;
					msg.obj = userinfo;
					handler.sendMessage(msg);
				} else if (errCode == 1004) {
					userinfo = null;
				} else {
					userinfo = null;
				}
			}
		});
	}


}
