package com.welnefen.recycler.entity;

/**
 * An item of a multi-layout adapter: its type chooses the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
