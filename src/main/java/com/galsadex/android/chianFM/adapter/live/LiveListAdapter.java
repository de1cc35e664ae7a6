/*
 * Binds each newest-live entry into a recycler row: name, creation time and thumbnail. The shared
 * BaseRecyclerAdapter calls convert for each row, which casts the model and hands it to bindLive,
 * so the list must hold NewestLiveListEntity objects.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.annotation.SuppressLint;
import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.Live.NewestLiveListEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.DateUtils;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 直播列表
 */
@SuppressLint({"UseSparseArrays", "InflateParams"})
public class LiveListAdapter extends BaseRecyclerAdapter {
    @Override
    protected void convert(CommonViewHolder viewHolder, Object model, int position) {
        bindLive(viewHolder, (NewestLiveListEntity) model, position);
    }


    public LiveListAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    protected void bindLive(CommonViewHolder viewHolder, NewestLiveListEntity newestLiveBean, int position) {
        viewHolder.setText(R.id.user_item_tv_name, newestLiveBean.getName());
        // Formats the creation time in milliseconds with a year.month.day hour:minute pattern.
        viewHolder.setText(R.id.user_item_tv_time, DateUtils.formatMillis(newestLiveBean.getCreateTime(), "yyyy.MM.dd HH:mm"));
        viewHolder.setImageUrl(R.id.user_itme_iv_main, newestLiveBean.getThumbnail(), ImageType.MEDIA_GRID_ITEM);
    }
}
