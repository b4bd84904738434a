/*
 * Deletes a repair photo on the server. The presenter signs the request, shows loading on its
 * view, sends the request through the repository, and reports the outcome back to the same view.
 * The repository singleton is fetched once, in the constructor.
 */
package com.brivitro.repair.ui.photo.mvp.presenter.impl;

import com.brivitro.net.ErrorObserver;
import com.brivitro.net.sign.Md5Signer;
import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.http.repository.RepairRepository;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.ui.photo.mvp.presenter.DeletePicPresenter;
import com.brivitro.repair.ui.photo.mvp.view.PhotoDeleteView;

public class DeletePicPresenterImpl extends DeletePicPresenter {

    private PhotoDeleteView view;
    private RepairRepository model;

    public DeletePicPresenterImpl(PhotoDeleteView activity) {
        view = activity;
        model = RepairRepositoryImpl.getInstance();
    }

    @Override
    public void deletePic(DeletePicRequest request) {
        view.showLoading();
        try {
            // The digest is an MD5 signature over the request id turned to text. If signing
            // throws, the stack trace is printed and the request is still sent.
            request.setDigest(Md5Signer.sign(request.getId() + "", "YOUR_DIGEST_KEY", "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both outcomes hide the loading indicator. An error passes its first message to
        // onMessage, and success calls onPictureDeleted with an empty string.
        model.deletePic(request).subscribe(new ErrorObserver<String>() {
            @Override
            protected void showError(String message, String type) {
                view.onMessage(message);
                view.hideLoading();
            }

            @Override
            public void onNext(String str) {
                view.hideLoading();
                view.onPictureDeleted("");
            }
        });
    }
}
