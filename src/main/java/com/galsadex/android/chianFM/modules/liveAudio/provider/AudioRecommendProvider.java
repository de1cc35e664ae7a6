/*
 * Renders recommended audio live rooms. onBindViewHolder stores the item in the holder and writes
 * the title and host name. It then picks a playing or playback icon from the live status, joins
 * the child category names into one bracketed string, and loads the cover image. The holder sets a
 * single click listener on the whole row in its constructor. That listener reads the bean from the
 * latest bind and opens PullAudioActivity for that room's live id, unless ClickThrottle reports a
 * double click.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.bean.AudioIndexData;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import me.drakeet.multitype.ItemViewProvider;

public class AudioRecommendProvider extends ItemViewProvider<AudioIndexData.AudioRecommendListBean, AudioRecommendProvider.AudioRecommendHolder> {

    @NonNull
    @Override
    protected AudioRecommendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AudioRecommendHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_audio_recommend, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AudioRecommendHolder holder, @NonNull AudioIndexData.AudioRecommendListBean item) {
        // This is set first so the row's click listener opens the item now shown, since holders
        // are recycled.
        holder.setBean(item);
        holder.tvName.setText(item.getTitle());
        holder.tvUserName.setText(item.getUserName());
        // Only status 1 gets the playing icon; any other value, 0 included, shows the playback
        // icon.
        if (item.getLiveStatus() == 1) {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playing);
        }else {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playback);
        }
        // For categories A and B the loop builds "[A] [B] " with a trailing space; an empty list
        // leaves the text empty.
        String str = "";
        for (AudioIndexData.AudioRecommendListBean.AudioChildrenCategoryListBeanX audioChildrenCategoryListBeanX : item.getAudioChildrenCategoryList()){
            str += "[" + audioChildrenCategoryListBeanX.getName() + "] ";

        }
        holder.tvCategoryList.setText(str);
        ImageLoader.loadUrlForType(item.getImage(), holder.ivCategory, ImageType.MEDIA_GRID_ITEM);
    }

    public class AudioRecommendHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_category_list)
        TextView tvCategoryList;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_category)
        SimpleDraweeView ivCategory;
        @BindView(R.id.iv_live_status)
        ImageView ivLiveStatus;
        /**
         * Null until the first bind; the row's click listener reads it at click time.
         */
        AudioIndexData.AudioRecommendListBean bean;

        public void setBean(AudioIndexData.AudioRecommendListBean bean) {
            this.bean = bean;
        }

        public AudioRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is created once per holder and reads bean only when tapped, so it
            // follows each rebind without being replaced.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickThrottle reports as a double click is dropped, so the
                    // activity is not started twice.
                    if (ClickThrottle.isDoubleClick())
                        return;
                    PullAudioActivity.ToActivity(v.getContext(), bean.getLiveId());
                }
            });
        }
    }
}
