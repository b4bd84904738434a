/*
 * A child row holding one repair record, with item type 1. A null detail is drawn by DetailHolder
 * as an empty state.
 */
package com.brivitro.repair.ui.repair.item;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;

public class Detail implements MultiItemEntity {
    public RepairDetailResponse detail;

    @Override
    public int getItemType() {
        return 1;
    }
}
