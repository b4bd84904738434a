package com.brivitro.photo;

import android.content.Intent;

import com.brivitro.photo.entity.XPicture;

public class PictureIntents {

    /**
     * Reads the picked XPicture from the result Intent's "image" extra.
     */
    public static XPicture getPicture(Intent data) {
        return data.getParcelableExtra("image");
    }
}
