/*
 * Binds ProgramEntity items through BaseRecyclerAdapter's convert hook. Each row shows the program
 * name, the live column line, the subscription count and a thumbnail. The row is then striped by
 * position using the same color resources as ColumnAdapter.
 */
package com.galsadex.android.chianFM.adapter.program;

import android.content.Context;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ProgramEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 功能描述: 节目adapter  <br/>
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ProgramAdapter extends BaseRecyclerAdapter {

    @Override
    protected void convert(CommonViewHolder holder, Object o, int position) {
        // The cast assumes every list item is a ProgramEntity; any other type throws
        // ClassCastException.
        bindProgram(holder, (ProgramEntity) o, position);
    }

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param list     节目数据
     * @param resource 布局id
     */
    public ProgramAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }

    /**
     * 函数功能描述: 节目与布局绑定 <br/>
     *
     * @param holder   ViewHolder
     * @param program  返回的节目
     * @param position 节目所处的位置
     */
    protected void bindProgram(CommonViewHolder holder, final ProgramEntity program, int position) {
        // Unlike the other adapters, the name and thumbnail are passed as they are, without a ""
        // prefix.
        holder.setText(R.id.program_name, program.getName());
        // A null column name shows "直播中：未知" rather than the text "null".
        if (program.getColumnName() != null) {
            holder.setText(R.id.living_program_name, "直播中：" + program.getColumnName());
        } else {
            holder.setText(R.id.living_program_name, "直播中：未知");
        }
        holder.setText(R.id.subscribe_num, "订阅：" + program.getOrderNum());

        holder.setImageUrl(R.id.program_icon, program.getThumbnail(), ImageType.NORMAL);
        // Odd positions use item_othercolo and even ones title_bg; mContext is inherited from
        // BaseRecyclerAdapter.
        if (position % 2 != 0) {
            holder.setBackgroundColor(R.id.program_view, mContext.getResources().getColor(R.color.item_othercolo));
        } else {
            holder.setBackgroundColor(R.id.program_view, mContext.getResources().getColor(R.color.title_bg));
        }
    }
}
