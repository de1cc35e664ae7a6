/*
 * Fills program rows in a list-style adapter: convert passes each entity to bindProgram, which
 * sets the name, the live-column line, the subscriber count and the thumbnail. The mode fixed at
 * construction decides whether rows are striped.
 */
package com.galsadex.android.chianFM.adapter.home;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.ui.myview.adapter.BaseListAdapter;
import com.galsadex.android.chianFM.ui.myview.adapter.ViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

public class ProgramAdapter extends BaseListAdapter<ProgramEntity> {

    private int mode;


    @Override
    protected void convert(ViewHolder holder, ProgramEntity item, int position) {
        bindProgram(holder, item, position);
    }

    public ProgramAdapter(Context context, List<ProgramEntity> datas, int layoutResId, int mode) {
        super(context, datas, layoutResId);
        this.mode = mode;
    }


    protected void bindProgram(ViewHolder holder, ProgramEntity bean, int position) {
        holder.setText(R.id.program_name, bean.getName());
        // A null column name falls back to an unknown label after the same live prefix.
        if (bean.getColumnName() != null) {
            holder.setText(R.id.living_program_name, "直播中：" + bean.getColumnName());
        } else {
            holder.setText(R.id.living_program_name, "直播中：" + "未知");
        }
        holder.setText(R.id.subscribe_num, "订阅：" + bean.getOrderNum());
        holder.loadImage(R.id.program_icon, bean.getThumbnail(), ImageType.NORMAL);
        // Mode 1 stripes rows by position: odd rows (1, 3, ...) get item_othercolo and even rows
        // get title_bg. Any other mode gives every row title_bg. Every branch sets a color, so a
        // reused row view never keeps an earlier row's stripe.
        if (mode == 1) {
            if (position % 2 != 0) {
                holder.setBackgroundColor(R.id.program_view, mContext.getResources().getColor(R.color.item_othercolo));
            } else {
                holder.setBackgroundColor(R.id.program_view, mContext.getResources().getColor(R.color.title_bg));
            }
        } else {
            holder.setBackgroundColor(R.id.program_view, mContext.getResources().getColor(R.color.title_bg));

        }

    }

}
