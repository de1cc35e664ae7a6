/*
 * Lists columns to choose from, one radio row per column. Each row shows the column name with its
 * play and end times, greys out columns whose end time today has already passed, and checks only
 * the row at selectedIndex; setSelectedIndex moves the check and redraws the list.
 */
package com.galsadex.android.chianFM.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.util.publics.DateUtils;

import java.util.List;

public class ReadyLiveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first row is checked until setSelectedIndex is called.
     */
    private int selectedIndex = 0;
    private List<ColumnEntity> columns;
    /**
     * Captured once when the adapter is built, so the greying does not change while the adapter
     * lives, even as time passes.
     */
    private long currentTime = DateUtils.currentTimeMillis();

    public ReadyLiveAdapter(Context context, List<ColumnEntity> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadyLiveViewHolder holder;
        if (null == convertView) {
            holder = new ReadyLiveViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_readylive_selecte, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_readylive_select);
            convertView.setTag(holder);
        } else {
            holder = (ReadyLiveViewHolder) convertView.getTag();
        }
        holder.title.setText(columns.get(position).getName() + "(" + columns.get(position).getPlayTime() + "——" + columns.get(position).getEndTime() + ")");
        // The end time is turned into today's milliseconds; at or before the construction time
        // means the column is over and is drawn grey.
        if (DateUtils.parseTodayTimeMillis(columns.get(position).getEndTime()) <= currentTime) {
            holder.title.setTextColor(context.getResources().getColor(R.color.huise));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The radio is found from the row view on each call; only the title is kept in the holder
        // at inflation.
        holder.radio = (RadioButton) convertView.findViewById(R.id.item_readylive_selected);

        if (selectedIndex == position) {
            holder.radio.setChecked(true);
        } else {
            holder.radio.setChecked(false);
        }
        return convertView;
    }

    class ReadyLiveViewHolder {
        private RadioButton radio;
        private TextView title;

    }
}
