/*
 * Binds OrderProgramEntity items to rows through BaseRecyclerAdapter's convert hook. Rows use the
 * same parity striping as AlbumAdapter. Each row shows the play name, the name, a subscription
 * count prefixed with "订阅: " and a thumbnail loaded from its URL.
 */
package com.galsadex.android.chianFM.adapter.program;

import android.content.Context;
import android.graphics.Color;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.orderprogram.OrderProgramEntity;
import com.galsadex.android.chianFM.ui.myview.recycler.BaseRecyclerAdapter;
import com.galsadex.android.chianFM.ui.myview.recycler.CommonViewHolder;
import com.galsadex.android.chianFM.util.publics.image.ImageType;

import java.util.List;

/**
 * 功能描述: 预约adapter <br/>
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OrderProgramAdapter extends BaseRecyclerAdapter {

    @Override
    protected void convert(CommonViewHolder holder, Object o, int position) {
        // The cast assumes every list item is an OrderProgramEntity; any other type throws
        // ClassCastException.
        bindOrderProgram(holder, (OrderProgramEntity) o, position);
    }

    /**
     * 构造方法
     */
    public OrderProgramAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }

    /**
     * 函数功能描述:预约与布局绑定 <br/>
     */

    @SuppressWarnings("deprecation")
    protected void bindOrderProgram(CommonViewHolder holder, final OrderProgramEntity orderProgram, int position) {
        // Odd rows get #f9f9f9 and even rows #ffffff; both branches set the color so a recycled
        // row is always repainted.
        if (position % 2 == 1) {
            holder.setBackgroundColor(R.id.program_view, Color.parseColor("#f9f9f9"));
        } else {
            holder.setBackgroundColor(R.id.program_view, Color.parseColor("#ffffff"));
        }

        // Prefixing "" makes a null field appear as the text "null".
        holder.setText(R.id.channel_nowprogram_name, "" + orderProgram.getPlayName());
        holder.setText(R.id.channel_name, "" + orderProgram.getName());
        // A count of 12 is shown as "订阅: 12".
        holder.setText(R.id.channel_attent_num, "订阅: " + orderProgram.getOrderNum());
        holder.setImageUrl(R.id.channel_head, "" + orderProgram.getThumbnail(), ImageType.NORMAL);
    }
}
