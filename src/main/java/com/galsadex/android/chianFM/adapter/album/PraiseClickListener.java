/*
 * Handles a tap on a comment's like button in the list comment adapter. If AppConfig.deviceId is
 * "0" it sends the user to LoginActivity, and it refuses a comment already liked. It drops a tap
 * that ClickThrottle reports as a rapid repeat. Otherwise it passes the comment's fmid, the
 * adapter, the row position and the adapter's reportEnabled flag to CommentUtil.like.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Intent;
import android.view.View;

import com.galsadex.android.chianFM.bean.album.CommentBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.util.comment.CommentUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class PraiseClickListener implements View.OnClickListener {

    /**
     * Comment and position are fixed when the adapter creates this listener at bind time.
     */
    final CommentAdapter adapter;
    final CommentBean comment;
    final int position;

    PraiseClickListener(CommentAdapter adapter, CommentBean comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The device id is compared to "0" ignoring case; that branch shows a toast, then starts
        // LoginActivity from the adapter's context.
        if ("0".equalsIgnoreCase(AppConfig.deviceId)) {
            ToastUtils.showToast(adapter.mContext, "请登录");
            Intent intent = new Intent(adapter.mContext, LoginActivity.class);
            adapter.mContext.startActivity(intent);
        } else if (comment.isLike()) {
            ToastUtils.showToast(adapter.mContext, "不可重复点赞");
        } else {
            //快速点击判断，防止重复点击
            if ( ClickThrottle.isDoubleClick() ) {
               return;
            }
            // The throttle check sits only in this branch, so the login and already-liked toasts
            // appear on every tap.
            CommentUtil.like(comment.getFmid(), adapter, position, adapter.reportEnabled);
        }

        // Runs on every path except the throttled early return.
        LogUtils.info("POSITION---------------->" + position);
    }
}
