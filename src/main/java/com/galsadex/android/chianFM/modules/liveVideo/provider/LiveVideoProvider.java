/*
 * Supplies the RecyclerView row type that shows one NewestLiveListEntity in a multitype list.
 * onCreateViewHolder inflates the row and computes the thumbnail size. onBindViewHolder fills the
 * holder's bound views from the entity and keeps the entity on the holder. The holder's click
 * handler opens SeeAllLiveActivity with that kept entity. The width field is shared by all
 * holders: each create sets it and each bind reads it, so a bind relies on an earlier create.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.SexIconUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import me.drakeet.multitype.ItemViewProvider;

public class LiveVideoProvider extends ItemViewProvider<NewestLiveListEntity, LiveVideoProvider.LiveVideoHolder> {
    /**
     * Thumbnail side length in pixels, used for both height and width.
     */
    private int         width;

    @NonNull
    @Override
    protected LiveVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // screen width minus 20dp
        width = ScreenUtil.getScreenWidth(parent.getContext()) - ScreenUtil.dpToPx(parent.getContext(),20f);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new LiveVideoHolder(inflater.from(parent.getContext()).inflate(R.layout.recycler_item_live_video,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveVideoHolder holder, @NonNull NewestLiveListEntity item) {
        // Kept so onClick opens the entity now shown; a recycled holder gets the new item here.
        holder.info = item;
        // A null or empty nickname shows a single space; otherwise a trailing space is added, so
        // "Amy" shows as "Amy ".
        if (item.getNick() != null && item.getNick().length() > 0) {
            holder.tvNickname.setText(item.getNick() + " ");
        } else {
            holder.tvNickname.setText(" ");
        }
        // Only null gets the fixed fallback text; an empty location is shown as empty.
        if (item.getLocation() == null) {
            holder.tvPosition.setText("火星");
        } else {
            holder.tvPosition.setText(item.getLocation());
        }
        // Status 1 selects the playing icon; any other value selects the playback icon.
        if (item.getStatus()==1) {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playing);
        } else {
            holder.ivLiveStatus.setImageResource(R.mipmap.iv_audio_playback);
        }
        // The count is joined with a fixed suffix, so 25 shows as "25人看过".
        holder.tvSeeNum.setText(item.getAudienceTotalNum()+"人看过");
        ImageLoader.loadUrlForType(item.getAvatar(),holder.sdvAvatar, ImageType.AVATAR);
        ImageLoader.loadUrlForType(item.getThumbnail(),holder.sdvMain,ImageType.MEDIA_GRID_ITEM);
        SexIconUtil.setSexIcon(item.getGender(), holder.ivSex);
        // Makes the thumbnail square: on a 1080px-wide screen where 20dp is 60px, it becomes 1020
        // by 1020.
        ViewGroup.LayoutParams params = holder.sdvMain.getLayoutParams();
        params.height = width;
        params.width = width;
        // Setting the params back is what applies the new size to the view.
        holder.sdvMain.setLayoutParams(params);
        holder.tvTitle.setText(item.getName());

    }


    public class LiveVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first onBindViewHolder, so a click before any bind would pass null.
         */
        private NewestLiveListEntity info;
        @BindView(R.id.sdv_avatar)
        SimpleDraweeView sdvAvatar;
        @BindView(R.id.tv_nickname)
        TextView         tvNickname;
        @BindView(R.id.iv_sex)
        ImageView        ivSex;
        @BindView(R.id.layout_1)
        RelativeLayout   layout1;
        @BindView(R.id.iv_position)
        ImageView        ivPosition;
        @BindView(R.id.tv_position)
        TextView         tvPosition;
        @BindView(R.id.tv_title)
        TextView         tvTitle;
        @BindView(R.id.tv_see_num)
        TextView         tvSeeNum;
        @BindView(R.id.rl_head)
        RelativeLayout   rlHead;
        @BindView(R.id.sdv_main)
        SimpleDraweeView sdvMain;
        @BindView(R.id.iv_live_status)
        ImageView        ivLiveStatus;
        @BindView(R.id.zong_re)
        RelativeLayout   zongRe;

        public LiveVideoHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and attaches the click handler; must run before
            // onBindViewHolder touches any field.
            ButterKnife.bind(this,itemView);
        }
        /**
         * A second throttle on top of the binder's debouncing: repeated taps close together open
         * the activity once.
         */
        @OnClick(R.id.zong_re)
        public void onClick(View view) {
            //直播
            if (!ClickThrottle.isDoubleClick()) {
                SeeAllLiveActivity.start(view.getContext(),info);
            }
        }
    }
}
