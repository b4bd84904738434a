/*
 * Multi-type list adapter for the repair scan screen, registering holders for header, detail,
 * image and data items. The fragment's grid gives view types 2 and 3 one column each and every
 * other type the full row.
 */
package com.brivitro.repair.ui.repair;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.welnefen.recycler.quick.SimpleQuickMultiItemAdapter;
import com.brivitro.repair.ui.repair.holder.DataHolder;
import com.brivitro.repair.ui.repair.holder.DetailHolder;
import com.brivitro.repair.ui.repair.holder.HeaderHolder;
import com.brivitro.repair.ui.repair.holder.ImageHolder;

public class RepairScanAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {
    @Override
    protected void getHolderClass() {
        addHolderClass(HeaderHolder.class);
        addHolderClass(DetailHolder.class);
        addHolderClass(ImageHolder.class);
        addHolderClass(DataHolder.class);
    }
}
