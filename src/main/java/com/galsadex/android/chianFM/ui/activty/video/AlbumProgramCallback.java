/*
 * Applies a media's play info to VodPlayActivity on code 0. It stores the program and swaps in the
 * matching album from the program's video list. It then binds comments, counts and follow state,
 * and shows that video list as recommendations.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumProgramBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

class AlbumProgramCallback extends HttpManager.Callback {
    final VodPlayActivity activity;

    AlbumProgramCallback(VodPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        AlbumProgramBean bean = JsonUtil.fromJson(response,AlbumProgramBean.class);
        if(bean.getCode()== 0){
            activity.program = bean.getData();
            // An entry whose id equals the current album's id replaces activity.album; if several
            // match, the last one wins.
            for(AlbumBean album :activity.program.getVideos()){
                if(album.getAlbumId() == activity.album.getAlbumId()){
                    activity.album = album;
                }
            }
            activity.bindProgramInfo();
            // recommendList is reassigned before setData, because updateListVisibility checks this
            // field's size, not the adapter.
            activity.recommendList = activity.program.getVideos();
            activity.updateListVisibility();
            activity.recommendAdapter.setData(activity.recommendList);

        }
    }
}
