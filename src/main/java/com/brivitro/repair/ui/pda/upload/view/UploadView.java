/*
 * Callbacks driven by the upload presenter: showLoading before the first request, and hideLoading
 * and onUploadFinished after the last; messages arrive through MessageListener.
 */
package com.brivitro.repair.ui.pda.upload.view;

import com.brivitro.repair.ui.base.listener.MessageListener;

public interface UploadView extends MessageListener {

    /**
     * 上传完成
     */
    void onUploadFinished();

    /**
     * 隐藏提示框
     */
    void hideLoading();

    /**
     * 显示带消息的弹窗
     *
     * @param message 消息
     */
    void showLoading(String message);
}
