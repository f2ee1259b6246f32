// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (the library is not served for the support library).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over {@code mData} that inflates a layout per row and binds it in
 * {@link #convert}. Around the data it may show a header view above, a footer view below and,
 * with a load-more listener, a last row that says whether more is coming; when the data is empty
 * and there is an empty view, that view is the only row. Positions handed to the app (clicks,
 * span sizes) are indexes in {@code mData}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    // Types of the rows around the data; the data's own types are never negative.
    private static final int ROW_HEADER = -1;
    private static final int ROW_FOOTER = -2;
    private static final int ROW_EMPTY = -3;
    private static final int ROW_MORE = -4;

    private static final String WAITING = "正在加载…";
    private static final String NO_MORE = "没有更多了";
    private static final String FAILED = "加载失败，点击重试";

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;
    private RequestLoadMoreListener mLoadMoreListener;
    /** The last row's text; empty while the next page may be asked for. */
    private String mLoadMoreText = "";

    /** Clicks on a data row or on one of its registered child views. */
    private final View.OnClickListener mClicks = v -> {
        RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(v);
        int index = holder == null ? -1 : dataIndex(holder.getAdapterPosition());
        if (index < 0) {
            return;
        }
        if (v == holder.itemView) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, index);
            }
        } else if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, v, index);
        }
    };

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** The row type of {@code item}. */
    protected int typeOf(T item) {
        return 0;
    }

    /** The layout of data rows of type {@code viewType}. */
    protected int layoutOf(int viewType) {
        return mLayoutResId;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreText = "";
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        if (mData.size() == 1) {
            // The first row may take the empty view's place.
            notifyDataSetChanged();
        } else {
            notifyItemInserted(headerRows() + mData.size() - 1);
        }
    }

    /** Each adapter of the app has at most one header, so adding one sets it. */
    public void addHeaderView(View header) {
        // The library adds each header below the earlier ones; here the last one replaces them.
        setHeaderView(header);
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        setFooterView(null);
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup parent) {
        mEmptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    /**
     * Asks {@code listener} for the next page when the last row is shown, once until
     * {@link #loadMoreComplete()}; {@link #loadMoreEnd()} stops the asking, and after
     * {@link #loadMoreFail()} a tap on the last row asks again.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // recyclerView is ignored: mRecyclerView is set only in onAttachedToRecyclerView, while
        // the library also takes it from here when it has none.
        mLoadMoreListener = listener;
        mLoadMoreText = "";
    }

    /** The next page is asked for when the last row is shown, the only distance the app uses (1). */
    public void setPreLoadNumber(int preLoadNumber) {
    }

    public void loadMoreComplete() {
        setLoadMoreText("");
    }

    public void loadMoreEnd() {
        setLoadMoreText(NO_MORE);
    }

    public void loadMoreFail() {
        setLoadMoreText(FAILED);
    }

    private void setLoadMoreText(String text) {
        if (hasLoadMoreRow()) {
            mLoadMoreText = text;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** The view {@code viewId} in the row laid out at {@code position}, or null when that row is not laid out. */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        // Throws when the adapter is not attached; the library returns null then.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    private boolean showsEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int headerRows() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean hasLoadMoreRow() {
        return mLoadMoreListener != null && !mData.isEmpty();
    }

    /** The index in {@code mData} of the row at {@code position}, or -1 for the rows around the data. */
    private int dataIndex(int position) {
        int index = position - headerRows();
        return showsEmptyView() || index < 0 || index >= mData.size() ? -1 : index;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return headerRows() + mData.size() + (mFooterView == null ? 0 : 1) + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int index = dataIndex(position);
        if (index >= 0) {
            return typeOf(mData.get(index));
        }
        if (showsEmptyView()) {
            return ROW_EMPTY;
        }
        if (position < headerRows()) {
            return ROW_HEADER;
        }
        return position == headerRows() + mData.size() && mFooterView != null ? ROW_FOOTER : ROW_MORE;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View row;
        if (viewType == ROW_MORE) {
            TextView more = new TextView(mContext);
            more.setGravity(Gravity.CENTER);
            more.setOnClickListener(v -> {
                if (FAILED.equals(mLoadMoreText)) {
                    loadMoreComplete();
                }
            });
            more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * parent.getResources().getDisplayMetrics().density)));
            row = more;
        } else if (viewType < 0) {
            row = viewType == ROW_HEADER ? mHeaderView : viewType == ROW_FOOTER ? mFooterView : mEmptyView;
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            row = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
            row.setOnClickListener(mClicks);
        }
        // The library builds K by reflection from the subclass's type argument; this always makes
        // a plain BaseViewHolder.
        @SuppressWarnings("unchecked") // every adapter of the app uses BaseViewHolder itself
        K holder = (K) new BaseViewHolder(row);
        holder.mChildClicks = mClicks;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int index = dataIndex(position);
        if (index >= 0) {
            convert(holder, mData.get(index));
        } else if (holder.getItemViewType() == ROW_MORE) {
            if (mLoadMoreText.isEmpty()) {
                // Asked for after this pass: the listener usually changes the data.
                mLoadMoreText = WAITING;
                mRecyclerView.post(mLoadMoreListener::onLoadMoreRequested);
            }
            ((TextView) holder.itemView).setText(mLoadMoreText);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = dataIndex(position);
                    if (index < 0) {
                        // The rows around the data are as wide as the grid.
                        return grid.getSpanCount();
                    }
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(grid, index);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
