/*
 * A grid cell for a photo. The no-argument constructor makes a placeholder with no picture; the
 * other wraps a picture and leaves placeholder false. The item type is 2.
 */
package com.brivitro.repair.ui.repair.item;

import com.welnefen.recycler.entity.MultiItemEntity;
import com.brivitro.photo.entity.XPicture;

public class Image implements MultiItemEntity {
    public boolean placeholder;
    public XPicture picture;

    public Image() {
        placeholder = true;
    }

    public Image(XPicture picture) {
        this.picture = picture;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
