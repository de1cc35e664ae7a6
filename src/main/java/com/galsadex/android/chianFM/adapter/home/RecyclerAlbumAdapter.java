/*
 * RecyclerView counterpart of the album list adapter: convert delegates to bindAlbum, which sizes
 * the cover square, loads its image and sets the album name.
 */
package com.galsadex.android.chianFM.adapter.home;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑
 */
public class RecyclerAlbumAdapter extends BaseRecyclerAdapter<AlbumBean> {
    /**
     * Uses the same three-per-row arithmetic as the list version: screen width less a 32 dp
     * allowance, divided by 3. It runs after the superclass constructor and reads mContext from
     * it.
     */
    int imageSize = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32)) / 3;

    @Override
    protected void convert(CommonViewHolder holder, AlbumBean item, int position) {
        bindAlbum(holder, item, position);
    }

    /**
     * Gives the base adapter a new empty ArrayList when no data is available yet.
     */
    public RecyclerAlbumAdapter(Context context, int layoutResId) {
        this(context, layoutResId, new ArrayList<AlbumBean>());
    }

    public RecyclerAlbumAdapter(Context context, int layoutResId, List<AlbumBean> data) {
        super(context, layoutResId, data);
    }

    protected void bindAlbum(CommonViewHolder holder, AlbumBean bean, int position) {
        holder.setLayoutSize(R.id.recommend_program_head, imageSize, imageSize);
        holder.setImageUrl(R.id.recommend_program_head, bean.getImageUrl(), ImageType.MEDIA_GRID_ITEM );
        holder.setText(R.id.recommend_program_name, bean.getName());
    }

}
