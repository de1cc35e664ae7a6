/*
 * Supplies the RecyclerView row for a live-event item in a multitype list. It inflates a
 * cover-image row, sizes the cover to the screen width and loads the item's thumbnail into it. A
 * click on the cover opens PullEventVideoActivity for that event. The holder keeps the bound item
 * so the click handler can read its activity id.
 */
package com.galsadex.android.chianFM.modules.event.provider;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.LiveEventBean;
import com.galsadex.android.chianFM.modules.event.PullEventVideoActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.galsadex.android.chianFM.util.publics.image.ImageLoader;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import me.drakeet.multitype.ItemViewProvider;

public class LiveEventProvider extends ItemViewProvider<LiveEventBean, LiveEventProvider.LiveEventHolder> {

    @NonNull
    @Override
    protected LiveEventHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LiveEventHolder(View.inflate(parent.getContext(), R.layout.recycler_item_live_event, null));
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveEventHolder holder, @NonNull LiveEventBean item) {
        ViewGroup.LayoutParams layoutParams = holder.ivEventCover.getLayoutParams();
        // The cover spans the screen width minus 20dp, converted to pixels for the current
        // density.
        layoutParams.width = ScreenUtil.getScreenWidth(holder.itemView.getContext()) - ScreenUtil.dip2px(holder.itemView.getContext(), 20.0F);
        // Keeps a 1016:360 aspect ratio, and multiplying before dividing limits integer
        // truncation: a width of 1020 gives 367200/1016 = 361.
        layoutParams.height = layoutParams.width * 360/1016;
        holder.ivEventCover.setLayoutParams(layoutParams);
        ImageLoader.loadUrlForType(item.getThumb(), holder.ivEventCover, ImageType.RECOMMEND_BANNER);
        // Stored so that onClick uses the item most recently bound to this recycled holder.
        holder.liveEventBean = item;
    }

    public class LiveEventHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_event_cover)
        SimpleDraweeView ivEventCover;
        private LiveEventBean liveEventBean;

        public LiveEventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_event_cover)
        protected void onClick(View view){
            // The tap is skipped when ClickThrottle.isDoubleClick() reports a repeat click.
            if (!ClickThrottle.isDoubleClick()){
                Intent intent = new Intent(view.getContext(), PullEventVideoActivity.class);
                // The event's activity id is passed under the "eventId" extra.
                intent.putExtra("eventId", liveEventBean.getActivityId());
                view.getContext().startActivity(intent);
            }
        }

    }
}
