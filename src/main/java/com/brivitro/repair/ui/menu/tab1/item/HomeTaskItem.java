/*
 * Row data for a task entry with a count; it has no constructor, so callers set the fields
 * directly.
 */
package com.brivitro.repair.ui.menu.tab1.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class HomeTaskItem implements MultiItemEntity {
    public String title;
    public int count;
    public int iconRes;
    public Class<?> target;

    public int getItemType() {
        return 1;
    }
}
