/*
 * Shows a list of cities in a drop-down popup. The popup inflates its layout, lets xUtils fill the
 * annotated recycler field, and then fills a four-column grid with a tag adapter over the given
 * cities. Taps reach the caller's listener through the adapter, and the caller marks the chosen
 * city with selectCity.
 */
package com.galsadex.android.chianFM.ui.dialog.city;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.adapter.city.CityTagAdapter;
import com.galsadex.android.chianFM.bean.recommend.City;
import com.galsadex.android.chianFM.listener.ItemClickListener;
import com.galsadex.android.chianFM.ui.myview.recycler.SpaceItemDecoration;
import com.galsadex.android.chianFM.util.publics.LayoutManagers;
import com.galsadex.android.chianFM.util.publics.ScreenUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CityPopupWindow extends PopupWindow {
    private Context context;
    private List<City> cities;
    @ViewInject(R.id.city_recycler_view)
    private RecyclerView recyclerView;
    private CityTagAdapter adapter;
    private ItemClickListener listener;

    /**
     * Stores only the context; this constructor sets up no view, adapter or listener.
     */
    public CityPopupWindow(Context context) {
        this.context = context;
    }

    public CityPopupWindow(Context context, List<City> cities, ItemClickListener listener) {
        this(context);
        this.cities = cities;
        this.listener = listener;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_radio_city, null);
        setContentView(v);
        // Must run before initRecycler, because it assigns recyclerView from the inflated view;
        // without it the recycler is still null.
        ViewUtils.inject(this, v);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The opaque background works together with focus and outside touch, so a tap outside the
        // popup closes it.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        initRecycler();
    }

    private void initRecycler() {
        GridLayoutManager manager = LayoutManagers.createGridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        // The same 2 dp gap, converted to pixels for this screen, is used on all four sides of
        // each cell.
        int xySpace=ScreenUtil.dip2px(context,2);
        SpaceItemDecoration decoration = new SpaceItemDecoration(xySpace, xySpace, xySpace, xySpace);
        recyclerView.addItemDecoration(decoration);
        adapter = new CityTagAdapter(cities, context, listener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards to the adapter, so it needs an instance built with the three-argument constructor;
     * the one-argument constructor never creates an adapter.
     */
    public void selectCity(int position) {
        adapter.setSelectedPosition(position);
    }
}
