/*
 * Callbacks a photo delete screen receives: loading shown and hidden, messages, and the deleted
 * picture's reference.
 */
package com.brivitro.repair.ui.photo.mvp.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

public interface PhotoDeleteView extends MessageListener {
    void showLoading();

    void hideLoading();

    void onPictureDeleted(String imgUrl);
}
