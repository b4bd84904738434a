/*
 * Base activity for the app's screens. onCreate registers the activity with ActivityStackManager,
 * then calls setupContent, initView and initData in that order, and subclasses extend these steps.
 * It also forwards scanner callbacks and key presses to PdaScanManager, shows one reusable toast
 * and tagged dialog fragments, and can require a second back press within two seconds before
 * leaving, depending on class annotations.
 */
package com.brivitro.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.R;
import com.brivitro.base.annotation.ARouterEnable;
import com.brivitro.base.annotation.DoubleBack;
import com.brivitro.base.fragment.ProgressDialogFragment;
import com.brivitro.base.widget.PDAToast;
import com.brivitro.scan.PdaScanManager;
import com.brivitro.utils.ActivityStackManager;

public abstract class SupportActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Uses the looper of the thread that builds the activity; it posts hideToastTask, and
     * handleMessage returns false so messages fall through to the default handling.
     */
    private Handler handler = new Handler(this);

    private PdaScanManager.ScanListener scanListener = new PdaScanManager.ScanListener() {
        @Override
        public void onSnResult(String sn, String deviceType) {
            onScanCode(sn);
        }

        @Override
        public void onScan(String code) {
            onScanResult(code);
        }
    };

    /**
     * Time of the last back press that showed the hint; 0 means the first press always starts a
     * new two-second window.
     */
    private long lastBackTime = 0;
    private boolean backPressEnabled = true;
    protected final String tag = getClass().getSimpleName();
    private Toast toast;
    private Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            // Clears the field so the next showToastWithDuration builds a fresh toast instead of
            // reusing a cancelled one.
            toast.cancel();
            toast = null;
        }
    };

    protected void onScanCode(String code) {
    }

    protected void onScanResult(String code) {
    }

    protected void setBackPressEnabled(boolean enabled) {
        this.backPressEnabled = enabled;
    }

    public void showDialogFragment(final DialogFragment dialogFragment, final String tagName) {
        try {
            dialogFragment.show(getSupportFragmentManager(), tagName);
        } catch (IllegalStateException e) {
            // ignore when activity is destroyed.
            e.printStackTrace();
        }
    }


    public void showProgressDialog(String message) {
        // Uses the fixed progress_dialog tag that dismissProgressDialog looks up; a dialog from
        // showProgressDialogWithTag with any other tag must be closed through dismissDialog with
        // that tag.
        showProgressDialogWithTag(message, "progress_dialog");
    }

    public void showProgressDialogWithTag(String message, String tagName) {
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage(message);
        showDialogFragment(progressDialogFragment, tagName);
    }

    public void dismissProgressDialog() {
        dismissDialog("progress_dialog");
    }

    public void showToast(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public void showToastWithDuration(CharSequence message, int duration) {
        // Cancels any pending hide so each new message restarts the timer: a short toast at 0 ms
        // followed by another at 600 ms hides at 1600 ms.
        handler.removeCallbacks(hideToastTask);
        if (toast == null) {
            toast = PDAToast.makeText(this, message, duration).show();
        } else {
            // A live toast is reused by replacing the text in its custom layout, so toasts do not
            // stack.
            TextView tvMessage = toast.getView().findViewById(R.id.txt_message_toast);
            tvMessage.setText(message);
            toast.show();
        }
        // The hide delay is 1000 ms for LENGTH_SHORT and 2000 ms for any other duration value.
        if (duration == Toast.LENGTH_SHORT) {
            handler.postDelayed(hideToastTask, 1000);
        } else {
            handler.postDelayed(hideToastTask, 2000);
        }

    }

    public void dismissDialog(String tag) {
        try {
            // A dialog shown in the same pass is still a pending add; it is committed first so it
            // is found.
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            // ignore when activity is destroyed.
            e.printStackTrace();
        }
        // Null when nothing with this tag is attached, and in that case the call does nothing.
        final DialogFragment oldFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (oldFragment != null) {
            try {
                oldFragment.dismiss();
            } catch (IllegalStateException e) {
                // ignore when activity is destroyed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With back presses disabled, the key is consumed and the activity stays.
        if (backPressEnabled) {
            if (isDoubleBackEnabled()) {
                long now = System.currentTimeMillis();
                // For example, a press at 10000 ms shows the hint. A second press at 11500 ms
                // falls within 2000 ms and leaves, while one at 12500 ms only restarts the window.
                if (now - lastBackTime > 2000) {
                    lastBackTime = now;
                    showToast(getBackPressMessage());
                } else {
                    Log.d(tag, "返回");
                    super.onBackPressed();
                }
            } else {
                Log.d(tag, "返回");
                super.onBackPressed();
            }
        }
    }

    public abstract int getLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }

    public Context getHostContext() {
        return this;
    }

    protected void setupContent(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        if (isARouterEnabled()) {
            // Injection runs after setContentView and before initView, so injected fields are
            // ready when views are set up.
            ARouter.getInstance().inject(this);
        }
        if (isPdaEnabled()){
            // The listener is registered here and removed in onDestroy, and both steps check
            // isPdaEnabled, so an override must return the same value for the activity's whole
            // lifetime.
            PdaScanManager.getInstance().addListener(scanListener);
        }
    }

    protected String getBackPressMessage() {
        return "再按一次返回";
    }

    protected boolean isDoubleBackEnabled() {
        return this.getClass().getAnnotation(DoubleBack.class) != null;
    }

    protected boolean isARouterEnabled() {
        return this.getClass().getAnnotation(ARouterEnable.class) != null;
    }

    /**
     * Scanner integration is on by default; a subclass returns false to skip the listener, key
     * interception and connection check.
     */
    protected boolean isPdaEnabled(){
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().pushActivity(this);
        setupContent(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        ActivityStackManager.getInstance().removeActivity(this);
        if (isPdaEnabled()) {
            PdaScanManager.getInstance().removeListener(scanListener);
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPdaEnabled()) {
            boolean keep = PdaScanManager.getInstance().keyDown(keyCode, event);
            Log.d(tag, "PDA按键拦截");
            // The scanner manager sees every key first; if it reports the key as handled, the
            // normal key handling is skipped.
            return keep || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(tag, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(tag, "onResume");
        if (isPdaEnabled()) {
            PdaScanManager.getInstance().checkConnection();
        }
    }
}
