package com.velderex.newlife.common.net.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to one request, on the main thread. T is the type the response body is read into
 * (a RequestBean of the payload). code of onBackFailed: "TOAST" for a message to show (msg
 * "NET_ERROR" when the server could not be reached), otherwise the server's own failure code.
 */
public abstract class NetWorkCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onBackFailed(String code, String msg);

    /** The T that the subclass names. */
    Type getResponseType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != NetWorkCallback.class) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
