package com.velderex.newlife.common.base.bean;

/**
 * The merchant API's JSON envelope: code "200" on success, msg, and the payload in data.
 */
public class RequestBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public T getData() { return data; }
}
