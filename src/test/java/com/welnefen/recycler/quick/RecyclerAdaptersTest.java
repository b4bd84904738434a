/*
 * Tests the quick adapters of com.welnefen.recycler on a real RecyclerView. bind places the list
 * in a resumed activity. layout forces a 480 by 800 pass and idles the main looper, so holders
 * exist when tests look them up by position. The multi-item adapter is checked for binding by
 * type, item and child clicks, and the load-more footer. Its expand and collapse are checked on
 * the data list alone. The section adapter is checked for separate head and content layouts.
 */
package com.welnefen.recycler.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnefen.recycler.adapter.BaseQuickAdapter;
import com.welnefen.recycler.entity.AbstractExpandableItem;
import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.entity.SectionEntity;
import com.welnefen.recycler.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own start-up is not needed here
public class RecyclerAdaptersTest {

    /** Type 0: a title row; type 1: a row with a child view (text2) that takes clicks. */
    static class Row implements MultiItemEntity {
        final int type; final String text;
        Row(int type, String text) { this.type = type; this.text = text; }
        /**
         * Type 1 rows must get LineHolder's two-line layout, as the click test needs text2 at
         * position 2; getHolderClass registers TitleHolder first and LineHolder second.
         */
        @Override public int getItemType() { return type; }
    }

