/*
 * Renders a BannerBean as a screen-wide, auto-scrolling view pager with a circle indicator, as one
 * row type in a multi-type RecyclerView list. Each bind sizes the pager from the screen width,
 * gives it a fresh adapter over the bean's list, links the indicator to it and starts auto scroll.
 * While a finger drags the pager, its touch listener switches off the shared SwipeRefreshLayout,
 * so the horizontal swipe is not taken as a pull-to-refresh, and switches it back on when the
 * touch ends.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.banner.BannerBean;
import com.galsadex.android.chianFM.modules.liveAudio.adapter.AutoViewPagerAdapter;
import com.galsadex.android.chianFM.modules.widget.AutoViewPager;
import com.galsadex.android.chianFM.modules.widget.CirclePageIndicator;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import me.drakeet.multitype.ItemViewProvider;

public class BannerProvider extends ItemViewProvider<BannerBean, BannerProvider.BannerHolder> {

    /**
     * Given at construction and toggled by the pager's touch listener, so it must be non-null
     * before any drag.
     */
    SwipeRefreshLayout refreshLayout;

    public BannerProvider(SwipeRefreshLayout refreshLayout){
        this.refreshLayout=refreshLayout;
    }

    @NonNull
    @Override
    protected BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerHolder holder, @NonNull BannerBean item) {

        AutoViewPagerAdapter adapter = new AutoViewPagerAdapter(holder.itemView.getContext(),
                item.getList());

        ViewGroup.LayoutParams params = holder.viewPager.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(holder.itemView.getContext()) - ScreenUtil.dp2px(holder.itemView.getContext(),
                20);
        // Height keeps a 360:1016 ratio to width using integer division: if the screen is 1080 px
        // wide and 20 dp comes to 60 px, width is 1020 and height is 1020*360/1016 = 361.
        params.height = params.width * 360 / 1016;

        holder.viewPager.setLayoutParams(params);

        holder.viewPager.setAdapter(adapter);
        holder.indicator.setViewPager(holder.viewPager);

        holder.viewPager.setStopScrollWhenTouch(true);
        holder.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //滑动中
                        refreshLayout.setEnabled(false);
                        break;

                    // UP has no break and falls through to CANCEL, so both re-enable refresh.
                    case MotionEvent.ACTION_UP:
                        //  手指离开
                    case MotionEvent.ACTION_CANCEL:
                        //  事件被上层拦截
                        refreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still receives it and
                // can scroll.
                return false;
            }
        });

        holder.viewPager.setInterval(5000);
        holder.viewPager.setSlideBorderMode(0);
        holder.viewPager.setAnimation(new AlphaAnimation(1.0f,0.2f));
        holder.viewPager.startAutoScroll(5000);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_pager)
        AutoViewPager viewPager;
        @BindView(R.id.indicator)
        CirclePageIndicator indicator;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
