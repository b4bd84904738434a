/*
 * Holds picker limits: a maximum image count, 9 by default, and a single or multiple select mode
 * that overrides it.
 */
package com.brivitro.photo;

import java.io.Serializable;

public class PhotoConfig implements Serializable {

    private int maxCount = 9;
    private SelectMode mode = SelectMode.MODE_MULTIP_SELECT;

    public enum SelectMode {
        MODE_MULTIP_SELECT, MODE_SINGLE_SELECT
    }

    public final int getMaxCount() {
        // Single select always yields 1, whatever maxCount holds.
        if (SelectMode.MODE_SINGLE_SELECT.equals(mode)) {
            return 1;
        }
        return maxCount;
    }

    public boolean isSingleSelect() {
        return mode == SelectMode.MODE_SINGLE_SELECT;
    }

    /**
     * @param maxCount 图片最大选择数量
     */
    public final PhotoConfig setMaxCount(int maxCount) {
        // Checked only against the current mode; switching to single select later is still fine,
        // since getMaxCount then returns 1.
        if (maxCount > 1 && SelectMode.MODE_SINGLE_SELECT.equals(mode)) {
            throw new IllegalArgumentException("单选模式不能设置最大图片选择数量");
        }
        this.maxCount = maxCount;
        return this;
    }

    public void setMode(SelectMode mode) {
        this.mode = mode;
    }
}