    static class Group extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
        @Override public int getItemType() { return 0; }
        /**
         * A group is type 0 like a title row and sits at level 0; its sub-items are inserted after
         * it when expanded.
         */
        @Override public int getLevel() { return 0; }
    }

    static class RowAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {
        @Override protected void getHolderClass() { addHolderClass(TitleHolder.class); addHolderClass(LineHolder.class); }
    }

    static class TitleHolder extends SimpleMultiItemViewHolder<Row, RowAdapter> {
        TitleHolder(RowAdapter adapter) { super(adapter); }
        @Override public int layoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void flushView(MultiItemViewHolder holder, Row data) { holder.setText(android.R.id.text1, data.text); }
    }

    static class LineHolder extends SimpleMultiItemViewHolder<Row, RowAdapter> {
        LineHolder(RowAdapter adapter) { super(adapter); }
        @Override public int layoutId() { return android.R.layout.simple_list_item_2; }
        @Override public void flushView(MultiItemViewHolder holder, Row data) {
            holder.setText(android.R.id.text1, data.text);
            // Registering text2 sends its clicks to the adapter's child-click listener with that
            // view and the row's position.
            holder.addOnClickListener(android.R.id.text2);
        }
    }

    private static RecyclerView bind(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(adapter);
        // Without this forced layout no row is bound, and findViewHolderForAdapterPosition returns
        // null.
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int position, int id) {
        // A row that is not laid out has no holder, so this lookup throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void multiItemAdapterBindsRowsClicksAndLoadsMore() {
        final RowAdapter adapter = new RowAdapter();
        final List<String> events = new ArrayList<>();
        // A one-element array lets the anonymous listener count requests.
        final int[] requests = {0};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter a, View view, int position) { events.add("item " + position); }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                events.add("child " + position + (view.getId() == android.R.id.text2 ? " text2" : ""));
            }
        });
        RecyclerView list = bind(adapter);
        // The load-more listener takes the list, so it can only be set after bind.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() { requests[0]++; }
        }, list);
        adapter.setNewData(new ArrayList<MultiItemEntity>(Arrays.asList(new Row(0, "Title"), new Row(1, "A"), new Row(1, "B"))));
        layout(list);

        assertEquals("Title", text(list, 0, android.R.id.text1));
        assertEquals("B", text(list, 2, android.R.id.text1));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click lands on text2 inside row 2, so only the child listener fires, not the
        // row-click listener.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item 1", "child 2 text2"), events);

        // the load-more row is in view: one request, then another once the page has come
        assertEquals(4, adapter.getItemCount());
        // Three data rows plus the load-more footer make 4 items; the footer coming into view made
        // one request.
        assertEquals(1, requests[0]);
        layout(list);
        // Another layout while that request is open asks for nothing.
        assertEquals(1, requests[0]);
        adapter.addData(new Row(1, "C"));
        adapter.loadMoreComplete();
        layout(list);
        // After adding C and calling loadMoreComplete, the footer in view makes the second
        // request.
        assertEquals(2, requests[0]);

        // the end: the row says so and asks no more; gone hides it
        adapter.loadMoreEnd(false);
        layout(list);
        // The footer now sits at position 4, after Title, A, B and C, and shows the end text.
        assertEquals("没有更多数据", ((TextView) list.findViewHolderForAdapterPosition(4).itemView).getText().toString());
        assertEquals(2, requests[0]);
        adapter.loadMoreEnd(true);
        layout(list);
        // With gone true the footer is removed, leaving the 4 data rows, and no request is made.
        assertEquals(4, adapter.getItemCount());
        assertEquals(2, requests[0]);
    }

    @Test
    public void expandAndCollapseShowAndHideTheSubItemRows() {
        Group outer = new Group(), inner = new Group();
        Row a = new Row(1, "a"), b = new Row(1, "b"), c = new Row(1, "c");
        outer.addSubItem(a);
        outer.addSubItem(inner);
        inner.addSubItem(b);
        RowAdapter adapter = new RowAdapter();
        adapter.setNewData(new ArrayList<MultiItemEntity>(Arrays.asList(outer, c)));

        // Expanding outer inserts its two direct sub-items, a and inner, but not b, as inner is
        // still collapsed; expanding it again inserts 0.
        assertEquals(2, adapter.expand(0));
        assertEquals(0, adapter.expand(0));
        assertEquals(Arrays.asList(outer, a, inner, c), adapter.getData());
        // a at position 1 has no sub-items, so nothing is inserted; inner at 2 then adds b.
        assertEquals(0, adapter.expand(1));
        assertEquals(1, adapter.expand(2));
        assertEquals(Arrays.asList(outer, a, inner, b, c), adapter.getData());

        // collapsing the outer group hides the inner group's rows too; expanding shows them again
        assertEquals(3, adapter.collapse(0));
        // Collapsing outer removed 3 rows: a, inner and inner's b.
        assertEquals(Arrays.asList(outer, c), adapter.getData());
        assertFalse(outer.isExpanded());
        // Expanding again returns 3, not 2, because inner stayed expanded through the collapse and
        // b returns with it.
        assertEquals(3, adapter.expand(0));
        assertEquals(Arrays.asList(outer, a, inner, b, c), adapter.getData());

        adapter.collapse(2);
        adapter.collapse(0);
        // With both groups collapsed, expandAll opens inner as well as outer, restoring all five
        // rows.
        adapter.expandAll();
        assertTrue(inner.isExpanded());
        assertEquals(Arrays.asList(outer, a, inner, b, c), adapter.getData());
    }

    static class Entry extends SectionEntity<String> {
        /**
         * The content goes to the superclass; isHeader is set afterwards to mark the entry as a
         * head.
         */
        Entry(boolean head, String t) { super(t); isHeader = head; }
    }

    static class SectionAdapter extends SimpleQuickSectionAdapter<Entry, EntryHolder> {
        /**
         * The holder class is passed to the constructor rather than registered through a
         * getHolderClass override.
         */
        SectionAdapter(List<Entry> data) { super(data, EntryHolder.class); }
    }

    static class EntryHolder extends SimpleSectionViewHolder<Entry, SectionAdapter> {
        EntryHolder(SectionAdapter adapter) { super(adapter); }
        @Override public int sectionLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public int contentLayoutId() { return android.R.layout.simple_list_item_2; }
        @Override public void flushHead(BaseViewHolder holder, Entry data) { holder.setText(android.R.id.text1, "head " + data.t); }
        @Override public void flushView(BaseViewHolder holder, Entry data) { holder.setText(android.R.id.text1, "item " + data.t); }
    }

    @Test
    public void sectionHeadsUseTheirOwnLayoutAndBinding() {
        RecyclerView list = bind(new SectionAdapter(new ArrayList<>(Arrays.asList(new Entry(true, "1"), new Entry(false, "x")))));
        assertEquals("head 1", text(list, 0, android.R.id.text1));
        assertEquals("item x", text(list, 1, android.R.id.text1));
        // Heads use the one-line layout, which has no text2, so this lookup is null.
        assertEquals(null, list.findViewHolderForAdapterPosition(0).itemView.findViewById(android.R.id.text2));
    }
}
