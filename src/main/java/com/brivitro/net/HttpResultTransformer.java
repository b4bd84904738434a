/*
 * Adapts a stream of HttpResult envelopes into a stream of their result values. Each successful
 * envelope yields its result, and a failed one ends the stream with an ApiException. The request
 * runs on the io scheduler, and items and errors are delivered on the Android main thread.
 */
package com.brivitro.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 将 Observable&lt;HttpResult&lt;T&gt;&gt; 转为 Observable&lt;T&gt;：成功时交出数据，失败时转为 ApiException；
 * 请求在 io 线程执行，结果回到主线程
 */
public class HttpResultTransformer {

    public static <T> ObservableTransformer<HttpResult<T>, T> transformer() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                // subscribeOn places the upstream request on an io thread. observeOn after flatMap
                // moves both data and errors to the main thread.
                return upstream.subscribeOn(Schedulers.io()).flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) {
                        if (!result.isStatus()) {
                            return Observable.error(new ApiException(result));
                        }
                        // RxJava 2's just rejects null, so a successful envelope with a null
                        // result ends the stream with an error instead of an item.
                        return Observable.just(result.getResult());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
