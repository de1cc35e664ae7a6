/*
 * Binds each NewestLiveListEntity to a grid cell showing its image, title and a live-status badge,
 * while BaseRecyclerAdapter handles inflating and recycling.
 */
package com.galsadex.android.chianFM.modules.liveAudio.adapter;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class LiveAudioClassifyRecyclerAdapter extends BaseRecyclerAdapter<NewestLiveListEntity> {
    public LiveAudioClassifyRecyclerAdapter(Context context, int items,
                                            List<NewestLiveListEntity> data) {
        super(context, items, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, NewestLiveListEntity item, int position) {
        holder.setImageUrl(R.id.sdv_main, item.getImage(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.tv_title, item.getTitle());
        // Only liveStatus 1 gets the playing icon; any other value shows the playback icon.
        if(item.getLiveStatus()==1){
            holder.setImageResource(R.id.iv_live_status,R.mipmap.iv_audio_playing);
        }else{
            holder.setImageResource(R.id.iv_live_status,R.mipmap.iv_audio_playback);
        }
    }
}
