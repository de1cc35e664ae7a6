/*
 * Drives a row of category titles in which one position is marked as selected. The selected title
 * gets the selected tab colour and a visible underline; every other title gets the normal colour
 * with the line hidden. The selection index and the data list are both held here, and changing
 * either one calls notifyDataSetChanged, so every visible row is rebound. Clicks are not handled
 * here: the listener is only passed on to each new holder.
 */
package com.galsadex.android.chianFM.modules.liveVideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.classify.LiveVideoClassifyBean;
import com.galsadex.android.chianFM.listener.ItemClickListener;

import java.util.List;

/**
 * 直播app TitleAdapter
 */
public class LiveVideoClassifyTitleAdapter extends RecyclerView.Adapter<LiveVideoClassifyTitleHolder> {

    private List<LiveVideoClassifyBean.DataBean> mData;
    private Context context;
    /**
     * Starts at 0, so the first title is highlighted before any setSelection call. A value outside
     * the list range leaves no row highlighted.
     */
    private int selection = 0;
    private ItemClickListener onItemClickListener;


    public LiveVideoClassifyTitleAdapter(List<LiveVideoClassifyBean.DataBean> mData, Context context, ItemClickListener onItemClickListener) {
        this.mData = mData;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelection(int selection) {
        // Skips the full refresh when the same index is set again, for example when the already
        // selected title is tapped.
        if (this.selection != selection) {
            this.selection = selection;
            notifyDataSetChanged();
        }
    }

    public void setmData(List<LiveVideoClassifyBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public LiveVideoClassifyTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params from the XML are not
        // applied.
        View view = View.inflate(context, R.layout.recycler_item_live_video_classify, null);
        return new LiveVideoClassifyTitleHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(LiveVideoClassifyTitleHolder holder, int position) {
        LiveVideoClassifyBean.DataBean entity = getItem(position);
        holder.tvName.setText(entity.getName());
        if (selection == position) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_tab_selected));
            holder.horizontalLine.setVisibility(View.VISIBLE);

        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_tab_normal));
            holder.horizontalLine.setVisibility(View.GONE);
        }
    }

    /**
     * 获取指定位置的item，无数据时返回 null
     */
    public LiveVideoClassifyBean.DataBean getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. This lets the adapter be created before data arrives and
        // filled later through setmData.
        return mData == null ? 0 : mData.size();
    }
}
