/*
 * Renders a NewestLiveListEntity as a list cell with an image and a title, and tapping the cell
 * opens PullAudioActivity for its live id. The click listener is set once in the holder's
 * constructor and reads the holder's entity field, which each bind overwrites. As a result, a
 * recycled cell opens the item it currently shows.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import me.drakeet.multitype.ItemViewProvider;

public class LiveAudioProvider extends ItemViewProvider<NewestLiveListEntity, LiveAudioProvider.LiveAudioHolder> {

    @NonNull
    @Override
    protected LiveAudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_live_audio_classify, parent, false);

        return new LiveAudioHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveAudioHolder holder, @NonNull NewestLiveListEntity item) {

        ImageLoader.loadUrlForType(item.getImage(), holder.sdvMain, ImageType.MEDIA_GRID_ITEM);
        holder.tvTitle.setText(item.getTitle());
        // Stored on the holder so the click handler, created once, reads the current item at tap
        // time instead of capturing one.
        holder.entity = item;
    }

    public class LiveAudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_main)
        SimpleDraweeView sdvMain;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        NewestLiveListEntity entity;

        public LiveAudioHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickThrottle reports as repeats are ignored.
                    if (!ClickThrottle.isDoubleClick()) {
                        PullAudioActivity.ToActivity(v.getContext(), entity.getLiveId());
                    }
                }
            });
        }
    }
}
