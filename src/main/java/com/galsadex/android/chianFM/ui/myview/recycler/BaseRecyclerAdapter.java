/*
 * Generic adapter that inflates mLayoutId for every row through CommonViewHolder.create and binds
 * each item through the subclass's convert. Row clicks and long clicks go to one optional
 * listener. The list it holds is changed in place by setData, addAllData and insertItem. Each of
 * those is followed by a change notification so the RecyclerView redraws.
 */
package com.galsadex.android.chianFM.ui.myview.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over a list, one item layout, items bound in convert(). */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    public Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private RecyclerListeners.OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty ArrayList, so getItemCount and the mutators never see null.
        // A non-null list is kept by reference, so the caller's changes show up here, and setData
        // clears that same list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CommonViewHolder holder = CommonViewHolder.create(mContext, parent, mLayoutId);
        // Listeners are attached once per holder when it is created. They read the position at
        // click time, because the holder may later be rebound to another row.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is read when the click happens, so one set after holders exist
                    // still takes effect.
                    onItemClickListener.onItemClick(v, holder, holder.getLayoutPosition());
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click returns false, leaving the event unconsumed.
                return onItemClickListener != null
                        && onItemClickListener.onItemLongClick(v, holder, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // convert gets the row's layout position: inside an XRecyclerView it counts the refresh
        // header and header views, as the click listeners' positions do.
        convert(holder, mDatas.get(position), holder.getLayoutPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        // Replaces the contents in place instead of swapping the reference; a null argument leaves
        // the list empty.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addAllData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Announces a full change even when datas is null and nothing was added.
        notifyDataSetChanged();
    }

    /** Appends a page; header rows above the list (headerCount) are offset by the list view itself. */
    public void addAllData(List<T> datas, int headerCount) {
        addAllData(datas);
    }

    public void insertItem(int position, T item) {
        // position must lie in 0..size, or List.add throws IndexOutOfBoundsException. Only one
        // insertion is announced, so the other rows keep their views.
        mDatas.add(position, item);
        notifyItemInserted(position);
    }

    public void setOnItemClickListener(RecyclerListeners.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
