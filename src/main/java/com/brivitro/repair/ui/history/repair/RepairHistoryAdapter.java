/*
 * List adapter for the repair history screen, which mixes search header rows with record rows.
 * Registering InputHolder and DataHolder lets the base adapter pick the matching holder for each
 * item.
 */
package com.brivitro.repair.ui.history.repair;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.quick.SimpleQuickMultiItemAdapter;
import com.brivitro.repair.ui.history.repair.holder.DataHolder;
import com.brivitro.repair.ui.history.repair.holder.InputHolder;

public class RepairHistoryAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {

    @Override
    protected void getHolderClass() {
        addHolderClass(InputHolder.class);
        addHolderClass(DataHolder.class);
    }
}
