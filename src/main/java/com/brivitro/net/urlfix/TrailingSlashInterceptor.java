/*
 * Rewrites each outgoing OkHttp request so that its URL string loses one trailing slash, then
 * passes the rebuilt request on down the chain.
 */
package com.brivitro.net.urlfix;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that removes a trailing slash from the request URL.
 */
public class TrailingSlashInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    String url = request.url().toString();
    String newUrl = url.endsWith("/") ? url.substring(0, url.lastIndexOf("/")) : url;
    request = request.newBuilder().url(newUrl).build();
    return chain.proceed(request);
  }
}
