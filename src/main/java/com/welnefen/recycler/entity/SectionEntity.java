package com.welnefen.recycler.entity;

/**
 * An item of a section adapter. Rows with isHeader set are drawn as section heads.
 *
 * @param <T> data
 */
public class SectionEntity<T> {
    public boolean isHeader;
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
