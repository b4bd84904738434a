/*
 * Row data for a menu entry: a title, an icon resource and the activity class a tap should open.
 */
package com.brivitro.repair.ui.menu.tab1.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class HomeMenuItem implements MultiItemEntity {
    public String title;
    public int iconRes;
    public Class<?> target;

    /**
     * Type id 2 separates menu rows from task rows (1) and heading rows (0).
     */
    public int getItemType() {
        return 2;
    }

    public HomeMenuItem(String title, int iconRes, Class<?> target) {
        this.title = title;
        this.iconRes = iconRes;
        this.target = target;
    }
}
