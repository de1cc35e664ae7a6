/*
 * Shows album items in a recycler list. The base adapter passes each item to convert, which casts
 * it to AlbumBean and hands it to bindAlbum. bindAlbum sets the cover image, the name and a
 * play-count line.
 */
package com.galsadex.android.chianFM.adapter.album2;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter{

    @Override
    protected void convert(CommonViewHolder holder, Object dataObj, int position) {

        // Every element of the list must be an AlbumBean, because this cast throws
        // ClassCastException for any other type.
        this.bindAlbum(holder, (AlbumBean) dataObj, position);
    }

    public AlbumAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }
    protected void bindAlbum(CommonViewHolder holder, AlbumBean entity, int position) {
        holder.setImageUrl(R.id.user_itme_iv_main, entity.getImageUrl(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.user_item_tv_name, entity.getName());
        // The resource total is joined to a fixed suffix, so a total of 12 is shown as "12次播放".
        holder.setText(R.id.user_item_tv_time, entity.getResTotal()+"次播放");
    }

}
