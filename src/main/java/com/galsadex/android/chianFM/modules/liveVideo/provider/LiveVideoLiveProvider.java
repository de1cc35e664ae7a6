/*
 * Renders a LiveVideoLiveListBean as one item of a multi-type list, holding a vertical list of
 * newest live cards. Each bind builds a new LiveVideoLiveAdapter over the bean's list with the
 * live card layout, plus a click listener. Tapping a card opens SeeAllLiveActivity with that list
 * entry. The holder binds its view and sets a vertical layout manager once, when it is created.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.LiveVideoLiveListBean;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoLiveAdapter;
import com.galsadex.android.chianFM.ui.activty.seelive.SeeAllLiveActivity;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;

import me.drakeet.multitype.ItemViewProvider;

public class LiveVideoLiveProvider extends ItemViewProvider<LiveVideoLiveListBean, LiveVideoLiveProvider.HotLiveAudioHolder> {
    @NonNull
    @Override
    protected HotLiveAudioHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_live_live_video, viewGroup, false);

        return new HotLiveAudioHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull HotLiveAudioHolder holder, @NonNull final LiveVideoLiveListBean live) {
        LiveVideoLiveAdapter adapter = new LiveVideoLiveAdapter(
                holder.itemView.getContext(),
                R.layout.recycler_item_live_video,
                live.getList()
        );
        // Replacing the adapter on each bind discards the previous one, so a recycled holder shows
        // only the newly bound list.
        holder.rvView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, RecyclerView.ViewHolder viewHolder, int position) {
                // The entry object itself, picked from the bound list by adapter position, is
                // passed to the started screen rather than an id.
                SeeAllLiveActivity.start(childView.getContext(), live.getList().get(position));
            }

            @Override
            public boolean onItemLongClick(View childView, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public class HotLiveAudioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_view)
        RecyclerView rvView;

        public HotLiveAudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is set after ButterKnife.bind has filled rvView; setting it
            // before the bind would hit a null field.
            rvView.setLayoutManager(LayoutManagers.createVerticalLayoutManager(itemView.getContext()));
        }
    }
}
