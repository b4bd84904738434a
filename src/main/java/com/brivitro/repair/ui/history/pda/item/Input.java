/*
 * Header row model carrying the search text and date; its item type is 0.
 */
package com.brivitro.repair.ui.history.pda.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class Input implements MultiItemEntity {

    public String text;
    public String date;

    @Override
    public int getItemType() {
        return 0;
    }
}
