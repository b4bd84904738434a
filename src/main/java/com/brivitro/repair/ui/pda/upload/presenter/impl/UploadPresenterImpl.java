/*
 * Uploads the cached PDA scan records one at a time. startUpload reads the current user and the
 * cached list, shows a loading dialog and calls uploadFrom at index 0. Each request's callback, on
 * success or on failure, starts the request for the next index, so a failed record does not stop
 * the rest. Records that succeed are marked as uploaded in the local database. After the last
 * index the loading dialog is hidden and onUploadFinished is called.
 */
package com.brivitro.repair.ui.pda.upload.presenter.impl;

import com.brivitro.db.manager.DbOperateManager;
import com.brivitro.db.table.PdaScanCache;
import com.brivitro.net.ErrorObserver;
import com.brivitro.net.sign.Md5Signer;
import com.brivitro.repair.api.retrofit.entity.request.PdaRequest;
import com.brivitro.repair.api.retrofit.entity.request.ScanBean;
import com.brivitro.repair.http.repository.RepairRepository;
import com.brivitro.repair.http.repository.impl.RepairRepositoryImpl;
import com.brivitro.repair.runtime.RuntimeData;
import com.brivitro.repair.ui.pda.upload.presenter.UploadPresenter;
import com.brivitro.repair.ui.pda.upload.view.UploadView;
import com.brivitro.repair.utils.sp.data.UseInfoEntity;

import java.util.List;

public class UploadPresenterImpl extends UploadPresenter {

    private UploadView view;
    private RepairRepository api;

    public UploadPresenterImpl(UploadView view) {
        this.view = view;
        api = RepairRepositoryImpl.getInstance();
    }

    // 逐条上传，当前一条结束后再上传下一条
    private void uploadFrom(UseInfoEntity user, String confirmCode, List<PdaScanCache> list, final int index) {
        // The index is always in range: callers pass 0 only after the empty check in startUpload,
        // and pass index + 1 only when index is below the last index.
        final PdaScanCache scanCache = list.get(index);

        PdaRequest request = new PdaRequest();
        // The numeric scan type is sent as text, e.g. 2 becomes "2".
        request.setFlag(String.valueOf(scanCache.getScanType()));
        ScanBean data = new ScanBean();
        data.setBillCode(scanCache.getWayBill());
        data.setDeviceSn(scanCache.getSn());
        data.setCompany_id(user.getU_company());
        data.setConfirmCode(confirmCode);
        // The confirm name wraps the confirm code, e.g. "12.34" gives "终端确认(12.34)".
        data.setConfirmName("终端确认(" + confirmCode + ")");
        data.setImageUrl(scanCache.path);

        try {
            request.setData(data);
            // The digest is computed over the device serial alone. If signing throws, the digest
            // field carries the error text instead, and the request is still sent.
            request.setDigest(Md5Signer.sign(scanCache.getSn(), "YOUR_DIGEST_KEY", "UTF-8"));
        } catch (Exception e) {
            request.setDigest("加密失败" + e.toString());
            e.printStackTrace();
        }
        api.pdaRepair(request)
                .subscribe(new ErrorObserver<String>() {
                    @Override
                    protected void showError(String message, String type) {
                        // 上传失败
                        view.onMessage(message);
                        // On failure the message is shown first. The last index ends the run; any
                        // other index moves on to the next record.
                        if (index == list.size() - 1) {
                            view.onUploadFinished();
                            view.hideLoading();
                        } else {
                            uploadFrom(user, confirmCode, list, index + 1);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The cached record is marked as uploaded by waybill and serial together,
                        // before the next record is sent.
                        DbOperateManager.getInstance()
                                .getPdaScanCacheOperate()
                                .uploadSuccess(scanCache.wayBill, scanCache.sn);
                        if (index == list.size() - 1) {
                            // 上传完成
                            view.hideLoading();
                            view.onUploadFinished();
                        } else {
                            uploadFrom(user, confirmCode, list, index + 1);
                        }
                    }
                });
    }

    @Override
    public void startUpload() {
        UseInfoEntity user = RuntimeData.getConfig(UseInfoEntity.class);
        // The confirm code joins company and user code with a dot, e.g. company "12" and code "34"
        // give "12.34".
        String confirmCode = user.getU_company() + "." + user.getU_code();
        List<PdaScanCache> list = DbOperateManager.getInstance().getPdaScanCacheOperate().getList();
        // A null or empty list returns before showLoading, so no dialog appears and
        // onUploadFinished is not called.
        if (list == null || list.size() == 0) {
            return;
        }

        view.showLoading("正在上传...");
        uploadFrom(user, confirmCode, list, 0);
    }

}
