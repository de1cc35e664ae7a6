/*
 * Routes a tap on a recommended album grid to the matching screen. The tapped AlbumBean is read
 * back from the grid's own adapter. Type 1 opens video playback, album entries open the album
 * detail screen, and anything else is turned into an Audio and played. The owner adapter supplies
 * only the Context used to start activities.
 */
package com.galsadex.android.chianFM.adapter.home.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendAdapter owner;

    AlbumItemClickListener(RecommendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeated taps return here, before any lookup or activity start.
        if (ClickThrottle.isDoubleClick()){
            //防止重复快速点击
            return;
        }
        // Assumes the grid's adapter holds AlbumBean items; any other item type fails this cast.
        AlbumBean albumBean = (AlbumBean) parent.getAdapter().getItem(position);
        if (albumBean.getType() == 1) {
            Intent intent = new Intent(owner.mContext, VodPlayActivity.class);
            intent.putExtra("album", albumBean);
            owner.mContext.startActivity(intent);
        } else {
            if (albumBean.isAlbum()) {
                //专辑
                Intent intent = new Intent(owner.mContext, AudioAlbumDetailActivity.class);
                intent.putExtra("album", albumBean);
                owner.mContext.startActivity(intent);
            } else {

                // A single sound is copied field by field into a new Audio. The album id becomes
                // the audio id, and playTime is multiplied by 1000, so 90 becomes 90000.
                Audio currentAudio = new Audio();

                //声音
                currentAudio.setName(albumBean.getName());
                currentAudio.setPlayUrl(albumBean.getPlayUrl());
                currentAudio.setIconUrl(albumBean.getImageUrl());
                currentAudio.setId(albumBean.getAlbumId());
                currentAudio.setDuration(albumBean.getPlayTime() * 1000);
                currentAudio.setAnchorName(albumBean.getAnchorName());
                currentAudio.setAnchorSex(albumBean.getAnchorSex());
                currentAudio.setIntroduce(albumBean.getIntroduce());

                Intent intent = new Intent(owner.mContext, AudioPlaybackActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("SONG",currentAudio);
                bundle.putInt("FROM_TYPE", 2);
                // Writes the shared static playing position before the activity starts, alongside
                // FROM_TYPE 2 in the bundle.
                AppConfig.playingPosition = 2;
                intent.putExtras(bundle);
                owner.mContext.startActivity(intent);
            }

        }
    }
}
