/*
 * Builds a Retrofit implementation of a service interface for a given base URL and OkHttp client,
 * using Gson for bodies and RxJava 2 call adapters so that service methods can return reactive
 * types. Each call creates a new Retrofit instance.
 */
package com.brivitro.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static <S> S createService(String baseUrl, OkHttpClient client, Class<S> clazz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
