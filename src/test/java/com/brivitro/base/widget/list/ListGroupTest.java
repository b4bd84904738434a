/*
 * Robolectric tests of ListGroup, which shows either its RecyclerView or a loading, empty or error
 * view and reports refresh, load-more and error events to a callback. setUp builds it in a fresh
 * activity with a one-line text adapter and a callback that logs every event to calls. shown
 * checks that at most one state view is visible and returns its id. The tests walk through the
 * state changes, an error that arrives over existing data, and paging through the load-more row.
 */
package com.brivitro.base.widget.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.R;
import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ListGroup's states and its retry. */
@RunWith(RobolectricTestRunner.class)
public class ListGroupTest {
    private ListGroup list;
    private final List<String> calls = new ArrayList<>();
    /**
     * Binds each string into the platform's simple list item, whose root view is a TextView.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> adapter =
            new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
                @Override protected void convert(BaseViewHolder helper, String item) {
                    ((TextView) helper.itemView).setText(item);
                }
            };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListGroup(activity);
        list.setAdapter(adapter);
        // Each event is appended to calls, so tests can check both which events fired and their
        // order.
        list.setCallback(new ListGroup.ListGroupCallback() {
            public void onRefresh() { calls.add("refresh"); }
            public void onLoadMore() { calls.add("more"); }
            public void onError(String msg) { calls.add("error " + msg); }
        });
    }

    /** The one state view that is visible. */
    private int shown() {
        int[] ids = {R.id.recyclerView, R.id.list_loading, R.id.list_empty, R.id.list_error};
        int found = 0;
        for (int id : ids) {
            if (list.findViewById(id).getVisibility() == View.VISIBLE) {
                // found is still 0 unless an earlier id was visible, so a second visible view
                // fails here.
                assertEquals("one state at a time", 0, found);
                found = id;
            }
        }
        return found;
    }

    @Test
    public void loadingListEmptyErrorAndRetry() {
        list.showLoading();
        assertEquals(R.id.list_loading, shown());
        // refresh is expected to call onRefresh; data set afterwards fills the list and shows the
        // RecyclerView.
        list.refresh();
        list.setData(List.of("A-1", "A-2"));
        assertEquals(R.id.recyclerView, shown());
        assertEquals(List.of("A-1", "A-2"), adapter.getData());

        list.refresh();
        list.setData(new ArrayList<String>());
        // An empty list after a refresh shows the empty view.
        assertEquals(R.id.list_empty, shown());

        list.showError("网络错误");
        assertEquals(R.id.list_error, shown());
        assertEquals("网络错误", ((TextView) list.findViewById(R.id.message)).getText().toString());
        // The error view's button goes back to loading and calls onRefresh, which gives the third
        // refresh in calls.
        list.findViewById(R.id.button).performClick();
        assertEquals(R.id.list_loading, shown());
        assertEquals(List.of("refresh", "refresh", "refresh"), calls);
    }

    @Test
    public void errorOverDataKeepsTheListAndTellsTheCallback() {
        list.setEnableDownPullRefresh(true);
        list.refresh();
        list.setData(new ArrayList<>(List.of("A-1")));
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        // With rows already shown, an error keeps the list, stops the refresh spinner, leaves
        // pull-to-refresh enabled and only passes the message to onError.
        list.showError("超时");
        assertEquals(R.id.recyclerView, shown());
        assertFalse(swipe.isRefreshing());
        assertTrue(swipe.isEnabled());
        assertEquals(List.of("refresh", "error 超时"), calls);
        // without data the error takes the screen and pull-to-refresh is turned off
        list.refresh();
        // null data counts as no data, so the next error takes over the screen.
        list.setData(null);
        list.showError("超时");
        assertEquals(R.id.list_error, shown());
        assertFalse(swipe.isEnabled());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndALoadingStartsOver() {
        ((Activity) list.getContext()).setContentView(list);
        // The list is attached to the activity's content view so the RecyclerView is laid out and
        // binds rows, including the load-more row.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        List<String> first = new ArrayList<>();
        // Thirty rows put the load-more row at position 30, right after the last item.
        for (int i = 0; i < 30; i++) first.add("A-" + i);
        list.refresh();
        list.setData(first);
        // the user scrolls to the end: the load-more row asks for the next page
        list.getRecyclerView().scrollToPosition(30);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refresh", "more"), calls);
        // Data set after a load-more is appended: 30 existing rows plus 1 gives 31.
        list.setData(List.of("B-0"));
        assertEquals(31, adapter.getData().size());
        // showLoading starts a fresh load, so the next data replaces the list instead of being
        // appended.
        list.showLoading();
        list.setData(List.of("C-0"));
        assertEquals(List.of("C-0"), adapter.getData());
    }
}
