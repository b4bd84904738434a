/*
 * A top-level row whose expandable children are Detail items. Both its item type and its level are
 * 0, which marks it as the first tier of the list.
 */
package com.brivitro.repair.ui.repair.item;

import com.welnefen.recycler.entity.AbstractExpandableItem;
import com.welnefen.recycler.entity.MultiItemEntity;

public class Header extends AbstractExpandableItem<Detail> implements MultiItemEntity {
    public String title;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
