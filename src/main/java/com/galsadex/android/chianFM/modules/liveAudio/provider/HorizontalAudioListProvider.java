/*
 * Renders a VideoCategoryList as one row holding a horizontally scrolling RecyclerView of its
 * entries. Each holder sets up its layout manager and edge-aware spacing once. Each bind then
 * gives the inner list a new LiveVideoClassifyAdapter over the item's list and a click listener
 * that routes by entry type. Type 1 opens LiveAudioClassifyActivity with the entry's category id
 * and name, type 2 opens RadioDetailsActivity, and any other type does nothing.
 */
package com.galsadex.android.chianFM.modules.liveAudio.provider;

import android.content.Intent;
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
import com.galsadex.android.chianFM.modules.liveAudio.LiveAudioClassifyActivity;
import com.galsadex.android.chianFM.modules.liveAudio.RadioDetailsActivity;
import com.galsadex.android.chianFM.modules.liveVideo.adapter.LiveVideoClassifyAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;

import me.drakeet.multitype.ItemViewProvider;

public class HorizontalAudioListProvider extends ItemViewProvider<VideoCategoryList,HorizontalAudioListProvider.ViewHolder>{

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.view_horizontal_recycler, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final VideoCategoryList item) {

        // A new adapter on every bind replaces the one from the holder's previous item, so a
        // recycled row does not keep showing old entries.
        final LiveVideoClassifyAdapter adapter=new LiveVideoClassifyAdapter(holder.itemView.getContext(), R.layout.recycler_item_horizontal_audio,item.getList());
        holder.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {

                // Position indexes the same list that was handed to the adapter, so it matches the
                // tapped cell. The holder here is the clicked cell's holder, which shadows the
                // outer row holder.
                if(item.getList().get(position).getType()==1){
                    Intent intent=new Intent(holder.itemView.getContext(), LiveAudioClassifyActivity.class);
                    // The category id is sent as a String by concatenating it with "", so the
                    // receiving screen has to read it as a string extra.
                    intent.putExtra("categoryId",""+item.getList().get(position).getCategoryId());
                    intent.putExtra("title",item.getList().get(position).getName());
                    holder.itemView.getContext().startActivity(intent);
                }else if(item.getList().get(position).getType()==2){
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), RadioDetailsActivity.class));
                }

            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recyclerView;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);

            recyclerView= (RecyclerView) itemView.findViewById(R.id.post_list);

            LinearLayoutManager layoutManager=new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            // Converts dp to px through the application context once per holder: 22 for top,
            // bottom and inner left gaps, 17 for inner right gaps, 26 for the two outer edges.
            final int leftBottom= ScreenUtil.dp2px(MainApplication.getInstance(),22);
            final int space= ScreenUtil.dp2px(MainApplication.getInstance(),17);
            final int edge= ScreenUtil.dp2px(MainApplication.getInstance(),26);
            // Every branch below sets all four sides after the superclass call, so only these
            // overrides decide the spacing and the constructor arguments have no lasting effect.
            SpaceItemDecoration itemDecoration=new SpaceItemDecoration(leftBottom,leftBottom,space,leftBottom){
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position=parent.getChildAdapterPosition(view);

                    // The first cell gets 26 dp on the left and 17 on the right, the last cell 22
                    // and 26, and the others 22 and 17, so neighbours sit 17 + 22 = 39 dp apart.
                    // With a single entry the position 0 branch wins, and its right gap is 17, not
                    // 26.
                    if(position==0){
                        outRect.bottom=leftBottom;
                        outRect.top=leftBottom;
                        outRect.left=edge;
                        outRect.right=space;
                    }else if(position==recyclerView.getAdapter().getItemCount()-1){
                        outRect.bottom=leftBottom;
                        outRect.top=leftBottom;
                        outRect.left=leftBottom;
                        outRect.right=edge;
                    }else {
                        outRect.bottom=leftBottom;
                        outRect.top=leftBottom;
                        outRect.left=leftBottom;
                        outRect.right=space;
                    }

                }
            };

            recyclerView.addItemDecoration(itemDecoration);

        }

    }

    private void assertGetAdapterNonNull() {
        if (getAdapter() == null) {
            throw new NullPointerException("getAdapter() == null");
        }
    }

}
