/*
 * Uploads a batch of picture files for a repair request and reports to the view given to the
 * constructor. Each call shows the loading state, signs the request from its device number, then
 * subscribes to the repository upload. Both the error and success paths hide the loading state,
 * and success also hands the returned picture paths to the view.
 */
package com.brivitro.repair.ui.repair.presenter.impl;

import com.brivitro.net.ErrorObserver;
import com.brivitro.net.sign.Md5Signer;
import com.brivitro.repair.api.retrofit.entity.request.BatchUploadPicRequest;
import com.brivitro.repair.http.repository.RepairRepository;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.ui.repair.presenter.UploadPicPresenter;
import com.brivitro.repair.ui.repair.view.UploadPicView;

import java.util.List;

/**
 * 图片批量上传 接口实现,成功后返回图片路径集合
 */
public class UploadPicPresenterImpl extends UploadPicPresenter {
    private UploadPicView view;
    private RepairRepository dataSource;

    public UploadPicPresenterImpl(UploadPicView view) {
        this.view = view;
        dataSource = RepairRepositoryImpl.getInstance();
    }

    @Override
    public void uploadPics(BatchUploadPicRequest request, List<String> files) {
        view.showLoading();

        // 设置签名
        try {
            // The digest is built from the device number alone. If signing throws, the trace is
            // printed and the upload still goes ahead.
            String digest = Md5Signer.sign(request.getDeviceSn(), "enRvMTIzcFGGfdFFndoeA==", "UTF-8");
            request.setDigest(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure the message is shown before the loader is hidden. On success the loader is
        // hidden first, then the message is shown, then the paths are passed on.
        dataSource.batchUploadPic(request, files).subscribe(new ErrorObserver<List<String>>() {
            @Override
            protected void showError(String message, String type) {
                view.onMessage(message);
                view.hideLoading();
            }

            @Override
            public void onNext(List<String> pictures) {
                view.hideLoading();
                view.onMessage("上传成功");
                view.showPictures(pictures);
            }
        });
    }
}
