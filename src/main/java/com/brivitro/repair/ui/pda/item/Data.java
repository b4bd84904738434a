/*
 * One checkable scan record in the list, with a title, a code and an optional local image path;
 * item type 1 tells it apart from Input, which is type 0.
 */
package com.brivitro.repair.ui.pda.item;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.repair.validation.CodeValidator;

public class Data implements MultiItemEntity {

    public String title;
    public String code;
    public String imagePath;
    public boolean checked;

    public Data(String title, String code, String path) {
        this.code = code;
        this.title = title;
        this.imagePath = path;

        // 检测码
        CodeValidator.hasKnownPrefix(code);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
