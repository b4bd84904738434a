/*
 * Binds the top-level, expandable header of the repair scan list. An empty title shows a load
 * button in place of the repair number, the arrow icon follows the expanded flag, and tapping the
 * row asks the adapter to expand or collapse that header's Detail children.
 */
package com.brivitro.repair.ui.repair.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.db.R;
import com.brivitro.repair.ui.repair.RepairScanAdapter;
import com.brivitro.repair.ui.repair.item.Header;

/**
 * 头部视图
 */
public class HeaderHolder extends SimpleMultiItemViewHolder<Header, RepairScanAdapter> {

    public HeaderHolder(RepairScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_repair_header;
    }

    @Override
    public void flushView(final MultiItemViewHolder holder, final Header item) {
        // TextUtils.isEmpty is true for both null and "", so either value shows the load button
        // and registers it for the adapter's child-click handling.
        if (TextUtils.isEmpty(item.title)) {
            // 显示加载按钮
            holder.setVisible(R.id.btn_load, true);
            holder.setVisible(R.id.tv_repair_no, false);
            holder.addOnClickListener(R.id.btn_load);

        } else {
            // 显示标题
            holder.setVisible(R.id.btn_load, false);
            holder.setVisible(R.id.tv_repair_no, true);
            holder.setText(R.id.tv_repair_no, item.title);
        }

        // The icon is chosen on each bind from the item's current expanded flag: bottom arrow when
        // expanded, top arrow when collapsed.
        holder.setImageResource(R.id.iv_arrow, item.isExpanded() ? R.drawable.ic_bottom_arrow : R.drawable.ic_top_arrow);

        holder.addOnClickListener(R.id.btn_load);

        // setOnClickListener replaces any earlier listener, so the row reacts with the item from
        // the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, because expanding or
                // collapsing other headers inserts or removes rows above this one.
                int pos = holder.getAdapterPosition();
                Log.d("123", "Level 1 item pos: " + pos);

                if (item.isExpanded()) {
                    getAdapter().collapse(pos);

                } else {
                    getAdapter().expand(pos);
                }
            }
        });
    }
}
