/*
 * Binds MediaBean items into rows showing cover, name and duration, and marks as playing the row
 * whose multimedia id matches AppConfig.currentAudio. The mark is set only during binding, so rows
 * must be rebound to follow a change of currentAudio.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter {

    public MediaAdapter(Context mContext, int layoutRes, List data) {
        super(mContext, layoutRes, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item, int position) {
        convertMedia(holder, (MediaBean) item, position);
    }

    protected void convertMedia(CommonViewHolder holder, MediaBean item, int position) {

        holder.setImageUrl(R.id.media_icon_iv, item.getImageUrl(), ImageType.MEDIA_GRID_ITEM);

        holder.setText(R.id.media_name_tv, item.getName());

        // playTime is multiplied by 1000 before formatMillis with the "mm:ss" pattern, so a value
        // of 125 is passed as 125000.
        holder.setText(R.id.duration_time_tv, DateUtils.formatMillis(item.getPlayTime()*1000, "mm:ss"));

        // Cleared first because a reused holder may still be marked from another item.
        holder.setSelected(R.id.is_playing_iv, false);

        // A null currentAudio leaves every row unmarked. Otherwise only the row whose
        // getMultiMediaId equals currentAudio.getId() under == is marked.
        if (AppConfig.currentAudio != null) {
            if (item.getMultiMediaId() == AppConfig.currentAudio.getId()) {
                holder.setSelected(R.id.is_playing_iv, true);
            } else {
                holder.setSelected(R.id.is_playing_iv, false);
            }
        } else {
            holder.setSelected(R.id.is_playing_iv, false);
        }

    }
}
