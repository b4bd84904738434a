/*
 * Row model with a title and content fields that reports item type 0.
 */
package com.brivitro.repair.ui.history.repair.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class Input implements MultiItemEntity {
    public String title;
    public String content;

    @Override
    public int getItemType() {
        return 0;
    }

}
