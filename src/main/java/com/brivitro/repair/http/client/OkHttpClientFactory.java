/*
 * Builds a new OkHttpClient on each createClient call, with Stetho as a network interceptor, a
 * trailing-slash URL interceptor, full body logging, and equal connect and read timeouts.
 */
package com.brivitro.repair.http.client;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.brivitro.net.urlfix.TrailingSlashInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttpClient工厂类：
 * StethoInterceptor:Chrome DevTool拦截器
 * TrailingSlashInterceptor:urlfix修复拦截器
 * HttpLoggingInterceptor:日志打印拦截器
 */
public class OkHttpClientFactory {

    /**
     * Applied to both connect and read timeouts. No code here reassigns it, so every client gets 5
     * seconds.
     */
    private int timeoutSeconds = 5;

    public OkHttpClientFactory() {
    }

    public OkHttpClient createClient() {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        //Chrome DevTool拦截器
        okHttpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
        //urlfix修复拦截器
        okHttpClientBuilder.addInterceptor(new TrailingSlashInterceptor());
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and complete request and response bodies, including multipart
        // file uploads.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order added, so the logger sees the request after
        // TrailingSlashInterceptor has passed it on.
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        //配置超时时间
        okHttpClientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);

        return okHttpClientBuilder.build();
    }
}
