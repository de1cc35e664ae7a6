/*
 * Handles a tap on one banner page: it reads the banner at its position from the owning adapter
 * and switches on the banner's target code. Code 1 opens a web page. Code 2 opens a live room, or
 * the login screen when no user is signed in. Code 3 opens an audio album, code 4 plays one audio
 * track and code 5 plays a video. For codes 2 to 5 the banner's url field holds Base64-encoded
 * JSON, which is decoded and parsed into an entity before the matching activity starts. Any other
 * code does nothing.
 */
package com.galsadex.android.chianFM.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.audio.Audio;
import com.galsadex.android.chianFM.bean.recommend.BannerBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumDetailActivity;
import com.galsadex.android.chianFM.ui.activty.audio.AudioPlaybackActivity;
import com.galsadex.android.chianFM.ui.activty.main.LoginActivity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.activty.video.VodPlayActivity;
import com.galsadex.android.chianFM.ui.activty.web.ActivityBannerWeb;
import com.galsadex.android.chianFM.util.http.JsonUtil;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ToastUtils;

import java.io.Serializable;

class BannerClickListener implements View.OnClickListener {
    /**
     * Owning adapter; its banners list and context are read at click time, not copied, so a list
     * replaced between taps is seen on the next tap.
     */
    final BannerPagerAdapter outer;
    /**
     * Index into outer.banners; if it is not below that list's size, get throws
     * IndexOutOfBoundsException.
     */
    final int position;

    BannerClickListener(BannerPagerAdapter outer, int position) {
        this.outer=outer;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle reports as a double click are ignored.
        if (!ClickThrottle.isDoubleClick()) {
            BannerBean bnet = outer.banners.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (bnet.getTarget() == 1) {// 跳转链接
                if (!ClickThrottle.isDoubleClick()) {
                    // The whole banner goes in a Bundle stored under "BNET", so the receiver must
                    // read the bundle extra first and then the Serializable inside it; the cast
                    // throws ClassCastException unless the BannerBean implements Serializable.
                    bundle.putSerializable("BNET", (Serializable) outer.banners.get(position));
                    intent.setClass(outer.context, ActivityBannerWeb.class);
                    intent.putExtra("BNET", bundle);
                    outer.context.startActivity(intent);
                }

            } else if (bnet.getTarget() == 2) {// 跳转直播个人
                if (!ClickThrottle.isDoubleClick()) {
                    String app_user_id = AppConfig.deviceId;

                    // A device id equal to "0", compared without case, counts as not logged in, so
                    // a toast and LoginActivity are shown instead of the live room.
                    if ("0".equalsIgnoreCase(app_user_id)) {
                        ToastUtils.showToast(outer.context, "请登录");
                        intent.setClass(outer.context, LoginActivity.class);
                        outer.context.startActivity(intent);
                    } else {
                        // Decodes the url with Base64 and builds the JSON text with the platform
                        // default charset; badly padded input makes Base64.decode throw
                        // IllegalArgumentException.
                        String json = new String(Base64.decode(bnet.getUrl().getBytes(), Base64.DEFAULT));
                        NewestLiveListEntity live1 = JsonUtil.fromJson(json, NewestLiveListEntity.class);
                        // When parsing gives null, no activity is opened.
                        if (live1 != null) {
                            SeeAllLiveActivity.start(outer.context, live1);
                        }
                    }
                }

            } else if (bnet.getTarget() == 3) {// 跳转音频专辑
                if (!ClickThrottle.isDoubleClick()) {
                    String json = new String(Base64.decode(bnet.getUrl().getBytes(), Base64.DEFAULT));
                    AlbumBean album = JsonUtil.fromJson(json, AlbumBean.class);
                    intent.setClass(outer.context, AudioAlbumDetailActivity.class);
                    intent.putExtra("album", album);
                    outer.context.startActivity(intent);
                }

            } else if (bnet.getTarget() == 4) {// 跳转音频
                if (!ClickThrottle.isDoubleClick()) {
                    String json = new String(Base64.decode(bnet.getUrl().getBytes(), Base64.DEFAULT));
                    AlbumBean album = JsonUtil.fromJson(json, AlbumBean.class);
                    if (album == null) {
                        return;
                    }
                    // album转Audio
                    Audio song = new Audio();
                    // album is non-null here.
                    song.setName(album.getName());
                    song.setPlayUrl(album.getPlayUrl());
                    song.setIconUrl(album.getImageUrl());
                    song.setId(album.getAlbumId());
                    // For example, a playTime of 245 becomes a duration of 245000.
                    song.setDuration(album.getPlayTime() * 1000);// s to ms
                    song.setAnchorName(album.getAnchorName());
                    song.setAnchorSex(album.getAnchorSex());
                    song.setIntroduce(album.getIntroduce());
                    intent.setClass(outer.context, AudioPlaybackActivity.class);
                    bundle.putParcelable("SONG", song);
                    bundle.putInt("FROM_TYPE", 2);
                    // Shared static state is set before playback starts, alongside FROM_TYPE 2 in
                    // the extras.
                    AppConfig.playingPosition =2;
                    // putExtras copies the bundle's entries straight onto the intent, so SONG and
                    // FROM_TYPE are top-level extras. Target 1, by contrast, nests its bundle
                    // under one key.
                    intent.putExtras(bundle);
                    outer.context.startActivity(intent);
                }

            } else if (bnet.getTarget() == 5) {// 跳转视频
                if (!ClickThrottle.isDoubleClick()) {
                    String json = new String(Base64.decode(bnet.getUrl().getBytes(), Base64.DEFAULT));
                    AlbumBean album = JsonUtil.fromJson(json, AlbumBean.class);
                    // A null parse result returns without launching the player.
                    if (album == null) {
                        return;
                    }
                    intent.setClass(outer.context, VodPlayActivity.class);
                    intent.putExtra("album", album);
                    outer.context.startActivity(intent);
                }

            }
        }
    }
}
