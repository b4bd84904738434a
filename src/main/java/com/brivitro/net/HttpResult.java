/*
 * Read-only envelope for a server reply. status decides whether result is handed on, which is how
 * HttpResultTransformer uses it.
 */
package com.brivitro.net;

/**
 * 服务器返回的统一结构：状态、状态码、提示信息与数据
 */
public class HttpResult<T> {

    /**
     * When false, HttpResultTransformer emits an ApiException built from this envelope instead of
     * result.
     */
    private boolean status;

    private String statusCode;

    private String message;

    private T result;

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
