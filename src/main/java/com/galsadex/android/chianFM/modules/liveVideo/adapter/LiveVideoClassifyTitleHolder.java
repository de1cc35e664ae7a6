/*
 * Caches a category tab's name view and underline for the adapter, which reads the package-private
 * fields directly. A click anywhere on the row becomes an ItemClickListener call with the row's
 * adapter position.
 */
package com.galsadex.android.chianFM.modules.liveVideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.listener.ItemClickListener;

/**
 * One category tab: its name and the underline shown under the selected tab.
 */
public class LiveVideoClassifyTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView tvName;
    View horizontalLine;
    private final ItemClickListener listener;

    public LiveVideoClassifyTitleHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        horizontalLine = itemView.findViewById(R.id.horizontal_line);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener the tab does not react to clicks. getAdapterPosition can be
        // RecyclerView.NO_POSITION (-1) while an update is pending, and that value is passed on as
        // is.
        if (listener != null) {
            listener.onItemClick(itemView, getAdapterPosition());
        }
    }
}
