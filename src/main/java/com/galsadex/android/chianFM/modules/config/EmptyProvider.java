/*
 * Supplies the row for EmptyBean items in a MultiType list. onCreateViewHolder inflates
 * view_list_empty against the parent so it gets layout parameters, but does not attach it, because
 * the RecyclerView attaches rows itself. Binding does nothing because the bean carries no data.
 */
package com.galsadex.android.chianFM.modules.config;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;

import me.drakeet.multitype.ItemViewProvider;

public class EmptyProvider  extends ItemViewProvider<EmptyBean,EmptyProvider.EmptyHolder> {

    @NonNull
    @Override
    protected EmptyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_empty,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyHolder holder, @NonNull EmptyBean item) {
    }


    /**
     * Plain holder with no extra view references, since nothing is bound into it.
     */
    public class EmptyHolder  extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
