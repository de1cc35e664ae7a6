/*
 * Binds AlbumBean items into rows of a recycler list. BaseRecyclerAdapter calls convert for each
 * row, and convert casts the item and hands it to convertAlbum. That method fills the cover image,
 * name, anchor name and an episode-count label, and gives the row a striped background.
 */
package com.galsadex.android.chianFM.adapter.album;

import android.content.Context;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter {

    public AlbumAdapter(Context mContext, int layoutRes) {
        // Starts with an empty raw list, so rows come only from data the base adapter receives
        // later.
        this(mContext, layoutRes, new ArrayList());
    }

    public AlbumAdapter(Context mContext, int layoutRes, List data) {
        super(mContext, layoutRes, data);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item, int position) {
        convertAlbum(holder, (AlbumBean) item, position);
    }

    protected void convertAlbum(CommonViewHolder holder, AlbumBean item, int position) {

        holder.setImageUrl(R.id.album_icon_iv, item.getImageUrl(), ImageType.MEDIA_GRID_ITEM);

        holder.setText(R.id.album_name_tv, item.getName());

        holder.setText(R.id.album_author_tv, item.getAnchorName());

        // isSeries picks the size label: 0 hides it, 1 shows an ongoing episode count, and 2 shows
        // a finished count. Values other than 0, 1 and 2 match no branch and leave the label
        // untouched. Each shown branch sets VISIBLE explicitly because a reused holder may still
        // be GONE from an earlier row.
        if (item.getIsSeries() == 0) {
            holder.setVisibility(R.id.album_size_tv, View.GONE);
        } else if (item.getIsSeries() == 1) {
            holder.setText(R.id.album_size_tv, "连载中：" + item.getResTotal() + "集");
            holder.setVisibility(R.id.album_size_tv, View.VISIBLE);
        } else if (item.getIsSeries() == 2) {
            holder.setText(R.id.album_size_tv, "已完结：" + item.getResTotal() + "集全");
            holder.setVisibility(R.id.album_size_tv, View.VISIBLE);
        }

        // Stripes rows by parity: positions 0, 2 and 4 get media_normal, and positions 1, 3 and 5
        // get media_selected.
        if (position % 2 == 0) {
            holder.setBackgroundResource(R.id.program_view, R.color.media_normal);
        } else {
            holder.setBackgroundResource(R.id.program_view, R.color.media_selected);
        }

    }

}
