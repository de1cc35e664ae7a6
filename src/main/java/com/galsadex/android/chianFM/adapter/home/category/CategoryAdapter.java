/*
 * Shows category icons and names in a list-style adapter, with convert delegating to bindCategory.
 */
package com.galsadex.android.chianFM.adapter.home.category;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.latestbean.CategoryBean;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CategoryBean> {

    @Override
    public int getCount() {
        // Caps the visible count at 8: a list of 12 shows positions 0 to 7, a list of 5 shows all
        // five, and an empty list shows none.
        return mDatas.size() <= 8 ? mDatas.size() : 8;
    }

    @Override
    protected void convert(ViewHolder holder, CategoryBean item, int position) {
        bindCategory(holder, item, position);
    }

    public CategoryAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }


    protected void bindCategory(ViewHolder holder, CategoryBean bean, int position) {
        holder.setText(R.id.cft_name, bean.getCategoryName());
        holder.loadImage(R.id.cft_icon, bean.getImage(), ImageType.GIFT);
    }
}
