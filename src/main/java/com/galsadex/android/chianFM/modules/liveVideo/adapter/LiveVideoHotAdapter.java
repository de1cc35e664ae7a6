/*
 * Fills one grid cell per hot live entry from a BaseListAdapter. convert loads the entry's avatar
 * into the image view with the grid-item image type and shows the entry's name. It reads the entry
 * through getItem(position) rather than the item argument passed in.
 */
package com.galsadex.android.chianFM.modules.liveVideo.adapter;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.LiveVideoHotBean;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 直播平台 热门直播
 */
public class LiveVideoHotAdapter extends BaseListAdapter<LiveVideoHotBean> {

    public LiveVideoHotAdapter(Context context, List<LiveVideoHotBean> mData, int id) {
        super(context, mData, id);
    }

    @Override
    protected void convert(ViewHolder holder, LiveVideoHotBean item, int position) {
        holder.loadImage(R.id.iv_live_video,getItem(position).getAvatar(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.tv_name,getItem(position).getName());
    }
}
