/*
 * Binds album beans into a list-style adapter: the base class calls convert for each row, and
 * convert hands off to bindAlbum to fill a square cover and the album name.
 */
package com.galsadex.android.chianFM.adapter.home;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 专辑
 *
 */
public class AlbumAdapter extends BaseListAdapter<AlbumBean> {
    /**
     * Three covers share the screen width after a 32 dp allowance. For example, with a width of
     * 1080 and dip2px returning 96, each side is (1080 - 96) / 3 = 328. Field initializers run
     * after the superclass constructor returns, so this reads mContext as that constructor left
     * it.
     */
    int imageSize = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 32)) / 3;


    @Override
    protected void convert(ViewHolder holder, AlbumBean item, int position) {
        bindAlbum(holder, item, position);
    }

    public AlbumAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    protected void bindAlbum(ViewHolder holder, AlbumBean bean, int position) {
        holder.setImageSize(R.id.recommend_program_head, imageSize, imageSize);
        holder.loadImage(R.id.recommend_program_head, bean.getImageUrl(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.recommend_program_name, bean.getName());
    }

}
