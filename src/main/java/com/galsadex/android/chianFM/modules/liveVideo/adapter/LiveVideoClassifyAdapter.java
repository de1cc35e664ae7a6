/*
 * Binds one video category per row of a BaseRecyclerAdapter list. The constructor passes the
 * context, item layout id and backing list to the base class. convert then loads the category
 * image into the icon view with the avatar image type and puts the category name in the text view.
 */
package com.galsadex.android.chianFM.modules.liveVideo.adapter;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.VideoCategoryBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 直播平台 直播分类
 */
public class LiveVideoClassifyAdapter extends BaseRecyclerAdapter<VideoCategoryBean> {

    public LiveVideoClassifyAdapter(Context context, int id, List<VideoCategoryBean> mData) {
        super(context, id, mData);
    }

    @Override
    protected void convert(CommonViewHolder holder, VideoCategoryBean item, int position) {
        holder.setImageUrl(R.id.iv_audio_icon, item.getImage(), ImageType.AVATAR);
        holder.setText(R.id.tv_audio_name, item.getName());
    }
}
