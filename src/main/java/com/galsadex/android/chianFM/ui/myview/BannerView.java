package com.galsadex.android.chianFM.ui.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.BannerPagerAdapter;
import com.galsadex.android.chianFM.bean.recommend.BannerBean;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.ArrayList;
import java.util.List;

/** Fills R.id.banner_container under root with a pager of the banner images. */
public class BannerView {

    public BannerView(Context context, List<BannerBean> banners, View root) {
        View container = root.findViewById(R.id.banner_container);
        ViewPager pager;
        if (container instanceof ViewPager) {
            pager = (ViewPager) container;
        } else if (container instanceof ViewGroup) {
            pager = new ViewPager(context);
            ((ViewGroup) container).removeAllViews();
            ((ViewGroup) container).addView(pager, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            return;
        }
        List<SimpleDraweeView> images = new ArrayList<>();
        for (BannerBean banner : banners) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            ImageLoader.loadUrlForType(banner.getBannerImage(), image, ImageType.RECOMMEND_BANNER);
            images.add(image);
        }
        pager.setAdapter(new BannerPagerAdapter(images, context, banners));
    }
}
