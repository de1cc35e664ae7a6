/*
 * Binds each newest-live entry into a card showing nickname, location, live-status icon, audience
 * count, avatar, thumbnail, gender icon and title. The thumbnail view is resized to a square whose
 * side is the screen width minus 20dp. That size is computed once in the constructor and reused
 * for every row.
 */
package com.galsadex.android.chianFM.modules.liveVideo.adapter;

import android.widget.ImageView;

import com.galsadex.android.chianFM.util.publics.SexIconUtil;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 直播平台 最新直播
 */
public class LiveVideoLiveAdapter extends BaseRecyclerAdapter<NewestLiveListEntity> {

    /**
     * Side length in pixels of the square thumbnail. For example, a 1080px screen at 3x density
     * gives 1080 - 60 = 1020.
     */
    private int width;

    public LiveVideoLiveAdapter(Context context, int id, List<NewestLiveListEntity> mData) {
        super(context, id, mData);
        width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 20);
    }

    @Override
    protected void convert(CommonViewHolder holder, NewestLiveListEntity item, int position) {

        // A null or empty nick becomes a single space, and a present nick gets a trailing space.
        // Both branches set the text, so a recycled row never keeps a stale nickname.
        if (item.getNick() != null && item.getNick().length() > 0) {
            holder.setText(R.id.tv_nickname, item.getNick() + " ");
        } else {
            holder.setText(R.id.tv_nickname, " ");
        }
        // Only null falls back to the fixed placeholder text; an empty location string is shown as
        // empty.
        if (item.getLocation() == null) {
            holder.setText(R.id.tv_position, "火星");
        } else {
            holder.setText(R.id.tv_position, item.getLocation());
        }
        // Status 1 selects the playing icon; every other status value shows the playback icon.
        if (item.getStatus() == 1) {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playing);
        } else {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playback);
        }
        holder.setText(R.id.tv_see_num, item.getAudienceTotalNum() + "人看过");
        holder.setImageUrl(R.id.sdv_avatar, item.getAvatar(), ImageType.AVATAR);
        holder.setImageUrl(R.id.sdv_main, item.getThumbnail(), ImageType.MEDIA_GRID_ITEM);
        SexIconUtil.setSexIcon(item.getGender(), (ImageView) holder.getView(R.id.iv_sex));
        setImageWidth((SimpleDraweeView) holder.getView(R.id.sdv_main), width);
        holder.setText(R.id.tv_title, item.getName());
    }

    /**
     * Sets width and height to the same value, which makes the image square. The existing layout
     * params are changed in place and then reassigned, so the view lays itself out again.
     */
    public void setImageWidth(SimpleDraweeView imageView, int width) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = width;
        lp.width = width;
        imageView.setLayoutParams(lp);
    }

}
