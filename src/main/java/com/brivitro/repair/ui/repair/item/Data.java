/*
 * A checkable text entry of the scan list; item type 3 sets it apart from the other three row
 * kinds.
 */
package com.brivitro.repair.ui.repair.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class Data implements MultiItemEntity {
    public boolean selected;
    public String text;

    @Override
    public int getItemType() {
        return 3;
    }
}
