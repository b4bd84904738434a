/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and stacks loading, empty and error views over it,
 * showing one at a time. Pulling down and the error view's retry button go through refresh(),
 * which, once a callback is set, resets the page to 1 and asks the callback for new data;
 * scrolling to the end advances the page and asks for more. The caller answers with setData, which
 * replaces the list when the page is 1 and appends otherwise, or with showError. setAdapter must
 * run before setData, showError, setEnableLoadMore or a refresh with a callback set, since each of
 * these uses the adapter.
 */
package com.brivitro.base.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.brivitro.base.R;

import java.util.List;

/**
 * RecyclerView
 * SwipeRefreshLayout
 * BaseQuickAdapter
 */
public class ListGroup extends FrameLayout {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * Only page == 1 makes setData treat its data as a refresh. resetPage and showLoading set it
     * back to 1, and each load-more request moves it on, so the page that answers it is appended.
     */
    private int page = 1;
    private ListLoading loadingView;
    private ListEmpty emptyView;
    private ListError errorView;
    /**
     * Last value passed to setEnableDownPullRefresh, including the false set by showError on an
     * empty list; showList applies it to the swipe layout again.
     */
    private boolean downPullRefreshEnabled = false;
    /**
     * While null, refresh and load-more requests are ignored and the page is left as it is.
     */
    private ListGroupCallback callback;

    public ListGroup(Context context) {
        this(context, null);
    }

    public ListGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list, this);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.list_empty);
        loadingView = findViewById(R.id.list_loading);
        errorView = findViewById(R.id.list_error);

        // 配置错误视图
        errorView.setButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen loading view replaces the error view before new data is asked
                // for; if no callback is set, refresh() returns early and the loading view stays
                // up.
                showLoading();
                refresh();
            }
        });

        // 配置 SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { // 这里是 MainThread
                refresh();
            }
        });
        // Pull-to-refresh starts off until a caller turns it on.
        setEnableDownPullRefresh(false);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager){
        recyclerView.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        this.recyclerView.addItemDecoration(decor);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ListEmpty getListEmpty() {
        return emptyView;
    }

    public ListLoading getListLoading() {
        return loadingView;
    }

    /**
     * 启动或禁用加载更多功能
     */
    public void setEnableLoadMore(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    public void setEnableDownPullRefresh(boolean enabled) {
        downPullRefreshEnabled = enabled;
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Example: a first answer of 30 items shows the list and calls loadMoreComplete, so another
     * page can be requested; that request moves page to 2, and an answer of 12 items is appended
     * and ends load-more with loadMoreEnd(false).
     */
    public void setData(List newData) {
        boolean isRefresh = page == 1;
        Log.d("ListGroup", "isRefresh:" + isRefresh);
        int count = (newData == null) ? 0 : newData.size();

        if (isRefresh) {
            adapter.setNewData(newData);
            // Turns load-more back on, which resetPage had turned off while the refresh was
            // pending, and stops the swipe spinner.
            finishLoading();
            Log.d("ListGroup", "item count:" + adapter.getItemCount());
            // Decided by the adapter's item count after setNewData, so an empty first page leads
            // to the empty view.
            if (adapter.getItemCount() == 0)
                showEmpty();
            else
                showList();
        } else {
            // An empty later page adds nothing and leaves the visible views unchanged.
            if (count > 0)
                adapter.addData(newData);
        }

        // 假设每页 30 条数据，不足一页表示没有更多数据了
        if (count < 30) {
            // Fewer than 30 items, zero included, ends load-more; isRefresh is passed as its
            // argument, true only for a page-1 answer.
            adapter.loadMoreEnd(isRefresh);
        } else {
            // A full page of 30 or more lets the adapter request the next page.
            adapter.loadMoreComplete();
        }
    }

    /**
     * Load-more stays off until finishLoading runs on the refreshed data, so no further page is
     * requested against a list that is being replaced.
     */
    private void resetPage() {
        page = 1;
        adapter.setEnableLoadMore(false);
    }

    private void finishLoading() {
        adapter.setEnableLoadMore(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Load-more is registered against recyclerView but left off until the first refresh's data
     * arrives through setData.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without a callback the page is not advanced, so it still matches the data shown.
                if (callback == null)
                    return;
                // The page moves on before the request, so setData sees a page above 1 and appends
                // the answer.
                page++;
                callback.onLoadMore();
            }
        }, recyclerView);
        // 关闭 loadMore
        this.adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        if (callback == null)
            return;
        resetPage();
        callback.onRefresh();
    }

    public void setCallback(ListGroupCallback callback) {
        this.callback = callback;
    }

    /**
     * onRefresh expects a first page and onLoadMore the next page, each answered through setData
     * or showError; onError is called only when an error arrives while the list already holds
     * data.
     */
    public interface ListGroupCallback {
        void onRefresh();

        void onLoadMore();

        void onError(String msg);
    }

    public void showLoading() {
        Log.d("ListGroup", "showLoading");
        // What follows the full-screen loading view is a new list, not a further page.
        page = 1;
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    public void showList() {
        Log.d("ListGroup", "showList");
        // Reapplies the stored pull-to-refresh flag to the swipe layout.
        setEnableDownPullRefresh(downPullRefreshEnabled);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    public void showError(String msg) {
        Log.d("ListGroup", "showError");
        // With no items yet, the error fills the view and its retry button starts over; with items
        // already shown, the list stays and the message goes to the callback.
        if (adapter.getData().size() == 0) {
            // This also stores false as the pull-to-refresh flag, so later showList calls keep the
            // gesture off until it is enabled again.
            setEnableDownPullRefresh(false);
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setMessage(msg);
        } else {
            showList();
            // Stops the swipe spinner and turns load-more back on, so a failed refresh or page
            // request can be tried again.
            finishLoading();
            dispatchError(msg);
        }
    }

    private void dispatchError(String msg) {
        if (callback == null)
            return;
        callback.onError(msg);
    }

    public void showEmpty() {
        Log.d("ListGroup", "showEmpty");
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }
}
