/*
 * List adapter for the scan screen. It registers one holder for the Input entry row and one for
 * the Data record rows, so both kinds can share a single MultiItemEntity list.
 */
package com.brivitro.repair.ui.pda;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.quick.SimpleQuickMultiItemAdapter;
import com.brivitro.repair.ui.pda.holder.DataHolder;
import com.brivitro.repair.ui.pda.holder.InputHolder;

public class PdaScanAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {
    @Override
    protected void getHolderClass() {
        addHolderClass(InputHolder.class);
        addHolderClass(DataHolder.class);
    }
}
