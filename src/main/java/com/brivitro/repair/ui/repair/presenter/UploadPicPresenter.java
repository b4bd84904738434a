package com.brivitro.repair.ui.repair.presenter;

import com.brivitro.repair.api.retrofit.entity.request.BatchUploadPicRequest;
import com.brivitro.repair.ui.base.listener.WeakListenerHolder;
import com.brivitro.repair.ui.repair.view.UploadPicView;

import java.util.List;

/**
 * 图片批量上传 Presenter
 */
public abstract class UploadPicPresenter extends WeakListenerHolder<UploadPicView> {
    // 批量上传图片
    public abstract void uploadPics(BatchUploadPicRequest request, List<String> files);
}
