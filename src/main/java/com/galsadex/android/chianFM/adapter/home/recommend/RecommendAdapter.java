/*
 * Builds the editor-recommendation list, where each row is one category with a header and a nested
 * album grid. bindRecommend fills the header and attaches a CategoryClickListener for that
 * category and a new AlbumAdapter for its albums. A single AlbumItemClickListener, created with
 * the adapter, is shared by every grid.
 */
package com.galsadex.android.chianFM.adapter.home.recommend;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.home.AlbumAdapter;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.bean.recommend.CategoryBean;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑推荐
 */
public class RecommendAdapter extends BaseListAdapter<CategoryBean> {

    private AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);

    @Override
    protected void convert(ViewHolder holder, CategoryBean item, final int position) {
        bindRecommend(holder, item, position);
    }

    public RecommendAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }


    protected void bindRecommend(ViewHolder holder, final CategoryBean bean, final int position) {


        // Only the last row shows the end_item footer. Every other row hides it, which also clears
        // it from a view reused from the last position.
        if (position == getCount() - 1) {
            holder.setVisibility(R.id.end_item, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.end_item, View.GONE);
        }

        // A null or empty album list hides both the header and the grid.
        if (bean.getAlbumList() != null && bean.getAlbumList().size() != 0) {

            holder.setVisibility(R.id.recycler_view, View.VISIBLE);
            holder.setVisibility(R.id.recommend_view, View.VISIBLE);
            holder.setText(R.id.recommend_name, bean.getCategoryName());

            holder.setOnClickListener(R.id.recommend_view, new CategoryClickListener(this, bean));
            // A fresh AlbumAdapter is made on every bind; it starts empty, and setData then
            // supplies this category's albums.
            AlbumAdapter albumAdapter = new AlbumAdapter(mContext, new ArrayList<AlbumBean>(), R.layout.grid_item_media);
            albumAdapter.setData(bean.getAlbumList());
            holder.setAdapter(R.id.recycler_view, albumAdapter);
            holder.setOnItemClickListener(R.id.recycler_view, itemClickListener);
        } else {
            holder.setVisibility(R.id.recycler_view, View.GONE);
            holder.setVisibility(R.id.recommend_view, View.GONE);
        }
    }
}
