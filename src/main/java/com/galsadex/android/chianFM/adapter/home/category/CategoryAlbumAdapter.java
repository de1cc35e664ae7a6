/*
 * Binds small album entries in a RecyclerView, with convert delegating to bindAlbum for the cover
 * image and the name.
 */
package com.galsadex.android.chianFM.adapter.home.category;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 小专辑
 *
 */
public class CategoryAlbumAdapter extends BaseRecyclerAdapter<AlbumBean> {
    /**
     * Three-per-row side length: screen width less a 32 dp allowance, divided by 3, computed after
     * the superclass constructor.
     */
    int imageSize = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32)) / 3;

    @Override
    protected void convert(CommonViewHolder holder, AlbumBean item, int position) {
        bindAlbum(holder, item, position);
    }

    public CategoryAlbumAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    /**
     * No size is applied here, so the cover keeps whatever size its layout gives it.
     */
    protected void bindAlbum(CommonViewHolder holder, AlbumBean bean, int position) {
        holder.setImageUrl(R.id.recommend_program_head, bean.getImageUrl(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.recommend_program_name, bean.getName());
    }

}
