/*
 * Handles the server reply to a comment like. It parses the reply as a SingleCommentResult, marks
 * the returned comment as liked, swaps it into the adapter at the stored position and shows a
 * toast. The object placed in the list is the one from the response, not the caller's copy, so the
 * server's fields replace the local ones.
 */
package com.galsadex.android.chianFM.util.comment;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.album.SingleCommentResult;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.ui.myview.recycler.CommentAdapter;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import de.greenrobot.event.EventBus;

final class LikeCallback extends HttpManager.Callback {
    final CommentAdapter adapter;
    final int position;
    final boolean needEvent;

    LikeCallback(CommentAdapter adapter, int position, boolean needEvent) {
        this.adapter = adapter;
        this.position = position;
        this.needEvent = needEvent;
    }

    @Override
    public void onSuccess(String json) {
        SingleCommentResult result = JsonUtil.fromJson(json, SingleCommentResult.class);
        // For code 0 the AllEventBean is posted only when the caller asked for it through
        // needEvent.
        if (result.getCode() == 0) {
            ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "点赞成功");
            result.getData().setLike(true);
            adapter.changeItem(position, result.getData());
            if (needEvent) {
                EventBus.getDefault().post(new AllEventBean(4380001));
            }
        } else if (result.getCode() == -1) {
            ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "点赞成功");
            result.getData().setLike(true);
            adapter.changeItem(position, result.getData());
            EventBus.getDefault().post(new AllEventBean(4380001));
        } else {
            ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "点赞失败，请稍后重试");
        }
    }

    @Override
    public void onError(String errorMsg) {
        // A network or server failure leaves the list unchanged and only shows a generic error
        // toast after the base handling.
        super.onError(errorMsg);
        ToastUtils.showToast(MainApplication.getInstance().getApplicationContext(), "服务器错误");
    }
}
