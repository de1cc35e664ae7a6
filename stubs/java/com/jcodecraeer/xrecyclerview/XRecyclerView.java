// Stand-in for XRecyclerView 1.3 (com.jcodecraeer.xrecyclerview): a RecyclerView with a refresh header row, header views and a load-more footer.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headerViews = new ArrayList<View>();
    private final LinearLayout refreshHeader;
    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The refresh header is a bare spinner row here, unlike the library's header, which draws
        // an arrow and status text that follow the pull.
        refreshHeader = row(context);
        refreshHeader.addView(new ProgressBar(context));
        footer = row(context);
        footerProgress = new ProgressBar(context);
        footerText = new TextView(context);
        footer.addView(footerProgress);
        footer.addView(footerText);
        showRefreshing(false);
        showFooter();
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    // Kept for the caller; the stand-in draws one spinner style.
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * The style is stored but never used here: the footer spinner is a plain ProgressBar, while
     * the library draws the chosen indicator style.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    // true shows the header and calls onRefresh (when pull refresh is on and a listener is set); false hides it.
    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            this.refreshing = true;
            showRefreshing(true);
            loadingListener.onRefresh();
        } else if (!refreshing) {
            this.refreshing = false;
            showRefreshing(false);
        }
    }

    // Callers also call it after a refresh, so it ends both.
    public void loadMoreComplete() {
        loadingData = false;
        refreshing = false;
        showRefreshing(false);
        showFooter();
    }

    // Older name of the same call: ends a refresh or a load.
    public void loadComplete() {
        loadMoreComplete();
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        showFooter();
    }

    private void showRefreshing(boolean show) {
        refreshHeader.getChildAt(0).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showFooter() {
        footerProgress.setVisibility(loadingData ? View.VISIBLE : View.GONE);
        footerText.setVisibility(noMore && !loadingData ? View.VISIBLE : View.GONE);
        footerText.setText(noMore ? "没有更多了" : "");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isExtra(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    // Scrolling comes to rest on the last row: show the footer and ask the listener for more.
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layout = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || noMore || refreshing || layout == null || layout.getChildCount() == 0) {
            return;
        }
        int last;
        if (layout instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(null);
            last = into[0];
            for (int p : into) {
                last = Math.max(last, p);
            }
        } else {
            return;
        }
        // The idle footer has no height, so the last item of the caller's list counts as the end.
        if (last >= layout.getItemCount() - 2 && layout.getItemCount() > layout.getChildCount()) {
            loadingData = true;
            showFooter();
            loadingListener.onLoadMore();
        }
    }

    // A pull down of more than 60dp from the top of the list starts a refresh.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The refresh header does not move with the finger here and appears only once the release
        // starts a refresh, unlike the library, whose header grows with the pull.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !refreshing && !loadingData && !canScrollVertically(-1)
                        && ev.getRawY() - downY > 60 * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class ExtraHolder extends ViewHolder {
        ExtraHolder(View view) {
            super(view);
        }
    }

    // Rows: the refresh header, the header views, the caller's items, then the footer when load-more is on.
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headerViews.size();
        }

        boolean isExtra(int position) {
            return position < offset() || position >= offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - 1;
            }
            int inner = position - offset();
            return inner < adapter.getItemCount() ? adapter.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - offset();
            return inner >= 0 && inner < adapter.getItemCount() ? adapter.getItemId(inner) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View extra = viewType == TYPE_REFRESH_HEADER ? refreshHeader : viewType == TYPE_FOOTER ? footer
                    : viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size() ? headerViews.get(viewType - TYPE_HEADER) : null;
            if (extra == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            return new ExtraHolder(extra);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof ExtraHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder instanceof ExtraHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
