/*
 * Draws one search result row by putting the record's in-number into the txt_code view of the
 * item_search layout.
 */
package com.brivitro.repair.ui.search.repair;

import com.welnefen.recycler.holder.BaseViewHolder;
import com.welnefen.recycler.quick.SimpleViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;

public class RepairSearchHolder extends SimpleViewHolder<RepairDetailResponse, RepairSearchAdapter> {

    public RepairSearchHolder(RepairSearchAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_search;
    }

    @Override
    public void flushView(BaseViewHolder holder, RepairDetailResponse data) {
        // Only this one field is shown; the whole record goes back to the caller when the row is
        // tapped.
        holder.setText(R.id.txt_code, data.getInNumber());
    }
}
