/*
 * Binds LivingBean items as wide banners. The constructor computes one icon width from the screen;
 * each bind sizes the image to that width with a fixed height ratio, loads the thumbnail and picks
 * a status badge.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.recommend.LivingBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class LivingAdapter extends BaseRecyclerAdapter {

    /**
     * Screen width minus 20 dp, computed once in the constructor and reused by every row.
     */
    int iconWidth;

    public LivingAdapter(Context mContext, int layoutRes, List data) {
        super(mContext, layoutRes, data);
        iconWidth = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dpToPx(mContext, 20);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item, int position) {
        convertLiving(holder, (LivingBean) item, position);
    }

    protected void convertLiving(CommonViewHolder holder, LivingBean item, int position) {

        // Height is width × 472 / 1016 in integer math, which truncates: a width of 1020 px gives
        // 481440 / 1016 = 473 px.
        holder.setLayoutSize(R.id.living_icon, iconWidth, iconWidth * 472 / 1016);

        holder.setImageUrl(R.id.living_icon, item.getThumbnail(), ImageType.LIVING_RADIO);

        // Only status 1 gets the playing icon; every other value, including unknown ones, gets the
        // playback icon.
        if (item.getStatus() == 1/*正在播出*/) {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playing);
        } else   {
            holder.setImageResource(R.id.iv_live_status, R.mipmap.iv_audio_playback);
        }
    }
}
