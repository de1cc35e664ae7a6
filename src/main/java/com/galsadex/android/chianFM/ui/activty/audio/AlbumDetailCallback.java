/*
 * Handles the server reply for one page of an album's detail in AudioAlbumDetailActivity and
 * writes the results straight into the activity's fields and views. When the reply parses with
 * code 0, it stores the album and its follow and subscribe flags and binds the album. It then
 * replaces or extends the media list and sets the list's no-more state. Otherwise it only ends the
 * load-more state and steps the page counter back. Every path of both callbacks closes the
 * progress indicator.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.view.View;

import com.galsadex.android.chianFM.bean.album.AlbumDetailBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

class AlbumDetailCallback extends HttpManager.Callback {

    final AudioAlbumDetailActivity activity;
    /**
     * The page number this request asked for; 1 means a fresh load that replaces the list.
     */
    final int loadType;

    AlbumDetailCallback(AudioAlbumDetailActivity albumDetailActivity, int loadType) {
        this.activity=albumDetailActivity;
        this.loadType=loadType;
    }

    @Override
    public void onSuccess(String result) {
        AlbumDetailBean data = JsonUtil.fromJson(result, AlbumDetailBean.class);

        if (data != null && data.getCode() == 0) {
            activity.album = data.getData();
            LogUtils.info("Subscribe--------------------"+String.valueOf(activity.album));
            activity.isFollowed = activity.album.isFollow();
            activity.isSubscribed = activity.album.isSubscribe();
            activity. bindAlbum(activity.album);

            if(activity.album.getMultiMedias().getContent()!=null&&activity.album.getMultiMedias().getContent().size()>0){

                // page 1 replaces the list, later pages are appended
                if (loadType == 1) {
                    activity.mediaAdapter.setMediaList(activity.album.getMultiMedias().getContent());
                } else {
                    activity.mediaAdapter.appendMedia(activity.album.getMultiMedias().getContent());
                }

            }

            activity.recyclerView.loadMoreComplete();
            activity.recyclerView.setVisibility(View.VISIBLE);
            // Paging ends once the current page reaches the total: page 3 of 3 sets no-more, while
            // page 2 of 3 keeps load-more enabled.
            if( data.getData().getMultiMedias().getCurrentPage()>= data.getData().getMultiMedias().getTotalPage()){
                activity.recyclerView.setNoMore(true);
            }else{
                activity.recyclerView.setNoMore(false);
            }

        }else {
            activity.recyclerView.loadMoreComplete();
            if (loadType > 1) {
                // A failed later page sets pageNo back by one, so a failed page 3 leaves pageNo at
                // 2; a failed page 1 leaves it untouched.
                activity.pageNo = loadType - 1;
            }
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showToast(activity, "您的网络似乎不太好呢，请稍后重试~");
        activity.dismissProgress();
        activity.recyclerView.loadMoreComplete();
        if (loadType > 1) {
            activity.pageNo = loadType - 1;
        }
    }
}
