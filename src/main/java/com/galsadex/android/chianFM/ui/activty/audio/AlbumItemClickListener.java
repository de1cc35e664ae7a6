/*
 * Opens AudioAlbumDetailActivity for an album tapped in AudioAlbumListActivity's list, passing the
 * AlbumBean under the "album" extra. Rapid repeat taps and taps on the header row are ignored, and
 * long presses are not consumed.
 */
package com.galsadex.android.chianFM.ui.activty.audio;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

class AlbumItemClickListener implements RecyclerListeners.OnItemClickListener {
    final AudioAlbumListActivity activity;

    AlbumItemClickListener(AudioAlbumListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {

        if(ClickThrottle.isDoubleClick()) return;
        // position 0 is the list header
        if(position<=0) return;

        // Shifts by one to skip the header, so position 1 reads adapter item 0.
        AlbumBean bean = (AlbumBean) activity.adapter.getItem(position - 1);

        if (bean != null) {
            Intent intent = new Intent(activity, AudioAlbumDetailActivity.class);
            intent.putExtra("album", bean);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View v, final RecyclerView.ViewHolder holder, int position) {
        // Returns false, so long presses are not reported as handled.
        return false;
    }
}
