/*
 * Renders the detail row under an expanded header. With no repair record it shows an empty-state
 * layout; otherwise it fills six text fields from the record, so after each bind exactly one of
 * the two layouts is visible.
 */
package com.brivitro.repair.ui.repair.holder;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.db.R;
import com.brivitro.repair.ui.repair.RepairScanAdapter;
import com.brivitro.repair.ui.repair.item.Detail;

/**
 * 设备明细
 */
public class DetailHolder extends SimpleMultiItemViewHolder<Detail, RepairScanAdapter> {

    public DetailHolder(RepairScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_repair_scan_detail;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, Detail item) {
        // Both visibilities are set on every bind because a recycled view keeps whatever the
        // previous item left. A null detail takes the empty branch.
        if (item.detail == null) {
            holder.setVisible(R.id.layout_content_detail, false);
            holder.setVisible(R.id.layout_content_empty, true);

        } else {
            holder.setVisible(R.id.layout_content_detail, true);
            holder.setVisible(R.id.layout_content_empty, false);
            // Values go straight from the response getters into the views, with no formatting, for
            // example of the booking time.
            holder.setText(R.id.tv_device_no, item.detail.getDeviceSn());
            holder.setText(R.id.tv_device_name, item.detail.getDeviceName());
            holder.setText(R.id.tv_use_site, item.detail.getUseSite());
            holder.setText(R.id.tv_fault_desc, item.detail.getFaultDescription());
            holder.setText(R.id.tv_booker_name, item.detail.getBookerName());
            holder.setText(R.id.tv_book_time, item.detail.getBookerTime());
        }
    }
}
