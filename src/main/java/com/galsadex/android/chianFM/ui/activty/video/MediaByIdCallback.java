/*
 * Handles a multimedia lookup for VodPlayActivity. On code 0 it makes the returned media current
 * and adopts its album id. It then requests both the media's play info and the first page of that
 * album.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import com.galsadex.android.chianFM.bean.album.GetMultimediaByIdBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class MediaByIdCallback extends HttpManager.Callback {
    final VodPlayActivity activity;

    MediaByIdCallback(VodPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        GetMultimediaByIdBean bean = JsonUtil.fromJson(response, GetMultimediaByIdBean.class);
        if(bean.getCode()== 0){
            activity.media = bean.getData();
            activity.albumId = bean.getData().getAlbumId();
            // Paging restarts at page 1 with 30 items, so the new album's list replaces the old
            // one instead of being appended.
            activity.pageIndex =1;
            activity.pageSize =30;
            activity.loadMediaDetail(bean.getData().getMultiMediaId());//根据视频id获取视频详细的信息
            activity.loadAlbumVideos(activity.pageIndex,activity.pageSize);//根据专辑id获取视频列表
        }
    }
}
