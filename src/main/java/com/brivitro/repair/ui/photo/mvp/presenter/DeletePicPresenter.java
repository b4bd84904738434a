/*
 * Declares the photo delete action that a presenter offers, with its PhotoDeleteView kept through
 * WeakListenerHolder.
 */
package com.brivitro.repair.ui.photo.mvp.presenter;

import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.photo.mvp.view.PhotoDeleteView;

public abstract class DeletePicPresenter extends WeakListenerHolder<PhotoDeleteView> {
    public abstract void deletePic(DeletePicRequest request);
}
