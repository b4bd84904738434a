/*
 * Update prompt that moves through three panels: an update panel with the update button, a
 * download panel with size and percent progress, and an install panel. Text and the update and
 * install listeners are read once when the dialog is built, so they must be set before it is
 * shown. The panel, progress and install-enable methods touch views that exist only after
 * onCreateDialog. The caller drives the flow by calling showDownloadPanel, updateProgress and
 * showInstallPanel in turn.
 */
package com.brivitro.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.base.R;
import com.brivitro.base.util.InputMethodUtils;

import java.util.Locale;

/**
 * 提示安装的Dialog
 */
public class UpdateDialogFragment extends DialogFragment {
    private String title;
    private String content;
    private boolean dismissOnPause = false;

    private View updatePanel;
    private View downloadPanel;
    private View installPanel;
    private TextView downloadSizeView;
    private TextView progressView;
    private ProgressBar progressBar;
    private Button updateButton;
    private Button installButton;
    private Button cancelDownloadButton;


    public void setInstallEnabled(boolean enabled) {
        // installButton is assigned in onCreateDialog, so calling this earlier throws
        // NullPointerException.
        installButton.setEnabled(enabled);
    }

    public void setCancelDownloadListener(View.OnClickListener listener) {
        this.cancelDownloadListener = listener;
    }

    /**
     * Read when the cancel button is clicked, so unlike the other two listeners it can be set
     * after the dialog is shown.
     */
    private View.OnClickListener cancelDownloadListener;
    private View.OnClickListener installClickListener;
    private View.OnClickListener updateClickListener;

    public void setInstallClickListener(View.OnClickListener listener) {
        this.installClickListener = listener;
    }

    public void setUpdateClickListener(View.OnClickListener listener) {
        this.updateClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        InputMethodUtils.hideKeyboard(getActivity());
        Dialog dialog = new Dialog(getContext(), R.style.QuickDialog);
        dialog.setContentView(R.layout.dialog_version_update);

        TextView titleView = dialog.findViewById(R.id.title);
        TextView contentView = dialog.findViewById(R.id.content);
        updatePanel = dialog.findViewById(R.id.panel_update);
        downloadPanel = dialog.findViewById(R.id.panel_download);
        installPanel = dialog.findViewById(R.id.panel_install);
        downloadSizeView = dialog.findViewById(R.id.download_size);
        progressView = dialog.findViewById(R.id.progress);
        progressBar = dialog.findViewById(R.id.progressBar);
        updateButton = dialog.findViewById(R.id.btn_update);
        installButton = dialog.findViewById(R.id.btn_install);
        cancelDownloadButton = dialog.findViewById(R.id.btn_cancel_download);

        cancelDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dialog is dismissed, so it can still act on the
                // dialog's state.
                if (cancelDownloadListener != null) {
                    cancelDownloadListener.onClick(view);
                }
                dismiss();
            }
        });

        dialog.findViewById(R.id.btn_cancel_install)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        // Starting state: only the update panel shows, the cancel button is hidden, and install
        // stays disabled until setInstallEnabled(true).
        updatePanel.setVisibility(View.VISIBLE);
        downloadPanel.setVisibility(View.GONE);
        installPanel.setVisibility(View.GONE);

        cancelDownloadButton.setVisibility(View.GONE);
        installButton.setEnabled(false);

        titleView.setText(title);
        contentView.setText(content);

        updateButton.setOnClickListener(updateClickListener);
        installButton.setOnClickListener(installClickListener);

        // Not cancelable, so back and outside touches do nothing; the dialog's own buttons or the
        // caller must close it.
        setCancelable(false);

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            dismissAllowingStateLoss();
        }
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContentText(String content) {
        this.content = content;
    }

    public void showDownloadPanel() {
        updatePanel.setVisibility(View.GONE);
        downloadPanel.setVisibility(View.VISIBLE);

        cancelDownloadButton.setVisibility(View.VISIBLE);
    }

    public void showInstallPanel() {
        // The download panel stays visible under the install panel; only the cancel-download
        // button is hidden.
        cancelDownloadButton.setVisibility(View.GONE);
        installPanel.setVisibility(View.VISIBLE);
    }

    public void updateProgress(long total, long downloaded, long progress) {
        progressBar.setProgress((int) progress);
        // Sizes in bytes are divided down to whole kilobytes. For example, total 2048000,
        // downloaded 1024500 and progress 50 give 1000kb/2000kb and 50%, where %% prints a literal
        // percent sign.
        downloadSizeView.setText(String.format(Locale.CHINESE,
                "%dkb/%dkb", downloaded / 1024, total / 1024));
        progressView.setText(String.format(Locale.CHINESE, "%d%%", progress));
    }
}
