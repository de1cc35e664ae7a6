/*
 * Lists chat entries for the not-followed case in the fragment_chat layout, and opens the chat
 * list screen when any row is tapped. findViews wires the XRecyclerView through RecyclerViewUtils
 * with this fragment as its listener, then sets an AlbumAdapter built over a new empty list.
 * Refresh, load-more and lazy-load are empty, so nothing here puts rows into that list.
 */
package com.galsadex.android.chianFM.ui.fragment.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.program.AlbumAdapter;
import com.galsadex.android.chianFM.ui.activty.mine.ChatListActivity;
import com.galsadex.android.chianFM.ui.base.BaseFragment;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerListeners;
import com.galsadex.android.chianFM.ui.myview.recycler.RecyclerViewUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lidroid.xutils.ViewUtils;

import java.util.ArrayList;

public class UnFollowChatFragment extends BaseFragment implements RecyclerListeners.OnItemClickListener, XRecyclerView.LoadingListener {


    private XRecyclerView xRecyclerView;
    private AlbumAdapter adapter;

    @Override
    protected void getSaveData(Bundle outState) {

    }

    @Override
    protected View setConentView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the view is returned unattached, without layout params resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_chat,null);
    }

    @Override
    protected void findViews(View view) {
        // No field here carries an injection annotation, so the explicit findViewById supplies the
        // list view.
        ViewUtils.inject(this, view);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.chat_xrv);
        // This fragment acts as the loading listener for pull-to-refresh and load-more.
        RecyclerViewUtils.init(xRecyclerView, getContext(), this);
        // The adapter starts empty and uses the recommended-program row layout.
        adapter = new AlbumAdapter(getContext(), R.layout.item_list_main_recommend_program, new ArrayList());
        adapter.setOnItemClickListener(this);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped position is unused; each tap starts ChatListActivity with no extras.
        startActivity(new Intent(getActivity(), ChatListActivity.class));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // False tells the list the long press was not handled.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
