/*
 * A RecyclerView adapter that shows a list of ColumnEntity programme rows. onCreateViewHolder
 * calls createItemHolder, which inflates a row and stores its child views in a RadioItemHolder.
 * onBindViewHolder calls bindItem, which alternates the row colour by position parity and picks
 * the time label and type icon from columnType and each row's liveType. It also sets the name, the
 * anchor and an audio or video icon. Each click reads the position tag that bindItem put on the
 * row and passes it to the registered listener. setColumns and addColumns change the list the
 * adapter holds and then redraw everything.
 */
package com.galsadex.android.chianFM.adapter.programrecyad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.util.publics.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class RadioAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Every call to createItemHolder replaces this with the holder it just made.
     */
    private RadioItemHolder itemHolder;
    private OnItemClickListener itemListener = null;
    private Context context;
    List<ColumnEntity> columns = new ArrayList<>();
    /**
     * A value of 0 gives every row the "直播时间：" label and hides the icon. A value of 2 gives every
     * row the "回听：" label and shows the icon. Any other value lets each row's liveType decide.
     */
    private int columnType;

    public static class RadioItemHolder extends RecyclerView.ViewHolder {
        TextView programNameView;
        TextView timeView;
        TextView anchorView;
        ImageView typeView;
        Drawable typeBackground;
        RelativeLayout columnView;
        public RadioItemHolder(View itemView) {
            super(itemView);

        }

    }

    public RadioAdapter(Context context, List<ColumnEntity> columns, int columnType) {
        super();
        // The caller's list object is kept as it is, so setColumns and addColumns change that same
        // list, and the caller sees those changes.
        this.columns = columns;
        this.context = context;
        this.columnType = columnType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public RadioItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_* attributes on the layout's root
        // element are not applied.
        View view = inflater.inflate(R.layout.item_list_column_today, null);
        itemHolder = new RadioItemHolder(view);

        itemHolder.programNameView = (TextView) view.findViewById(R.id.program_name);
        itemHolder.columnView = (RelativeLayout) view.findViewById(R.id.column_view);
        itemHolder.timeView = (TextView) view.findViewById(R.id.programtime);
        itemHolder.anchorView = (TextView) view.findViewById(R.id.programanchor);
        itemHolder.typeView= (ImageView) view.findViewById(R.id.programtype);
        // The icon's original background is saved here so that liveType 2 can put it back after a
        // liveType 1 row has replaced it on a recycled view.
        itemHolder.typeBackground = itemHolder.typeView.getBackground();
        view.setOnClickListener(this);
        return itemHolder;
    }

    public void bindItem(RadioItemHolder holder, int position) {
        // The position is written on every bind because a recycled view moves to a new position,
        // and onClick reads this tag.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        ColumnEntity column = columns.get(position);
        // Odd positions get item_othercolo and even positions get title_bg. For example, position
        // 3 gives 3 % 2 = 1, so it gets item_othercolo.
        if (position % 2 != 0) {
            holder.columnView.setBackgroundColor(context.getResources().getColor(R.color.item_othercolo));
        } else {
            holder.columnView.setBackgroundColor(context.getResources().getColor(R.color.title_bg));
        }
        // For a null entry only the tag and the background change, and the texts and icons from
        // the view's previous row stay in place.
        if(column!=null) {
            if (columnType == 0) {
                holder.typeView.setVisibility(View.GONE);
                holder.timeView.setText("直播时间：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                        + StringUtils2.firstFiveChars(column.getEndTime()));
            } else if (columnType == 2) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.timeView.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                        + StringUtils2.firstFiveChars(column.getEndTime()));
            } else {
                // A liveType other than 0, 1 or 2 changes neither the icon's visibility nor the
                // time text.
                if (column.getLiveType() == 0) {
                    holder.typeView.setVisibility(View.GONE);
                    holder.timeView.setText("直播时间：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                            + StringUtils2.firstFiveChars(column.getEndTime()));
                } else if (column.getLiveType() == 1) {
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.timeView.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                            + StringUtils2.firstFiveChars(column.getEndTime()));
                    // liveType 1 replaces the icon background with channel_zhibo, which is why
                    // liveType 2 below puts back the saved background.
                    holder.typeView.setBackgroundResource(R.drawable.channel_zhibo);
                } else if (column.getLiveType() == 2) {
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.typeView.setBackgroundDrawable(holder.typeBackground);
                    holder.timeView.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                            + StringUtils2.firstFiveChars(column.getEndTime()));
                }
            }
            // Concatenating with "" turns a null name into the text "null".
            holder.programNameView.setText("" + column.getName());
            holder.anchorView.setText("主播：" + column.getAnchorName());
            Resources resources = context.getResources();
            if (column.getType() == 1) {

                Drawable vudio = resources.getDrawable(R.drawable.main_recommend_vudio);
                // setCompoundDrawables draws the drawable using its bounds, so the bounds are set
                // to its intrinsic minimum size first.
                vudio.setBounds(0, 0, vudio.getMinimumWidth(), vudio.getMinimumHeight());  //设置图片宽高
                holder.programNameView.setCompoundDrawables(null, null, vudio, null);
            } else {
                Drawable audio = resources.getDrawable(R.drawable.main_recommend_audio);
                audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());  //设置图片宽高
                holder.programNameView.setCompoundDrawables(null, null, audio, null);
            }
        }
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((RadioItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onClick(View v) {
        if (this.itemListener != null) {
            OnItemClickListener listener = this.itemListener;
            // The tag is the Integer position that bindItem stored, and a null listener means
            // clicks are ignored.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setColumns(List<ColumnEntity> Columns) {
        this.columns.clear();
        // A null or empty argument leaves the adapter empty.
        if (Columns != null && Columns.size() > 0) {
            this.columns.addAll(Columns);
        }
        this.notifyDataSetChanged();
    }

    public void addColumns(List<ColumnEntity> Columns) {
        // Unlike setColumns, this does not accept null, because addAll throws NullPointerException
        // on a null collection.
        this.columns.addAll(Columns);
        this.notifyDataSetChanged();
    }
}
