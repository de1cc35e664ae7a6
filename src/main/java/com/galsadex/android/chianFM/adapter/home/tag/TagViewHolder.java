/*
 * Holds one tag row's name view, filled by xUtils annotation injection, and forwards row taps to
 * the adapter's listener with the holder's current adapter position.
 */
package com.galsadex.android.chianFM.adapter.home.tag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @ViewInject(R.id.tag_name_tv)
    TextView tagName;

    private ItemClickListener listener;

    public TagViewHolder(final View itemView, final ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        ViewUtils.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored. The position can be RecyclerView.NO_POSITION if the
        // item was just removed.
        if (listener != null)
            listener.onItemClick(v, getAdapterPosition());
    }
}
