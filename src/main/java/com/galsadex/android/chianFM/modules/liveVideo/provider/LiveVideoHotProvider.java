/*
 * Renders a VideoHotUserList as one item of a multi-type list: a header section plus a grid of hot
 * live entries. Each bind creates a new LiveVideoHotAdapter over the list and a new click
 * listener. Tapping a cell, unless ClickThrottle reports a double click, opens the user home
 * screen for that entry's user id. When the list has no entries the grid and the header layout are
 * both hidden, otherwise both are shown, so a recycled holder is reset either way.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.VideoHotUserList;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoHotAdapter;
import com.galsadex.android.chianFM.ui.activty.user.UserHomeActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 直播app 热门直播
 */

public class LiveVideoHotProvider extends ItemViewProvider<VideoHotUserList, LiveVideoHotProvider.HotLiveAudioHolder> {
    @NonNull
    @Override
    protected HotLiveAudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflates from the parent's context and takes the parent's layout params without
        // attaching to the parent, as RecyclerView requires for item views.
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_hot_live_video, viewGroup, false);

        return new HotLiveAudioHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final HotLiveAudioHolder holder, @NonNull final VideoHotUserList anchorList) {
        final LiveVideoHotAdapter adapter = new LiveVideoHotAdapter(
                holder.itemView.getContext(),
                anchorList.getList(),
                R.layout.grid_item_live_video
        );
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickThrottle.isDoubleClick()) {
                    // The entry is read from the bound list by grid position. This stays in step
                    // because the adapter is built from that same list.
                    UserHomeActivity.start(holder.itemView.getContext(), anchorList.getList().get(position).getUserId());
                }
            }
        });
        // getCount comes from the adapter's list. For example, an empty list gives 0 and collapses
        // the whole section so it takes no space.
        if (adapter.getCount() == 0) {
            holder.gridView.setVisibility(View.GONE);
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.VISIBLE);
        }
    }

    public class HotLiveAudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_category_icon)
        ImageView ivCategoryIcon;
        @BindView(R.id.grid_view)
        GridView gridView;
        @BindView(R.id.layout_1)
        View layout;

        public HotLiveAudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
