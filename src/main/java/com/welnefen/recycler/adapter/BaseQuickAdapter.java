package com.welnefen.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnefen.recycler.entity.AbstractExpandableItem;
import com.welnefen.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: one row per item, filled by convert. It adds item
 * and child clicks, a load-more row at the end of the list, and expand/collapse of
 * AbstractExpandableItem rows (their sub items are rows of the list while expanded).
 *
 * @param <T> item
 * @param <K> row holder
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the load-more row.
     */
    public static final int LOADING_VIEW = 0x00000222;

    protected List<T> mData;
    protected int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private boolean mLoadMoreEnd = false;
    private boolean mLoadMoreEndGone = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * No header rows are added, so item positions are adapter positions.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mData.size() && getLoadMoreViewCount() == 1) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final K holder;
        if (viewType == LOADING_VIEW) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            holder = (K) new BaseViewHolder(view);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            });
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, getItem(position));
            return;
        }
        ((TextView) holder.itemView).setText(mLoadMoreEnd ? "没有更多数据" : "正在加载...");
        // The load-more row came into view: ask for the next page once, until loadMoreComplete or
        // loadMoreEnd. Posted, since the listener may change the data during this layout pass.
        if (!mLoadMoreEnd && !mLoading) {
            mLoading = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list and starts load-more over (no request pending, not ended).
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        int loadMoreCount = getLoadMoreViewCount();
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
        notifyLoadMoreView(loadMoreCount, false);
    }

    public void addData(int position, T data) {
        int loadMoreCount = getLoadMoreViewCount();
        mData.add(position, data);
        notifyItemInserted(position);
        notifyLoadMoreView(loadMoreCount, false);
    }

    public void addData(Collection<? extends T> newData) {
        int loadMoreCount = getLoadMoreViewCount();
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
        notifyLoadMoreView(loadMoreCount, false);
    }

    public void remove(int position) {
        int loadMoreCount = getLoadMoreViewCount();
        mData.remove(position);
        notifyItemRemoved(position);
        notifyLoadMoreView(loadMoreCount, false);
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- load more

    /**
     * The load-more row shows while a listener is set, load-more is enabled and the list has
     * items; after loadMoreEnd(true) it is hidden.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreEnd && mLoadMoreEndGone ? 0 : 1;
    }

    /**
     * Tells the RecyclerView how the load-more row (at mData.size()) changed; it is rebound when
     * it stays, if rebind.
     */
    private void notifyLoadMoreView(int oldCount, boolean rebind) {
        int newCount = getLoadMoreViewCount();
        if (oldCount > newCount) {
            notifyItemRemoved(mData.size());
        } else if (oldCount < newCount) {
            notifyItemInserted(mData.size());
        } else if (newCount == 1 && rebind) {
            notifyItemChanged(mData.size());
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        int loadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        notifyLoadMoreView(loadMoreCount, false);
    }

    /**
     * The page asked for has come: a load-more row still in view asks for the next one.
     */
    public void loadMoreComplete() {
        int loadMoreCount = getLoadMoreViewCount();
        mLoading = false;
        notifyLoadMoreView(loadMoreCount, true);
    }

    /**
     * No more pages: nothing more is requested until setNewData. The row then says so, or is
     * hidden when gone.
     */
    public void loadMoreEnd(boolean gone) {
        int loadMoreCount = getLoadMoreViewCount();
        mLoading = false;
        mLoadMoreEnd = true;
        mLoadMoreEndGone = gone;
        notifyLoadMoreView(loadMoreCount, true);
    }

    // ---------------------------------------------------------------- expand / collapse

    /**
     * The rows an expanded item shows below it: each sub item, followed by its own rows when it is
     * expanded too.
     */
    private List<T> rowsBelow(AbstractExpandableItem<?> item) {
        List<T> rows = new ArrayList<>();
        if (item.getSubItems() == null) {
            return rows;
        }
        for (Object sub : item.getSubItems()) {
            rows.add((T) sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                rows.addAll(rowsBelow((AbstractExpandableItem<?>) sub));
            }
        }
        return rows;
    }

    /**
     * Shows the sub items of the collapsed expandable item at position below it. Returns the
     * number of rows added.
     */
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        List<T> rows = rowsBelow(expandable);
        mData.addAll(position + 1, rows);
        expandable.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, rows.size());
        return rows.size();
    }

    /**
     * Hides every row below the expanded item at position that belongs to it. Its sub items keep
     * their own state for the next expand. Returns the number of rows removed.
     */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int count = rowsBelow(expandable).size();
        mData.subList(position + 1, position + 1 + count).clear();
        expandable.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private void expandDeep(AbstractExpandableItem<?> item) {
        item.setExpanded(true);
        if (item.getSubItems() == null) {
            return;
        }
        for (Object sub : item.getSubItems()) {
            if (sub instanceof AbstractExpandableItem) {
                expandDeep((AbstractExpandableItem<?>) sub);
            }
        }
    }

    /**
     * Expands the item at position and every expandable item under it. The RecyclerView is told
     * only if shouldNotify: row by row if animate, else as a whole. Returns the number of rows
     * added.
     */
    public int expandAll(int position, boolean animate, boolean shouldNotify) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int shown = expandable.isExpanded() ? rowsBelow(expandable).size() : 0;
        expandDeep(expandable);
        List<T> rows = rowsBelow(expandable);
        mData.subList(position + 1, position + 1 + shown).clear();
        mData.addAll(position + 1, rows);
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeRemoved(position + 1, shown);
                notifyItemRangeInserted(position + 1, rows.size());
            } else {
                notifyDataSetChanged();
            }
        }
        return rows.size() - shown;
    }

    /**
     * Expands every expandable item of the list, from the last row up so that rows still to visit
     * keep their positions.
     */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expandAll(i, false, false);
        }
        notifyDataSetChanged();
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
}
