/*
 * Binds one task row into the item_task layout, reusing the same icon and name view ids as menu
 * rows; a tap opens item.target unless it is null.
 */
package com.brivitro.repair.ui.menu.tab1.holder;

import android.view.View;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.menu.tab1.HomeMenuAdapter;
import com.brivitro.repair.ui.menu.tab1.item.HomeTaskItem;

public class HomeTaskHolder extends SimpleMultiItemViewHolder<HomeTaskItem, HomeMenuAdapter> {

    public HomeTaskHolder(HomeMenuAdapter adapter) {
        super(adapter);
    }

    @Override
    public void flushView(final MultiItemViewHolder holder, final HomeTaskItem item) {
        holder.setImageResource(R.id.iv_menuicon, item.iconRes);
        // Title and count are joined by one space, so title "Orders" with count 3 shows "Orders
        // 3".
        holder.setText(R.id.tv_menuname, item.title + " " + item.count);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.target == null) return;
                IntentUtils.startActivity(holder.getContext(), item.target);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_task;
    }
}
