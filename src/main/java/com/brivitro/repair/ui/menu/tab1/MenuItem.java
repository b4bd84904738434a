/*
 * Section entity base whose constructor passes null to SectionEntity.
 */
package com.brivitro.repair.ui.menu.tab1;

import com.welnefen.recycler.entity.SectionEntity;

public class MenuItem extends SectionEntity<Object> {
    protected MenuItem() {
        super(null);
    }
}
