/*
 * Base fragment that caches its inflated view across view recreation, runs setup hooks in a fixed
 * order, and turns lifecycle and visibility changes into onShow, onHide, onVisible and onInvisible
 * callbacks. When the view is created it injects dependencies, then calls initView with the cached
 * view, then initData; subclasses hook in by overriding these. It also shows dialog fragments,
 * including a progress dialog, through the child fragment manager. A single reused toast is hidden
 * on a timer posted to a Handler owned by this fragment.
 */
package com.brivitro.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.R;
import com.brivitro.base.annotation.ARouterEnable;
import com.brivitro.base.util.LogUtils;
import com.brivitro.base.widget.PDAToast;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements Handler.Callback {
    private Context attachedContext;
    protected final String logTag = getClass().getSimpleName();
    private boolean viewCreated;
    /**
     * Weak, so the cached view can still be collected; onCreateView inflates again whenever it has
     * been.
     */
    private WeakReference<View> viewRef = new WeakReference<>(null);

    /**
     * Used here only to post the toast-cancel task; handleMessage returns false, so plain messages
     * are not consumed.
     */
    private Handler handler = new Handler(this);

    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化视图
     */
    protected void initView(View contentView) {
    }

    public <T extends View> T findView(int viewId) {
        return getView().findViewById(viewId);
    }

    protected boolean isRouterEnabled() {
        // True only when the runtime class carries ARouterEnable; injectDependencies then lets
        // ARouter fill the fields.
        return getClass().getAnnotation(ARouterEnable.class) != null;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.debug(logTag, "setUserVisibleHint " + isVisibleToUser);
        // Each hint maps straight to onVisible or onInvisible, so repeated hints repeat the
        // callback.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        if (!isAdded()) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        // Committing with state loss allowed avoids an exception after state is saved, at the cost
        // of the dialog not being restored.
        transaction.commitAllowingStateLoss();
    }

    public void onVisible() {
        LogUtils.debug(logTag, "onVisible");
    }

    public void showToast(CharSequence text) {
        showToastWithDuration(text, Toast.LENGTH_SHORT);
    }

    private void dispatchHidden(boolean hidden) {
        // viewCreated turns true in onActivityCreated, so hide and show changes before then are
        // dropped.
        if (!viewCreated) return;

        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    protected void injectDependencies(Bundle savedInstanceState) {
        if (isRouterEnabled()) {
            ARouter.getInstance().inject(this);
        }
    }

    public void onHide() {
        LogUtils.debug(logTag, "onHide");
    }

    public void onInvisible() {
        LogUtils.debug(logTag, "onInvisible");
    }

    public void onShow() {
        LogUtils.debug(logTag, "onShow");
    }

    public static <T extends Fragment> T newInstance(Context context, Class<T> clazz, @Nullable Bundle bundle) {
        // Fragment.instantiate builds the class through its no-argument constructor and sets the
        // bundle as its arguments.
        return (T) instantiate(context, clazz.getName(), bundle);
    }

    public boolean canHandleBack() {
        return true;
    }

    /**
     * 按键事件
     */
    public int handleKeyEvent(KeyEvent event) {
        return 2;
    }

    public void showProgressDialog(String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(message);

        // The fixed tag is what dismissProgressDialog looks up.
        showDialogFragment(dialog, "fragment_progress_dialog");
    }

    public void dismissProgressDialog() {
        dismissDialogByTag("fragment_progress_dialog");
    }

    public void showToastWithDuration(CharSequence text, int duration) {
        // 已经销毁
        if (!isAdded()) return;

        // Removing the pending hide restarts the timer, so a new message gets its full time even
        // when the toast is reused.
        handler.removeCallbacks(cancelToastTask);
        if (toast == null) {
            toast = PDAToast.makeText(getContext(), text, duration).show();
        } else {
            // A live toast is reused by replacing the text in its custom view instead of creating
            // another.
            TextView txtMsg = toast.getView().findViewById(R.id.txt_message_toast);
            txtMsg.setText(text);
            toast.show();
        }

        // LENGTH_SHORT hides after 3 seconds; any other duration, including LENGTH_LONG, hides
        // after 6 seconds.
        if (duration == Toast.LENGTH_SHORT) {
            handler.postDelayed(cancelToastTask, 3 * 1000);
        } else {
            handler.postDelayed(cancelToastTask, 6 * 1000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug(logTag, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.debug(logTag, "onCreateView");

        // A view can have only one parent, so the cached view leaves its old parent first; the
        // parent's other children stay.
        if (viewRef.get() != null) {
            ViewGroup parent = (ViewGroup) viewRef.get().getParent();
            if (parent != null) parent.removeView(viewRef.get());

            // Returning the cached view means onViewCreated runs initView and initData on it
            // again.
            return viewRef.get();
        } else {
            viewRef = new WeakReference<View>(inflater.inflate(getLayoutId(), container, false));
            return viewRef.get();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.debug(logTag, "onViewCreated");

        // Dependencies are injected before initView and initData so both can use injected fields.
        injectDependencies(savedInstanceState);
        initView(viewRef.get());
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug(logTag, "onActivityCreated");
        // Marks the view ready for dispatchHidden and announces the first show.
        viewCreated = true;

        onShow();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug(logTag, "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug(logTag, "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug(logTag, "onHiddenChanged");
        super.onHiddenChanged(hidden);

        dispatchHidden(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug(logTag, "onDestroyView");

        // Detaching the view from its container lets the cached view be attached to a new one when
        // onCreateView runs again.
        View view = viewRef.get();
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
        }
    }

    private Toast toast;
    private Runnable cancelToastTask = new Runnable() {
        @Override
        public void run() {
            // Nulling the toast makes the next showToastWithDuration build a fresh one.
            toast.cancel();
            toast = null;
        }
    };

    public void dismissDialogByTag(String tag) {
        if (!isAdded()) return;

        // A dialog shown in the same pass is still a pending add; it is committed first so it is found.
        getChildFragmentManager().executePendingTransactions();
        DialogFragment fragment = (DialogFragment) getChildFragmentManager()
                .findFragmentByTag(tag);
        if (fragment != null) {
            try {
                fragment.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the context kept from onAttach; onDetach clears that fallback.
        Context context = super.getContext();
        return context == null ? attachedContext : super.getContext();
    }

}
