/*
 * Locks the screen behind a modal dialog with no message after showing msg as a toast. mLock stops
 * a second dialog from stacking on the first. The flag is cleared on each way out: one of four
 * keys pressed while the dialog has focus, the back key cancelling it through onCancel, or
 * unlock(). isLook reports that flag.
 */
package com.brivitro.pda.device.api.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

public class DeviceLockScreen implements DialogInterface.OnKeyListener {
    private Dialog mDialog;
    private boolean mLock = false;

    public boolean isLook() {
        return mLock;
    }

    public void lock(Context context, String msg) {
        // A second lock while already locked does nothing, not even the toast.
        if (mLock || context == null) {
            return;
        }
        mLock = true;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(null);
        mDialog = builder.create();
        // Touches outside do not dismiss the lock dialog. The keys handled in onKey, or the back
        // key cancelling it, clear mLock.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(this);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mLock = false;
            }
        });
        mDialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d("123", "keyCode = " + keyCode);
        // Only key-down events unlock. The matching key-up and every other key return false, which
        // leaves default dialog handling in place, so back still cancels.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_BUTTON_A:
                case KeyEvent.KEYCODE_F1:
                    mLock = false;
                    dialog.dismiss();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public void unlock() {
        // dismiss does not fire the cancel listener, so the flag is cleared here directly.
        if (mLock && mDialog != null) {
            mLock = false;
            mDialog.dismiss();
        }
    }
}
