/*
 * Shows up to two recommended audio items, each with a title, an image and a live-status badge.
 * Each image is sized so that two cells fit across the screen width.
 */
package com.galsadex.android.chianFM.modules.liveAudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.bean.AudioIndexData;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class LiveAudioGridAdapter extends BaseListAdapter<AudioIndexData.AudioCategoryRecommendListBean.RecommendInfoListBean>{
    public LiveAudioGridAdapter
            (Context context, List<AudioIndexData.AudioCategoryRecommendListBean.RecommendInfoListBean> mData, int resId) {
        super(context, mData, resId);
    }

    @Override
    protected void convert(ViewHolder holder, AudioIndexData.AudioCategoryRecommendListBean
            .RecommendInfoListBean item, int position) {
        holder.setText(R.id.tv_title,item.getTitle());

        holder.loadImage(R.id.iv_live_audio, getItem(position).getImage(),
                ImageType.MEDIA_GRID_ITEM);

        // A liveStatus of 1 selects the playing icon, and any other value selects the playback
        // icon.
        if (getItem(position).getLiveStatus() == 1) {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playing);
        } else {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playback);
        }

        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_live_audio);
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // The width is half of the screen minus 39dp, and the height keeps a 32:23 ratio, all in
        // integer division. For example, a 1080 px screen where 39dp is 117 px gives (1080-117)/2
        // = 481 px wide and 481*23/32 = 345 px high.
        para.width = (screenWidth - ScreenUtil.dpToPx(mContext, 39)) / 2;
        para.height = para.width * 23 / 32;
        imageView.setLayoutParams(para);
        imageView.setImageURI(Uri.parse(getItem(position).getImage()));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    @Override
    public int getCount() {
        // The count is capped at two, so any further items in mDatas are never bound, and an empty
        // list gives zero.
        return mDatas.size() <= 2 ? mDatas.size() : 2;
    }
}
