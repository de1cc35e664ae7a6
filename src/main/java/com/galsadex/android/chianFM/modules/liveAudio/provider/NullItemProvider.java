/*
 * Maps each NullItem to the view_null_item layout as a fixed row in a multi-type RecyclerView
 * list. Nothing from the item is read, so every such row looks the same.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.config.NullItem;

import me.drakeet.multitype.ItemViewProvider;

public class NullItemProvider extends ItemViewProvider<NullItem, NullItemProvider.NullItemHolder> {

    @NonNull
    @Override
    protected NullItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_null_item, parent, false);

        return new NullItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NullItemHolder holder, @NonNull NullItem item) {

    }

    /**
     * The holder keeps no view references because bind sets nothing.
     */
    public class NullItemHolder extends RecyclerView.ViewHolder {

        public NullItemHolder(View itemView) {
            super(itemView);
        }
    }
}
