/*
 * The list adapter for repair search results. Each RepairDetailResponse is drawn by a
 * RepairSearchHolder, whose class is passed to the base adapter.
 */
package com.brivitro.repair.ui.search.repair;

import com.welnefen.recycler.quick.SimpleQuickAdapter;
import com.brivitro.repair.api.retrofit.entity.response.RepairDetailResponse;

public class RepairSearchAdapter extends SimpleQuickAdapter<RepairDetailResponse, RepairSearchHolder> {

    public RepairSearchAdapter() {
        super(RepairSearchHolder.class);
    }
}
