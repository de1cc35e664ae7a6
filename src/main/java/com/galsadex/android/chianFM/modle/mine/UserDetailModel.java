/*
 * Fetches user details over HTTP and reports them to a Handler supplied by the caller.
 * SetOtherInfo starts the request. On success the parsed entity replaces the held user and is
 * posted to the handler, so GetNetUser and SetNetUserInfo return whatever the last successful
 * fetch stored.
 */
package com.galsadex.android.chianFM.modle.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galsadex.android.chianFM.api.UserUrls;
import com.galsadex.android.chianFM.bean.UserBean;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

public class UserDetailModel implements IUserDetail {
	private Context context;
	
	Handler h;
	private final int SETBASEINFO = 0;
	private final int SETOTHERINFO = 1;
	/**
	 * On a failed request this is sent as the what of an empty message; a successful reply uses
	 * SETOTHERINFO instead.
	 */
	private final int NETFAILD = -1000;
	
	public UserDetailModel(Context context, Handler h){
		this.context = context;
		this.h = h;
	}

	/**
	 * Starts as an empty entity, so callers that read it before any successful fetch get that
	 * entity, not null.
	 */
	UserEntity user = new UserEntity();
	
	@Override
	public UserEntity SetNetUserInfo(int uid,int type) {
		return user;
	}

	@Override
	public void SetBaseInfo(UserEntity user) {
		
	}

	@Override
	public void SetOtherInfo(int uid,int type) {
		HttpManager.get(UserUrls.fansUrl(uid,type), new HttpManager.Callback(){		
			@Override
			public void onSuccess(String result) {
				UserBean userBean = JsonUtil.fromJson(result, UserBean.class);
				int errCode = userBean.getCode();
				// A nonzero code posts nothing, so the handler gets no reply for this request.
				if (errCode==0) {
					user = userBean.getData();
					Message m = new Message();
					m.obj = user;
					m.what = SETOTHERINFO;
					h.sendMessage(m);
				}
			}
			@Override
			public void onError(String result) {
				super.onError(result);
				h.sendEmptyMessage(NETFAILD);
			}});
	}

	@Override
	public UserEntity GetNetUser() {
		return user;
	}
	
	


}
