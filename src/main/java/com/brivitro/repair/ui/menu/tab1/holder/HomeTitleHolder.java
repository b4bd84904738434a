/*
 * Binds a section-heading row into the item_divider layout.
 */
package com.brivitro.repair.ui.menu.tab1.holder;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.menu.tab1.HomeMenuAdapter;
import com.brivitro.repair.ui.menu.tab1.item.HomeTitleItem;

public class HomeTitleHolder extends SimpleMultiItemViewHolder<HomeTitleItem, HomeMenuAdapter> {

    public HomeTitleHolder(HomeMenuAdapter adapter) {
        super(adapter);
    }

    @Override
    public void flushView(MultiItemViewHolder holder, HomeTitleItem item) {
        holder.setText(R.id.tv_menuname, item.title);
    }

    @Override
    public int layoutId() {
        return R.layout.item_divider;
    }
}
