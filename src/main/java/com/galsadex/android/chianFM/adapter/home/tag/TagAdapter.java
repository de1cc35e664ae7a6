/*
 * Feeds radio tag names to a RecyclerView. onCreateViewHolder and onBindViewHolder delegate to
 * inflateHolder and bindHolder, and each holder gets the same click listener from the constructor.
 * The tag list is held by reference and replaced wholesale by setTags.
 */
package com.galsadex.android.chianFM.adapter.home.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.radio.TagData;
import com.galsadex.android.chianFM.listener.ItemClickListener;

import java.util.List;

/**
 * 电台-全部 tag
 *
 */
public class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {
    private Context context;
    private List<TagData> tags;
    private ItemClickListener listener;

    public TagAdapter(final List<TagData> tags, Context context, final ItemClickListener listener) {
        this.tags = tags;
        this.context = context;
        this.listener = listener;
    }

    public void setTags(List<TagData> tags) {
        this.tags = tags;
        // A full refresh, since any number of items may have changed.
        notifyDataSetChanged();
    }

    public TagData getItem(int position) {
        // Returns null only when no list is set; an out-of-range position still throws from
        // List.get.
        return tags == null ? null : tags.get(position);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public TagViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout parameters of the item's root XML
        // element are not applied against the RecyclerView.
        View v = View.inflate(context, R.layout.recycler_item_tag, null);
        return new TagViewHolder(v, listener);
    }

    public void bindHolder(TagViewHolder holder, int position) {
        holder.tagName.setText(tags.get(position).getName());
    }

}
