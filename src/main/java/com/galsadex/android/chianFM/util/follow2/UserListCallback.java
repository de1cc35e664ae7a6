/*
 * Handles the reply to the follow-list request. The JSON is parsed, and when the code is 0 it
 * replaces FollowManager's static list, rewrites the database table, points the application-wide
 * list at the same list and posts event 5004 on the default EventBus.
 */
package com.galsadex.android.chianFM.util.follow2;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import de.greenrobot.event.EventBus;

class UserListCallback extends HttpManager.Callback {

    final FollowManager owner;

    UserListCallback(FollowManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String res) {
        UserListBean userListBean = JsonUtil.fromJson(res,
                UserListBean.class);

        if(userListBean.getCode()==0){
            // userList is static, reached here through the instance, so FollowManager and
            // MainApplication end up sharing one list.
            owner.userList = userListBean.getData();
            FollowManager.saveUsers(owner.userList);
            MainApplication.userList = owner.userList;
            EventBus.getDefault().post(new CodeBean(5004));
        }

    }

    @Override
    public void onError(String err) {
        super.onError(err);
    }
}
