/*
 * Configures XRecyclerView lists in one call: every init variant sets the refresh and load-more
 * progress styles to 2, turns load-more on and installs a layout manager from LayoutManagers. The
 * list variants use a vertical manager. The grid variants use a grid with the given span count and
 * attach the loading listener only when one is passed.
 */
package com.galsadex.android.chianFM.ui.myview.recycler;

import android.content.Context;

import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RecyclerViewUtils
{

    public static void init(XRecyclerView recyclerView, Context context)
    {
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
    }

    public static void init(XRecyclerView recyclerView, Context context,
                            XRecyclerView.LoadingListener loadingListener)
    {
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(LayoutManagers.createVerticalLayoutManager(context));
        recyclerView.setLoadingListener(loadingListener);

    }

    /**
     * Fixed span count of 3 columns; a null listener is allowed because initGrid skips it.
     */
    public static void initWithListener(XRecyclerView recyclerView, Context context,
                                        XRecyclerView.LoadingListener listener)
    {
        initGrid(recyclerView, context, listener, 3);
    }

    public static void initGrid(XRecyclerView recyclerView, Context context,
                                XRecyclerView.LoadingListener listener,
                                int spanCnt)
    {
        recyclerView.setRefreshProgressStyle(2);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(LayoutManagers.createGridLayoutManager(context, spanCnt));
        // When no listener is passed, setLoadingListener is not called, so any listener the view
        // already holds stays in place.
        if (listener != null)
        {
            recyclerView.setLoadingListener(listener);
        }
    }

    public static void initThreeColumnGrid(XRecyclerView recyclerView, Context context)
    {
        initWithListener(recyclerView, context, null);
    }

    public static void release(XRecyclerView recyclerView)
    {
    }


}
