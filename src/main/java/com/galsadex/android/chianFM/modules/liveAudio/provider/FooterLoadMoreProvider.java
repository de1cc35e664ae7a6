/*
 * Shows a FooterLoadMoreBean as a fixed footer row holding a progress bar, as one row type in a
 * multi-type RecyclerView list.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.newCommon.FooterLoadMoreBean;

import me.drakeet.multitype.ItemViewProvider;

public class FooterLoadMoreProvider extends ItemViewProvider<FooterLoadMoreBean, FooterLoadMoreProvider.FooterHolder> {

    @NonNull
    @Override
    protected FooterHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_footer_load_more, parent, false));
    }

    /**
     * Nothing is bound and the bean's contents are ignored, so every footer looks as the layout
     * defines it.
     */
    @Override
    protected void onBindViewHolder(@NonNull FooterHolder holder, @NonNull FooterLoadMoreBean item) {
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public FooterHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so code that holds the holder can reach the progress bar
            // without searching again; it is null if the layout lacks the id.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar_load_more);
        }
    }
}
