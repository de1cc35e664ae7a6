/*
 * Feeds a ViewPager one prebuilt banner image per page and gives each page a BannerClickListener
 * for its index. The images and banners lists run in parallel: images sets the page count, while a
 * tap on page i reads banners.get(i).
 */
package com.galsadex.android.chianFM.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.bean.recommend.BannerBean;

import java.util.List;

/**
 *Banner适配器
 * 
 */
public class BannerPagerAdapter extends PagerAdapter {
	private List<SimpleDraweeView> images;
    /**
     * Package-private so that BannerClickListener can read it at click time.
     */
    List<BannerBean> banners;
	Context context;

	public BannerPagerAdapter(List<SimpleDraweeView> images, Context context, List<BannerBean> banners) {
		this.images = images;
		this.context=context;
		this.banners = banners;
	}
    public void onAttachAdapter(BannerPagerAdapter adapter) {

    }

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view instance comes back each time a page is built. destroyItem must already
		// have removed it, because addView throws IllegalStateException for a view that still has
		// a parent.
		SimpleDraweeView img = images.get(position);
		container.addView(img);
        BannerClickListener listener = new BannerClickListener(this,position);
        img.setOnClickListener(listener);
		return img;
	}

	@Override
	public int getCount() {
		return images.size();
	}
 
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its view.
		return view==object;
	}

}
