/*
 * Binds a Data row of the repair scan list: it inflates the item_repair_scan_data layout and
 * copies the entry's text and selected flag into its text view and check box.
 */
package com.brivitro.repair.ui.repair.holder;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.db.R;
import com.brivitro.repair.ui.repair.RepairScanAdapter;
import com.brivitro.repair.ui.repair.item.Data;

/**
 * 数据项视图
 */
public class DataHolder extends SimpleMultiItemViewHolder<Data, RepairScanAdapter> {

    public DataHolder(RepairScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_repair_scan_data;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, Data item) {
        // This only pushes state into the views, and nothing in this holder writes the check box
        // state back into item.selected.
        holder.setText(R.id.tv_data, item.text);
        holder.setChecked(R.id.cb_data, item.selected);
    }
}
