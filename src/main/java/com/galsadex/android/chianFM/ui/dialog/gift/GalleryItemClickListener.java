/*
 * Handles a tap on a gift cell by toggling that gift's selection and clearing every other gift, so
 * at most one gift in the shared list is checked.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.view.View;
import android.widget.AdapterView;

import com.galsadex.android.chianFM.adapter.adapter.GiftGridAdapter;
import com.galsadex.android.chianFM.bean.gift.GiftInfoBean;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final Gife_GridViewGallery gallery;
    final GiftGridAdapter adapter;

    GalleryItemClickListener(Gife_GridViewGallery gallery, GiftGridAdapter adapter) {
        this.gallery = gallery;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Maps the cell to the full list through the current page: with 8 gifts per page, cell 3
        // on the second page (currentDot 1) is gift 8 + 3 = 11.
        GiftInfoBean info = gallery.gifts.get(gallery.currentDot * gallery.pageSize + position);
        // Any new tap resets the count to one and leaves ten-gift mode.
        gallery.giftCount = 1;
        gallery.tenMode = false;
        for (GiftInfoBean followGiftInfoBean : gallery.gifts) {
            if (followGiftInfoBean == info) {
                if (followGiftInfoBean.isIsCheck()) {
                    followGiftInfoBean.setIsCheck(false);
                } else followGiftInfoBean.setIsCheck(true);
            } else {
                followGiftInfoBean.setIsCheck(false);
            }
        }
        // Both the page grid and the pager are refreshed, so the checked state redraws.
        adapter.notifyDataSetChanged();
        gallery.pagerAdapter.notifyDataSetChanged();
    }
}
