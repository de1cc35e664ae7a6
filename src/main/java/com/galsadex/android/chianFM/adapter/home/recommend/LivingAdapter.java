/*
 * Shows live-radio thumbnails, at most two, in a list-style adapter. Convert delegates to
 * bindLiving, which sizes each image and loads it.
 */
package com.galsadex.android.chianFM.adapter.home.recommend;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class LivingAdapter extends BaseListAdapter<LivingBean> {

    /**
     * Two items share the screen width after a 28 dp allowance; the height keeps a 496:230 ratio
     * to the width.
     */
    int itemWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 28)) / 2;
    int itemHeight = (int) (itemWidth / 496f * 230);

    @Override
    public int getCount() {
        return mDatas.size() <= 2 ? mDatas.size() : 2;
    }

    @Override
    protected void convert(ViewHolder holder, LivingBean item, int position) {
        bindLiving(holder, item, position);
    }

    public LivingAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
        // Recomputed with integer math, replacing the float result from the field initializer. For
        // example, an itemWidth of 500 gives 500 * 230 / 496 = 231.
        itemHeight = itemWidth * 230 / 496;
    }

    protected void bindLiving(ViewHolder holder, LivingBean bean, int position) {
        holder.setImageSize(R.id.living_icon, itemWidth, itemHeight);
        holder.loadImage(R.id.living_icon, bean.getThumbnail(), ImageType.LIVING_RADIO);
    }
}
