/*
 * DialogFragment that hides the soft keyboard and shows a platform ProgressDialog with the message
 * given to setMessage.
 */
package com.brivitro.base.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivitro.base.util.InputMethodUtils;

public class ProgressDialogFragment extends DialogFragment {
    private String message;
    private boolean dismissOnPause = false;
    private DialogInterface.OnCancelListener cancelListener = null;

    /**
     * Returns this so creation and message can be chained; it must be called before the dialog is
     * created to take effect.
     */
    public ProgressDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        InputMethodUtils.hideKeyboard(getActivity());

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(message);
        // With a cancel listener the dialog can be cancelled with the back key and reports it;
        // without one it stays until dismissed in code.
        if (cancelListener != null) {
            setCancelable(true);
            dialog.setOnCancelListener(cancelListener);
        } else {
            setCancelable(false);
        }

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            dismissAllowingStateLoss();
        }
    }

}
