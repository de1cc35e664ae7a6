/*
 * Handles the server reply for one page of AudioAlbumListActivity's album list. When the reply
 * parses with code 0, page 1 replaces the adapter's data and later pages are appended. A null or
 * empty list leaves the data as it is. The no-more state follows the current and total page
 * counts, and every outcome ends the load-more state and closes the progress indicator.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumListDataBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

class AlbumListCallback extends HttpManager.Callback {

    final AudioAlbumListActivity activity;
    /**
     * The page number requested; 1 replaces the data instead of appending.
     */
    final int loadType;

    AlbumListCallback(AudioAlbumListActivity albumListActivity, int loadType) {
        this.activity=albumListActivity;
        this.loadType= loadType;
    }

    @Override
    public void onSuccess(String result) {
        AlbumListDataBean data = JsonUtil.fromJson(result,AlbumListDataBean.class);

        if (data != null && data.getCode() == 0) {

            List<AlbumBean> list = data.getData().getContent();

            if(list!=null&&list.size()>0) {
                // page 1 replaces the list, later pages are appended
                if (loadType == 1) {
                    activity.adapter.setData(list);
                } else {
                    activity.adapter.addAllData(list);
                }
            }

            activity.recyclerView.loadMoreComplete();
            // No-more turns on when the current page is at or past the total, for example page 5
            // of 5.
            if( data.getData().getCurrentPage()>= data.getData().getTotalPage()){
                activity.recyclerView.setNoMore(true);
            }else{
                activity.recyclerView.setNoMore(false);
            }

            activity.dismissProgress();
        }else {
            activity.recyclerView.loadMoreComplete();
            activity.dismissProgress();
        }

    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        activity.dismissProgress();
        activity.recyclerView.loadMoreComplete();
    }
}
