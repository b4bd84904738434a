/*
 * Maps stream errors to a message and a short type tag and hands both to showError, which
 * subclasses implement; onComplete does nothing.
 */
package com.brivitro.net;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Observer 的统一异常处理，将错误转换为提示信息后交给 showError
 */
public abstract class ErrorObserver<T> extends DisposableObserver<T> {
    @Override
    public void onError(Throwable e) {
        // Checks use instanceof, so subclasses of these exceptions take the same branch; an
        // ApiException yields its server message with its status code as the type.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            showError("网络未连接，请检查网络是否异常", "Net");
        } else if (e instanceof NumberFormatException) {
            showError("数据格式转换错误", "Gson");
        } else if (e instanceof SocketTimeoutException) {
            showError("网络连接超时", "Socket");
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            showError(e.getMessage(), apiException.getLocalizedMessage());
        } else {
            // Any other error passes its own message, which may be null, with the type "Unknow".
            showError(e.getMessage(), "Unknow");
        }
    }

    protected abstract void showError(String msg, String type);

    @Override
    public void onComplete() {

    }

}
