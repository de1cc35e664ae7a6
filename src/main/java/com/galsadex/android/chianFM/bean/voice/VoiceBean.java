package com.galsadex.android.chianFM.bean.voice;

import android.net.Uri;

/**
 * A sound effect the anchor can play: its name, an icon resource (0 = default) and the clip's uri.
 */
public class VoiceBean {
    private String name;
    private int icon;
    private Uri url;

    public VoiceBean(String name, int icon, Uri url) {
        this.name = name;
        this.icon = icon;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public Uri getUrl() {
        return url;
    }
}
