/*
 * Lets subclasses build a Retrofit service for a base URL. Each call creates its own OkHttpClient
 * from OkHttpClientFactory.
 */
package com.brivitro.repair.http.repository.impl;

import com.brivitro.net.RetrofitFactory;
import com.brivitro.repair.http.client.OkHttpClientFactory;

/**
 * Api代理基类
 */
public abstract class BaseRepository {
    public BaseRepository() {
    }

    public <S> S createService(Class<S> service, String baseUrl) {
        return RetrofitFactory.createService(baseUrl, new OkHttpClientFactory().createClient(), service);
    }
}
