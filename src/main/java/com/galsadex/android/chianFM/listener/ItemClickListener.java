/*
 * Callback that receives the clicked view and its position in a RecyclerView item list.
 */
package com.galsadex.android.chianFM.listener;

import android.view.View;

/**
 * recyclerview item 点击事件接口
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
