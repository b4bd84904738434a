/*
 * Binds a repair history record row into the PDA item layout. The title fills the time field, the
 * content fills the way bill field, and selected drives the checkbox. No image is loaded and no
 * child click is registered for this row.
 */
package com.brivitro.repair.ui.history.repair.holder;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.history.repair.RepairHistoryAdapter;
import com.brivitro.repair.ui.history.repair.item.Data;

public class DataHolder extends SimpleMultiItemViewHolder<Data, RepairHistoryAdapter> {

    public DataHolder(RepairHistoryAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_pda_item;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, final Data data) {
        holder.setText(R.id.update_time, data.title);
        holder.setText(R.id.way_bill_tv, data.content);
        holder.setChecked(R.id.list_item_checkbox, data.selected);

    }
}
