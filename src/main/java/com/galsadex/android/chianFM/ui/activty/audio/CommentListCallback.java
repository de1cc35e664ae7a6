/*
 * Handles the comment-list response for CommentListActivity by writing the parsed lists into the
 * activity's fields and adapters. loadType 1 is the first load and fills both sections; any other
 * value appends the page to the paged list. Every path ends the recycler's loading state and
 * dismisses progress, and a success also sets whether more pages remain and toggles the empty
 * view.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.view.View;

import com.galsadex.android.chianFM.bean.album.CommentListBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

/**
 * 评论列表回调
 */
class CommentListCallback extends HttpManager.Callback {

    final CommentListActivity activity;
    final int loadType;

    CommentListCallback(CommentListActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(String result) {
        final CommentListBean list = JsonUtil.fromJson(result, CommentListBean.class);
        if (list.getCode() == 0) {
            // The paged content is stored in hotComments and the hot-comment data in
            // latestComments; the blocks below show latestComments through hotAdapter and
            // hotComments through latestAdapter.
            activity.hotComments = list.getData().getPageBean().getContent();
            activity.latestComments = list.getData().getHotCommentData();

            if (loadType == 1) {
                //初次加载，显示热门和最新评论标题以及数据
                if (activity.latestComments != null && activity.latestComments.size() > 0) {
                    // The top section and its title are hidden entirely when that list is null or
                    // empty.
                    activity.hotCommentList.setVisibility(View.VISIBLE);
                    activity.hotCommentTitleTv.setVisibility(View.VISIBLE);
                    activity.hotAdapter.setData(activity.latestComments);
                } else {
                    activity.hotCommentList.setVisibility(View.GONE);
                    activity.hotCommentTitleTv.setVisibility(View.GONE);
                }

                if (activity.hotComments != null && activity.hotComments.size() > 0) {
                    activity.latestAdapter.setData(activity.hotComments);
					activity.latestCommentTitleTv.setVisibility(View.VISIBLE);
                } else {
					activity.latestCommentTitleTv.setVisibility(View.INVISIBLE);
                }
            } else {
                // Later pages append only the paged content to latestAdapter; the top section
                // keeps what the first load set.
                activity.latestAdapter.addAllData(activity.hotComments, 1);
            }
            activity.commentRecycler.loadComplete();
            // With currentPage 3 of totalPage 3, or beyond, pull-up loading is switched off; with
            // 2 of 3 it stays on.
            if (list.getData().getPageBean().getCurrentPage() >= list.getData().getPageBean().getTotalPage()) {
                //禁用上拉
                activity.commentRecycler.setNoMore(true);
            } else {
                activity.commentRecycler.setNoMore(false);
            }
            // The empty view appears only when both adapters hold no items.
            if (activity.latestAdapter.getItemCount() == 0 && activity.hotAdapter.getCount() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.commentRecycler.setVisibility(View.INVISIBLE);
            } else {
                activity.commentRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-zero code still ends the loading state so the list can be pulled again.
            activity.commentRecycler.loadComplete();
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(String ex) {
        super.onError(ex);
        activity.dismissProgress();
        activity.commentRecycler.loadComplete();
    }
}
