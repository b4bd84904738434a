/*
 * Row data for a section heading that carries only its title; its type id is 0.
 */
package com.brivitro.repair.ui.menu.tab1.item;

import com.welnefen.recycler.entity.MultiItemEntity;

public class HomeTitleItem implements MultiItemEntity {
    public String title;

    @Override
    public int getItemType() {
        return 0;
    }

    public HomeTitleItem(String title) {
        this.title = title;
    }
}
