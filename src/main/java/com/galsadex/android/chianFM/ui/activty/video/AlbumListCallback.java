/*
 * Applies one album-list page to a VideoAlbumListActivity and keeps its paging state consistent.
 * It keeps the page it was created for, which decides replace versus append and which page to roll
 * back on failure.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.album.AlbumListDataBean;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.http.JsonUtil;

import java.util.List;

class AlbumListCallback extends HttpManager.Callback {
    final VideoAlbumListActivity activity;
    final int page;

    AlbumListCallback(VideoAlbumListActivity activity,int page){
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        AlbumListDataBean bean = JsonUtil.fromJson(response,AlbumListDataBean.class);
        if(bean != null && bean.getCode()== 0){
            List<AlbumBean> list=bean.getData().getContent();
            if(page==1){
                activity.adapter.setData(list);
            }else {
                activity.adapter.addAllData(list);
            }
            activity.recyclerView.loadMoreComplete();
            // Paging stops when the current page reaches the total; for example, page 3 of 3 sets
            // no-more. Otherwise it is switched back on, so a refresh re-enables it.
            if(bean.getData().getCurrentPage()>=bean.getData().getTotalPage()){
                activity.recyclerView.setNoMore(true);
            }else {
                activity.recyclerView.setNoMore(false);
            }
            activity.dismissProgress();
        }else {
            activity.recyclerView.loadMoreComplete();
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again. For example, a failed page 4 leaves currentPage at 3.
            if (page > 1) {
                activity.currentPage = page - 1;
            }
            activity.dismissProgress();
        }

    }

    @Override
    public void onError(String response) {
        super.onError(response);
        activity.dismissProgress();
        activity.recyclerView.loadMoreComplete();
        // The same rollback as a rejected reply, applied when the request itself fails.
        if (page > 1) {
            activity.currentPage = page - 1;
        }
    }
}
