/*
 * Binds AlbumBean items to rows through BaseRecyclerAdapter's convert hook. Each row is striped by
 * position parity and has its now-program text view hidden. The album name, anchor name and album
 * image URL are written into the channel_name, channel_attent_num and channel_head views.
 */
package com.galsadex.android.chianFM.adapter.program;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.album.AlbumBean;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public class AlbumAdapter extends BaseRecyclerAdapter {

        @Override
        protected void convert(CommonViewHolder holder, Object o, int position) {
            // The cast assumes every list item is an AlbumBean; any other type throws
            // ClassCastException here.
            bindAlbum(holder, (AlbumBean) o, position);
        }

      /**
       * 构造方法
       *
       * @param context
       *            上下文
       * @param list
       *            专辑
       * @param resource
       *            资源Id
       */
        public AlbumAdapter(Context context, int resource, List list) {
            super(context, resource, list);
        }

    /**
     * 函数功能描述:专辑与布局绑定 <br/>
     *
     * @param holder  ViewHolder
     * @param album   专辑
     * @param position 位置
     */

        @SuppressWarnings("deprecation")
        protected void bindAlbum(CommonViewHolder holder, final AlbumBean album, int position) {
            // Odd positions get #f9f9f9 and even ones #ffffff, so position 3 is gray. Both
            // branches run so a recycled row never keeps its previous stripe.
            if (position % 2 == 1) {
                holder.setBackgroundColor(R.id.program_view, Color.parseColor("#f9f9f9"));
            } else {
                holder.setBackgroundColor(R.id.program_view,Color.parseColor("#ffffff"));
            }

            // This is hidden on every bind, so a reused row cannot show stale text in it.
            holder.setVisibility(R.id.channel_nowprogram_name, View.GONE);
            // Prefixing "" turns a null field into the text "null" rather than handing null to
            // setText.
            holder.setText(R.id.channel_name, "" + album.getAlbumName());
            holder.setText(R.id.channel_attent_num, "" + album.getAnchorName());
            holder.setImageUrl(R.id.channel_head, "" + album.getAlbumImage(), ImageType.NORMAL);
        }

    }
