/*
 * Holds the detail response for an audio and turns its album's MediaBean list into player Audio
 * entries through getSongList. The other getters return the parsed fields unchanged.
 */
package com.galsadex.android.chianFM.bean.album;

import com.galsadex.android.chianFM.bean.audio.Audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a played audio: its album's other audios, comments, anchor, share data and follow state.
 */
public class MediaDetailData {
    private String albumName;
    private int anchorId;
    private boolean isFollow;
    private int commentCount;
    private List<CommentBean> comments;
    private ArrayList<MediaBean> audios;
    private ShareBean share;

    public String getAlbumName() {
        return albumName;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public ArrayList<MediaBean> getAudios() {
        return audios;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * The album's audios as player entries (duration in ms).
     */
    public List<Audio> getSongList() {
        // A new list is built on each call, so changing it does not touch audios. A null audios
        // gives an empty list rather than null.
        List<Audio> songs = new ArrayList<>();
        if (audios == null) {
            return songs;
        }
        for (MediaBean bean : audios) {
            Audio audio = new Audio();
            audio.setId(bean.getMultiMediaId());
            audio.setName(bean.getName());
            audio.setPlayUrl(bean.getPlayUrl());
            audio.setIconUrl(bean.getImageUrl());
            audio.setIntroduce(bean.getIntroduce());
            audio.setAnchorName(bean.getAnchorName());
            audio.setAnchorSex(bean.getAnchorSex());
            // playTime is in seconds. Multiplying by the long 1000L works in long arithmetic, so
            // 245 s becomes 245000 ms with no int overflow.
            audio.setDuration(bean.getPlayTime() * 1000L);
            songs.add(audio);
        }
        return songs;
    }
}
