/*
 * List row model for a multi-type list, holding a title, content and a selected flag, and
 * reporting item type 1.
 */
package com.brivitro.repair.ui.history.repair.item;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.repair.validation.CodeValidator;

public class Data implements MultiItemEntity {

    public boolean selected;
    public String content;
    public String title;
    public Data(String title, String content) {
        this.content = content;
        this.title = title;
        // Runs a prefix check on the content, but the boolean result is not kept, so construction
        // goes ahead whatever it returns.
        CodeValidator.hasKnownPrefix(content);
    }

    @Override
    public int getItemType() {
        // Type 1 separates this row from Input rows, which report 0, in the same list.
        return 1;
    }

}
