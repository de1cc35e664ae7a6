/*
 * Binds sound entries into grid cells and plays a clip when its cell is tapped. Each adapter keeps
 * one MediaPlayer. A tap records the position, redraws so that the cell shows the red icon, stops
 * and releases any earlier player, then creates and starts a new one. When playback completes, the
 * highlight is cleared and the player is released and set to null.
 */
package com.galsadex.android.chianFM.modules.dialog.voice.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.view.View;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.voice.VoiceBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;

import java.util.List;

public class VoiceDialogAdapter extends BaseRecyclerAdapter<VoiceBean> implements View.OnClickListener{
    private Context context;
    private List<VoiceBean> list;
    /**
     * A value of -1 means no cell is highlighted. Positions are counted within this adapter's own
     * sublist, not within the full sound list.
     */
    int selected = -1;
    private Ringtone ringtone;
    MediaPlayer player;
    public VoiceDialogAdapter(Context context,int itemResource,List<VoiceBean> list){
        super(context, itemResource, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(CommonViewHolder holder, VoiceBean item, int position) {
        holder.setText(R.id.item_name,item.getName());
        if(position==selected){
          holder.setImageResource(R.id.item_ic, R.mipmap.icon_sound_red);
        }else{
          holder.setImageResource(R.id.item_ic, R.mipmap.icon_sound_gray);
        }
        holder.setOnClickListener(R.id.item_layout, this);
        // The tag carries the item's position, so the single shared click listener can tell which
        // item was tapped.
        holder.setTag(R.id.item_layout, Integer.valueOf(position));
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag() ;
        VoiceBean voiceBean = list.get(position);
        selected = position;
        notifyDataSetChanged();
        // The earlier clip is stopped and released before it is replaced, so only one clip from
        // this adapter plays at a time.
        if(player!=null){
            player.stop();
            player.release();
        }

        player = MediaPlayer.create(MainApplication.getInstance(), voiceBean.getUrl());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Setting player to null here means the next tap skips stop() and release() on a
                // player that is already released.
                selected = -1;
                notifyDataSetChanged();
                player.release();
                player = null;
            }

        });
        player.start();

    }
}
