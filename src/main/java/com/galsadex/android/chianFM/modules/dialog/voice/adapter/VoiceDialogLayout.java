/*
 * Splits the sound list into pages of pageItemCount entries. Each page is a four-column
 * RecyclerView grid with its own VoiceDialogAdapter, and all the pages are shown in a ViewPager.
 * The constructor inflates and binds the layout before it calls setAdapter, because vpMain stays
 * null until binding.
 */
package com.galsadex.android.chianFM.modules.dialog.voice.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.voice.VoiceBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceDialogLayout extends LinearLayout{
    private Context context;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    /**
     * Integer arithmetic gives 8 * 3 / 2 = 12 entries per page.
     */
    private int pageItemCount = 8 * 3 / 2;

    private List<VoiceBean> list;
    private List<View> list_Views;
    private VoiceViewPageAdapter vpAdapter;
    private int pageSize;

    public VoiceDialogLayout(Context context,List<VoiceBean> list) {
        super(context);
        this.context = context;
        this.list = list;
        initView();
        setAdapter();
    }
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_voice_layout, null);
        // Binding fills vpMain from the inflated view. This happens before the view is added to
        // this layout.
        ButterKnife.bind(this,view);
        this.addView(view);
    }

    private void setAdapter() {
        // With 8 sounds, ceil(8 / 12f) = 1 page. With 13 sounds it gives 2 pages, and with an
        // empty list it gives 0 pages.
        pageSize = (int) (float) Math.ceil((float) list.size() / pageItemCount);
        list_Views =  new ArrayList<View>();
        for (int i = 0; i < pageSize; i++) {
            list_Views.add(getViewPagerItem(i));
        }
        vpAdapter  = new VoiceViewPageAdapter(list_Views);
        vpMain.setAdapter(vpAdapter);
    }

    private View getViewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_voice_viewpage_view, null);
        RecyclerView mRecyclerView = (RecyclerView) layout.findViewById(R.id.rv_main);
        // For page 1 of a 13-entry list, begin = 12 and end = 24, which is then clamped to 13, so
        // the page holds one entry.
        int begin= position * pageItemCount;
        int end =begin+pageItemCount;
        if (list.size() <= end) {
            end = list.size();
        }
        // subList returns a view backed by the original list, so every page shares its entries
        // with the list the dialog passed in.
        List<VoiceBean> subList = list.subList(begin,end);
        VoiceDialogAdapter mRecyclerAdapter = new VoiceDialogAdapter(context, R.layout.item_voice, subList);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // The RecyclerView itself, not the inflated root, becomes the page. It therefore still has
        // that root as its parent when the pager first adds it.
        return mRecyclerView;
    }
}
