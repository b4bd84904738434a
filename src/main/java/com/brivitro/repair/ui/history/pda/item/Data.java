/*
 * Row model for one PDA history record, holding its bill number, display label, image path and
 * checked state. Its item type is 1, which sets it apart from the Input header at 0.
 */
package com.brivitro.repair.ui.history.pda.item;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.repair.validation.CodeValidator;

public class Data implements MultiItemEntity {

    public String billNo;
    public String label;
    public String path;
    public boolean checked;

    @Override
    public int getItemType() {
        return 1;
    }

    public Data(String billNo, String label, String path) {
        this.billNo = billNo;
        this.label = label;
        this.path = path;
        if (CodeValidator.hasKnownPrefix(this.billNo)) {

        }
    }
}
