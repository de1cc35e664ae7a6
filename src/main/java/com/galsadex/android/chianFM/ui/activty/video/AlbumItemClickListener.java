/*
 * Opens VodPlayActivity for the album tapped in a VideoAlbumListActivity list, passing it as the
 * "album" extra. Long clicks are not consumed.
 */
package com.galsadex.android.chianFM.ui.activty.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;

class AlbumItemClickListener implements RecyclerListeners.OnItemClickListener {
    final VideoAlbumListActivity activity;

    AlbumItemClickListener(VideoAlbumListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // List positions are one ahead of adapter indices. Position 0 opens nothing, and position
        // 3 opens adapter item 2.
        if(position >0){
            AlbumBean bean =(AlbumBean) activity.adapter.getItem(position-1);
            Intent intent =new Intent(activity,VodPlayActivity.class);
            intent.putExtra("album",bean);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
