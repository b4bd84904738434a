package com.brivitro.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 将 Observable&lt;HttpResult&lt;T&gt;&gt; 转为 Observable&lt;T&gt;：成功时交出数据，失败时转为 ApiException
 */
public class HttpResultTransformer {

    public static <T> ObservableTransformer<HttpResult<T>, T> transformer() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) {
                        if (!result.isStatus()) {
                            return Observable.error(new ApiException(result));
                        }
                        return Observable.just(result.getResult());
                    }
                });
            }
        };
    }
}
