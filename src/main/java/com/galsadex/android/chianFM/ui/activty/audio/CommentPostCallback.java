/*
 * Handles the result of posting a comment. On success the returned comment is put at the top of
 * the list, the empty view is re-evaluated and an AllEventBean is posted; on failure the server
 * message or error text is toasted. Both paths dismiss progress and clear submitting so another
 * comment can be sent.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.view.View;
import android.widget.Toast;

import com.galsadex.android.chianFM.bean.album.SingleCommentResult;
import com.galsadex.android.chianFM.bean.eventbus.AllEventBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import de.greenrobot.event.EventBus;

/**
 * 评论回调
 */
class CommentPostCallback extends HttpManager.Callback {

    final CommentListActivity activity;

    CommentPostCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        SingleCommentResult commentResult = JsonUtil.fromJson(result, SingleCommentResult.class);
        if (commentResult.getCode() == 0) {
            // Index 0 places the new comment first in latestAdapter.
            activity.latestAdapter.insertItem(0, commentResult.getData());
            activity.commentRecycler.loadComplete();

            if (activity.latestAdapter.getItemCount() == 0 && activity.hotAdapter.getCount() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.commentRecycler.setVisibility(View.INVISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.commentRecycler.setVisibility(View.VISIBLE);
            }

            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            // Posts to the default EventBus, so subscribers to AllEventBean receive it.
            EventBus.getDefault().post(new AllEventBean(4380001));
        } else {
            Toast.makeText(activity, "评论失败" + commentResult.getMsg(), Toast.LENGTH_SHORT).show();
        }

        activity.dismissProgress();
        // Cleared after every success or failure response.
        activity.submitting = false;
    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
        activity.dismissProgress();
        activity.submitting = false;
        Toast.makeText(activity, "评论失败" + ex, Toast.LENGTH_SHORT).show();
    }
}
