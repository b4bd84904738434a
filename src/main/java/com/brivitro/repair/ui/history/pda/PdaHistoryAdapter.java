/*
 * Multi-item adapter that registers InputHolder and then DataHolder. PdaHistoryFragment fills it
 * with one Input row followed by Data rows.
 */
package com.brivitro.repair.ui.history.pda;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.quick.SimpleQuickMultiItemAdapter;
import com.brivitro.repair.ui.history.pda.holder.DataHolder;
import com.brivitro.repair.ui.history.pda.holder.InputHolder;

public class PdaHistoryAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {

    @Override
    protected void getHolderClass() {
        addHolderClass(InputHolder.class);
        addHolderClass(DataHolder.class);
    }
}
