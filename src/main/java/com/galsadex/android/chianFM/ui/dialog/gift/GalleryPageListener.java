/*
 * Keeps the page dots in step with the pager: each newly selected page is passed to the gallery's
 * setCurDot, and scroll events are ignored.
 */
package com.galsadex.android.chianFM.ui.dialog.gift;

import android.support.v4.view.ViewPager;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final Gife_GridViewGallery gallery;

    GalleryPageListener(Gife_GridViewGallery gridViewGallery) {
        this.gallery = gridViewGallery;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        gallery.setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
