/*
 * Binds one menu-entry row: the item's icon and title fill the item_menu layout, and a tap opens
 * the activity class held in item.target through IntentUtils, using the row's own context.
 */
package com.brivitro.repair.ui.menu.tab1.holder;

import android.view.View;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.brivitro.base.util.IntentUtils;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.menu.tab1.HomeMenuAdapter;
import com.brivitro.repair.ui.menu.tab1.item.HomeMenuItem;

public class HomeMenuHolder extends SimpleMultiItemViewHolder<HomeMenuItem, HomeMenuAdapter> {

    public HomeMenuHolder(HomeMenuAdapter adapter) {
        super(adapter);
    }

    @Override
    public void flushView(final MultiItemViewHolder holder, final HomeMenuItem item) {
        holder.setImageResource(R.id.iv_menuicon, item.iconRes);
        holder.setText(R.id.tv_menuname, item.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null target makes the tap do nothing; the listener is still set on every bind,
                // so a recycled view never keeps an earlier row's click action.
                if (item.target == null) return;
                IntentUtils.startActivity(holder.getContext(), item.target);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_menu;
    }
}
