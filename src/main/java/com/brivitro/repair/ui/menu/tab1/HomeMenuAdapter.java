/*
 * Multi-type list adapter for the home menu that registers the title, task and menu item holders
 * in getHolderClass.
 */
package com.brivitro.repair.ui.menu.tab1;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.quick.SimpleQuickMultiItemAdapter;
import com.brivitro.repair.ui.menu.tab1.holder.HomeMenuHolder;
import com.brivitro.repair.ui.menu.tab1.holder.HomeTaskHolder;
import com.brivitro.repair.ui.menu.tab1.holder.HomeTitleHolder;

public class HomeMenuAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {

    @Override
    protected void getHolderClass() {
        addHolderClass(HomeTitleHolder.class);
        addHolderClass(HomeTaskHolder.class);
        addHolderClass(HomeMenuHolder.class);
    }
}
