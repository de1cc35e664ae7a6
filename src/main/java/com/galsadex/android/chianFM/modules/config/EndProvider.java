/*
 * Supplies the row for EndBean items in a MultiType list. onCreateViewHolder inflates view_end
 * with the parent for layout parameters and leaves attaching to the RecyclerView. onBindViewHolder
 * is empty because the bean has no fields to show.
 */
package com.galsadex.android.chianFM.modules.config;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.modules.bean.EndBean;

import me.drakeet.multitype.ItemViewProvider;

public class EndProvider extends ItemViewProvider<EndBean,EndProvider.EndHolder> {

    @NonNull
    @Override
    protected EndHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EndHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_end,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EndHolder holder, @NonNull EndBean item) {

    }


    /**
     * Holds only the inflated root view; no child views are looked up or updated.
     */
    public class EndHolder extends RecyclerView.ViewHolder{

        public EndHolder(View itemView) {
            super(itemView);
        }
    }
}
