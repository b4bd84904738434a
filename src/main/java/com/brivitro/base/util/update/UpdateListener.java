/*
 * Turns VersionManager callbacks into UI for a fragment host, or an activity when no fragment is
 * set. A newer version opens an update dialog, and other results show a toast. The dialog's
 * buttons start the download, install, or cancel through the VersionManager singleton. Download
 * progress, completion and failure are routed back into the same dialog instance held in
 * updateDialog. The tag version_update_dialog links showing and hiding that dialog.
 */
package com.brivitro.base.util.update;

import android.view.View;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.base.fragment.BaseFragment;
import com.brivitro.base.fragment.UpdateDialogFragment;
import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManager;
import com.brivitro.version.manager.model.UpdateInfo;

public class UpdateListener implements OnVersionUpdateListener {

    /**
     * Host for dialogs and toasts; each helper checks it before activity, and when both are null
     * those helpers do nothing.
     */
    private BaseFragment host;
    private SupportActivity activity;
    private UpdateDialogFragment updateDialog;

    public UpdateListener(BaseFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onVersionUpdate(UpdateInfo updateInfo) {
        // 当前版本不是最新版本
        // 弹出对话框提示用户更新
        System.out.println("发现新版本");

        // The title is the fixed prefix, a space and the version name, so version name 2.0 gives
        // the prefix followed by " 2.0"; the update's content becomes the body.
        showUpdateDialog("发现新版本 " + updateInfo.getVersionName(), updateInfo.getContent());

    }

    @Override
    public void onVersionNotUpdate() {
        // 当前版本是最新版
        // 弹窗提示

        System.out.println("当前是最新版本");
        showMessage("当前是最新版本");

    }

    @Override
    public void onVersionUpdateFail(Exception e) {

        // 版本更新失败
        // 弹窗提示用户

        System.out.println("检查更新错误=" + e.getMessage());
        showMessage("检查更新错误=" + e.getMessage());
    }

    @Override
    public void onDownloadProgress(long total, long current, long progress) {
        // 下载进度变化

        System.out.println("下载进度：" + progress + "  真实大小=" + total + "  已下载=" + current);
        // updateDialog is only created in showUpdateDialog, so progress and finish callbacks
        // expect onVersionUpdate to have run first.
        updateDialog.updateProgress(total, current, progress);

    }

    @Override
    public void onDownloadFinish() {
        // 下载完成

        System.out.println("下载完成 " + VersionManager.getInstance().getDownloadPath());

        // Switches the dialog from its progress view to its install view and enables the install
        // button.
        updateDialog.showInstallPanel();
        updateDialog.setInstallEnabled(true);
    }

    @Override
    public void onDownloadFail(Exception e) {
        // 下载失败

        // 弹窗提示用户下载失败
        // 关闭对话框。

        System.out.println("下载错误:" + e.getMessage());

        // Closes the dialog by tag before the error toast, so it relies on the same tag passed
        // when the dialog was shown.
        hideUpdateDialog();

        showMessage("下载错误");
    }

    private void hideUpdateDialog() {
        if (host != null) {
            host.dismissDialogByTag("version_update_dialog");
        } else if (activity != null) {
            activity.dismissDialog("version_update_dialog");
        }
    }

    private void showMessage(String msg) {
        if (host != null) {
            host.showToast(msg);
        } else if (activity != null) {
            activity.showToast(msg);
        }
    }

    private void showUpdateDialog(String title, String content) {
        // 显示更新对话框

        updateDialog = new UpdateDialogFragment();
        // A new dialog is built for each update notice, replacing the reference the download
        // callbacks use.
        updateDialog.setTitleText(title);
        updateDialog.setContentText(content);
        updateDialog.setUpdateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示下载进度条界面
                // 开始下载
                updateDialog.showDownloadPanel();
                // The dialog switches to its download panel before the download is requested.
                VersionManager.getInstance().download();
            }
        });

        updateDialog.setInstallClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionManager.getInstance().install();
                // After install is requested, the host's progress dialog is dismissed.
                dismissProgress();
            }
        });

        updateDialog.setCancelDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops the download in VersionManager, then dismisses the host's
                // progress dialog.
                VersionManager.getInstance().cancelDownload();

                dismissProgress();
            }
        });

        if (host != null) {
            host.showDialogFragment(updateDialog, "version_update_dialog");
        } else if (activity != null) {
            activity.showDialogFragment(updateDialog, "version_update_dialog");
        }
    }

    private void dismissProgress() {
        if (host != null) {
            host.dismissProgressDialog();
        } else if (activity != null) {
            activity.dismissProgressDialog();
        }
    }
}
