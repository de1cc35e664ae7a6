/*
 * Receives one page of an album's media for VodPlayActivity and writes it straight into the
 * activity's fields. When the page is non-empty, its first item becomes the current media and is
 * bound to the views. Its play info is then requested and it starts playing. Finally the page
 * either replaces the media list or is appended to it.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import com.galsadex.android.chianFM.bean.album.AlbumDetailBean;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

class AlbumDetailCallback extends HttpManager.Callback {
    final VodPlayActivity activity;

    AlbumDetailCallback(VodPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        AlbumDetailBean bean = JsonUtil.fromJson(response,AlbumDetailBean.class);
        if(bean != null && bean.getCode() == 0){
            activity.album = bean.getData();
            List<MediaBean> list = activity.album.getMultiMedias().getContent();
            if(list != null && list.size() >0){
                activity.media = list.get(0);
                activity.bindAlbumInfo();
                activity.loadMediaDetail(list.get(0).getMultiMediaId());
                activity.videoController.play(list.get(0));
                // The page number reported by the server, not the one requested, decides between
                // replace and append: page 1 resets the list and page 2 or later adds to it.
                if(activity.album.getMultiMedias().getCurrentPage() == 1){
                    activity.albumAdapter.setData(list);
                } else{
                    activity.albumAdapter.addAllData(list);
                }
            }
        }
    }
}
