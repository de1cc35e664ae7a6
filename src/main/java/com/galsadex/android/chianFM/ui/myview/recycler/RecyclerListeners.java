package com.galsadex.android.chianFM.ui.myview.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerListeners {

    /** position is the holder's layout position (a refresh header, if any, counts). */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
