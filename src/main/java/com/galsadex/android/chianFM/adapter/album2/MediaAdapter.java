/*
 * Shows media items in a recycler list. The base adapter passes each item to convert, which casts
 * it to MediaBean, and bindMedia fills in only the image and the name.
 */
package com.galsadex.android.chianFM.adapter.album2;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.MediaBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter{

    @Override
    protected void convert(CommonViewHolder holder, Object dataObj, int position) {
        // Every element of the list must be a MediaBean, or this cast throws ClassCastException.
        this.bindMedia(holder, (MediaBean) dataObj, position);
    }

    public MediaAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }
    protected void bindMedia(CommonViewHolder holder, MediaBean entity, int position) {
        // This uses the same view ids and image type as the album rows, so both adapters can share
        // one row layout.
        holder.setImageUrl(R.id.user_itme_iv_main, entity.getImageUrl(), ImageType.MEDIA_GRID_ITEM);
        holder.setText(R.id.user_item_tv_name, entity.getName());
    }

}
