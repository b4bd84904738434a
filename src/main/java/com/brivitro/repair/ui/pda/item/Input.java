/*
 * Shared state of the input row: two counters, two field texts and focus flags, read and written
 * back by InputHolder; item type 0.
 */
package com.brivitro.repair.ui.pda.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class Input implements MultiItemEntity {

    public int count = 0;

    public int total;

    public String text1;

    public String text2;

    public int focusIndex = 0;

    public boolean focused1;

    public boolean focused2;

    @Override
    public int getItemType() {
        return 0;
    }
}
