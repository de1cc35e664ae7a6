/*
 * Click handler for a recommendation section header; it holds its owner adapter for the Context
 * and the category it was built for. Taps are throttled, and then the category id picks either the
 * video or the audio album list screen.
 */
package com.galsadex.android.chianFM.adapter.home.recommend;

import android.content.Intent;
import android.view.View;

import com.galsadex.android.chianFM.bean.recommend.CategoryBean;
import com.galsadex.android.chianFM.ui.activty.audio.AudioAlbumListActivity;
import com.galsadex.android.chianFM.ui.activty.video.VideoAlbumListActivity;
import com.galsadex.android.chianFM.util.publics.ClickThrottle;

class CategoryClickListener implements View.OnClickListener {
        final RecommendAdapter owner;
        final CategoryBean category;

        CategoryClickListener(RecommendAdapter owner, CategoryBean bean) {
            this.owner = owner;
            this.category = bean;
        }

        @Override
        public void onClick(View view) {
            if (ClickThrottle.isDoubleClick()){
            //防止重复快速点击
                return;
             }
             //album_id为分类专辑列表的id  8为视频
            if (category.getCategoryId() == 8) {
                Intent intent = new Intent(owner.mContext, VideoAlbumListActivity.class);
                intent.putExtra("album_id", category.getCategoryId());
                intent.putExtra("album_name", category.getCategoryName());
                owner.mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(owner.mContext, AudioAlbumListActivity.class);
                intent.putExtra("album_id", category.getCategoryId());
                intent.putExtra("album_name", category.getCategoryName());
                owner.mContext.startActivity(intent);
            }
        }
    }
