/*
 * An item provider for a multi-type list that draws ColumnEntity programme rows.
 * onCreateViewHolder inflates item_list_column_today into a RadioHolder, and Butter Knife fills
 * the holder's view fields. onBindViewHolder casts the item to ColumnEntity and calls bindColumn.
 * bindColumn sets the row colour from the adapter position, chooses the time label and type icon
 * from columnType and liveType, and sets the name, anchor and media icon. This differs from
 * RadioAdapter in that the type icon is hidden at the start of every bind.
 */
package com.galsadex.android.chianFM.adapter.programrecyad;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsadex.android.chianFM.R;
import com.galsadex.android.chianFM.bean.ColumnEntity;
import com.galsadex.android.chianFM.util.publics.StringUtils2;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 节目列表条目的provider
 */
public class RadioProvider extends ItemViewProvider {

    /**
     * A value of 0 forces the "直播时间：" label and 2 forces the "回听：" label, while any other value
     * uses each row's liveType.
     */
    private int columnType;

    public RadioProvider(int columnType) {
        this.columnType = columnType;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        this.bindColumn((RadioHolder) holder, (ColumnEntity) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return this.createHolder(inflater, parent);
    }

    @NonNull
    protected RadioHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The passed inflater is ignored and the parent's context is used instead. Passing the
        // parent with attachToRoot false applies the root's layout params but leaves it to the
        // RecyclerView to attach the view.
        return new RadioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_column_today, parent, false));
    }

    protected void bindColumn(@NonNull RadioHolder holder, @NonNull ColumnEntity column) {

        // getAdapterPosition returns -1 when the holder has no adapter position, and -1 % 2 is -1,
        // so such a row gets item_othercolo.
        if (holder.getAdapterPosition() % 2 != 0) {
            holder.columnView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.item_othercolo));
        } else {
            holder.columnView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.title_bg));
        }

        // The icon is reset on every bind so that a recycled view never keeps it visible. Only
        // liveType 1 under a mixed columnType shows it again below.
        holder.programtype.setVisibility(View.GONE);
        if (columnType == 0) {
            holder.programtime.setText("直播时间：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                    + StringUtils2.firstFiveChars(column.getEndTime()));
        } else if (columnType == 2) {
            holder.programtime.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                    + StringUtils2.firstFiveChars(column.getEndTime()));
        } else {
            // A liveType other than 0, 1 or 2 leaves the time text from the view's previous row.
            if (column.getLiveType() == 0) {
                holder.programtime.setText("直播时间：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                        + StringUtils2.firstFiveChars(column.getEndTime()));
            } else if (column.getLiveType() == 1) {
                holder.programtype.setVisibility(View.VISIBLE);
                holder.programtime.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                        + StringUtils2.firstFiveChars(column.getEndTime()));
                // The background is set each time the icon is shown, so a recycled view cannot
                // carry over a different background.
                holder.programtype.setBackgroundResource(R.drawable.channel_zhibo);
            } else if (column.getLiveType() == 2) {
                holder.programtime.setText("回听：" + StringUtils2.firstFiveChars(column.getPlayTime()) + "-"
                        + StringUtils2.firstFiveChars(column.getEndTime()));
            }
        }
        // Concatenating with "" shows a null name as the text "null", and the same happens to a
        // null anchor name on the next line.
        holder.programName.setText("" + column.getName());
        holder.programanchor.setText("主播：" + column.getAnchorName());

        Resources resources = holder.itemView.getResources();
        if (column.getType() == 1) {

            // A type of 1 selects the video icon, and every other type selects the audio icon.
            Drawable vudio = resources.getDrawable(R.drawable.main_recommend_vudio);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // before the call.
            vudio.setBounds(0, 0, vudio.getMinimumWidth(), vudio.getMinimumHeight());  //设置图片宽高
            holder.programName.setCompoundDrawables(null, null, vudio, null);
        } else {
            Drawable audio = resources.getDrawable(R.drawable.main_recommend_audio);
            audio.setBounds(0, 0, audio.getMinimumWidth(), audio.getMinimumHeight());  //设置图片宽高
            holder.programName.setCompoundDrawables(null, null, audio, null);
        }
    }

    /**
     * RadioHolder is an inner class, so it needs a RadioProvider instance to create it. Its fields
     * are package-private so that the binder class in this package can assign them.
     */
    public class RadioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.program_name)
        TextView programName;
        @BindView(R.id.programtime)
        TextView programtime;
        @BindView(R.id.programanchor)
        TextView programanchor;
        @BindView(R.id.programtype)
        ImageView programtype;

        @BindView(R.id.lin_item)
        LinearLayout linItem;
        @BindView(R.id.column_view)
        RelativeLayout columnView;

        public RadioHolder(View itemView) {
            super(itemView);
            // This fills the six @BindView fields from the row's views, and it throws if any of
            // those ids is missing.
            ButterKnife.bind(this, itemView);
        }

    }
}
