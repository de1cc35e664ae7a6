/*
 * Puts one page of sent-out items into SendOutActivity's adapter, replacing the rows on page 1 and
 * appending them on later pages, then ends the list's load-more state.
 */
package com.galsadex.android.chianFM.ui.activty.mine;

import com.galsadex.android.chianFM.bean.UserListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * 載入送出列表的監控
 */
class SendOutListCallback extends HttpManager.Callback {

    final SendOutActivity activity;
    /**
     * The page number is fixed when the request is made, so a later change to activity.page does
     * not alter how this response is applied.
     */
    final int page;

    SendOutListCallback(SendOutActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        UserListBean all = JsonUtil.fromJson(result, UserListBean.class);//注意是UserListBean
        if (all.getCode() == 0) {
            // A nonzero code changes no rows and leaves the loading indicator as it is.
            if (page == 1) {
                activity.adapter.setData(all.getData());
            } else {
                activity.adapter.addAllData(all.getData());
            }

            activity.liveList.loadMoreComplete();
            // No more is set only when a successful page comes back empty.
            activity.liveList.setNoMore(all.getData() == null || all.getData().isEmpty());
        }
    }

    /**
     * Ends the load-more state after the base error handling; the page counter is not changed.
     */
    @Override
    public void onError(String error) {
        super.onError(error);
        activity.liveList.loadMoreComplete();
    }
}
