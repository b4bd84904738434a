/*
 * Abstract upload presenter extending WeakListenerHolder typed on UploadView; subclasses implement
 * startUpload.
 */
package com.brivitro.repair.ui.pda.upload.presenter;

import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.pda.upload.view.UploadView;

public abstract class UploadPresenter extends WeakListenerHolder<UploadView> {
    public abstract void startUpload();
}
