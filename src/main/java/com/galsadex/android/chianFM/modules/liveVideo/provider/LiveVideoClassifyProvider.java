/*
 * Renders a VideoCategoryList as one item of a multi-type list, holding a horizontal strip of
 * category cells. Each bind creates a fresh LiveVideoClassifyAdapter over the list's entries and
 * attaches a click listener. A click, unless ClickThrottle reports a double click, starts
 * LiveVideoClassifyActivity with the tapped category's id as a string and its name as the title.
 * The holder sets up the horizontal layout manager and the spacing once, when it is created, so
 * rebinding only swaps the adapter.
 */
package com.galsadex.android.chianFM.modules.liveVideo.provider;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.liveVideo.VideoCategoryList;
import com.galsadex.android.chianFM.modules.liveVideo.LiveVideoClassifyActivity;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoClassifyAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import android.content.Intent;

import me.drakeet.multitype.ItemViewProvider;

public class LiveVideoClassifyProvider extends ItemViewProvider<VideoCategoryList, LiveVideoClassifyProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View plantView = layoutInflater.inflate(R.layout.view_horizontal_recycler, viewGroup, false);

        return new ViewHolder(plantView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final VideoCategoryList hotUserList) {

        // Because a new adapter is built on every bind, the strip is rebuilt from the bound list
        // each time rather than updated.
        final LiveVideoClassifyAdapter adapter = new LiveVideoClassifyAdapter(holder.itemView.getContext(), R.layout.recycler_item_horizontal_audio, hotUserList.getList());
        holder.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, RecyclerView.ViewHolder viewHolder, final int position) {
                if (!ClickThrottle.isDoubleClick()) {
                    Intent intent = new Intent(viewHolder.itemView.getContext(), LiveVideoClassifyActivity.class);
                    // The id is concatenated with an empty string, so the extra is stored as a
                    // String. The receiving screen has to read it with getStringExtra under the
                    // same key.
                    intent.putExtra("categoryId", "" + hotUserList.getList().get(position).getCategoryId());
                    intent.putExtra("title", hotUserList.getList().get(position).getName());
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View childView, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.post_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // Pixel sizes are converted from dp through the application context, so they do not
            // depend on the holder's context. The values are 22dp for top, bottom and normal left
            // spacing, 17dp for the right gap between cells, and 26dp for the outer edges of the
            // strip.
            final int dpNormal = ScreenUtil.dp2px(MainApplication.getInstance(), 22);
            final int dpRight = ScreenUtil.dp2px(MainApplication.getInstance(), 17);
            final int dpLeft = ScreenUtil.dp2px(MainApplication.getInstance(), 26);

            recyclerView.addItemDecoration(new SpaceItemDecoration(dpNormal, dpNormal, dpRight, dpNormal) {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The base offsets are computed first and then fully overwritten below, so the
                    // four values set here decide the spacing.
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // First cell: 26dp left to indent the start of the strip, 17dp right. Last
                    // cell: 22dp left, 26dp right to pad the end of the strip. Middle cells: 22dp
                    // left, 17dp right. Top and bottom are 22dp in every case. With a single item,
                    // position 0 matches first, so that item gets the first-cell offsets.
                    if (position == 0) {
                        outRect.bottom = dpNormal;
                        outRect.top = dpNormal;
                        outRect.left = dpLeft;
                        outRect.right = dpRight;

                    } else if (position == recyclerView.getAdapter().getItemCount() - 1) {

                        outRect.bottom = dpNormal;
                        outRect.top = dpNormal;
                        outRect.left = dpNormal;
                        outRect.right = dpLeft;
                    } else {
                        outRect.bottom = dpNormal;
                        outRect.top = dpNormal;
                        outRect.left = dpNormal;
                        outRect.right = dpRight;
                    }
                }
            });
        }
    }
}
