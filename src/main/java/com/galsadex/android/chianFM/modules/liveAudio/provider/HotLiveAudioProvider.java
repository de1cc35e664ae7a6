/*
 * Renders one recommended-audio category as a category name label and a grid of its live entries.
 * Each bind sets the name, installs a grid adapter over the entry list and a click handler, then
 * hides the whole container when the grid is empty. A tap opens PullAudioActivity for the tapped
 * entry's live id, unless ClickThrottle reports a repeated click.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.bean.AudioIndexData;
import com.galsadex.android.chianFM.modules.liveAudio.PullAudioActivity;
import com.galsadex.android.chianFM.modules.liveAudio.adapter.LiveAudioGridAdapter;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

import me.drakeet.multitype.ItemViewProvider;

public class HotLiveAudioProvider extends ItemViewProvider<AudioIndexData.AudioCategoryRecommendListBean, HotLiveAudioProvider.HotLiveAudioHolder> {

    @NonNull
    @Override
    protected HotLiveAudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HotLiveAudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_hot_live_audio, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HotLiveAudioHolder holder, @NonNull final AudioIndexData.AudioCategoryRecommendListBean item) {

        holder.tvCategoryName.setText(item.getCategoryName());
        final LiveAudioGridAdapter adapter = new LiveAudioGridAdapter(holder.itemView.getContext(),
                item.getRecommendInfoList(),
                R.layout.grid_item_live_audio);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!ClickThrottle.isDoubleClick()) {
                    // Position indexes the same recommend list handed to the adapter, read at tap
                    // time from the captured item.
                    PullAudioActivity.ToActivity(view.getContext(), item.getRecommendInfoList().get(position).getLiveId());
                }

            }
        });
        holder.gridView.setAdapter(adapter);
        // Both branches are needed because holders are recycled: a row hidden for an empty
        // category must be made visible again when it is rebound to one with entries. For example,
        // if the adapter reports 0 items the container goes GONE, and a later bind with items sets
        // it back to VISIBLE.
        if (adapter.getCount() == 0) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
        }
    }

    public class HotLiveAudioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_1)
        View layout;
        @BindView(R.id.iv_category_icon)
        ImageView ivCategoryIcon;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;
        @BindView(R.id.grid_view)
        GridView gridView;

        public HotLiveAudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
