/*
 * ListView adapter for ColumnEntity rows, using the convertView/holder pattern. A row is inflated
 * once, and its five child views are cached in a ColumnHolder stored as the view's tag, so reuse
 * skips findViewById. The type chosen at construction drives the time text and the status icon: 0
 * always shows live times, 2 always shows replay times, and any other value decides per entry from
 * its live type. The adapter keeps its own list; setColumns replaces the contents, addColumns
 * appends, and clear empties it, each followed by a refresh.
 */
package com.galsadex.android.chianFM.adapter.program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;

import java.util.ArrayList;
import java.util.List;

public class ColumnAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    /**
     * setColumns and addColumns copy elements into this list, so later changes to the caller's
     * list are not seen.
     */
    List<ColumnEntity> columns = new ArrayList<ColumnEntity>();

    private int type;// 列表类型，决定时间文本和图标的显示方式

    public ColumnAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(this.context);
    }
    /**
     * 封装listview的item和数据标签
     */
    class ColumnHolder {
        TextView nameView;
        TextView timeView;
        TextView anchorView;
        ImageView typeIcon;
        RelativeLayout rootView;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not tied to a particular entry once setColumns
        // replaces the data.
        return position;
    }

    @SuppressLint({"InflateParams", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColumnHolder holder = null;
        // A view is inflated only when none is recycled; a reused view already carries its holder
        // as its tag.
        if (convertView == null) {
            holder = new ColumnHolder();
            // Inflating with a null root means the row root's layout_ parameters are not applied
            // by the inflater; InflateParams is suppressed above for this call.
            convertView = inflater.inflate(R.layout.item_list_column_today,
                    null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.program_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.programtime);
            holder.anchorView = (TextView) convertView
                    .findViewById(R.id.programanchor);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.programtype);
            holder.rootView=(RelativeLayout) convertView.findViewById(R.id.column_view);
            convertView.setTag(holder);
        } else {
            holder = (ColumnHolder) convertView.getTag();
        }
        ColumnEntity column = columns.get(position);
        // Odd positions use item_othercolo and even positions title_bg, so position 1 gets
        // item_othercolo.
        if (position % 2 != 0) {
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.item_othercolo));
        } else {
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.title_bg));
        }

        // A null entry skips all text and icon updates, so a recycled row keeps the content of its
        // previous bind.
        if (column != null) {
            // Type 0 hides the icon but still picks its background from orderId: 0 gives
            // channel_list_yuyue and any other value channel_list_quxiao. Type 2, in the next
            // branch, writes only replay time text and never touches the icon.
            if (type == 0) {
                holder.typeIcon.setVisibility(View.GONE);
                holder.timeView.setText("直播时间：" + column.getPlayTime() + "-"
                        + column.getEndTime());
                if (column.getOrderId() == 0) {
                    holder.typeIcon.setBackgroundResource(R.drawable.channel_list_yuyue);
                } else {
                    holder.typeIcon.setBackgroundResource(R.drawable.channel_list_quxiao);
                }
            } else if (type == 2)
                holder.timeView.setText("回听：" + column.getPlayTime() + "-"
                        + column.getEndTime());
            else {
                // Other types decide per entry. liveType 0 behaves like type 0, 1 shows replay
                // text with the channel_zhibo icon, and 2 writes replay text only. Any other
                // liveType leaves the time text from the previous bind.
                if (column.getLiveType() == 0) {
                    holder.typeIcon.setVisibility(View.GONE);
                    holder.timeView.setText("直播时间：" + column.getPlayTime() + "-"
                            + column.getEndTime());
                    if (column.getOrderId() == 0) {
                        holder.typeIcon.setBackgroundResource(R.drawable.channel_list_yuyue);
                    } else {
                        holder.typeIcon.setBackgroundResource(R.drawable.channel_list_quxiao);
                    }
                }
                if (column.getLiveType() == 1) {
                    holder.timeView.setText("回听：" + column.getPlayTime() + "-"
                            + column.getEndTime());
                    holder.typeIcon.setBackgroundResource(R.drawable.channel_zhibo);
                    // VISIBLE is set explicitly because a recycled row may have had the icon
                    // hidden by the liveType 0 path.
                    holder.typeIcon.setVisibility(View.VISIBLE);
                }
                if (column.getLiveType() == 2) {
                    holder.timeView.setText("回听：" + column.getPlayTime() + "-"
                            + column.getEndTime());
                }
            }

            // Prefixing "" shows a null name as the text "null".
            holder.nameView.setText("" + column.getName());

            holder.anchorView.setText("主播：" + column.getAnchorName());

            Resources res = context.getResources();
            // Type 1 uses main_recommend_vudio and any other value main_recommend_audio, drawn to
            // the right of the name.
            if (column.getType() == 1) {
                Drawable draw = res
                        .getDrawable(R.drawable.main_recommend_vudio);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's minimum size first.
                draw.setBounds(0, 0, draw.getMinimumWidth(),
                        draw.getMinimumHeight());
                holder.nameView.setCompoundDrawables(null, null, draw, null);
            } else {
                Drawable draw = res
                        .getDrawable(R.drawable.main_recommend_audio);
                draw.setBounds(0, 0, draw.getMinimumWidth(),
                        draw.getMinimumHeight());
                holder.nameView.setCompoundDrawables(null, null, draw, null);
            }
        }
        return convertView;
    }

    public void setColumns(List<ColumnEntity> columns) {
        this.columns.clear();
        // Null or empty input leaves the list empty, and the view is refreshed in every case.
        if (columns != null && columns.size() > 0)
            this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    public void addColumns(List<ColumnEntity> columns) {
        // Unlike setColumns, null input is not filtered here; ArrayList.addAll(null) throws
        // NullPointerException.
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    public void clear() {
        if(columns!=null){
            columns.clear();
            notifyDataSetChanged();
        }
    }
}
